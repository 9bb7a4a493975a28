/*
 * Byte string backed by a slice of an array, given by offset and length; the constructor stores
 * the caller's array rather than copying it. Reads are made relative to offset, substring narrows
 * the same array, and equality with other array-backed strings compares their backing arrays
 * through ByteString.q.
 */
package unnamed;

import java.io.IOException;

public final class LiteralByteString extends ByteStringBase {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    /**
     * checkRange is given offset i and end i + i2 against the array length before any field is
     * set.
     */
    public LiteralByteString(byte[] bArr, int i, int i2) {
        ByteString.checkRange(i, i + i2, bArr.length);
        this.bytes = bArr;
        this.offset = i;
        this.length = i2;
    }

    /**
     * The index is relative to the slice start: byteAt(0) reads bytes[offset].
     */
    @Override
    public final byte byteAt(int i) {
        return this.bytes[this.offset + i];
    }

    @Override // unnamed.ByteString
    public final int size() {
        return this.length;
    }

    /**
     * checkRange yields the slice length. A length of zero returns the shared EMPTY instance;
     * otherwise a new view shares the array starting at offset + i.
     */
    @Override // unnamed.ByteString
    public final ByteStringBase substring(int i, int i2) {
        int checkRange;
        checkRange = ByteString.checkRange(i, i2, this.length);
        if (checkRange == 0) {
            return ByteString.EMPTY;
        }
        return new LiteralByteString(this.bytes, this.offset + i, checkRange);
    }

    /**
     * Copies the first i bytes of the slice to the start of bArr; i is a count, not a position.
     */
    @Override
    public final void copyTo(byte[] bArr, int i) {
        System.arraycopy(this.bytes, this.offset, bArr, 0, i);
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) throws IOException {
        codedOutput.writeRawBytes(this.bytes, this.offset, this.length);
    }

    /**
     * Types other than the two array-backed ones delegate back to their own equalsByteString. If
     * this string is longer than the other, IllegalArgumentException is thrown. Otherwise the
     * comparison runs over this length, passing each side's start offset, which is 0 for
     * BoundedByteString.
     */
    @Override // unnamed.ByteString
    public final boolean equalsByteString(ByteString byteString) {
        boolean isBounded = byteString instanceof BoundedByteString;
        if (!isBounded && !(byteString instanceof LiteralByteString)) {
            return byteString.equalsByteString(this);
        }
        int size = byteString.size();
        int i = this.length;
        if (i > size) {
            int length = String.valueOf(i).length();
            int length2 = String.valueOf(i).length();
            StringBuilder sb = new StringBuilder(length2 + 18 + length);
            sb.append("Length too large: ");
            sb.append(i);
            sb.append(i);
            throw new IllegalArgumentException(sb.toString());
        }
        if (i <= byteString.size()) {
            byte[] bArr = this.bytes;
            int i2 = this.offset;
            if (isBounded) {
                return ByteString.q(i2, 0, i, bArr, ((BoundedByteString) byteString).bytes);
            }
            if (byteString instanceof LiteralByteString) {
                LiteralByteString literalByteString = (LiteralByteString) byteString;
                byte[] bArr3 = literalByteString.bytes;
                return ByteString.q(i2, literalByteString.offset, i, bArr, bArr3);
            }
            return byteString.substring(0, i).equals(substring(i2, i + i2));
        }
        int size2 = byteString.size();
        int length3 = String.valueOf(i).length();
        int length4 = String.valueOf(size2).length();
        StringBuilder sb3 = new StringBuilder(length4 + 27 + length3);
        Errors.illegalArgument(StringHelper.appendNumbers(sb3, "Ran off end of other: 0, ", i, ", ", size2));
        return false;
    }

    /**
     * Hashes i2 bytes from the slice offset, folding them into the running value i through
     * Hashing.hashBytes.
     */
    @Override
    public final int partialHash(int i, int i2) {
        byte[] bArr = this.bytes;
        int i3 = this.offset + 0;
        return Hashing.hashBytes(i, bArr, i3, i2 - 0);
    }
}
