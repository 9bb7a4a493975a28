package unnamed;

import android.content.Context;

import java.util.List;

/** A path split in two at a point: undo puts the original back at its index in place of the two halves. */
public class SplitPathUndo extends Command {

    public final ShapeElement first, second, original;
    public final int index;
    public final List items;

    public SplitPathUndo(Context context, ShapeElement first, ShapeElement second, ShapeElement original, int index, List items) {
        super(context, original);
        this.first = first;
        this.second = second;
        this.original = original;
        this.index = index;
        this.items = items;
    }

    @Override
    public void undo() {
        items.remove(first);
        items.remove(second);
        if (!items.contains(original)) {
            items.add(Math.max(0, Math.min(index, items.size())), original);
        }
    }

    @Override
    public void redo() {
        items.remove(original);
        if (!items.contains(first)) {
            items.add(first);
        }
        if (!items.contains(second)) {
            items.add(second);
        }
    }
}
