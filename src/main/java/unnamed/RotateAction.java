/*
 * Records a turn of an item and its children by delta about a fixed centre; redo turns by delta,
 * undo by its negative, and each ends with commitEdit.
 */
package unnamed;

import android.graphics.PointF;

/** An item (with its children) turned by delta about center. */
public class RotateAction extends EditAction {

    public final float delta;
    public final PointF center;

    public RotateAction(float delta, PathItem item, PointF center) {
        this.delta = delta;
        this.target = item;
        // The centre is copied, so later changes to the caller's point leave the pivot of undo and
        // redo unchanged.
        this.center = new PointF(center.x, center.y);
    }

    private void turn(float angle) {
        PathItem.rotate(target, angle, center, 12);
        if (target.children != null) {
            for (ShapeElement child : target.children) {
                PathItem.rotate(child, angle, center, 12);
            }
        }
        target.commitEdit();
    }

    @Override
    public void undo() {
        turn(-delta);
    }

    @Override
    public void redo() {
        turn(delta);
    }
}
