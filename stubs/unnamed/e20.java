// Stand-in for a piece of Firebase Firestore internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class e20 extends DatabaseId {
    public Object a;
    public Object b;
    public e20(String a0, String a1) {}
    public e20() {}
}
