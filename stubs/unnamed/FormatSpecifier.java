// Stand-in for the renamed protocol buffers input factory that ByteHashes calls once on an empty array; its result is not used.
package unnamed;

public abstract class FormatSpecifier {
    public static void fromBytes(byte[] bytes, int offset, int length) {
    }
}
