package unnamed;

/** A history step that moves, scales, turns or nudges shapes without changing which are selected. */
public abstract class NudgeCommand extends Command {
    public NudgeCommand(Object context, ShapeElement shape) {
        super(context, shape);
    }
}
