// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler.
package unnamed;

public class ResourcePath {
    public ResourcePath.Segments segments;
    public static class Segments {
        public int size() { return 0; }
    }
    public String getSegment(int a0) { return null; }
}
