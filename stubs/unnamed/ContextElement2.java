// Stand-in for kotlin.coroutines.CoroutineContext.Element under its renamed name: extends it. The renamed
// elements write the operations on the renamed types; the served ones hand on to the stdlib's defaults.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ContextElement2 extends CoroutineContext, kotlin.coroutines.CoroutineContext.Element {
    Object fold(Object initial, BinaryOperation operation);

    ContextElement2 get(ContextKey key);

    ContextKey getKey();

    CoroutineContext minusKey(ContextKey key);

    CoroutineContext plus(CoroutineContext context);

    default <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    default <E extends Element> E get(Key<E> key) {
        return Element.DefaultImpls.get(this, key);
    }

    default kotlin.coroutines.CoroutineContext minusKey(Key<?> key) {
        return Element.DefaultImpls.minusKey(this, key);
    }

    default kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return kotlin.coroutines.CoroutineContext.DefaultImpls.plus(this, context);
    }
}
