package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Places the points of a new shape of the vector editor: (x, y) fractions of a square a quarter of
 * the view wide, centred on the view, in normalized canvas units.
 */
public final class PointSupplier {

    public final VectorEditor editor;
    public final int kind;

    public PointSupplier(VectorEditor editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    public PointF invoke(float x, float y) {
        RectF rect = CanvasViewModel.canvasRect;
        float min = Math.min(rect.width(), rect.height());
        float centerX = (editor.renderView.getWidth() / 2.0f - rect.left) / min;
        float centerY = (editor.renderView.getHeight() / 2.0f - rect.top) / min;
        float side = Math.min(1.0f, editor.renderView.getWidth() / 4.0f / min);
        return new PointF(centerX - side / 2 + x * side, centerY - side / 2 + y * side);
    }
}
