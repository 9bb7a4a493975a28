// Stand-in for a piece of AndroidX core window-insets compat internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class InsetValues {
    public static InsetValues of(int a0, int a1, int a2, int a3) { return null; }
}
