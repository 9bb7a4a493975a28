package unnamed;

/** Stand-in for Firebase Auth's GoogleAuthCredential (no registry serves Firebase Auth). */
public class GoogleCredential extends Credential {
    public String idToken;
    public String accessToken;
}
