/*
 * Wraps a byte array by reference without copying it; the getClass call rejects a null array
 * before it is stored.
 */
package unnamed;

import java.io.Serializable;

public final class ByteArrayWrapper extends ByteKeyBase implements Serializable {
    public final byte[] bytes;

    public ByteArrayWrapper(byte[] bytes) {
        super(0);
        bytes.getClass();
        this.bytes = bytes;
    }
}
