// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: AppUtils.java, AppUtils2.java, BackgroundTask.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class StringFormatter {
    public static Object computeCapacity(int a0, int a1, String a2) { return null; }
    public static boolean isFinished(int a0) { return false; }
    public static String format(int a0, String a1) { return null; }
}
