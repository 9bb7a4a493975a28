package unnamed;

/** The paint of an element; kind 3 is a pattern fill. */
public final class PaintSpec {
    public final int kind;

    public PaintSpec(int kind) {
        this.kind = kind;
    }
}
