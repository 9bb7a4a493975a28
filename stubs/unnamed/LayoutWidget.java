// Stand-in for ConstraintLayout solver internals, used only by a library role of AppUtils2, ch.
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
