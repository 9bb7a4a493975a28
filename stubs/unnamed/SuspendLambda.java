// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under its renamed name: extends it. Subclasses
// create their copies through create(Object, Continuation2).
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation2 {

    @SuppressWarnings("unchecked")
    public SuspendLambda(int arity, Continuation2 completion) {
        super(arity, (Continuation<Object>) (Object) completion);
    }

    public Continuation2 create(Object value, Continuation2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
