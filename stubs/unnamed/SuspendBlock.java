// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under another renamed name: extends it, by way of the
// SuspendLambda stand-in. Subclasses create their copies through create(Object, Continuation2) or
// create(Object, CoroutineStep).
package unnamed;

public abstract class SuspendBlock extends SuspendLambda implements CoroutineStep {

    public SuspendBlock(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    public CoroutineStep create(Object value, CoroutineStep completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
