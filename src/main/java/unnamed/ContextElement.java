/*
 * Coroutine context element that carries a Dispatcher2 under a single shared key; lookup, removal
 * and combination are delegated to the CoroutineContextKt helpers.
 */
package unnamed;

public final class ContextElement implements ContextElement2 {
    public static final ContextElementKey Key = new ContextElementKey((byte) 0);
    public final Dispatcher2 context;

    public ContextElement(Dispatcher2 context) {
        this.context = context;
    }

    @Override
    public final Object fold(Object initial, BinaryOperation binaryOperation) {
        // Applies the operation once, as a context holding only this element would.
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
