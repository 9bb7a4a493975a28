// Stand-in for Firebase Authentication's signed-in user (FirebaseUser) under its renamed name.
package unnamed;

public class AuthUser {
    public final String uid;
    public final String email;
    public final String displayName;
    public final String photoUrl;

    public AuthUser(String uid, String email, String displayName, String photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }
}
