// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ChainLayoutState {
    public int[] dimensionBehaviours;
    public int width() { return 0; }
    public int height() { return 0; }
}
