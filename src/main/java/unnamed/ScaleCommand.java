package unnamed;

/** A history step that moves, scales, turns or nudges shapes without changing which are selected. */
public abstract class ScaleCommand extends Command {
    public ScaleCommand(Object context, ShapeElement shape) {
        super(context, shape);
    }
}
