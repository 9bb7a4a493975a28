// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler, UnpairedSurrogateException.
package unnamed;

public class IdUtils {
    public static Object join(String a0, int a1, int a2, String a3) { return null; }
    public static String j(String a0, int a1, int a2, String a3) { return null; }
    public static String appendInt(int a0, String a1) { return null; }
    public static void close(AutoCloseable a0) { }
    public static String describe(Object a0) { return null; }
}
