package unnamed;

import android.graphics.PointF;

import java.util.List;

/** The points of an item before (saved at drag start) and after an edit. */
public final class PointsSnapshot {

    public final List before;
    public final List after;

    public PointsSnapshot(List before, List after) {
        this.before = before;
        this.after = after;
    }

    static void apply(PathItem item, List points) {
        for (int i = 0; i < points.size() && i < item.points.size(); i++) {
            item.points.get(i).set((PointF) points.get(i));
        }
        item.updatePath(item.path, true, item.curved);
    }
}
