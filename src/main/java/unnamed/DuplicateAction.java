/*
 * Groups the add steps of one duplicate or paste so a single undo or redo covers them all, keeping
 * copies of the selection box.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

/** Items added together by duplicate or paste, with the selection box they came with. */
public class DuplicateAction extends EditAction {

    public final AddShapeAction[] actions;
    public final RectF screenRect, normRect;
    public final float angle;

    public DuplicateAction(Context context, AddShapeAction[] actions, RectF screenRect, RectF normRect, float angle) {
        this.actions = actions;
        // Copied so later changes to the caller's rectangles leave the stored box as it was.
        this.screenRect = new RectF(screenRect);
        this.normRect = new RectF(normRect);
        this.angle = angle;
        if (actions.length > 0) {
            target = actions[0].target;
        }
    }

    @Override
    public void undo() {
        // Undone last-first, the reverse of redo.
        for (int i = actions.length - 1; i >= 0; i--) {
            actions[i].undo();
        }
    }

    @Override
    public void redo() {
        for (AddShapeAction action : actions) {
            action.redo();
        }
    }
}
