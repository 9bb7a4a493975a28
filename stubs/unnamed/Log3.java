// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: ObjectHolder.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class Log3 {
    public static void fail(String a0) { throw new IllegalStateException(String.valueOf(a0)); }
    public static void propagate(java.security.GeneralSecurityException a0) { }
}
