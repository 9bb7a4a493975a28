package unnamed;

/** A history step that moves, scales, turns or nudges shapes without changing which are selected. */
public abstract class MoveCommand extends Command {
    public MoveCommand(Object context, ShapeElement shape) {
        super(context, shape);
    }
}
