// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ha5 {
    public static void p(int a0, String a1, String a2, Object a3, String a4, String a5, Object a6, Object a7) { }
}
