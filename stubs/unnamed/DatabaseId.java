// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler, ObjectHolder.
package unnamed;

public class DatabaseId {
    public Object projectId;
    public Object database;
    public DatabaseId(String a0, String a1) {}
    public DatabaseId() {}
}
