package unnamed;

import android.graphics.PointF;

/**
 * Places the handles of the selection box into editor.handlePoints: each point is turned by the
 * box rotation about its centre and scaled from normalized units by unit. maxValue and minValue
 * keep the largest x and the smallest y seen, where the rotate handle goes.
 */
public final class CornerCollector {

    public final ShapeEditor editor;
    public final float centerX, centerY, unit;
    public final FloatHolder maxValue, minValue;
    private final PointF point = new PointF();

    public CornerCollector(ShapeEditor editor, float centerX, float centerY, float unit, FloatHolder maxValue,
            FloatHolder minValue) {
        this.editor = editor;
        this.centerX = centerX;
        this.centerY = centerY;
        this.unit = unit;
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

    public void place(float x, float y, int xIndex, int yIndex) {
        point.set(x, y);
        PointRotator.rotatePoint(point, centerX, centerY, editor.selectionState().rotation);
        float px = point.x * unit + CanvasViewModel.canvasRect.left;
        float py = point.y * unit + CanvasViewModel.canvasRect.top;
        editor.handlePoints[xIndex] = px;
        editor.handlePoints[yIndex] = py;
        if (px > maxValue.value) {
            maxValue.value = px;
        }
        if (py < minValue.value) {
            minValue.value = py;
        }
    }
}
