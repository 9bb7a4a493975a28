// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler.
package unnamed;

public class ServerTimestamps {
    public static TimestampProto getLocalWriteTime(FirestoreValue a0) { return null; }
    public static FirestoreValue getPreviousValue(FirestoreValue a0) { return null; }
}
