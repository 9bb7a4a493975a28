package unnamed;

import java.util.List;

/**
 * Where a deleted item stood: its list and its index there. As a history step (a single delete, or
 * one entry of a multiple delete), undo puts the item back at its index and redo takes it out again.
 */
public final class SerializedRef extends EditAction {

    public final PathItem item;
    public final List list;
    public final int index;

    public SerializedRef(PathItem item, List list, int index) {
        this.item = item;
        this.list = list;
        this.index = index;
        this.target = item;
    }

    @Override
    public void undo() {
        if (!list.contains(item)) {
            list.add(Math.min(index, list.size()), item);
        }
    }

    @Override
    public void redo() {
        list.remove(item);
    }
}
