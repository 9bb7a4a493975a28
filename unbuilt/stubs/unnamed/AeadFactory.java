// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AeadFactory {
    public static class Create {
        public byte[] decrypt(byte[] a0, byte[] a1) { return null; }
    }
    public static AeadFactory.Create create(Object a0) { return null; }
}
