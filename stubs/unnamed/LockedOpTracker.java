// Stand-in for the renamed library tracker, used under its own lock, that OpActiveChangeListener updates: only the fields it sets and reads.
package unnamed;

public class LockedOpTracker {
    public long activatedAt;
    public boolean active;
    public long startedAt;
    public long lastDuration;
}
