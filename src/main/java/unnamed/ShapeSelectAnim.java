package unnamed;

import android.content.Context;

import java.util.List;

/** A new shape of the vector editor: in the given list, or a child of its parent. */
public class ShapeSelectAnim extends Command {

    private final CreateAction create;

    public ShapeSelectAnim(Context context, ShapeElement shape, List list) {
        super(context, shape);
        this.create = new CreateAction(context, shape, list);
    }

    @Override
    public void undo() {
        create.undo();
    }

    @Override
    public void redo() {
        create.redo();
    }
}
