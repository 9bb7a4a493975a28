// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class IdUtils {
    public static Object buildId(int a0, String a1) { return null; }
    public static Object join(String a0, int a1, int a2, String a3) { return null; }
    public static String j(String a0, int a1, int a2, String a3) { return null; }
    public static String appendInt(int a0, String a1) { return null; }
    public static void close(AutoCloseable a0) { }
    public static String describe(Object a0) { return null; }
}
