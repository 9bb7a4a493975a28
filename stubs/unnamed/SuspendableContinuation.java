// Stand-in for kotlinx.coroutines.CancellableContinuationImpl under a renamed name: extends it.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public class SuspendableContinuation extends CancellableContinuationImpl<Object> {

    public SuspendableContinuation(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    /** The library's getResult, which Kotlin code cannot call: the value, or COROUTINE_SUSPENDED. */
    public Object getSuspendedResult() {
        return getResult();
    }
}
