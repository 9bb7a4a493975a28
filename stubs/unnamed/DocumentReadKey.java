// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler.
package unnamed;

public class DocumentReadKey {
    public Object path;
    public Object readTimeSeconds;
    public Object readTimeNanos;
}
