/*
 * Final holder for one byte, fixed when it is constructed.
 */
package unnamed;

public final class ByteBox {
    public final byte value;

    public ByteBox(byte value) {
        this.value = value;
    }
}
