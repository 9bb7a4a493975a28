// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler.
package unnamed;

public class TimestampProto {
    public Object getNanos() { return null; }
    public Object getSeconds() { return null; }
}
