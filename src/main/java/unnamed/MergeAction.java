/*
 * Records two paths joined into one so that the history can reverse and repeat the join. undo
 * removes the joined shape, puts both source shapes back into list and rebuilds their paths; redo
 * takes the sources out again, links them to the joined shape and reinserts it.
 */
package unnamed;

import java.util.List;

/**
 * Two paths joined into one (group, a joined path whose start and end are the two): undo takes the
 * joined path out of the list and puts the two back at their places; redo joins them again.
 */
public class MergeAction extends EditAction {

    public final Object document;
    public final PathItem group;
    public final int firstIndex, secondIndex;
    public final boolean fillFirst, fillSecond;
    public final List list;
    public final boolean reversed;

    public MergeAction(Object document, PathItem group, int firstIndex, int secondIndex, boolean fillFirst, boolean fillSecond,
            List list, boolean reversed) {
        this.document = document;
        this.group = group;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.fillFirst = fillFirst;
        this.fillSecond = fillSecond;
        this.list = list;
        this.reversed = reversed;
        this.target = group;
    }

    @Override
    public void undo() {
        ShapeElement joined = (ShapeElement) group;
        // The joined shape is removed first, so the saved indices refer to the list without it.
        list.remove(group);
        ShapeElement first = joined.startShape, second = joined.endShape;
        // If the joined shape lacks either source, undo stops after removing it.
        if (first == null || second == null) {
            return;
        }
        // Clearing mirror unlinks each source from the joined shape; redo sets the link again.
        first.mirror = null;
        second.mirror = null;
        // The lower index is filled first so that the higher one lands where it was recorded: with
        // indices 2 and 5, adding at 2 shifts the later entries, and the add at 5 then fits.
        // Math.min appends when a saved index lies past the list's end.
        if (firstIndex < secondIndex) {
            list.add(Math.min(firstIndex, list.size()), first);
            list.add(Math.min(secondIndex, list.size()), second);
        } else {
            list.add(Math.min(secondIndex, list.size()), second);
            list.add(Math.min(firstIndex, list.size()), first);
        }
        first.updatePath(first.path, true, first.curved);
        second.updatePath(second.path, true, second.curved);
    }

    @Override
    public void redo() {
        ShapeElement joined = (ShapeElement) group;
        if (joined.startShape != null && joined.endShape != null) {
            list.remove(joined.startShape);
            list.remove(joined.endShape);
            joined.startShape.mirror = joined;
            joined.endShape.mirror = joined;
        }
        // The contains check keeps a repeated redo from adding the joined shape twice; it goes in
        // at the lower of the two indices, clamped to the list size.
        if (!list.contains(group)) {
            list.add(Math.min(Math.min(firstIndex, secondIndex), list.size()), group);
        }
    }
}
