// Stand-in for a piece of AndroidX ProfileInstaller internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ByteReader {
    private ByteReader() {
    }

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
