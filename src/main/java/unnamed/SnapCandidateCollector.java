package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pellania.vectorassetcreator.RenderView;

import kotlin.jvm.functions.Function1;

/**
 * Offered every point that a dragged point could snap to (normalized units). Points outside the
 * visible part of the design are skipped. The nearest x (when findX) goes to view.snapPosX, the
 * nearest y to view.snapPosY and the nearest point to view.snapIntersection, all measured from the
 * finger (view.tempPoint2).
 */
public final class SnapCandidateCollector implements Function1<Object, Object> {

    public final RenderView view;
    public final Object dragged;
    public final RectF visible;
    public final FloatHolder bestPoint, bestX, bestY;
    public final boolean findX, findY;

    public SnapCandidateCollector(RenderView view, Object dragged, RectF visible, FloatHolder bestPoint, boolean findX,
            FloatHolder bestX, boolean findY, FloatHolder bestY) {
        this.view = view;
        this.dragged = dragged;
        this.visible = visible;
        this.bestPoint = bestPoint;
        this.findX = findX;
        this.bestX = bestX;
        this.findY = findY;
        this.bestY = bestY;
    }

    @Override
    public Object invoke(Object o) {
        PointF p = (PointF) o;
        if (p == dragged || !visible.contains(p.x, p.y)) {
            return kotlin.Unit.INSTANCE;
        }
        PointF finger = view.tempPoint2;
        if (findX) {
            float d = Math.abs(p.x - finger.x);
            if (d < bestX.value) {
                bestX.value = d;
                view.snapPosX = p.x;
            }
        }
        if (findY) {
            float d = Math.abs(p.y - finger.y);
            if (d < bestY.value) {
                bestY.value = d;
                view.snapPosY = p.y;
            }
        }
        float distance = (float) Math.hypot(p.x - finger.x, p.y - finger.y);
        if (distance < bestPoint.value) {
            bestPoint.value = distance;
            view.snapIntersection.set(p);
        }
        return kotlin.Unit.INSTANCE;
    }
}
