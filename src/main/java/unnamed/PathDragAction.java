package unnamed;

import android.graphics.PointF;

import java.util.HashMap;
import java.util.Map;

/**
 * A path closed by sliding one end onto the other: the point at index moved from startPoint to
 * endPoint. Shapes that followed keep their points in snapshots (shape to PointsSnapshot).
 */
public class PathDragAction extends Command {

    public final int index;
    public final HashMap snapshots;
    public final PointF startPoint = new PointF();
    public final PointF endPoint = new PointF();

    public PathDragAction(ShapeElement shape, int index, HashMap snapshots) {
        super(null, shape);
        this.index = index;
        this.snapshots = snapshots;
    }

    private void apply(boolean undo) {
        shape.points.get(index).set(undo ? startPoint : endPoint);
        shape.joined = !undo;
        if (snapshots != null) {
            for (Object o : snapshots.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getValue() instanceof PointsSnapshot) {
                    PointsSnapshot snapshot = (PointsSnapshot) entry.getValue();
                    PointsSnapshot.apply((PathItem) entry.getKey(), undo ? snapshot.before : snapshot.after);
                }
            }
        }
        shape.updatePath(shape.path, true, shape.curved);
        shape.commitEdit();
    }

    @Override
    public void undo() {
        apply(true);
    }

    @Override
    public void redo() {
        apply(false);
    }
}
