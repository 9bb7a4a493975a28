// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler.
package unnamed;

public class ValueTypes {
    public static int typeOrder(FirestoreValue a0) { return 0; }
}
