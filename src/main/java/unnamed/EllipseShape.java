/*
 * Draws an ellipse as four cubic Bézier segments. The constructor fixes 13 control points in a
 * unit square. updatePath scales them into `bounds`, rotates them about the midpoint of the first
 * two control points and stores the result in `cornerPoints`. It then writes them into an Android
 * `Path`, either forward or in reverse. buildPathData turns the same `cornerPoints` into SVG path
 * text, so it reflects only the last updatePath call. computeBounds2 gives the axis-aligned box of
 * the rotated ellipse.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public final class EllipseShape extends ShapeElement {
    // Control points of a unit circle drawn as four cubic Bézier segments.
    public final PointF[] unitPoints;

    public EllipseShape(Context context) {
        super(context, 4);
        unitPoints = new PointF[13];
        // Indices 0 and 12 are both the top midpoint (0.5, 0), so the outline ends where it
        // starts. 0.77614236 is 0.5 + 0.5 × 0.5522847, the usual handle length for a quarter
        // circle. For example, the first segment runs from (0.5, 0) through handles (0.776, 0) and
        // (1, 0.224) to (1, 0.5).
        for (int i = 0; i < 13; i++) {
            switch (i) {
                case 0:
                    unitPoints[i] = new PointF(0.5f, 0.0f);
                    break;
                case 1:
                    unitPoints[i] = new PointF(0.77614236f, 0.0f);
                    break;
                case 2:
                    unitPoints[i] = new PointF(1.0f, 0.22385761f);
                    break;
                case 3:
                    unitPoints[i] = new PointF(1.0f, 0.5f);
                    break;
                case 4:
                    unitPoints[i] = new PointF(1.0f, 0.77614236f);
                    break;
                case 5:
                    unitPoints[i] = new PointF(0.77614236f, 1.0f);
                    break;
                case 6:
                    unitPoints[i] = new PointF(0.5f, 1.0f);
                    break;
                case 7:
                    unitPoints[i] = new PointF(0.22385761f, 1.0f);
                    break;
                case 8:
                    unitPoints[i] = new PointF(0.0f, 0.77614236f);
                    break;
                case 9:
                    unitPoints[i] = new PointF(0.0f, 0.5f);
                    break;
                case 10:
                    unitPoints[i] = new PointF(0.0f, 0.22385761f);
                    break;
                case 11:
                    unitPoints[i] = new PointF(0.22385761f, 0.0f);
                    break;
                case 12:
                    unitPoints[i] = new PointF(0.5f, 0.0f);
                    break;
            }
        }
        // updatePath indexes this array with the same index as `unitPoints`, so both need the same
        // length; the entries stay at (0, 0) until updatePath fills them.
        cornerPoints = new PointF[13];
        for (int i = 0; i < 13; i++) {

            cornerPoints[i] = new PointF(0.0f, 0.0f);
        }
    }

    @Override
    public final void computeBounds2(RectF rectF) {
        // Axis-aligned bounds of the rotated ellipse: the extremes of its parametric
        // form lie at the angles where the x and y derivatives vanish.
        float x_p = (points.get(0).x + points.get(1).x) / 2;
        float y_p = (points.get(0).y + points.get(1).y) / 2;

        float w = this.bounds.width() / 2;
        float h = this.bounds.height() / 2;

        double θ = this.rotation;

        // Math.sin and Math.cos take radians. x(t) = w·cosθ·cos t − h·sinθ·sin t has its extremes
        // where tan t = −h·tanθ / w, and adding π gives the opposite extreme. With θ = 0 this
        // gives tx = 0, so x_1 = w and x_2 = −w.
        double tx = Math.atan(-(Math.sin(θ) * h) / (Math.cos(θ) * w));
        double x_1 = Math.cos(tx) * (Math.cos(θ) * w) - Math.sin(tx) * (Math.sin(θ) * h);
        double x_2 = Math.cos(tx + 3.1415927410125732) * (Math.cos(θ) * w) - Math.sin(tx + 3.1415927410125732) * (Math.sin(θ) * h);
        // Same idea for y(t). With θ = 0 the division gives +infinity, not an exception, atan
        // returns π/2, and y_1 = h, y_2 = −h.
        double ty = Math.atan(Math.cos(θ) * h / (Math.sin(θ) * w));
        double y_1 = Math.sin(ty) * (Math.cos(θ) * h) + Math.cos(ty) * (Math.sin(θ) * w);
        double y_2 = Math.sin(ty + 3.1415927410125732) * (Math.cos(θ) * h) + Math.cos(ty + 3.1415927410125732) * (Math.sin(θ) * w);
        // The extremes are relative to the centre, so it is added back here.
        rectF.set((float) (Math.min(x_1, x_2) + x_p), (float) (Math.min(y_1, y_2) + y_p), (float) (Math.max(x_1, x_2) + x_p), (float) (Math.max(y_1, y_2) + y_p));
    }

    @Override
    public final void setControlPoints(PointF... pointFArr) {
        // Only the first two arguments are read, so at least two are needed. They are appended to
        // `points`, and handles are updated before the path is rebuilt from them.
        points.add(pointFArr[0]);
        points.add(pointFArr[1]);
        updateHandles();
        updatePath(path, true, curved);
    }

    @Override
    public final ShapeElement copy(boolean z) {
        // The path is rebuilt after the points and other state are copied, so the copy gets its
        // own `cornerPoints` instead of the zeros left by its constructor.
        ShapeElement fillShape = new EllipseShape(context);
        copyPointsTo(fillShape, z);
        copyTo(fillShape);
        fillShape.updatePath(fillShape.path, true, fillShape.curved);
        return fillShape;
    }

    @Override
    public final String buildPathData(String str, boolean z, boolean z2) {
        String str2 = str;
        // After rotation, indices 0 and 12 are the same point, so the move target matches the end
        // of the chosen direction.
        if (z) {
            if (z2) {
                str2 = "M" + PointFormatter.format(cornerPoints[0]);
            } else {
                str2 = "M" + PointFormatter.format(cornerPoints[12]);
            }
        }
        String str5;
        if (z2) {
            // Each C command takes two handles and an end point, three points per quarter.
            str5
                    = "C"
                    + PointFormatter.format(cornerPoints[1])
                    + "," + PointFormatter.format(cornerPoints[2]) + ","
                    + PointFormatter.format(cornerPoints[3])
                    + "C"
                    + PointFormatter.format(cornerPoints[4])
                    + "," + PointFormatter.format(cornerPoints[5]) + ","
                    + PointFormatter.format(cornerPoints[6])
                    + "C"
                    + PointFormatter.format(cornerPoints[7])
                    + "," + PointFormatter.format(cornerPoints[8]) + ","
                    + PointFormatter.format(cornerPoints[9])
                    + "C"
                    + PointFormatter.format(cornerPoints[10])
                    + "," + PointFormatter.format(cornerPoints[11]) + ","
                    + PointFormatter.format(cornerPoints[12]);
        } else {
            // Traces the same four curves backwards, from index 11 down to 0.
            str5
                    = "C"
                    + PointFormatter.format(cornerPoints[11])
                    + "," + PointFormatter.format(cornerPoints[10]) + ","
                    + PointFormatter.format(cornerPoints[9])
                    + "C"
                    + PointFormatter.format(cornerPoints[8])
                    + "," + PointFormatter.format(cornerPoints[7]) + ","
                    + PointFormatter.format(cornerPoints[6])
                    + "C"
                    + PointFormatter.format(cornerPoints[5])
                    + "," + PointFormatter.format(cornerPoints[4]) + ","
                    + PointFormatter.format(cornerPoints[3])
                    + "C"
                    + PointFormatter.format(cornerPoints[2])
                    + "," + PointFormatter.format(cornerPoints[1]) + ","
                    + PointFormatter.format(cornerPoints[0]);
        }
        String str4 = str2 + str5;

        // updatePath always sets `closed`, so "z" is added once a path has been built.
        if (closed) {
            str4 = str4 + "z";
        }

        // Child shapes' path data is appended after this outline, in list order.
        if (children != null) {
            for (ShapeElement shapeElement : children) {
                str4 = str4 + svgDataOf(shapeElement);
            }
        }
        return str4;
    }

    @Override
    public final void updatePath(Path path, boolean z, boolean z2) {
        float x = (points.get(1).x + points.get(0).x) / 2;
        float y = (points.get(1).y + points.get(0).y) / 2;
        for (int i = 0; i < unitPoints.length; i++) {
            // Maps unit coordinates into `bounds`. For example, with left 10 and width 100, a unit
            // x of 0.77614236 becomes 87.614236 before rotation.
            cornerPoints[i].x = bounds.left + unitPoints[i].x * bounds.width();
            cornerPoints[i].y = (bounds.top + unitPoints[i].y * bounds.height());
            PointRotator.rotate(cornerPoints[i], x, y, rotation);
        }
        PointF[] pointFArr = cornerPoints;
        // When z is false the curves are appended to whatever the path already holds, with no new
        // move.
        if (z) {
            path.reset();
            if (z2) {
                path.moveTo(pointFArr[0].x, pointFArr[0].y);
            } else {
                path.moveTo(pointFArr[12].x, pointFArr[12].y);
            }
        }
        if (z2) {
            path.cubicTo(pointFArr[1].x, pointFArr[1].y, pointFArr[2].x, pointFArr[2].y, pointFArr[3].x, pointFArr[3].y);
            path.cubicTo(pointFArr[4].x, pointFArr[4].y, pointFArr[5].x, pointFArr[5].y, pointFArr[6].x, pointFArr[6].y);
            path.cubicTo(pointFArr[7].x, pointFArr[7].y, pointFArr[8].x, pointFArr[8].y, pointFArr[9].x, pointFArr[9].y);
            path.cubicTo(pointFArr[10].x, pointFArr[10].y, pointFArr[11].x, pointFArr[11].y, pointFArr[12].x, pointFArr[12].y);
        } else {
            path.cubicTo(pointFArr[11].x, pointFArr[11].y, pointFArr[10].x, pointFArr[10].y, pointFArr[9].x, pointFArr[9].y);
            path.cubicTo(pointFArr[8].x, pointFArr[8].y, pointFArr[7].x, pointFArr[7].y, pointFArr[6].x, pointFArr[6].y);
            path.cubicTo(pointFArr[5].x, pointFArr[5].y, pointFArr[4].x, pointFArr[4].y, pointFArr[3].x, pointFArr[3].y);
            path.cubicTo(pointFArr[2].x, pointFArr[2].y, pointFArr[1].x, pointFArr[1].y, pointFArr[0].x, pointFArr[0].y);
        }
        // Both the `Path` and the `closed` flag are closed before updateFillPath runs, so it sees
        // the finished outline.
        path.close();
        closed = true;
        updateFillPath();
    }
}
