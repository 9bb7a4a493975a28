/*
 * Stores an element edit as two values and an index, and applies one or the other to the target on
 * undo and redo. For paint changes, first holds the pre-edit Pair2 and second the post-edit one;
 * undo writes first and redo writes second. For point removals, redo deletes the point at index
 * and undo reinserts the saved point there. Each point step rebuilds and commits the target's
 * path, then does the same for the optional second element.
 */
package unnamed;

import android.graphics.PointF;

/**
 * Records one undoable edit on a target element, either a paint change or a point removal,
 * chosen by kind.
 */
public final class TabSpec extends Command {
    // 0: paint change (index selects stroke, fill or shadow), 1: point removal at index
    public final int kind;
    /**
     * Kind 0: the pre-edit Pair2 restored by undo; kind 1: the optional second element to refresh.
     */
    public final Object first;
    /**
     * Kind 0: the post-edit Pair2 applied by redo; kind 1: the removed PointF that undo puts back.
     */
    public final Object second;
    /**
     * Kind 0: 0 means stroke, 1 means fill and any other value shadow; kind 1: the list position
     * of the removed point.
     */
    public final int index;

    /**
     * Point removal; element2 may be null and, when present, is refreshed after the target on
     * both undo and redo.
     */
    public TabSpec(ShapeElement element, ShapeElement element2, PointF move, int i) {
        super(null, element);
        this.kind = 1;
        // Calling getClass makes a null element or point fail here with NullPointerException
        // instead of later during undo or redo.
        element.getClass();
        move.getClass();
        this.first = element2;
        this.second = move;
        this.index = i;
    }

    /**
     * Paint change: p1 is written on undo and p2 on redo; neither pair is checked here, so a null
     * pair fails only when that step runs.
     */
    public TabSpec(ShapeElement element, Pair2 p1, Pair2 p2, int i) {
        super(null, element);
        this.kind = 0;
        element.getClass();
        this.first = p1;
        this.second = p2;
        this.index = i;
    }

    @Override
    public final void undo() {
        int i = this.kind;
        Object first = this.first;
        int index = this.index;
        switch (i) {
            case 0:
                Pair2 pair = (Pair2) first;
                Gradient g = pair.gradient;
                int c = pair.color;
                // Index 0 sets both the stroke gradient and the stroke color from the pair.
                if (index == 0) {
                    this.target.getClass();
                    this.target.strokeGradient = g;
                    ShapeElement element3 = (ShapeElement) this.target;
                    element3.getClass();
                    element3.strokeColor = c;
                    return;
                } else if (index != 1) {
                    this.target.getClass();
                    this.target.shadowColor = c;
                    return;
                } else {
                    this.target.getClass();
                    this.target.fillGradient = g;
                    ShapeElement element2 = (ShapeElement) this.target;
                    element2.getClass();
                    element2.fillColor = c;
                    return;
                }
            // Any kind other than 0 is handled as a point removal.
            default:
                this.target.getClass();
                // Reinserting shifts later points up, e.g. restoring at 2 in a four-point list
                // gives five points, with the former point 2 now at 3.
                this.target.points.add(index, (PointF) this.second);
                ShapeElement element4 = (ShapeElement) this.target;
                element4.getClass();
                // Rebuilds the path from the changed point list, keeping the element's curved
                // setting, before committing the edit.
                element4.updatePath(element4.path, true, element4.curved);
                ShapeElement element5 = (ShapeElement) this.target;
                element5.getClass();
                element5.commitEdit();
                // The second element is refreshed only after the target, and skipped when null.
                ShapeElement element = (ShapeElement) first;
                if (element != null) {
                    element.updatePath(element.path, true, element.curved);
                }
                if (element != null) {
                    element.commitEdit();
                    return;
                }
                return;
        }
    }

    @Override
    public final void redo() {
        int i = this.kind;
        Object obj = this.second;
        int i2 = this.index;
        switch (i) {
            case 0:
                // Redo applies the post-edit pair with the same index mapping that undo uses.
                Pair2 pair = (Pair2) obj;
                Gradient g = pair.gradient;
                int c = pair.color;
                if (i2 == 0) {
                    this.target.getClass();
                    this.target.strokeGradient = g;
                    ShapeElement element3 = (ShapeElement) this.target;
                    element3.getClass();
                    element3.strokeColor = c;
                    return;
                } else if (i2 != 1) {
                    this.target.getClass();
                    this.target.shadowColor = c;
                    return;
                } else {
                    this.target.getClass();
                    this.target.fillGradient = g;
                    ShapeElement element2 = (ShapeElement) this.target;
                    element2.getClass();
                    element2.fillColor = c;
                    return;
                }
            default:
                this.target.getClass();
                // Assumes the point put back still sits at index, so later list edits must be
                // undone first.
                this.target.points.remove(i2);
                ShapeElement element4 = (ShapeElement) this.target;
                element4.getClass();
                element4.updatePath(element4.path, true, element4.curved);
                ShapeElement element5 = (ShapeElement) this.target;
                element5.getClass();
                element5.commitEdit();
                // As in undo, the optional second element is rebuilt and committed after the
                // target.
                ShapeElement element = (ShapeElement) this.first;
                if (element != null) {
                    element.updatePath(element.path, true, element.curved);
                }
                if (element != null) {
                    element.commitEdit();
                    return;
                }
                return;
        }
    }
}
