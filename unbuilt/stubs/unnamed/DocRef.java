// Stand-in for a Firestore document reference, which no Maven registry serves. There is no server behind it:
// fetch() gives a failed task, so a coin balance read through it ends in a failure, never in a balance.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

public class DocRef {
    public final DocKey key;
    public final FirebaseFirestore firestore;

    /** The document's key: its full path. */
    public static class DocKey {
        public final PathSegments path;

        public DocKey(PathSegments path) {
            this.path = path;
        }
    }

    public DocRef(DocKey key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }

    public static DocRef at(PathSegments path, FirebaseFirestore firestore) {
        return new DocRef(new DocKey(path), firestore);
    }

    public Task fetch() {
        return Tasks.forException(new IllegalStateException("Firestore is not available in this build"));
    }
}
