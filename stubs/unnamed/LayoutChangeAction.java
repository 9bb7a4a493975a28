// Stand-in for ConstraintLayout solver internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class LayoutChangeAction {
    public LayoutChangeAction(GrpcCallProvider a0, int a1) {}
    public LayoutChangeAction() {}
}
