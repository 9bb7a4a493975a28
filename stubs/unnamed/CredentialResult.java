package unnamed;

/** Stand-in for the credential manager's Credential result type (a library internal of a merged class). */
public abstract class CredentialResult {
    public final String type;
    public final android.os.Bundle data;

    public CredentialResult(String type, android.os.Bundle data) {
        this.type = type;
        this.data = data;
    }
}
