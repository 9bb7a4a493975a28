package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.jvm.functions.Function1;

/**
 * Maps an item from the selection box bounds into target, both in the box's own frame turned by
 * rotation radians: each point is turned back about the old centre, scaled from bounds into
 * target, and turned again about the new centre.
 */
public final class BoundsTransform implements Function1<Object, Object> {

    public final float rotation;
    public final RectF target, bounds;

    public BoundsTransform(float rotation, RectF target, RectF bounds) {
        this.rotation = rotation;
        this.target = target;
        this.bounds = bounds;
    }

    @Override
    public Object invoke(Object o) {
        PathItem item = (PathItem) o;
        float sx = bounds.width() == 0 ? 1 : target.width() / bounds.width();
        float sy = bounds.height() == 0 ? 1 : target.height() / bounds.height();
        for (PointF p : item.points) {
            PointRotator.rotatePoint(p, bounds.centerX(), bounds.centerY(), -rotation);
            p.set(FormatHelper.remap(p.x, bounds.left, sx, target.left), FormatHelper.remap(p.y, bounds.top, sy, target.top));
            PointRotator.rotatePoint(p, target.centerX(), target.centerY(), rotation);
        }
        item.updateBounds();
        item.updatePath(item.path, true, item.curved);
        return kotlin.Unit.INSTANCE;
    }
}
