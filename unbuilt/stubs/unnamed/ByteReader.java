// Stand-in for a piece of AndroidX ProfileInstaller internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ByteReader {
    // The members below stand for the frame reader (a parsable byte array of a media library) that the merged
    // MiscUtils reads audio frame headers with; nothing builds one.
    public byte[] data;
    public int position;

    private ByteReader() {
    }

    public long readLong() { return 0L; }

    public long readNumber() { return 0L; }

    public int readUnsignedByte() { return 0; }

    public int readUnsignedShort() { return 0; }

    public int readByte() { return 0; }

    public int bytesLeft() { return 0; }

    public static byte[] readBytes(InputStream in, int count) throws IOException {
        byte[] out = new byte[count];
        int read = 0;
        while (read < count) {
            int n = in.read(out, read, count - read);
            if (n < 0) {
                throw new IOException("Not enough bytes to read: " + count);
            }
            read += n;
        }
        return out;
    }
}
