// Stand-in for Firebase Auth and Firestore, Material NavigationView and AndroidX internals, used only by a library role of MultiHandler.
package unnamed;

public class PendingLaunch {
    public String fragmentKey;
    public int requestCode;
}
