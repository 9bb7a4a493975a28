package unnamed;

import android.graphics.PointF;

import java.util.HashMap;
import java.util.Map;

/**
 * A path closed by dragging one end onto the other: the end at removedIndex moved from savedAnchor
 * (where the drag started) to savedPoint. Arcs that followed keep their points in savedPaths.
 */
public class JoinPointsAction extends EditAction {

    public final int removedIndex;
    public final HashMap savedPaths;
    public final PointF savedAnchor = new PointF();
    public final PointF savedPoint = new PointF();

    public JoinPointsAction(PathItem item, int removedIndex, HashMap savedPaths) {
        this.target = item;
        this.removedIndex = removedIndex;
        this.savedPaths = savedPaths;
    }

    private void apply(boolean undo) {
        target.points.get(removedIndex).set(undo ? savedAnchor : savedPoint);
        target.joined = !undo;
        if (savedPaths != null) {
            for (Object o : savedPaths.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                PointsSnapshot snapshot = (PointsSnapshot) entry.getValue();
                PointsSnapshot.apply((PathItem) entry.getKey(), undo ? snapshot.before : snapshot.after);
            }
        }
        target.updatePath(target.path, true, target.curved);
        target.commitEdit();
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
