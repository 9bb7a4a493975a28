// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ByteSource {
    public int byteAt(ByteBuffer2 a0, int a1) { return 0; }
    public ByteBuffer2 slice(ByteBuffer2 a0, int a1, int a2) { return null; }
}
