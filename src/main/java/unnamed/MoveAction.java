/*
 * Records a translation of an item and its children so that the history can reverse and repeat it:
 * undo calls move with the negated offsets, and redo calls it with the stored ones.
 */
package unnamed;

import android.graphics.PointF;

/** An item (with its children) moved by dx, dy in normalized units. */
public class MoveAction extends EditAction {

    public float dx, dy;
    public final int kind;
    public final PointF from = new PointF(), to = new PointF();

    public MoveAction(PathItem item, float dx, float dy, int kind) {
        this.target = item;
        this.dx = dx;
        this.dy = dy;
        this.kind = kind;
    }

    /**
     * Each child gets the same offset as the target, and commitEdit runs once, after all of the
     * translations are done.
     */
    private void move(float x, float y) {
        target.translate(x, y, true);
        if (target.children != null) {
            for (ShapeElement child : target.children) {
                child.translate(x, y, true);
            }
        }
        target.commitEdit();
    }

    @Override
    public void undo() {
        move(-dx, -dy);
    }

    @Override
    public void redo() {
        move(dx, dy);
    }
}
