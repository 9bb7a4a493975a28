// Stand-in for a library internal of gRPC (its compressor, decompressor and ASCII marshaller roles) under a
// renamed name; only library roles of merged classes use it.
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public interface StreamCodec {
    String getEncodingName();

    OutputStream compress(MessageOutputStream stream);

    InputStream decompress(MessageInputStream stream);
}
