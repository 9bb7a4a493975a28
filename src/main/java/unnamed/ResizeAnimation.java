package unnamed;

import android.content.Context;

/**
 * A flag of an item switched: (item, wasClosed) a path closed, undo restores its old open or
 * closed state; (context, arc, largeArc, kind) the large-arc flag of an arc set, undo sets it back.
 */
public class ResizeAnimation extends EditAction {

    public final boolean arcFlag;
    public final boolean value;

    public ResizeAnimation(PathItem item, boolean wasClosed) {
        this.target = item;
        this.arcFlag = false;
        this.value = wasClosed;
    }

    public ResizeAnimation(Context context, PathItem item, boolean largeArc, int kind) {
        this.target = item;
        this.arcFlag = true;
        this.value = largeArc;
    }

    private void apply(boolean undo) {
        if (arcFlag) {
            ArcShape arc = (ArcShape) target;
            arc.largeArcFlag = undo != value;
            arc.onChanged();
            arc.updateHandles();
            arc.recomputeEndpoints();
        } else {
            target.closed = undo ? value : true;
        }
        target.updatePath(target.path, true, target.curved);
    }

    @Override
    public void undo() {
        apply(true);
    }

    @Override
    public void redo() {
        apply(false);
    }
}
