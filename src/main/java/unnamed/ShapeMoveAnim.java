package unnamed;

import android.graphics.RectF;

/** A shape of a selection mirrored about the centre line of the selection box; mirroring again undoes it. */
public class ShapeMoveAnim extends MoveCommand {

    private final AlignAction mirror;

    public ShapeMoveAnim(ShapeElement shape, RectF current, RectF original, float rotation, boolean horizontal) {
        super(null, shape);
        this.mirror = new AlignAction(shape, current, original, rotation, horizontal);
    }

    @Override
    public void undo() {
        mirror.undo();
    }

    @Override
    public void redo() {
        mirror.redo();
    }
}
