// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class LocalBroadcastHelper extends BroadcastHelper {
    public BroadcastListener listener;
    public LocalBroadcastHelper.Manager manager;
    public LocalBroadcastHelper(android.content.Context a0, android.content.Intent a1) {}
    public LocalBroadcastHelper() {}
    public static class Manager {
        public Object receivers;
    }
}
