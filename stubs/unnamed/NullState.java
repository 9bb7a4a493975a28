// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class NullState {
    public static char[] hexBuffer;
    public static char[] HEX_CHARS;
    public static ResponseInfoParcel toErrorInfo(Throwable a0) { return null; }
}
