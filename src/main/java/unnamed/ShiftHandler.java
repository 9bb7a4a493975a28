package unnamed;

import android.graphics.PointF;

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
        // As in ResizeHandler, the point moves there and the two paths are joined into one in their place.
        ResizeHandler.join(editor, document, selected, source, item, new PointF(item.getPoint(dest).x, item.getPoint(dest).y),
                reversed, fromStart, toEnd);
    }
}
