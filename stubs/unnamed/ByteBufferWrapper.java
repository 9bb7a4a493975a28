// Stand-in for Room, webkit and Firebase component internals, used only by a library role of ByteArrayHandler.
package unnamed;

public interface ByteBufferWrapper {
    default Object toByteBuffer(byte[] bytes) { return null; }
}
