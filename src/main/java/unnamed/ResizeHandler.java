package unnamed;

import android.graphics.PointF;

/**
 * Glues the end of the selected path that is being dragged onto an end of another path: the
 * touched point of the selected item moves onto point, and the move is recorded for undo.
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
        int index = selected.touchedPoint >= 0 ? selected.touchedPoint : (toEnd ? selected.getPointCount() - 1 : 0);
        PointMoveAction action = new PointMoveAction(selected, index, null);
        action.oldPoint.set(selected.getPoint(index));
        action.newPoint.set(point);
        selected.setPoint(index, point, true);
        CanvasViewModel.pushUndoAction(editor.activity.getVm(), action);
    }
}
