package unnamed;

/** A closed path opened at a point (no longer closed or joined); undo closes it again. */
public class PathUndoAction extends Command {

    public final int kind;

    public PathUndoAction(Object context, ShapeElement shape, int kind) {
        super(context, shape);
        this.kind = kind;
    }

    private void apply(boolean closed) {
        shape.closed = closed;
        shape.joined = closed;
        shape.updatePath(shape.path, true, shape.curved);
        shape.commitEdit();
    }

    @Override
    public void undo() {
        apply(true);
    }

    @Override
    public void redo() {
        apply(false);
    }
}
