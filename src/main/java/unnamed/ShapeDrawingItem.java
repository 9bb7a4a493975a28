package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * The smooth polygon (type 6): a closed curve through all its points. Each side from p1 to p2 is a
 * cubic Bézier whose control points follow the Catmull-Rom tangents of the neighbours p0 and p3,
 * c1 = p1 + (p2 - p0) / 6 and c2 = p2 - (p3 - p1) / 6, so the outline is smooth at every point.
 */
public class ShapeDrawingItem extends ShapeElement {

    public ShapeDrawingItem(Context context) {
        super(context, 6);
        this.closed = true;
    }

    @Override
    public void setControlPoints(PointF... controlPoints) {
        for (PointF p : controlPoints) {
            points.add(p);
        }
        updateCopy();
        updatePath(path, true, curved);
    }

    private PointF at(int i, boolean forward) {
        int n = points.size();
        int k = ((i % n) + n) % n;
        return points.get(forward ? k : n - 1 - k);
    }

    /** The two control points of the side starting at point i, in out[0] and out[1]. */
    private void controls(int i, boolean forward, PointF[] out) {
        PointF p0 = at(i - 1, forward), p1 = at(i, forward), p2 = at(i + 1, forward), p3 = at(i + 2, forward);
        out[0].set(p1.x + (p2.x - p0.x) / 6f, p1.y + (p2.y - p0.y) / 6f);
        out[1].set(p2.x - (p3.x - p1.x) / 6f, p2.y - (p3.y - p1.y) / 6f);
    }

    @Override
    public void updatePath(Path path, boolean reset, boolean forward) {
        int n = points.size();
        if (n == 0) {
            return;
        }
        PointF start = at(0, forward);
        if (reset) {
            path.reset();
            path.moveTo(start.x, start.y);
        } else {
            path.lineTo(start.x, start.y);
        }
        PointF[] c = {new PointF(), new PointF()};
        for (int i = 0; i < n; i++) {
            controls(i, forward, c);
            PointF end = at(i + 1, forward);
            path.cubicTo(c[0].x, c[0].y, c[1].x, c[1].y, end.x, end.y);
        }
        path.close();
        closed = true;
        updateFillPath();
    }

    @Override
    public String buildPathData(String prefix, boolean withMove, boolean forward) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        int n = points.size();
        if (n == 0) {
            return sb.toString();
        }
        sb.append(withMove ? "M" : "L").append(PointFormatter.format(at(0, forward)));
        PointF[] c = {new PointF(), new PointF()};
        for (int i = 0; i < n; i++) {
            controls(i, forward, c);
            sb.append("C").append(PointFormatter.format(c[0])).append(",").append(PointFormatter.format(c[1]))
                    .append(",").append(PointFormatter.format(at(i + 1, forward)));
        }
        sb.append("z");
        if (children != null) {
            for (ShapeElement child : children) {
                sb.append(svgDataOf(child));
            }
        }
        return sb.toString();
    }

    @Override
    public ShapeElement copy(boolean full) {
        ShapeDrawingItem shape = new ShapeDrawingItem(context);
        copyPointsTo(shape, full);
        copyTo(shape);
        shape.updatePath(shape.path, true, shape.curved);
        return shape;
    }
}
