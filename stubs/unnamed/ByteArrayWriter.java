// Stand-in for Room, webkit and Firebase component internals, used only by a library role of ByteArrayHandler.
package unnamed;

public interface ByteArrayWriter {
    default int writeTo(ByteSink sink, int length, Object bytes, int offset) { return 0; }
}
