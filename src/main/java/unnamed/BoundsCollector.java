package unnamed;

import android.graphics.PointF;

/**
 * Places the handles of the vector editor's selection box into editor.handlePoints: each point is
 * turned by the box rotation about its centre and scaled by unit. maxValue and minValue keep the
 * largest x and smallest y seen.
 */
public final class BoundsCollector {

    public final VectorEditor editor;
    public final float centerX, centerY, unit;
    public final Bounds maxValue, minValue;
    private final PointF point = new PointF();

    public BoundsCollector(VectorEditor editor, float centerX, float centerY, float unit, Bounds maxValue, Bounds minValue) {
        this.editor = editor;
        this.centerX = centerX;
        this.centerY = centerY;
        this.unit = unit;
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

    public void collect(float x, float y, int xIndex, int yIndex) {
        point.set(x, y);
        PointRotator.rotatePoint(point, centerX, centerY, editor.getViewTransform().rotation);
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
