// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class LayoutWidget {
    public int horizontalResolution;
    public LayoutAnchor baselineAnchor;
    public int[] dimensionBehaviours;
    public LayoutAnchor bottomAnchor;
    public LayoutAnchor topAnchor;
    public LayoutAnchor rightAnchor;
    public LayoutAnchor leftAnchor;
    public int verticalResolution;
    public Object horizontalPosition;
    public Object horizontalDimension;
    public int minWidth;
    public int baselineDistance;
    public int visibility;
    public Object verticalPosition;
    public Object verticalDimension;
    public int minHeight;
}
