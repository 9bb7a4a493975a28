// Stand-in for a piece of AndroidX Credential Manager internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ProviderFactory {
    public ProviderFactory(Object a0, int a1) {}
    public ProviderFactory() {}
    public static class CredentialProvider {
        public void onGetCredential(android.content.Context a0, Object a1, android.os.CancellationSignal a2, java.util.concurrent.Executor a3, Object a4) { }
        public void onClearCredential(Object a0, android.os.CancellationSignal a1, java.util.concurrent.Executor a2, Object a3) { }
    }
    public static ProviderHolder create(BackStackEntry a0, ModelFactory a1) { return null; }
    public static ProviderFactory.CredentialProvider find(ProviderFactory a0, Object a1) { return null; }
}
