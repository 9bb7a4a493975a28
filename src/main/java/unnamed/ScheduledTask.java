/*
 * Runnable base holding a cancelled flag and a timestamp, both set in the constructor.
 */
package unnamed;

public abstract class ScheduledTask implements Runnable {
    public boolean cancelled;
    public long timestamp;

    public ScheduledTask(boolean cancelled, long timestamp) {
        this.timestamp = timestamp;
        this.cancelled = cancelled;
    }
}
