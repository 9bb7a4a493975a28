package unnamed;

import android.content.Context;

/**
 * A flag of a shape switched: (shape, wasClosed) the path closed, undo restores its open or closed
 * state; (context, arc, largeArc, kind) the large-arc flag of an arc set, undo sets it back.
 */
public class ShapeFlipAction extends Command {

    private final ResizeAnimation change;

    public ShapeFlipAction(ShapeElement shape, boolean wasClosed) {
        super(null, shape);
        this.change = new ResizeAnimation(shape, wasClosed);
    }

    public ShapeFlipAction(Context context, ShapeElement shape, boolean largeArc, int kind) {
        super(context, shape);
        this.change = new ResizeAnimation(context, shape, largeArc, kind);
    }

    @Override
    public void undo() {
        change.undo();
    }

    @Override
    public void redo() {
        change.redo();
    }
}
