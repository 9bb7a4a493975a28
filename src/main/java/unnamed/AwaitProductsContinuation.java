/*
 * Holds the resumable state of BillingManager.awaitProductDetails and re-enters that method with
 * itself when the coroutine resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The suspended state of BillingManager.awaitProductDetails: its label and the result it resumes with. */
public final class AwaitProductsContinuation extends ContinuationImpl {
    public final BillingManager manager;
    public Object result;
    public int label;

    public AwaitProductsContinuation(BillingManager manager, Continuation<Object> completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, which record the suspension
        // point.
        label |= Integer.MIN_VALUE;
        return manager.awaitProductDetails(this);
    }
}
