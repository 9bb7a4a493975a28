// Stand-in for Firebase Auth and Firestore, Material NavigationView and AndroidX internals, used only by a library role of MultiHandler, Wrapper.
package unnamed;

public class RequestExecutor {
    public LoadResult submit(Request a0) { return null; }
}
