// Stand-in for a piece of AppCompat internals (action mode, AlertDialog builder, delegate) that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ViewAnimators {
    public static androidx.core.view.ViewPropertyAnimatorCompat animate(android.view.View a0) { return null; }
}
