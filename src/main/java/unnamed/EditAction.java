package unnamed;

/**
 * One step of the canvas history. undo puts the drawing back as it was before the step, redo does
 * the step again; target is the item the step changed, when there is one.
 */
public abstract class EditAction {

    public PathItem target;

    public abstract void undo();

    public abstract void redo();

    /** Frees what the step keeps (copies of items) once it leaves the history. */
    public void dispose() {
    }
}
