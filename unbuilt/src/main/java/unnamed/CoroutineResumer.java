/*
 * Coroutine that passes its outcome to a wrapped continuation after converting it with
 * SqlPlaceholders.toResult: on completion it resumes the intercepted continuation through
 * resumeCancellable, and on afterResume it resumes the continuation directly. It reports itself as
 * scoped and gives the continuation as its caller frame when that is a StackFrame, else null.
 */
package unnamed;

public class CoroutineResumer extends CoroutineBase implements StackFrame {
    public final Continuation2 continuation;

    public CoroutineResumer(Continuation2 continuation, CoroutineContext coroutineContext) {
        super(coroutineContext, true);
        this.continuation = continuation;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }

    @Override
    public void afterCompletion(Object obj) {
        ContinuationUtils.resumeCancellable(ContinuationInterception.intercepted(this.continuation), SqlPlaceholders.toResult(obj));
    }

    @Override
    public void afterResume(Object obj) {
        this.continuation.resumeWith(SqlPlaceholders.toResult(obj));
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation2 continuation = this.continuation;
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }
}
