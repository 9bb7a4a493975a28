// Stand-in for Room, webkit and Firebase component internals, used only by a library role of ByteArrayHandler.
package unnamed;

public interface ByteArrayCaster {
    default byte[] toByteArray(Object o) { return null; }
    default Object identity(byte[] bytes) { return bytes; }
}
