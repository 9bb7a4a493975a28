// Stand-in for ConstraintLayout solver internals, used only by a library role of AppUtils2.
package unnamed;

public class ConstraintSolver {
    public int createVariable(LayoutAnchor a0) { return 0; }
    public void addEquality(Object a0, int a1) { }
}
