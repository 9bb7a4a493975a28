// Stand-in for protobuf's CodedOutputStream under a renamed name; only a library role of AppHelper uses it.
// The plainest form: bytes written through it go straight to the stream.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Logger;

public class ProtoOutputStream {
    public static final Logger LOGGER = Logger.getLogger(ProtoOutputStream.class.getName());

    public final OutputStream out;
    public final int bufferSize;
    public int position;

    public ProtoOutputStream(OutputStream out, int bufferSize) {
        this.out = out;
        this.bufferSize = bufferSize;
    }

    public void flushBuffer() throws IOException {
        out.flush();
        position = 0;
    }
}
