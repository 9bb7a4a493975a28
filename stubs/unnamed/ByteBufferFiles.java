// Stand-in for a renamed library internal that only a library role of the merged MediaFileHelper class (and a few
// other merged classes) uses. The plainest form that lets its callers compile and run.
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Writes a buffer's remaining bytes to a file (Glide ByteBufferUtil.toFile). */
public final class ByteBufferFiles {
    public static void save(ByteBuffer buffer, File file) throws IOException {
        ByteBuffer copy = buffer.duplicate();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.getChannel().write(copy);
        }
    }
}
