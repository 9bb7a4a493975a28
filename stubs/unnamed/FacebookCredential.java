package unnamed;

/** Stand-in for Firebase Auth's FacebookAuthCredential (no registry serves Firebase Auth). */
public class FacebookCredential extends Credential {
    public String accessToken;
}
