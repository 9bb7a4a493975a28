/*
 * Tracks whether one observer of a ResultLiveData is active and keeps the data's shared
 * activeCount in step. It fires onActive or onInactive when that count crosses zero, and
 * dispatches to this observer once it is active.
 */
package unnamed;

public abstract class ActiveToggle {
    public int position;
    public boolean active;
    public final ResultLiveData counter;
    public final ValueObserver observer;

    public ActiveToggle(ResultLiveData counter, ValueObserver observer) {
        position = -1;
        this.counter = counter;
        this.observer = observer;
    }

    public void onStarted() {}

    /**
     * Setting the current value again returns at once, so the count moves by one per real change.
     * For example, false to true with a count of 0 makes it 1 and fires onActive.
     */
    public final void setActive(boolean active) {
        if (active == this.active) return;
        this.active = active;
        int previous = counter.activeCount;
        counter.activeCount = (active ? 1 : -1) + previous;
        // A nested call made from inside onActive or onInactive skips this loop; the outer loop
        // sees its count change and fires the matching callback.
        if (!counter.changingActiveState) {
            counter.changingActiveState = true;
            try {
                // Keep going until the count settles, firing a callback on each 0 <-> positive transition
                int current;
                while ((current = counter.activeCount) != previous) {
                    if (previous == 0 && current > 0) {
                        counter.onActive();
                    } else if (previous > 0 && current == 0) {
                        counter.onInactive();
                    }
                    previous = current;
                }
            } finally {
                counter.changingActiveState = false;
            }
        }
        if (this.active) counter.dispatch(this);
    }

    public abstract boolean isSatisfied();

    public boolean dispatchEvent(LifecycleHost source) {
        return false;
    }
}
