package unnamed;

/** A history step that moves, scales, turns or nudges shapes without changing which are selected. */
public abstract class RotateCommand extends Command {
    public RotateCommand(Object context, ShapeElement shape) {
        super(context, shape);
    }
}
