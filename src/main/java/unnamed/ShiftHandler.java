package unnamed;

import android.graphics.PointF;

import com.pellania.vectorassetcreator.MainActivity;

import java.util.List;

/**
 * Glues an end of the selected path, moved whole, onto the end point at index "from" of item: the
 * selected path's point "to" moves onto it, the two paths are joined into one, and both steps are
 * recorded for undo.
 */
public final class ShiftHandler {

    public final ShapeEditor editor;

    public ShiftHandler(ShapeEditor editor) {
        this.editor = editor;
    }

    public void shift(PathItem item, Object from, Object to, boolean reversed, boolean fromStart, boolean toEnd) {
        Document document = (Document) editor.renderView.getFragment().getPresenter();
        PathItem selected = document.selectedItem;
        if (selected == null || selected.getPointCount() == 0) {
            return;
        }
        int source = ((Number) to).intValue();
        int dest = ((Number) from).intValue();
        if (source < 0 || source >= selected.getPointCount() || dest < 0 || dest >= item.getPointCount()) {
            return;
        }
        PointF target = new PointF(item.getPoint(dest).x, item.getPoint(dest).y);
        PointMoveAction action = new PointMoveAction(selected, source, null);
        action.oldPoint.set(selected.getPoint(source));
        action.newPoint.set(target);
        selected.setPoint(source, target, true);
        CanvasViewModel.pushUndoAction(editor.activity.getVm(), action);
        // Then, as in ResizeHandler, the two paths are joined into one in their place.
        List list = editor.renderView.getFragment().getCurrentPaths(false);
        PathItem first = toEnd ? item : selected, second = toEnd ? selected : item;
        int firstIndex = list.indexOf(first), secondIndex = list.indexOf(second);
        PathItem joined = MainActivity.combine(first, second, toEnd, list);
        CanvasViewModel.pushUndoAction(editor.activity.getVm(),
                new MergeAction(editor.activity.getDocument(), joined, firstIndex, secondIndex, reversed, fromStart, list, toEnd));
        document.setSelectedItem(joined);
    }
}
