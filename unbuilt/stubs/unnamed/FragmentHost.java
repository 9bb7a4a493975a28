// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class FragmentHost {
    public String tag;
    public Object lifecycle;
    public java.util.ArrayDeque launchedFragments;
    public FragmentHost.FragmentStore store;
    public static class FragmentStore {
        public androidx.fragment.app.Fragment findByWho(String a0) { return null; }
    }
    public Object getHostContext() { return null; }
}
