package unnamed;

/**
 * A point added to a polygon with the panel button (always appended last). Undo takes it off again,
 * redo appends it once more.
 */
public class SelectCommand extends EditAction {

    public final Object owner;
    private android.graphics.PointF added;

    public SelectCommand(Object owner, PathItem tool) {
        this.owner = owner;
        this.target = tool;
        if (!tool.points.isEmpty()) {
            android.graphics.PointF last = tool.points.get(tool.points.size() - 1);
            added = new android.graphics.PointF(last.x, last.y);
        }
    }

    @Override
    public void undo() {
        if (added != null && !target.points.isEmpty()) {
            target.points.remove(target.points.size() - 1);
            target.updatePath(target.path, true, target.curved);
            target.commitEdit();
        }
    }

    @Override
    public void redo() {
        if (added != null) {
            target.points.add(new android.graphics.PointF(added.x, added.y));
            target.updatePath(target.path, true, target.curved);
            target.commitEdit();
        }
    }
}
