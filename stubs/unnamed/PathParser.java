// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler.
package unnamed;

public class PathParser {
    public static ResourcePath parsePath(Object a0) { return null; }
}
