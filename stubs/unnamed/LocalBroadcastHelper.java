// Stand-in for Tink and ConstraintLayout solver internals, used only by a library role of AppUtils2.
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
