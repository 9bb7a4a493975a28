/*
 * Static hashing helpers for longs and byte ranges, a shared empty byte array, and a thrower for
 * enum values that have no number.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteHashes {
    public static final byte[] EMPTY_BYTES;
    static {
        byte[] bArr = new byte[0];
        EMPTY_BYTES = bArr;
        ByteBuffer.wrap(bArr);
        FormatSpecifier.fromBytes(EMPTY_BYTES, 0, 0);
    }

    public static int hashLong(long j) {
        return (int) (j ^ (j >>> 32));
    }

    public static int hashBytes(int i, byte[] bArr, int i2, int i3) {
        int i4 = i2 + i3;
        while (i2 < i4) {
            // Rolling hash seeded with i over bytes i2 up to i2+i3; seed 1 with bytes {2,3} gives
            // 1*31+2=33, then 33*31+3=1026, and the bytes count as signed.
            i = (i * 31) + bArr[i2];
            i2++;
        }
        return i;
    }

    public static void throwUnknownEnumValue() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
