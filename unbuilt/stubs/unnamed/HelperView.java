// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class HelperView extends android.view.View {
    public void updateConstraints(LayoutWidget a0, boolean a1) { }
    public HelperView(android.content.Context context) { super(context); }
}
