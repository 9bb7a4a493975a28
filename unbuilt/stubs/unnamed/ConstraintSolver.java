// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ConstraintSolver {
    public int createVariable(LayoutAnchor a0) { return 0; }
    public void addEquality(Object a0, int a1) { }
}
