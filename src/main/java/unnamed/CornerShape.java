/*
 * Builds both the drawable path and the path-data text from the same point list, in stored or
 * reversed order. A copy keeps the triangle subclass and gets a freshly built path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * The polygon (type 7): an outline joining its points with straight lines, closed unless split
 * open. Points can be added and removed, so any count from three up is a valid polygon.
 */
public class CornerShape extends ShapeElement {

    public CornerShape(Context context, int type) {
        super(context, type);
        // A new polygon starts closed, so both the drawn path and the data text end by joining
        // back to the first point.
        this.closed = true;
    }

    @Override
    public void setControlPoints(PointF... controlPoints) {
        // The points are appended to any already held, and the copy and path are refreshed once
        // after the loop.
        for (PointF p : controlPoints) {
            points.add(p);
        }
        updateCopy();
        updatePath(path, true, curved);
    }

    /**
     * With forward false the order is reversed: with 4 points, index 0 reads points[3].
     */
    private PointF at(int i, boolean forward) {
        return points.get(forward ? i : points.size() - 1 - i);
    }

    @Override
    public void updatePath(Path path, boolean reset, boolean forward) {
        int n = points.size();
        if (n == 0) {
            return;
        }
        PointF start = at(0, forward);
        // With reset false the outline continues the existing path with a line to its first point
        // instead of starting a new subpath.
        if (reset) {
            path.reset();
            path.moveTo(start.x, start.y);
        } else {
            path.lineTo(start.x, start.y);
        }
        for (int i = 1; i < n; i++) {
            PointF p = at(i, forward);
            path.lineTo(p.x, p.y);
        }
        if (closed) {
            path.close();
        }
        updateFillPath();
    }

    @Override
    public String buildPathData(String prefix, boolean withMove, boolean forward) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        int n = points.size();
        for (int i = 0; i < n; i++) {
            // Only the first point can be a move. For example, three points with withMove give M
            // p0 L p1 L p2, followed by z when closed.
            sb.append(i == 0 && withMove ? "M" : "L").append(PointFormatter.format(at(i, forward)));
        }
        if (n > 0 && closed) {
            sb.append("z");
        }
        // The children's data follows the polygon's own, in list order.
        if (children != null) {
            for (ShapeElement child : children) {
                sb.append(svgDataOf(child));
            }
        }
        return sb.toString();
    }

    @Override
    public ShapeElement copy(boolean full) {
        // The runtime type is checked, so copying a TriangleShape yields a TriangleShape.
        CornerShape shape = this instanceof TriangleShape ? new TriangleShape(context, type) : new CornerShape(context, type);
        copyPointsTo(shape, full);
        copyTo(shape);
        shape.updatePath(shape.path, true, shape.curved);
        return shape;
    }
}
