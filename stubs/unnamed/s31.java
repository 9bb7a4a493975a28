// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: ImportCoroutine.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class s31 {
    public static boolean a(Object a0, String a1) { return false; }
}
