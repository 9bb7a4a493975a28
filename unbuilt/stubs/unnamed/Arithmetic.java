// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class Arithmetic {
    public static int combine(int a0, int a1, int a2, int a3) { return 0; }
}
