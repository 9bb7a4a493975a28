// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface ValueTransformer {
    default byte[] aesCmac(byte[] a0, int a1) throws java.security.InvalidAlgorithmParameterException, java.security.InvalidKeyException, java.security.NoSuchAlgorithmException { return null; }
    default byte[] decapsulate(byte[] a0, RecipientKeyPair a1) throws java.security.GeneralSecurityException { return null; }
    default void start(boolean a0, android.content.Context a1, ProviderCallback a2) throws StartException { }
    default void onValue(Object a0) { }
}
