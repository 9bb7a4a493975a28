package unnamed;

import android.content.Context;

import java.util.List;

/** A pasted or duplicated item added to owner (a layer's list or a parent's children). */
public class AddShapeAction extends EditAction {

    public final List owner;

    public AddShapeAction(Context context, PathItem item, List owner) {
        this.target = item;
        this.owner = owner;
    }

    @Override
    public void undo() {
        owner.remove(target);
    }

    @Override
    public void redo() {
        if (!owner.contains(target)) {
            owner.add(target);
        }
    }
}
