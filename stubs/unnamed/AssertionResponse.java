// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package unnamed;

public class AssertionResponse {
    public boolean needsConfirmation;
    public String errorMessage;
    public String pendingToken;
    public String tenantId;
    public Object idToken;
    public Object refreshToken;
    public long expiresIn;
    public String email;
    public String providerId;
    public Boolean isNewUser;
    public CredentialData toCredential() { return null; }
}
