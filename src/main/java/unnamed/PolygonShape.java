/*
 * Builds the rectangle from two opposite corner points and recomputes its four corners from bounds
 * and rotation on every path update and every export. The corners are then drawn as a closed path
 * or written as path data. updatePath and buildPathData do nothing useful until setControlPoints
 * has added both points, because each returns early with fewer than two.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * The rectangle (type 3): points 0 and 1 are opposite corners, bounds is the box in the shape's own
 * rotated frame, and the four corners are the bounds corners rotated about its centre.
 */
public class PolygonShape extends ShapeElement {

    public PolygonShape(Context context) {
        super(context, 3);
        this.closed = true;
        // These four corner objects are reused; each computeCorners call overwrites them instead
        // of allocating new ones.
        this.cornerPoints = new PointF[4];
        for (int i = 0; i < 4; i++) {
            this.cornerPoints[i] = new PointF();
        }
    }

    @Override
    public void setControlPoints(PointF... controlPoints) {
        points.add(controlPoints[0]);
        points.add(controlPoints[1]);
        updateHandles();
        updatePath(path, true, curved);
    }

    private void computeCorners() {
        // The pivot is the midpoint of points 0 and 1. For example, corners (0,0) and (2,4) rotate
        // about (1,2).
        float cx = (points.get(0).x + points.get(1).x) / 2;
        float cy = (points.get(0).y + points.get(1).y) / 2;
        cornerPoints[0].set(bounds.left, bounds.top);
        cornerPoints[1].set(bounds.right, bounds.top);
        cornerPoints[2].set(bounds.right, bounds.bottom);
        cornerPoints[3].set(bounds.left, bounds.bottom);
        for (PointF corner : cornerPoints) {
            PointRotator.rotatePoint(corner, cx, cy, rotation);
        }
    }

    @Override
    public void updatePath(Path path, boolean reset, boolean forward) {
        if (points.size() < 2) {
            return;
        }
        computeCorners();
        PointF[] c = cornerPoints;
        if (reset) {
            path.reset();
            path.moveTo(c[0].x, c[0].y);
        } else {
            path.lineTo(c[0].x, c[0].y);
        }
        // forward visits corners 0,1,2,3 and otherwise 0,3,2,1, so the same rectangle can be
        // emitted in either winding direction.
        if (forward) {
            path.lineTo(c[1].x, c[1].y);
            path.lineTo(c[2].x, c[2].y);
            path.lineTo(c[3].x, c[3].y);
        } else {
            path.lineTo(c[3].x, c[3].y);
            path.lineTo(c[2].x, c[2].y);
            path.lineTo(c[1].x, c[1].y);
        }
        path.close();
        closed = true;
        updateFillPath();
    }

    @Override
    public String buildPathData(String prefix, boolean withMove, boolean forward) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        if (points.size() < 2) {
            return sb.toString();
        }
        computeCorners();
        PointF[] c = cornerPoints;
        sb.append(withMove ? "M" : "L").append(PointFormatter.format(c[0]));
        // Uses the same corner order as updatePath, so the exported data and the drawn path wind
        // the same way.
        int[] order = forward ? new int[]{1, 2, 3} : new int[]{3, 2, 1};
        for (int i : order) {
            sb.append("L").append(PointFormatter.format(c[i]));
        }
        sb.append("z");
        // Each child's data is appended after this shape's closing z.
        if (children != null) {
            for (ShapeElement child : children) {
                sb.append(svgDataOf(child));
            }
        }
        return sb.toString();
    }

    @Override
    public ShapeElement copy(boolean full) {
        // Keeps the MirrorYShape subtype when copying one.
        PolygonShape shape = this instanceof MirrorYShape ? new MirrorYShape(context) : new PolygonShape(context);
        copyPointsTo(shape, full);
        copyTo(shape);
        shape.updatePath(shape.path, true, shape.curved);
        return shape;
    }
}
