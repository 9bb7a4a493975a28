package unnamed;

/** Stand-in for a media library's bit reader over a byte array (a library internal of merged classes): reads bits from the most significant first. */
public final class BitReader {
    public final byte[] data;
    public final int limit;
    private int bitPosition;

    public BitReader(byte[] data, int length) {
        this.data = data;
        this.limit = length;
    }

    public int bitsLeft() {
        return limit * 8 - bitPosition;
    }

    public boolean readBit() {
        boolean bit = (data[bitPosition >> 3] & (0x80 >> (bitPosition & 7))) != 0;
        bitPosition++;
        return bit;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    public void skipBit() {
        bitPosition++;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    public void byteAlign() {
        bitPosition = (bitPosition + 7) & ~7;
    }
}
