package unnamed;

/** A history step that changes only the look of items already on the canvas (no reload needed). */
public abstract class UndoAction extends EditAction {
}
