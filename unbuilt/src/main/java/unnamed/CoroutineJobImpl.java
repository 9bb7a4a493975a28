/*
 * Ties a coroutine job to a message channel: sends go straight to the channel, normal completion
 * closes it, and cancellation or failure cancels it with the same cause, so the channel ends when
 * the job does.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CoroutineJobImpl extends BaseCoroutine implements ProducerHandle, ResultTransform
{
    public final MessageChannel channel;
    
    public CoroutineJobImpl(final CoroutineContext coroutineContext, final MessageChannel channel) {
        super(coroutineContext, true);
        this.channel = channel;
    }

    @Override
    public final void onCancelling(final Throwable t, final boolean b) {
        // When closeOrCancel returns false the channel did not take this cause, so unless the flag
        // is set the error is reported through handleCoroutineException instead of being lost.
        if (!this.channel.closeOrCancel(t, false) && !b) {
            CoroutineIntrinsics.handleCoroutineException(this.context, t);
        }
    }

    @Override
    public final void onCompleted(Object o) {
        this.channel.closeOrCancel(null, false);
    }

    @Override
    public final Object send(final Continuation2 continuation2, final Object o) {
        return this.channel.send(continuation2, o);
    }

    @Override
    public final Object trySend(final Object o) {
        throw null;
    }

    @Override
    public final void cancel(CancellationException e) {
        final Object state = this.currentState();
        // A job that has already failed or is already cancelling is left alone, so repeated cancel
        // calls do nothing; a null cause is replaced by a JobCancelledException that names this
        // job.
        if (state instanceof Failure2 || (state instanceof FinishingState && ((FinishingState)state).isCancelling())) {
            return;
        }
        if (e == null) {
            e = new JobCancelledException(this.cancellationMessage(), null, this);
        }
        this.cancelImpl(e);
    }

    @Override
    public final void cancelImpl(final CancellationException e) {
        final CancellationException cause = CancellationSupport.toCancellationException(this, e);
        // The channel is cancelled with the converted cause before the coroutine itself, so both
        // see the same cause.
        this.channel.closeOrCancel(cause, true);
        cancelCoroutine(cause);
    }
}
