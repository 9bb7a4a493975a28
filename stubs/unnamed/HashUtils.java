// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class HashUtils {
    public static PartList newBuilder() { return null; }
    public static java.util.List listOf(ProductParams a0) { return null; }
    public static void checkNotNull(Object a0, String a1) { }
    public static Object build(PartList a0) { return null; }
}
