// Stand-in for a library internal of gRPC (its compressor, decompressor and ASCII marshaller roles) under a
// renamed name; only library roles of merged classes use it.
package unnamed;

import java.io.FilterOutputStream;
import java.io.OutputStream;

public class MessageOutputStream extends FilterOutputStream {

    public MessageOutputStream(OutputStream out) {
        super(out);
    }
}
