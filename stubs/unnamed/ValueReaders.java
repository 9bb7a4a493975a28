// Stand-in for Room, webkit and Firebase component internals, used only by a library role of ByteArrayHandler.
package unnamed;

public class ValueReaders {
    public static final ValueReader NONE = null;
}
