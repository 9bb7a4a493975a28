// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: FunctionDispatcher.java, IteratorContinuation.java, MultiHandler.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class CursorUtil {
    public static Object step(Object a0, Object a1) { return null; }
    public static com.google.android.gms.common.api.Status statusFromError(String a0) { return null; }
    public static int getColumnIndex(Cursor2 a0, String a1) { return 0; }
    public static com.google.android.gms.common.api.Status toStatus(String a0) { return null; }
}
