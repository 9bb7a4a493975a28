/*
 * Declares decapsulating bytes with a recipient key pair, and exposing raw key bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface CryptoPrimitive {
    byte[] decapsulate(byte[] data, RecipientKeyPair params) throws GeneralSecurityException;

    byte[] getKeyBytes();
}
