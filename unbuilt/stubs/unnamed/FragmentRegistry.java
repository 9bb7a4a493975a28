// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class FragmentRegistry {
    public FragmentRegistry.PendingLaunches pendingLaunches;
    public FragmentRegistry.Store store;
    public static class PendingLaunches {
        public Object pollFirst() { return null; }
    }
    public static class Store {
        public void findByKey(String a0) { }
    }
}
