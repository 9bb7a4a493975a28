package unnamed;

import android.graphics.PointF;

import java.util.HashMap;

/** One point of an item dragged from oldPoint to newPoint; neighbouring segments follow from the snapshots. */
public class PointMoveAction extends EditAction {

    public final int index;
    public final PointF oldPoint = new PointF(), newPoint = new PointF();
    private final ItemStates states;

    public PointMoveAction(PathItem item, int index, HashMap snapshots) {
        this.target = item;
        this.index = index;
        this.states = new ItemStates(snapshots);
    }

    @Override
    public void undo() {
        target.setPoint(index, oldPoint, true);
        states.undo();
    }

    @Override
    public void redo() {
        target.setPoint(index, newPoint, true);
        states.redo();
    }

    @Override
    public void dispose() {
        states.dispose();
    }
}
