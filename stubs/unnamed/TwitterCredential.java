package unnamed;

/** Stand-in for Firebase Auth's TwitterAuthCredential (no registry serves Firebase Auth). */
public class TwitterCredential extends Credential {
    public String token;
    public String secret;
}
