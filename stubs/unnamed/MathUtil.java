// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: DataBuffer.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class MathUtil {
    public static int divideCeil(int a0, int a1) { return 0; }
}
