// Stand-in for ConstraintLayout's ConstraintHelper under a renamed name: extends it, with the renamed hook that the merged Barrier view (ch) fills in.
package unnamed;

public class HelperView extends androidx.constraintlayout.widget.ConstraintHelper {
    public void updateConstraints(LayoutWidget a0, boolean a1) { }
    public HelperView(android.content.Context context) { super(context); }
}
