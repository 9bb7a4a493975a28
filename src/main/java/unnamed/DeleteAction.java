/*
 * Undoes and redoes a deletion through one SerializedRef per item, each holding its list, item and
 * index. Undo reinserts the refs in array order, and redo removes them from last to first.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** Deleted items; undo puts each back at its index in its list, first to last. */
public class DeleteAction extends EditAction {

    public final ArrayList<PathItem> items;
    public final SerializedRef[] refs;

    public DeleteAction(Context context, ArrayList<PathItem> items, SerializedRef[] refs) {
        this.items = items;
        this.refs = refs;
        if (!items.isEmpty()) {
            target = items.get(0);
        }
    }

    @Override
    public void undo() {
        for (SerializedRef ref : refs) {
            if (ref != null && !ref.list.contains(ref.item)) {
                // The index is clamped to the list's current size: index 5 in a list of 3 inserts
                // at 3, the end, where add would otherwise throw.
                ref.list.add(Math.min(ref.index, ref.list.size()), ref.item);
            }
        }
    }

    @Override
    public void redo() {
        for (int i = refs.length - 1; i >= 0; i--) {
            if (refs[i] != null) {
                refs[i].list.remove(refs[i].item);
            }
        }
    }
}
