// Stand-in for the renamed crypto library check that CryptoUtils runs on an AES key length: 16 or 32 bytes.
package unnamed;

public abstract class KeyValidator {
    public static void checkAesKeySize(int size) {
        if (size != 16 && size != 32) {
            throw new IllegalArgumentException("invalid key size " + size + "; only 128-bit and 256-bit AES keys are supported");
        }
    }
}
