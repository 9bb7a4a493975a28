// Stand-in for a piece of AndroidX ProfileInstaller internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface ByteReader {
    // The members below stand for the frame reader (a parsable byte array of a media library) that the merged
    // MiscUtils reads audio frame headers with; nothing builds one.
    default byte[] getData() { return null; }

    default int getPosition() { return 0; }

    default long readLong() { return 0L; }

    default long readNumber() { return 0L; }

    default int readUnsignedByte() { return 0; }

    default int readUnsignedShort() { return 0; }

    default int readByte() { return 0; }

    default int bytesLeft() { return 0; }

    // The image-header reader of an image library that TypedHolder implements over an InputStream.
    default int readFully(byte[] buffer, int count) throws IOException { return 0; }

    default int readShort() throws IOException { return 0; }

    default long skip(long count) throws IOException { return 0L; }

    static byte[] readBytes(InputStream in, int count) throws IOException {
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
