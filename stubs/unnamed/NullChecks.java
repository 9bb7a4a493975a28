// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: AppStateHolder.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class NullChecks {
    public static void require(android.view.DisplayCutout a0) { }
    public static void checkNotNull(Object a0, String a1) { }
}
