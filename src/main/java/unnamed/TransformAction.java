/*
 * Undo record for a transform of several items with their box; the rectangles and angles are kept
 * as given, while undo, redo and dispose all pass to an ItemStates built from the snapshots.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;

/** A multi-selection moved, scaled or turned with its box: every item goes back to its snapshot. */
public class TransformAction extends EditAction {

    public final ArrayList items;
    public final RectF screenRect, selectionRect, normRect;
    public final float rotation, angle;
    private final ItemStates states;

    public TransformAction(Context context, ArrayList items, RectF screenRect, RectF selectionRect, RectF normRect,
            float rotation, float angle, HashMap snapshots) {
        this.items = items;
        this.screenRect = screenRect;
        this.selectionRect = selectionRect;
        this.normRect = normRect;
        this.rotation = rotation;
        this.angle = angle;
        this.states = new ItemStates(snapshots);
        // target is set to the first item only when the list is not empty; otherwise it keeps its
        // old value.
        if (!items.isEmpty()) {
            target = (PathItem) items.get(0);
        }
    }

    @Override
    public void undo() {
        states.undo();
    }

    @Override
    public void redo() {
        states.redo();
    }

    @Override
    public void dispose() {
        // Disposal is left to the snapshot states.
        states.dispose();
    }
}
