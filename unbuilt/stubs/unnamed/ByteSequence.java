// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ByteSequence {
    public static ByteSequence EMPTY = new ByteSequence();
    public static ByteSequenceLiteral copyFrom(byte[] a0, int a1, int a2) { return null; }
    public int size() { return 0; }
    public byte byteAt(int a0) { return (byte) 0; }
}
