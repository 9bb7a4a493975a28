package unnamed;

import android.content.Context;

/** An item mirrored about a line of the canvas (x or y = axis); mirroring again undoes it. */
public class AxisAlignAction extends EditAction {

    public final float axis;
    public final boolean horizontal;

    public AxisAlignAction(Context context, PathItem item, float axis, boolean horizontal) {
        this.target = item;
        this.axis = axis;
        this.horizontal = horizontal;
    }

    @Override
    public void undo() {
        PathItem.mirrorWithDefaults(target, axis, horizontal, null, 12);
    }

    @Override
    public void redo() {
        PathItem.mirrorWithDefaults(target, axis, horizontal, null, 12);
    }
}
