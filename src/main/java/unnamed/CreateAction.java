/*
 * Records the creation of a PathItem so it can be undone and redone. A child item is detached from
 * its parent shape and re-added to it; a top-level item is removed from its list and re-added to
 * it.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/** A new shape: in the list of its layer, or a child of the shape that was selected. */
public class CreateAction extends EditAction {

    public final List list;
    public final ShapeElement parent;

    public CreateAction(Context context, PathItem item, List list) {
        this.target = item;
        this.list = list;
        // Undo sets target.parent to null, so this copy is what lets later undo and redo calls
        // still reach the parent.
        this.parent = item.parent;
    }

    @Override
    public void undo() {
        if (parent != null) {
            if (parent.children != null) {
                parent.children.remove(target);
            }
            target.parent = null;
            parent.updatePath(parent.path, true, parent.curved);
        } else {
            list.remove(target);
        }
    }

    @Override
    public void redo() {
        if (parent != null) {
            parent.addChild(target);
            parent.updatePath(parent.path, true, parent.curved);
        } else if (!list.contains(target)) {
            list.add(target);
        }
    }
}
