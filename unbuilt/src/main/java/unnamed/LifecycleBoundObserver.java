package unnamed;

/**
 * Ties an observer's active flag to a lifecycle owner: active while the owner's state is at least
 * STARTED, and removed from the registry once the owner is DESTROYED.
 */
public final class LifecycleBoundObserver extends ActiveToggle implements LifecycleObserver {

    public final ObserverRegistry registry;
    public final LifecycleOwner owner;

    public LifecycleBoundObserver(ObserverRegistry observerRegistry, LifecycleOwner lifecycleOwner, ToggleConfig toggleConfig) {
        super(observerRegistry, toggleConfig);
        this.registry = observerRegistry;
        this.owner = lifecycleOwner;
    }

    @Override
    public final void onStarted() {
        // Detaches this observer from the owner's lifecycle.
        this.owner.lifecycle().unregisterObserver(this);
    }

    @Override
    public final boolean dispatchEvent(LifecycleOwner source) {
        // Accepts only events coming from its own owner.
        return this.owner == source;
    }

    @Override
    public final boolean isSatisfied() {
        return this.owner.lifecycle().state.compareTo(LifecycleState.STARTED) >= 0;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        LifecycleOwner lifecycleOwner = this.owner;
        LifecycleState state = lifecycleOwner.lifecycle().state;
        if (state != LifecycleState.DESTROYED) {
            LifecycleState stateCurrent = null;
            // Re-reads the state after each setActive and repeats until it stops changing, so a
            // state change made during setActive is still applied.
            while (stateCurrent != state) {
                setActive(isSatisfied());
                stateCurrent = state;
                state = lifecycleOwner.lifecycle().state;
            }
            return;
        }
        // A destroyed owner removes the wrapped listener from the registry instead of toggling
        // activity.
        this.registry.removeObserver(this.listener);
    }
}
