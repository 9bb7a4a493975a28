// Stand-in for a library internal of gRPC (its compressor, decompressor and ASCII marshaller roles) under a
// renamed name; only library roles of merged classes use it.
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

public class MessageInputStream extends FilterInputStream {

    public MessageInputStream(InputStream in) {
        super(in);
    }
}
