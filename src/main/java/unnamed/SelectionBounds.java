package unnamed;

import android.graphics.RectF;

/**
 * The box of a multi-selection: original is where it was when the selection was made (in the
 * selection's own unrotated frame), current where it is now, rotation its angle in radians.
 * normRect and screenRect are the same rects under the names the canvas uses.
 */
public final class SelectionBounds extends UndoAction {

    public float rotation;
    public final RectF original = new RectF();
    public final RectF current = new RectF();
    public final RectF normRect = original, screenRect = current;

    public SelectionBounds(int unused) {
    }

    public SelectionBounds(float rotation, RectF original, RectF current) {
        this.rotation = rotation;
        this.original.set(original);
        this.current.set(current);
    }

    // Its role as a history step of the colour panel: the fill (fill true) or stroke colour and
    // paint of target after the change (now) and before it.
    private kotlin.Pair now, before;
    private boolean fill;

    public SelectionBounds(PathItem target, kotlin.Pair now, kotlin.Pair before, boolean fill) {
        this.target = target;
        this.now = now;
        this.before = before;
        this.fill = fill;
    }

    @Override
    public void undo() {
        setColor(before);
    }

    @Override
    public void redo() {
        setColor(now);
    }

    private void setColor(kotlin.Pair value) {
        if (value == null) {
            return;
        }
        if (fill) {
            target.fillColor = (Integer) value.getFirst();
            target.fillGradient = (Gradient) value.getSecond();
        } else {
            target.strokeColor = (Integer) value.getFirst();
            target.strokeGradient = (Gradient) value.getSecond();
        }
        target.updateFillPath();
    }
}
