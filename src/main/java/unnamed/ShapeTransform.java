package unnamed;

/**
 * A committed ruler value of one item: kind 3 its stroke width (kept equal on its parent), kind 0
 * the line spacing of a text item.
 */
public final class ShapeTransform extends UndoAction {
    public final float before;
    public final float after;
    public final byte kind;

    public ShapeTransform(PathItem target, float before, float after, byte kind, boolean unused) {
        this.target = target;
        this.before = before;
        this.after = after;
        this.kind = kind;
    }

    @Override
    public void undo() {
        set(before);
    }

    @Override
    public void redo() {
        set(after);
    }

    private void set(float value) {
        if (kind == 0) {
            ((SvgText) target).scaleFactor = value;
            return;
        }
        target.setStrokeWidth(value);
        if (target.parent != null) {
            target.parent.setStrokeWidth(value);
        }
    }
}
