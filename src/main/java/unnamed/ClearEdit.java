package unnamed;

/** A history step after which the canvas keeps its selection (see ShapeEditor.onCommandFinished). */
public abstract class ClearEdit extends EditAction {
}
