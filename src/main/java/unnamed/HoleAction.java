package unnamed;

import android.content.Context;

/** A child switched between filled and hole: its winding reversed. Undo and redo both switch it. */
public class HoleAction extends EditAction {

    public final int kind;

    public HoleAction(Context context, PathItem item, int kind) {
        this.target = item;
        this.kind = kind;
    }

    private void toggle() {
        target.curved = !target.curved;
        target.updatePath(target.path, true, target.curved);
    }

    @Override
    public void undo() {
        toggle();
    }

    @Override
    public void redo() {
        toggle();
    }
}
