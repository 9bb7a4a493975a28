package unnamed;

/** Stand-in for Firebase Auth's OAuth provider credential (no registry serves Firebase Auth). */
public class ProviderCredential extends Credential {
    public AssertionRequest info;
    public String idToken;
    public String accessToken;
    public String provider;
    public String secret;
    public String nonce;
    public String pendingToken;
}
