// Stand-in for ConstraintLayout solver internals, used only by a library role of ch.
package unnamed;

public class BarrierWidget extends LayoutWidget {
    public boolean allowsGoneWidget;
    public int margin;
    public Object barrierType;
}
