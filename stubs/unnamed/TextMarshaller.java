// Stand-in for a library internal of gRPC (its compressor, decompressor and ASCII marshaller roles) under a
// renamed name; only library roles of merged classes use it.
package unnamed;

public interface TextMarshaller {
    byte[] toAsciiBytes(Object value);

    Object parseAsciiBytes(byte[] bytes);
}
