/*
 * A shared two-argument function reference that locks the given Mutex with the given continuation.
 * If locking suspends, the suspension marker is passed back to the caller; otherwise it returns
 * Unit.
 */
package unnamed;

public final class LockWithoutOwnerReference extends FunctionReference implements Function2 {
    public static final LockWithoutOwnerReference LOCK_WITHOUT_OWNER = new LockWithoutOwnerReference(2, ViewBinder.class, "lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result = ((Mutex) obj).lock((Continuation2) obj2);
        // The suspension marker must be returned unchanged so the coroutine machinery knows the
        // caller suspended.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public LockWithoutOwnerReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
