/*
 * Wraps a context and a thread-local object as a coroutine context element; every instance returns
 * one shared static Key, and lookups defer to CoroutineContextKt.
 */
package unnamed;

/**
 * Stand-in for the coroutines library's context element that restores a thread-local value
 * (renamed library internal), in the form of ContextElement.
 */
public final class ThreadLocalContextElement implements ContextElement2 {
    public static final ContextElementKey Key = new ContextElementKey((byte) 1);
    public final kotlin.coroutines.CoroutineContext context;
    public final Object threadLocal;

    public ThreadLocalContextElement(kotlin.coroutines.CoroutineContext context, Object threadLocal) {
        this.context = context;
        this.threadLocal = threadLocal;
    }

    @Override
    public final Object fold(Object initial, BinaryOperation binaryOperation) {
        return binaryOperation.invoke(initial, this);
    }

    @Override
    public final ContextElement2 get(ContextKey contextKey) {
        return CoroutineContextKt.getElement(this, contextKey);
    }

    @Override
    public final ContextKey getKey() {
        return Key;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey contextKey) {
        return CoroutineContextKt.minusElement(this, contextKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContextKt.plusContext(this, coroutineContext);
    }
}
