// Stand-in for Room, webkit and Firebase component internals, used only by a library role of ByteArrayHandler.
package unnamed;

public interface DigestUpdater {
    default void updateDigest(byte[] bytes, Object o, java.security.MessageDigest digest) { }
}
