package unnamed;

import android.content.Context;
import android.graphics.RectF;

/**
 * A committed edit of a text item's lines: the lines and box before the edit and after it, with
 * the scale and rotation the edit was made at.
 */
public final class EditTextAction extends UndoAction {
    public final String[] before;
    public final String[] after;
    public final RectF boundsBefore;
    public final RectF boundsAfter;
    public final float scale;
    public final float rotation;

    public EditTextAction(Context context, SvgText target, String[] before, String[] after, RectF boundsBefore,
            float scale, RectF boundsAfter, float rotation) {
        this.target = target;
        this.before = before;
        this.after = after;
        this.boundsBefore = boundsBefore;
        this.boundsAfter = boundsAfter;
        this.scale = scale;
        this.rotation = rotation;
    }

    @Override
    public void undo() {
        set(before, boundsBefore);
    }

    @Override
    public void redo() {
        set(after, boundsAfter);
    }

    private void set(String[] lines, RectF box) {
        SvgText text = (SvgText) target;
        text.setLines(lines);
        text.bounds.set(box);
        text.updatePath(text.path, true, text.curved);
    }
}
