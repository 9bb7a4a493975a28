// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AssertionResponse {
    public boolean needsConfirmation;
    public String errorMessage;
    public String pendingToken;
    public String tenantId;
    public Object idToken;
    public Object refreshToken;
    public long expiresIn;
    public Object email;
    public Object providerId;
    public Object isNewUser;
    public CredentialData toCredential() { return null; }
}
