package unnamed;

import android.graphics.RectF;

/** An item of a multi-selection mirrored about the centre line of the selection box; mirroring again undoes it. */
public class AlignAction extends EditAction {

    public final RectF current, original;
    public final float rotation;
    public final boolean horizontal;

    public AlignAction(PathItem item, RectF current, RectF original, float rotation, boolean horizontal) {
        this.target = item;
        this.current = current;
        this.original = original;
        this.rotation = rotation;
        this.horizontal = horizontal;
    }

    private void mirror() {
        float axis = horizontal ? current.centerX() : current.centerY();
        PathItem.mirrorWithDefaults(target, axis, horizontal, current, 8);
        target.updateBounds();
    }

    @Override
    public void undo() {
        mirror();
    }

    @Override
    public void redo() {
        mirror();
    }
}
