// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: FontListAdapter.java, TagRemovalListener.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class FragmentHost {
    public String tag;
    public Object lifecycle;
    public java.util.ArrayDeque launchedFragments;
    public FragmentHost.FragmentStore store;
    public TypedHolder2 lifecycleDispatcher;
    public static class FragmentStore {
        public androidx.fragment.app.Fragment findByWho(String a0) { return null; }
    }
    public static class HostContext {
        public int getColor(int a0) { return 0; }
    }
    public FragmentHost.HostContext getHostContext() { return null; }
}
