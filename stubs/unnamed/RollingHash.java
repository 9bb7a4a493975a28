// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: DataBuffer.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class RollingHash {
    public static long initialHash(int a0, String[] a1) { return 0L; }
    public static String join(String[] a0, int a1, int a2) { return null; }
    public static long power(int a0, int a1) { return 0L; }
    public static void offer(int a0, long a1, String a2, int a3, java.util.PriorityQueue a4) { }
}
