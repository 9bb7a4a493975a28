// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: AdViewImpl.java, CompatApiHelper.java, Configuration.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ArgumentChecker {
    public static void checkNotNull(Object a0) { }
    public static boolean isEqual(java.util.TreeMap a0, java.util.TreeMap a1) { return false; }
    public static Object createPool(int a0, DigestHolderFactory a1) { return null; }
    public static Object build(IntList a0) { return null; }
    public static void checkMainThread(String a0) { }
    public static void checkNotEmpty(String a0) { }
    public static void checkState(String a0, boolean a1) { }
    public static void requireNonNull(Credential a0) { }
}
