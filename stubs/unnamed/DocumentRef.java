// Stand-in for Firestore's DocumentReference (no registry serves Firebase Firestore): holds its key and database.
package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;

public class DocumentRef {
    public final DocumentPathKey key;
    public final FirebaseFirestore firestore;

    public DocumentRef(DocumentPathKey key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }
}
