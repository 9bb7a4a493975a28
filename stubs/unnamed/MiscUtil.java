// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: DataBuffer.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class MiscUtil {
    public static int combine(int a0, int a1, int a2, int a3) { return 0; }
}
