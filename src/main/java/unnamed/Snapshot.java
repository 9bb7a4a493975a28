package unnamed;

/**
 * The editor's history step (Command) under the name PaintSettingAction extends; TypedHolder's
 * iterator checks name it as their parameter type.
 */
public abstract class Snapshot extends Command {

    public Snapshot(Object context, ShapeElement shape) {
        super(context, shape);
    }
}
