package unnamed;

/**
 * The views of fr_my_drawings: the grant-access button, the root, the empty-list message, the
 * list and the tabs.
 */
public final class BindingHolder {
    public final Object firstView;
    public final Object container;
    public final Object thirdView;
    public final Object fourthView;
    public final Object fifthView;
    public final byte kind;

    public BindingHolder(Object firstView, Object container, Object thirdView, Object fourthView, Object fifthView, byte kind) {
        this.firstView = firstView;
        this.container = container;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.kind = kind;
    }
}
