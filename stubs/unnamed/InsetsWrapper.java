// Stand-in for a piece of AndroidX core window-insets compat internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class InsetsWrapper {
    public int topInset() { return 0; }
    public int leftInset() { return 0; }
    public int rightInset() { return 0; }
    public int bottomInset() { return 0; }
    public android.view.WindowInsets unwrap() { return null; }
    public static InsetsWrapper wrap(android.view.View a0, android.view.WindowInsets a1) { return null; }
}
