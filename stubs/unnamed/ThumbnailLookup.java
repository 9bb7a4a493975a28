// Stand-in for Firebase Auth and Firestore, Material NavigationView and AndroidX internals, used only by a library role of MultiHandler.
package unnamed;

public interface ThumbnailLookup {
    default android.database.Cursor queryThumbnail(android.net.Uri a0) { return null; }
}
