// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: FunctionDispatcher.java, GrpcCallProvider.java, TransactionListener.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class Log2 {
    public static void check(boolean a0, String a1) { }
    public static void check(boolean a0, String a1, Object a2) { }
    public static void error(String a0, Integer a1) { }
    public static void checkState(boolean a0, String a1) { }
    public static boolean dispatch() { return false; }
    public static void fail(String a0) { throw new IllegalStateException(String.valueOf(a0)); }
    public static Object hardAssert(boolean a0, String a1, ResourcePath a2) { return null; }
}
