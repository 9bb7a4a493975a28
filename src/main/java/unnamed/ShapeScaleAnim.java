package unnamed;

import android.content.Context;

/** A shape mirrored about a line of the canvas (x or y = pivot); mirroring again undoes it. */
public class ShapeScaleAnim extends ScaleCommand {

    private final AxisAlignAction mirror;

    public ShapeScaleAnim(Context context, ShapeElement shape, float pivot, boolean horizontal) {
        super(context, shape);
        this.mirror = new AxisAlignAction(context, shape, pivot, horizontal);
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
