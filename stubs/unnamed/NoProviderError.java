// Stand-in for Credential Manager's ClearCredentialProviderConfigurationException (no provider found), which no
// Maven registry serves.
package unnamed;

public class NoProviderError extends Exception {
}
