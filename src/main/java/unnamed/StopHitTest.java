package unnamed;

import android.graphics.PointF;

import kotlin.jvm.functions.Function2;

/** True when a gradient stop at (x, y) pixels lies within the touch margin of the touch point. */
public final class StopHitTest implements Function2<Object, Object, Object> {

    public final PointF touchPoint;
    public final int kind;

    public StopHitTest(PointF touchPoint, int kind) {
        this.touchPoint = touchPoint;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object x, Object y) {
        float margin = CanvasViewModel.touchMargin;
        return Math.abs(((Number) x).floatValue() - touchPoint.x) < margin
                && Math.abs(((Number) y).floatValue() - touchPoint.y) < margin;
    }
}
