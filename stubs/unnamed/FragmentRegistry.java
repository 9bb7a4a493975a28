// Stand-in for Firebase Auth and Firestore, Material NavigationView and AndroidX internals, used only by a library role of MultiHandler.
package unnamed;

public class FragmentRegistry {
    public FragmentRegistry.PendingLaunches pendingLaunches;
    public FragmentRegistry.Store store;
    public static class PendingLaunches {
        public Object pollFirst() { return null; }
    }
    public static class Store {
        public androidx.fragment.app.Fragment findByKey(String a0) { return null; }
    }
}
