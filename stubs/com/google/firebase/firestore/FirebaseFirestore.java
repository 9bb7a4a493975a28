// Stand-in for Firebase Firestore's client object (com.google.firebase.firestore.FirebaseFirestore), which no
// Maven registry serves. It holds no connection: every document read made through it fails (see DocRef.fetch).
package com.google.firebase.firestore;

import android.content.Context;

import unnamed.e20;

public class FirebaseFirestore {
    public e20 c;
    public final FirestoreClient h = new FirestoreClient();

    /** The client that a real instance starts on first use; here starting it does nothing. */
    public static class FirestoreClient {
        public void b() { }
    }

    public static FirebaseFirestore a(Context context, Object app, Object authProvider, Object appCheckProvider, Object metadataProvider) {
        return new FirebaseFirestore();
    }
}
