// Stand-in for ConstraintLayout solver internals, used only by a library role of ch.
package unnamed;

public class HelperView extends android.view.View {
    public void updateConstraints(LayoutWidget a0, boolean a1) { }
    public HelperView(android.content.Context context) { super(context); }
}
