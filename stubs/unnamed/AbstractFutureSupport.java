// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: BackgroundTask.java, DecoderState.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AbstractFutureSupport {
    public static Object DEFAULT;
    public static android.content.Intent createIntent(String a0, String a1, java.util.HashMap a2) { return null; }
}
