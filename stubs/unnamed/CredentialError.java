// Stand-in for Credential Manager's GetCredentialProviderConfigurationException (no provider found), which no Maven
// registry serves.
package unnamed;

public class CredentialError extends Exception {
    public final int kind;

    public CredentialError(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
