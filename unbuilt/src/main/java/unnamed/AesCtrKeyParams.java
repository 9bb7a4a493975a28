package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCtrKeyParams {
    public static final CipherSupplier cipherPool = new CipherSupplier((byte) 15);
    public final int blockSize;
    public final SecretKeySpec keySpec;
    public final int ivSize;

    public AesCtrKeyParams(byte[] key, int ivSize) {
        if (!FipsSupport.isCompatible(2)) {
            Failures.throwSecurityError("Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
            throw null;
        }
        // The key length is checked before the key is wrapped in a SecretKeySpec.
        KeySizeValidator.validateAesKeySize(key.length);
        this.keySpec = new SecretKeySpec(key, "AES");
        // The block size comes from a pooled Cipher. The IV is at least 12 bytes, so counters do
        // not repeat, and never longer than one block.
        this.blockSize = ((Cipher) cipherPool.get()).getBlockSize();
        if (ivSize < 12 || ivSize > this.blockSize) {
            Failures.throwSecurityError("invalid IV size");
            throw null;
        }
        this.ivSize = ivSize;
    }
}
