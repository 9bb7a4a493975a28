// Stand-in for Firebase Auth internals (the sign-in request built from a provider credential; no
// registry serves Firebase Auth), used only by a library role of VectorXmlUtil and ProviderCredential.
package unnamed;

public class AssertionRequest {
    public final String idToken;
    public final String accessToken;
    public final String providerId;
    public final String secret;
    public final String authCode;
    public final String tenantId;
    public final String nonce;
    public final String pendingToken;

    public AssertionRequest(String idToken, String accessToken, String providerId, String secret, String authCode,
            String tenantId, String nonce, String pendingToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.providerId = providerId;
        this.secret = secret;
        this.authCode = authCode;
        this.tenantId = tenantId;
        this.nonce = nonce;
        this.pendingToken = pendingToken;
    }
}
