// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class HpkeUtil {
    public static Object KEM_PREFIX;
    public static byte[] VERSION_LABEL;
    public static byte[] P256_KEM_ID;
    public static byte[] P384_KEM_ID;
    public static byte[] P521_KEM_ID;
    public static Object intToBytes(int a0, int a1) { return null; }
}
