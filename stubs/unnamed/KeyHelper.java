// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class KeyHelper {
    public static boolean isNullOrEmpty(String a0) { return false; }
}
