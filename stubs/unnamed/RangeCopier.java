// Stand-in for Room, webkit and Firebase component internals, used only by a library role of ByteArrayHandler.
package unnamed;

public interface RangeCopier {
    default byte[] copyRange(byte[] bytes, int start, int length) { return null; }
}
