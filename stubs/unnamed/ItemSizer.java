// Stand-in for Room, webkit and Firebase component internals, used only by a library role of ByteArrayHandler.
package unnamed;

public interface ItemSizer {
    default int getElementSize(Object o) { return 0; }
}
