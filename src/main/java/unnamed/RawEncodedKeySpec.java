/*
 * Encoded key spec over raw key bytes. getFormat answers "raw" for every kind value, so the kind
 * byte never changes the reported format.
 */
package unnamed;

import java.security.spec.EncodedKeySpec;

public final class RawEncodedKeySpec extends EncodedKeySpec {
    public final byte kind;

    public RawEncodedKeySpec(byte[] bArr, byte b) {
        super(bArr);
        this.kind = b;
    }

    @Override // java.security.spec.EncodedKeySpec
    public final String getFormat() {
        switch (this.kind) {
            case 0:
                return "raw";
            default:
                return "raw";
        }
    }
}
