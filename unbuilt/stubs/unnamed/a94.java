// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: AppUtils.java, TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class a94 {
    public static Object e(Object a0) { return null; }
}
