/*
 * Singleton three-argument function reference bound to ValueCollector.emit. invoke treats its
 * first argument as the collector, its second as the emitted value and its third as the
 * continuation, and returns whatever emit returns.
 */
package unnamed;

public final class EmitFunctionReference extends FunctionRef
        implements TriFunction {
    public static final EmitFunctionReference INSTANCE = new EmitFunctionReference(3, ValueCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A first argument that is not a ValueCollector, or a third that is not a Continuation2,
        // throws ClassCastException here.
        return ((ValueCollector) obj).emit(obj2, (Continuation2) obj3);
    }

    public EmitFunctionReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
