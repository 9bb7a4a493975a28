// Stand-in for a piece of Firebase Firestore internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class s80 {
    public s80(m80 a0, com.google.firebase.firestore.FirebaseFirestore a1) {}
    public s80() {}
}
