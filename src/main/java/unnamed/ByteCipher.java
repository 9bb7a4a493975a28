/*
 * Declares a byte-array cipher whose encrypt and decrypt each take associated data and may throw
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ByteCipher {

    byte[] encrypt(
            byte[] plainText,
            byte[] associatedData
    ) throws GeneralSecurityException;

    byte[] decrypt(
            byte[] cipherText,
            byte[] associatedData
    ) throws GeneralSecurityException;
}
