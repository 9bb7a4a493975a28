// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class nr6 {
    public static void h(Object a0, Object a1, p10 a2, int a3) { }
}
