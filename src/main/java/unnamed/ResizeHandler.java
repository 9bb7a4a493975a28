package unnamed;

import android.graphics.PointF;

import com.pellania.vectorassetcreator.MainActivity;

import java.util.List;

/**
 * Glues the end of the selected path that is being dragged onto an end of another path: the
 * dragged point of the selected item (the editor's pressedIndex) moves onto point, the two paths
 * are joined into one, and both steps are recorded for undo.
 */
public final class ResizeHandler {

    public final ShapeEditor editor;
    public final int kind;

    public ResizeHandler(ShapeEditor editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    public void resize(PathItem item, PointF point, boolean reversed, boolean fromStart, boolean toEnd) {
        Document document = (Document) editor.renderView.getFragment().getPresenter();
        PathItem selected = document.selectedItem;
        if (selected == null || selected == item || selected.getPointCount() == 0) {
            return;
        }
        join(editor, document, selected, editor.pressedIndex, item, point, reversed, fromStart, toEnd);
    }

    /** Moves point index of selected onto point of item and joins the two paths, both steps recorded for undo. */
    static void join(ShapeEditor editor, Document document, PathItem selected, int index, PathItem item, PointF point,
            boolean reversed, boolean fromStart, boolean toEnd) {
        PointMoveAction action = new PointMoveAction(selected, index, null);
        action.oldPoint.set(selected.getPoint(index));
        action.newPoint.set(point);
        selected.setPoint(index, point, true);
        CanvasViewModel.pushUndoAction(editor.activity.getVm(), action);
        // Then, as the vector editor's ShapeMoveAction, the two paths are joined into one in their place.
        List list = editor.renderView.getFragment().getCurrentPaths(false);
        PathItem first = toEnd ? item : selected, second = toEnd ? selected : item;
        int firstIndex = list.indexOf(first), secondIndex = list.indexOf(second);
        PathItem joined = MainActivity.combine(first, second, toEnd, list);
        CanvasViewModel.pushUndoAction(editor.activity.getVm(),
                new MergeAction(editor.activity.getDocument(), joined, firstIndex, secondIndex, reversed, fromStart, list, toEnd));
        document.setSelectedItem(joined);
    }
}
