// Stand-in for the Credential Manager clear-credential callback adapter, which no Maven registry serves. Like
// ResultAdapter it only reports errors: onError finishes the waiting coroutine with the error.
package unnamed;

import kotlin.coroutines.Continuation;

public class ContinuationAdapter {
    public final Object target;
    public final int kind;

    public ContinuationAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onError(Throwable error) {
        if (target instanceof Continuation) {
            ((Continuation) target).resumeWith(kotlin.ResultKt.createFailure(error));
        }
    }
}
