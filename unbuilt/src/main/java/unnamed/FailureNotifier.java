package unnamed;

/**
 * Handler that passes the cancellation cause of its job on to a {@link CallbackController}.
 */
public final class FailureNotifier extends FailureHandlerBase {

    /**
     * The {@link CallbackController} that receives the cancellation cause.
     */
    public final CallbackController delegate;

    public FailureNotifier(CallbackController delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isCancellingHandler() {
        return true;
    }

    @Override
    public void invoke(Throwable t) {
        Throwable x = delegate.getCancellationCause(getJob());
        // A reusable controller may defer the cancellation instead of cancelling right away.
        if (!delegate.isReusable() || !((ErrorFilter) delegate.filter).deferCancellation(x)) {
            delegate.cancel(x);
            if (!delegate.isReusable()) {
                delegate.detachChild();
            }
        }
    }
}
