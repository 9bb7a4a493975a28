package unnamed;

import android.graphics.RectF;

import kotlin.jvm.functions.Function1;

/**
 * Dynamic (rubber band) selection: an item whose bounds, in pixels from the canvas origin, lie
 * inside the editor's selectionRect joins the selection and is no longer excluded, which keeps it
 * when RenderView.collectVisibleShapes gathers the selection on finger-up.
 */
public final class RectSelectFunction implements Function1<Object, Object> {

    public final ShapeEditor editor;
    public final int kind;
    private final RectF rect = new RectF();

    public RectSelectFunction(ShapeEditor editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        PathItem item = (PathItem) o;
        if (item.locked) {
            return kotlin.Unit.INSTANCE;
        }
        ShapeElement.getPaddedBounds((ShapeElement) item, rect, 2);
        item.setExcluded(!editor.selectionRect.contains(rect));
        if (editor.selectionRect.contains(rect)) {
            if (!editor.selectionList().contains(item)) {
                editor.selectionList().add(item);
            }
        } else {
            editor.selectionList().remove(item);
        }
        return kotlin.Unit.INSTANCE;
    }
}
