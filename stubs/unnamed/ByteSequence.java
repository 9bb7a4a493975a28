// Stand-in for Tink and ConstraintLayout solver internals, used only by a library role of AppUtils2, ObjectHolder, SettingsMessage2.
package unnamed;

public class ByteSequence {
    public static ByteSequence EMPTY = new ByteSequence();
    public static ByteSequenceLiteral copyFrom(byte[] a0, int a1, int a2) { return null; }
    public int size() { return 0; }
    public byte byteAt(int a0) { return (byte) 0; }
}
