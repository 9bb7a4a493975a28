package unnamed;

import android.graphics.PointF;

/**
 * Glues the dragged end of the selected path onto the end point at index "to" of item (or of the
 * selected path itself, which closes it), recording the move for undo.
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
        int source = ((Number) from).intValue();
        int dest = ((Number) to).intValue();
        if (source < 0 || source >= selected.getPointCount() || dest < 0 || dest >= item.getPointCount()) {
            return;
        }
        PointF target = new PointF(item.getPoint(dest).x, item.getPoint(dest).y);
        PointMoveAction action = new PointMoveAction(selected, source, null);
        action.oldPoint.set(selected.getPoint(source));
        action.newPoint.set(target);
        selected.setPoint(source, target, true);
        CanvasViewModel.pushUndoAction(editor.activity.getVm(), action);
    }
}
