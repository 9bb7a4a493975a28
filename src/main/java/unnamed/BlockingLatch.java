/*
 * One-shot, resettable flag that threads can block on. signal sets the flag and wakes all waiters;
 * await blocks until it is set; awaitTimeout blocks for at most a given time. All access goes
 * through the instance monitor, and waits swallow interrupts while blocked but restore the
 * thread's interrupt status before returning.
 */
package unnamed;

import android.os.SystemClock;

public final class BlockingLatch {

    public boolean signaled;

    /**
     * Returns true only for the call that moves the flag from clear to set; repeat signals return
     * false and skip notifyAll.
     */
    public final boolean signal() {
        synchronized (this) {
            boolean wasSignaled = this.signaled;
            this.signaled = true;
            if (!wasSignaled) {
                notifyAll();
                return true;
            }
        }
        return false;
    }

    public final synchronized void reset() {
        this.signaled = false;
    }

    public final synchronized void await() {
        boolean interrupted = false;
        // Looping instead of waiting once keeps spurious wakeups and reset-then-notify races from
        // returning while the flag is still clear.
        while (!this.signaled) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public final synchronized boolean awaitTimeout(long timeoutMs) {
        // A zero or negative timeout does not wait and just reports the current flag.
        if (timeoutMs > 0) {
            long now = SystemClock.elapsedRealtime();
            long deadline = now + timeoutMs;
            // If now plus the timeout overflows, the deadline wraps negative, so it falls back to
            // an untimed await.
            if (deadline < now) {
                await();
            } else {
                boolean interrupted = false;
                while (!this.signaled && now < deadline) {
                    try {
                        // Waits only the time left: timeout 500 at now 1000 gives deadline 1500,
                        // and a wakeup at 1200 waits 300 more.
                        wait(deadline - now);
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                    now = SystemClock.elapsedRealtime();
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        return this.signaled;
    }
}
