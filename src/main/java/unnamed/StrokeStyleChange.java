package unnamed;

import android.graphics.Paint;

/** A changed stroke join or stroke cap of one item: undo puts the old one back, redo the new one. */
public final class StrokeStyleChange extends UndoAction {
    public final Object before;
    public final Object after;

    public StrokeStyleChange(PathItem target, Object before, Object after) {
        this.target = target;
        this.before = before;
        this.after = after;
    }

    @Override
    public void undo() {
        set(before);
    }

    @Override
    public void redo() {
        set(after);
    }

    private void set(Object value) {
        if (value instanceof Paint.Join) {
            target.strokeJoin = (Paint.Join) value;
        } else {
            target.setStrokeCap((Paint.Cap) value);
        }
    }
}
