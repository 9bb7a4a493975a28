// Stand-in for Room, webkit and Firebase component internals, used only by a library role of ByteArrayHandler.
package unnamed;

public interface ReaderFactory {
    default ValueReader getDefaultReader(ReaderRequest request) { return null; }
}
