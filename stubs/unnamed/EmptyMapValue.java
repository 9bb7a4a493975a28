// Stand-in for Firebase Firestore internals, used only by a library role of SuspendWorker.
package unnamed;

public class EmptyMapValue {
    public static final java.util.Map INSTANCE = java.util.Collections.emptyMap();
}
