// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class c13 {
    public static int E(SchemaRegistry a0) { return 0; }
    public static boolean x(SchemaRegistry a0) { return false; }
    public static boolean v(SchemaRegistry a0) { return false; }
}
