// Stand-in for the renamed library input stream that a ByteStreamSource reads (no member beyond InputStream is used).
package unnamed;

import java.io.InputStream;

public abstract class ContentStream extends InputStream {
}
