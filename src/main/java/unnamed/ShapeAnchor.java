package unnamed;

/** A handle on one point of a shape: the shape that owns the point and the point's index in it. */
public final class ShapeAnchor {

    public final ShapeElement shape;
    public final int index;

    public ShapeAnchor(ShapeElement shape, int index) {
        this.shape = shape;
        this.index = index;
    }
}
