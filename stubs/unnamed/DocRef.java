// Stand-in for a Firestore document reference, which no Maven registry serves. The one document it serves is the
// coin wallet users/{uid}/wallet/coins, from the wallet of this machine (LocalCoinWallet); any other read fails.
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
        java.util.List segments = key.path.segments;
        if (segments.size() != 4 || !"users".equals(segments.get(0)) || !"wallet".equals(segments.get(2))
                || !"coins".equals(segments.get(3))) {
            return Tasks.forException(new IllegalStateException("Firestore is not available in this build"));
        }
        try {
            DocSnapshot snapshot = new DocSnapshot();
            snapshot.coins = (long) LocalCoinWallet.getCoins((String) segments.get(1));
            snapshot.document = key;
            return Tasks.forResult(snapshot);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
