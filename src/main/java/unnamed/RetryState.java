/*
 * Holds retry bookkeeping for one owner and retry kind: a backoff factor, the creation time in
 * epoch milliseconds, the last attempt time (zero until set) and a timer slot.
 */
package unnamed;

import java.util.Date;

public final class RetryState {
    public final RetryOwner owner;
    public char backoffFactor;
    public long startMillis;
    public final RetryKind retryKind;
    public long lastAttemptMillis;
    public ScheduledCallback timer;

    public RetryState(RetryOwner owner, RetryKind retryKind) {
        this.owner = owner;
        this.retryKind = retryKind;
        this.backoffFactor = '\uea60';
        startMillis = new Date().getTime();
        lastAttemptMillis = 0L;
    }
}
