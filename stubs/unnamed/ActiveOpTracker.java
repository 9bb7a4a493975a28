// Stand-in for the renamed library tracker that OpActiveChangeListener updates: only the fields it sets and reads.
package unnamed;

public class ActiveOpTracker {
    public long activatedAt;
    public boolean active;
    public long startedAt;
    public long lastDuration;
}
