package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Widens the running minimum and maximum (x and y) by every point of each shape it is given; the
 * holders start at the infinities, so the first point sets them.
 */
public final class BoundsAccumulator {
    public final RectF bounds;
    public final FloatHolder minX;
    public final FloatHolder minY;
    public final FloatHolder maxX;
    public final FloatHolder maxY;
    public final int kind;

    public BoundsAccumulator(RectF bounds, FloatHolder minX, FloatHolder minY, FloatHolder maxX, FloatHolder maxY, int kind) {
        this.bounds = bounds;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.kind = kind;
    }

    public final void invoke(Object item) {
        ShapeElement shape = (ShapeElement) item;
        for (int i = 0; i < shape.getPointCount(); i++) {
            PointF point = shape.getPoint(i);
            minX.value = Math.min(minX.value, point.x);
            minY.value = Math.min(minY.value, point.y);
            maxX.value = Math.max(maxX.value, point.x);
            maxY.value = Math.max(maxY.value, point.y);
        }
    }
}
