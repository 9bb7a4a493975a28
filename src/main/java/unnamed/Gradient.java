package unnamed;

/** A gradient as the shapes hold it (fillGradient, strokeGradient); see GradientPaint. */
public class Gradient extends GradientPaint {

    public Gradient(int type) {
        super(type);
    }

    @Override
    public Gradient copy() {
        Gradient copy = new Gradient(type);
        copyInto(copy);
        return copy;
    }
}
