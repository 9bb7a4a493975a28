// Stand-in for Room, webkit and Firebase component internals, used only by a library role of ByteArrayHandler, Variant.
package unnamed;

public class ByteSink {
    public Object out;
    public void writeBytes(byte[] bytes, int offset, int length) { }
}
