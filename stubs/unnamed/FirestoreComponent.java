// Stand-in for Firestore's multi-database component (the per-app cache of FirebaseFirestore instances), which no
// Maven registry serves. It only keeps the instance map; the providers a real one holds are absent.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirestoreComponent {
    public final Map instances = new HashMap();
    public Context context;
    public Object app;
    public Object authProvider;
    public Object appCheckProvider;
    public Object metadataProvider;
}
