package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * The general path shape. Type 0 joins its points with straight lines; type 1 is a chain of cubic
 * Bézier segments (start point, then two control points and an end point per segment); type 2 a
 * chain of quadratic segments (start point, then one control point and an end point per segment).
 * Reversing the point list reverses the path, so the winding flag only picks the walking order.
 */
public class CurveShape extends ShapeElement {

    /** 1 for the quadratic kind (type 2), 0 otherwise. */
    public final int quadratic;

    public CurveShape(Context context, int type) {
        this(context, type, type == 2 ? 1 : 0);
    }

    public CurveShape(Context context, int type, int quadratic) {
        super(context, type);
        this.quadratic = quadratic;
    }

    /** Points per segment after the start point: 1 for lines, 3 for cubics, 2 for quadratics. */
    public final int segmentSize() {
        return type == 1 ? 3 : type == 2 ? 2 : 1;
    }

    @Override
    public void setControlPoints(PointF... controlPoints) {
        for (PointF p : controlPoints) {
            points.add(p);
        }
        updateCopy();
        updatePath(path, true, curved);
    }

    /**
     * The direction of the curve from its first to its last point, in radians. A stroke gradient
     * follows it.
     */
    public final float getCurveRotation() {
        if (points.size() < 2) {
            return rotation;
        }
        PointF first = points.get(0);
        PointF last = points.get(points.size() - 1);
        return (float) Math.atan2(last.y - first.y, last.x - first.x);
    }

    private PointF at(int i, boolean forward) {
        return points.get(forward ? i : points.size() - 1 - i);
    }

    @Override
    public void updatePath(Path path, boolean reset, boolean forward) {
        int n = points.size();
        if (n == 0) {
            return;
        }
        if (reset) {
            path.reset();
            PointF start = at(0, forward);
            path.moveTo(start.x, start.y);
        } else {
            PointF start = at(0, forward);
            path.lineTo(start.x, start.y);
        }
        int step = segmentSize();
        int i = 1;
        while (i + step - 1 < n) {
            if (step == 3) {
                PointF a = at(i, forward), b = at(i + 1, forward), c = at(i + 2, forward);
                path.cubicTo(a.x, a.y, b.x, b.y, c.x, c.y);
            } else if (step == 2) {
                PointF a = at(i, forward), b = at(i + 1, forward);
                path.quadTo(a.x, a.y, b.x, b.y);
            } else {
                PointF a = at(i, forward);
                path.lineTo(a.x, a.y);
            }
            i += step;
        }
        if (closed) {
            path.close();
        }
        updateFillPath();
    }

    @Override
    public String buildPathData(String prefix, boolean withMove, boolean forward) {
        int n = points.size();
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        if (n == 0) {
            return sb.toString();
        }
        sb.append(withMove ? "M" : "L").append(PointFormatter.format(at(0, forward)));
        int step = segmentSize();
        String command = step == 3 ? "C" : step == 2 ? "Q" : "L";
        int i = 1;
        while (i + step - 1 < n) {
            sb.append(command);
            for (int k = 0; k < step; k++) {
                if (k > 0) {
                    sb.append(",");
                }
                sb.append(PointFormatter.format(at(i + k, forward)));
            }
            i += step;
        }
        if (closed) {
            sb.append("z");
        }
        if (children != null) {
            for (ShapeElement child : children) {
                sb.append(svgDataOf(child));
            }
        }
        return sb.toString();
    }

    @Override
    public ShapeElement copy(boolean full) {
        CurveShape shape = this instanceof PathShape ? new PathShape(context, type)
                : this instanceof CubicShape ? new CubicShape(context, type, quadratic)
                : new CurveShape(context, type, quadratic);
        copyPointsTo(shape, full);
        copyTo(shape);
        shape.closed = closed;
        shape.updatePath(shape.path, true, shape.curved);
        return shape;
    }
}
