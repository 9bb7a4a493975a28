// Stand-in for the Firebase app's component registry (FirebaseApp.getInstance().get(...)), which no Maven registry
// serves. It knows one component: the Firestore component, created on first request.
package unnamed;

public class AppRegistry {
    private static final AppRegistry DEFAULT = new AppRegistry();
    private FirestoreComponent firestore;

    public static AppRegistry getDefault() { return DEFAULT; }

    public synchronized Object getComponent(Class cls) {
        if (cls != FirestoreComponent.class) return null;
        if (firestore == null) firestore = new FirestoreComponent();
        return firestore;
    }
}
