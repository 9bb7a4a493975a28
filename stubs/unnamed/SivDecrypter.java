// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class SivDecrypter {
    public byte[] outputPrefix;
    public static SivDecrypter.Cipher CIPHER;
    public byte[] aesKey;
    public static Object EMPTY_INPUT_BLOCK;
    public SivDecrypter.Cmac cmac;
    public static Object INITIAL_BLOCK;
    public SivDecrypter(Object a0, Object a1) {}
    public SivDecrypter() {}
    public static class Cmac {
        public byte[] compute(Object a0, int a1) { return null; }
    }
    public static class Cipher {
        public Object get() { return null; }
    }
}
