// Stand-in for the element helpers of kotlin.coroutines (an element's get, minusKey and plus) under a renamed
// name: they hand on to the served context operations.
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Element get, minusKey and plus hand on to Kotlin's own, but a result not of the renamed
 * interface comes back in a new forwarding wrapper rather than as the library's object.
 */
public final class CoroutineContextKt {
    public static ContextElement2 getElement(ContextElement2 element, ContextKey key) {
        return element.getKey().equals(key) ? element : null;
    }

    public static CoroutineContext minusElement(ContextElement2 element, ContextKey key) {
        return wrap(kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(element, key));
    }

    public static CoroutineContext plusContext(ContextElement2 element, CoroutineContext context) {
        return wrap(kotlin.coroutines.CoroutineContext.DefaultImpls.plus(element, context));
    }

    static CoroutineContext wrap(final kotlin.coroutines.CoroutineContext context) {
        if (context instanceof CoroutineContext) {
            return (CoroutineContext) context;
        }
        return new CoroutineContext() {
            public <E extends Element> E get(Key<E> key) { return context.get(key); }
            public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) { return context.fold(initial, operation); }
            public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext other) { return context.plus(other); }
            public kotlin.coroutines.CoroutineContext minusKey(Key<?> key) { return context.minusKey(key); }
        };
    }
}
