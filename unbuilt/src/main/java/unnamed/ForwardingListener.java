/*
 * Lifecycle listener that forwards each callback to the matching handle method on its target. Only
 * completion and state changes also notify the observer set, with the COMPLETED and STATE_CHANGED
 * keys, and only after the target has handled them.
 */
package unnamed;

public final class ForwardingListener implements LifecycleListener {
    public final ObserverSet observers;
    public final ListenerTarget target;

    public ForwardingListener(ListenerTarget listener, ObserverSet observer) {
        this.target = listener;
        this.observers = observer;
    }

    @Override
    public final void onClose() {
        this.target.handleClose();
    }

    @Override
    public final void onComplete() {
        this.target.handleComplete();
        // Observers hear of completion only after the target's handler returns; if that handler
        // throws, no event is sent.
        this.observers.notifyEvent(EventKeyComplete.COMPLETED);
    }

    @Override
    public final void onCreate() {
        this.target.handleCreate();
    }

    @Override
    public final void onDestroy() {
        this.target.handleDestroy();
    }

    @Override
    public final void onFinish() {
        this.target.handleFinish();
    }

    @Override
    public final void onOpen() {
        this.target.handleOpen();
    }

    @Override
    public final void onPause() {
        this.target.handlePause();
    }

    @Override
    public final void onResume() {
        this.target.handleResume();
    }

    @Override
    public final void onStart() {
        this.target.handleStart();
    }

    @Override
    public final void onStateChanged(int state) {
        this.target.handleStateChanged(state);
        // Only the target receives the state value; observers get just the STATE_CHANGED key, not
        // the number.
        this.observers.notifyEvent(EventKey.STATE_CHANGED);
    }

    @Override
    public final void onStop() {
        this.target.handleStop();
    }
}
