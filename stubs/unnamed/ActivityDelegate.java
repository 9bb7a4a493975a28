// Stand-in for a piece of AppCompat internals (action mode, AlertDialog builder, delegate) that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ActivityDelegate {
    public android.content.Context context;
    public android.view.View actionModeView;
    public android.graphics.Rect insetsRect;
    public android.graphics.Rect outRect;
    public android.view.ViewGroup contentRoot;
    public android.view.View statusGuard;
    public boolean overlayMode;
}
