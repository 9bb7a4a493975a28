/*
 * Records app-op active-state changes on a tracker chosen by kind. Kind 0 updates an
 * ActiveOpTracker directly, and any other kind updates a LockedOpTracker while holding its
 * monitor. On activation both stamp activatedAt and set active. On deactivation both compute
 * lastDuration from startedAt and then clear active.
 */
package unnamed;

import android.app.AppOpsManager;

public final class OpActiveChangeListener implements AppOpsManager.OnOpActiveChangedListener {
    public final int kind;
    public final Object target;

    public OpActiveChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        switch (this.kind) {
            case 0:
                ActiveOpTracker tracker = (ActiveOpTracker) this.target;
                if (active) {
                    tracker.activatedAt = System.currentTimeMillis();
                    tracker.active = true;
                    return;
                }
                long start = tracker.startedAt;
                long now = System.currentTimeMillis();
                // Duration is set only when startedAt is positive and the clock has not gone
                // behind it: startedAt 1000 and now 4500 give 3500 ms; otherwise lastDuration
                // keeps its old value.
                if (start > 0 && now >= tracker.startedAt) {
                    tracker.lastDuration = now - tracker.startedAt;
                }
                tracker.active = false;
                return;
            default:
                LockedOpTracker lockedTracker = (LockedOpTracker) this.target;
                // Changes happen under the tracker's own lock, so they cannot interleave with
                // other code synchronized on it.
                synchronized (lockedTracker) {
                    if (active) {
                        lockedTracker.activatedAt = System.currentTimeMillis();
                        lockedTracker.active = true;
                    } else {
                        long currentTime = System.currentTimeMillis();
                        long startedAt = lockedTracker.startedAt;
                        if (startedAt > 0 && currentTime >= startedAt) {
                            lockedTracker.lastDuration = currentTime - startedAt;
                        }
                        lockedTracker.active = false;
                    }
                }
                return;
        }
    }
}
