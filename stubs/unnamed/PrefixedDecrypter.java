// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface PrefixedDecrypter {
    default byte[] decrypt(int a0, byte[] a1, byte[] a2) throws java.security.InvalidAlgorithmParameterException, java.security.InvalidKeyException, java.security.NoSuchAlgorithmException, javax.crypto.BadPaddingException, javax.crypto.IllegalBlockSizeException, javax.crypto.ShortBufferException { return null; }
}
