// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class HpkeUtil {
    public static byte[] KEM_PREFIX;
    public static byte[] VERSION_LABEL;
    public static byte[] P256_KEM_ID;
    public static byte[] P384_KEM_ID;
    public static byte[] P521_KEM_ID;
    public static byte[] intToBytes(int a0, int a1) { return null; }
}
