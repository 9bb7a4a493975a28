// Stand-in for Firebase Firestore internals, used only by a library role of DocumentRef, MultiHandler.
package unnamed;

public class DocumentPathKey {
    public Object path;
    public static DocumentPathKey fromName(Object a0) { return null; }
}
