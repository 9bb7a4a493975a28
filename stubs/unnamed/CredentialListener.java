// Stand-in for a piece of Firebase Auth internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface CredentialListener {
    default void onResult(JsonParser a0) { }
    default void onError(Throwable a0) { }
    default void handleCredential(TokenEvent a0) { }
}
