/*
 * Stores both opacity values so that undo and redo only reassign the target's alpha.
 */
package unnamed;

/** A committed opacity (0 to 255) of one item. */
public final class ShapeUpdate extends UndoAction {
    public final int before;
    public final int after;

    public ShapeUpdate(PathItem target, Number before, Number after) {
        this.target = target;
        // intValue truncates toward zero, so a value of 127.9 is stored as 127.
        this.before = before.intValue();
        this.after = after.intValue();
    }

    @Override
    public void undo() {
        target.alpha = before;
    }

    @Override
    public void redo() {
        target.alpha = after;
    }
}
