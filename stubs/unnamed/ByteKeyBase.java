// Stand-in for a library internal used only by a library role of ByteArrayWrapper.
package unnamed;

public class ByteKeyBase {
    public ByteKeyBase(int a0) {}
    public ByteKeyBase() {}
}
