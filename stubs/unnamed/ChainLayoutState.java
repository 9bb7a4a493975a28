// Stand-in for ConstraintLayout solver internals, used only by a library role of AppUtils2.
package unnamed;

public class ChainLayoutState {
    public int[] dimensionBehaviours;
    public int width() { return 0; }
    public int height() { return 0; }
}
