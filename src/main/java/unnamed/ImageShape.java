/*
 * Draws a rounded rectangle inside the inherited bounds, with a corner radius of cornerRatio times
 * half the shorter side. Control point 1 is a radius handle, not a corner: setPoint and setPointAt
 * turn its dragged position into cornerRatio, and other indices go to the superclass. updatePath
 * computes eight side endpoints and four arc centres, rotates them, moves the handle and builds
 * the Android Path. buildPathData reads the same cornerPoints to write SVG arcs, so updatePath
 * must run first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Rounded rectangle shape whose corner radius is set by dragging its second control point.
 */
public final class ImageShape extends ShapeElement {

    //region Fields

    // Centres of the four corner arcs
    public final PointF[] cornerHandles;
    // Corner radius as a fraction of half the shorter side
    public float cornerRatio;

    //endregion

    //region Constructor

    public ImageShape(Context context) {
        super(context, 10);

        // Arc centres inset by the radius from each corner: 0 top-left, 1 top-right, 2
        // bottom-right, 3 bottom-left.
        cornerHandles = new PointF[]{new PointF(), new PointF(), new PointF(), new PointF()};
        // Points where straight sides meet arcs, clockwise from the left end of the top edge.
        cornerPoints = new PointF[]{new PointF(), new PointF(), new PointF(), new PointF(), new PointF(), new PointF(), new PointF(), new PointF()};
        // A 200 by 100 shape at 0.25 gets a radius of 50 times 0.25, which is 12.5.
        cornerRatio = 0.25f;
    }

    //endregion

    //region Helpers

    /**
     * Corner radius: half the shorter side scaled by the corner ratio.
     */
    public final float getCornerRadius() {
        return (Math.min(bounds.width(), bounds.height()) / 2f) * cornerRatio;
    }

    /**
     * Updates corner ratio from a screen point, measured along the unrotated Y axis from the top edge.
     */
    public final void updateCornerRatio(float x, float y) {
        tmpPoint.set(x, y);
        // Undoing the rotation about the bounds centre lets the drag be measured straight down
        // from the unrotated top edge.
        PointRotator.rotatePoint(tmpPoint, bounds.centerX(), bounds.centerY(), -rotation);

        float halfMax = Math.min(bounds.width(), bounds.height()) / 2f;
        float clamped = tmpPoint.y - bounds.top;
        // With top 100 and bounds 200 by 100, halfMax is 50. A drag to y 120 gives a ratio of 0.4,
        // a drag above the top gives 0, and a drag below y 150 gives 1.
        if (clamped < 0f) {
            clamped = 0f;
        } else if (clamped > halfMax) {
            clamped = halfMax;
        }
        cornerRatio = clamped / halfMax;
    }

    //endregion

    //region Overridden methods

    @Override
    public final void setPoint(int index, PointF point, boolean updateHandles) {
        // Index 1 changes only the radius, so the outline is rebuilt here. updateCopy runs only
        // when updateHandles is set.
        if (index == 1) {
            updateCornerRatio(point.x, point.y);
            if (updateHandles) updateCopy();
            updatePath(path, true, curved);
        } else {
            super.setPoint(index, point, updateHandles);
        }
    }

    @Override
    public final void setControlPoints(PointF... points) {
        // Stores three entries: points[0] at index 0, a computed radius handle at index 1 and
        // points[1] at index 2.
        this.points.add(points[0]);
        // Point 1: corner radius handle on the right edge
        PointF corner = new PointF();
        updateHandles();
        corner.x = bounds.right;
        // The handle starts on the right edge, one radius below the top.
        corner.y = bounds.top + getCornerRadius();
        this.points.add(corner);

        this.points.add(points[1]);
        updateHandles();
        updatePath(path, true, curved);
    }

    @Override
    public final void setPointAt(int index, PointF point) {
        // Unlike setPoint, this leaves the path as it is until updatePath is called.
        if (index == 1) {
            updateCornerRatio(point.x, point.y);
        } else {
            super.setPointAt(index, point);
        }
    }

    @Override
    public final ShapeElement copy(boolean copyPath) {
        ImageShape copy = new ImageShape(context);
        copyPointsTo(copy, copyPath);
        copyTo(copy);
        // Assigned before the copy rebuilds its path, so the copy's outline uses this radius and
        // not the constructor's 0.25.
        copy.cornerRatio = cornerRatio;
        copy.updatePath(copy.path, true, copy.curved);
        return copy;
    }

    @Override
    public final void parseFrom(List<String> tokens) {
        super.parseFrom(tokens);
        // Token 27 is optional, and shorter lists keep the current ratio. A non-numeric token
        // makes Float.parseFloat throw NumberFormatException.
        if (tokens.size() > 27) {
            cornerRatio = Float.parseFloat(tokens.get(27));
        }
    }

    @Override
    public final String buildPathData(String svgString, boolean useHint, boolean flip) {
        PointF[] c = cornerPoints;
        float minReference = Math.min(referenceWidth, referenceHeight);

        float cornerX = getCornerRadius() * minReference;
        float cornerY = cornerX;
        if (aspectScaling) {
            // The parent, or this shape when there is none, refreshes its fill path first. cornerY
            // is cornerX times width over height, so a 200 by 100 rect with cornerX 10 gives 20.
            ShapeElement master = hasParent() ? parent : this;
            master.updateFillPath();
            cornerY = cornerX / (getBoundsRect().height() / getBoundsRect().width());
        }

        String path = "";
        // With the hint, the output starts at the first point of the chosen winding. Without it,
        // the output continues the given svgString.
        if (useHint) {
            if (flip) {
                path = path.concat(PointFormatter.format(c[0]));
            } else {
                path = path.concat(PointFormatter.format(c[7]));
            }
        } else {
            path = svgString;
        }

        String arcs;
        if (flip) {
            // The order is c[1] through c[7], then c[0], with the arc radii and flags before c[2],
            // c[4], c[6] and c[0]. The sweep flag is 1 here and 0 in the reverse branch.
            String rStr = PointRotator.formatFloat(2, cornerX) + " " + PointRotator.formatFloat(2, cornerY) + " 0 0 1";
            String p1 = PointFormatter.format(c[1]);
            String p2 = PointFormatter.format(c[2]);
            String p3 = PointFormatter.format(c[3]);
            String p4 = PointFormatter.format(c[4]);
            String p5 = PointFormatter.format(c[5]);
            String p6 = PointFormatter.format(c[6]);
            String p7 = PointFormatter.format(c[7]);
            String p0 = PointFormatter.format(c[0]);
            StringBuilder builder = StringConcat.startBuilder("", p1, "", rStr, " ");
            BuilderAppender.appendAll(builder, p2, "", p3, "");
            BuilderAppender.appendAll(builder, rStr, " ", p4, "");
            BuilderAppender.appendAll(builder, p5, "", rStr, " ");
            BuilderAppender.appendAll(builder, p6, "", p7, "");
            arcs = StringConcat.finishBuilder(builder, rStr, " ", p0);
        } else {
            // Reverse order: c[6] down to c[0], then c[7], with the arc parameters before c[5],
            // c[3], c[1] and c[7].
            String rStr = PointRotator.formatFloat(2, cornerX) + " " + PointRotator.formatFloat(2, cornerY) + " 0 0 0";
            String p6 = PointFormatter.format(c[6]);
            String p5 = PointFormatter.format(c[5]);
            String p4 = PointFormatter.format(c[4]);
            String p3 = PointFormatter.format(c[3]);
            String p2 = PointFormatter.format(c[2]);
            String p1 = PointFormatter.format(c[1]);
            String p0 = PointFormatter.format(c[0]);
            String p7 = PointFormatter.format(c[7]);
            StringBuilder builder = StringConcat.startBuilder("", p6, "", rStr, " ");
            BuilderAppender.appendAll(builder, p5, "", p4, "");
            BuilderAppender.appendAll(builder, rStr, " ", p3, "");
            BuilderAppender.appendAll(builder, p2, "", rStr, " ");
            BuilderAppender.appendAll(builder, p1, "", p0, "");
            arcs = StringConcat.finishBuilder(builder, rStr, " ", p7);
        }

        path = StringConcat.join(path, arcs);
        if (closed) {
            path = StringConcat.join(path, "");
        }
        if (children != null) {
            for (ShapeElement child : children) {
                path = StringConcat.join(path, ShapeElement.svgDataOf(child));
            }
        }
        return path;
    }

    @Override
    public final void updatePath(Path p, boolean clear, boolean cw) {
        PointF[] corners = cornerPoints;

        // The pivot is the midpoint of the first and last control points, not the bounds centre
        // that updateCornerRatio uses.
        float rotCX = (points.get(points.size() - 1).x + points.get(0).x) / 2.0f;
        float rotCY = (points.get(points.size() - 1).y + points.get(0).y) / 2.0f;
        float radius = getCornerRadius();

        corners[0].x = bounds.left + radius;
        corners[0].y = bounds.top;
        PointRotator.rotatePoint(corners[0], rotCX, rotCY, rotation);
        corners[1].x = bounds.right - radius;
        corners[1].y = bounds.top;
        PointRotator.rotatePoint(corners[1], rotCX, rotCY, rotation);
        corners[2].x = bounds.right;
        corners[2].y = radius + bounds.top;
        PointRotator.rotatePoint(corners[2], rotCX, rotCY, rotation);
        corners[3].x = bounds.right;
        corners[3].y = bounds.bottom - radius;
        PointRotator.rotatePoint(corners[3], rotCX, rotCY, rotation);
        corners[4].x = bounds.right - radius;
        corners[4].y = bounds.bottom;
        PointRotator.rotatePoint(corners[4], rotCX, rotCY, rotation);
        corners[5].x = bounds.left + radius;
        corners[5].y = bounds.bottom;
        PointRotator.rotatePoint(corners[5], rotCX, rotCY, rotation);
        corners[6].x = bounds.left;
        corners[6].y = bounds.bottom - radius;
        PointRotator.rotatePoint(corners[6], rotCX, rotCY, rotation);
        corners[7].x = bounds.left;
        corners[7].y = bounds.top + radius;
        PointRotator.rotatePoint(corners[7], rotCX, rotCY, rotation);

        cornerHandles[0].x = bounds.left + radius;
        cornerHandles[0].y = radius + bounds.top;
        PointRotator.rotatePoint(cornerHandles[0], rotCX, rotCY, rotation);
        cornerHandles[1].x = bounds.right - radius;
        cornerHandles[1].y = radius + bounds.top;
        PointRotator.rotatePoint(cornerHandles[1], rotCX, rotCY, rotation);
        cornerHandles[2].x = bounds.right - radius;
        cornerHandles[2].y = bounds.bottom - radius;
        PointRotator.rotatePoint(cornerHandles[2], rotCX, rotCY, rotation);
        cornerHandles[3].x = bounds.left + radius;
        cornerHandles[3].y = bounds.bottom - radius;
        PointRotator.rotatePoint(cornerHandles[3], rotCX, rotCY, rotation);

        // The handle sits one radius below the top, on the left edge when flipState is 1 or 2 and
        // on the right otherwise.
        points.get(1).x = flipState == 1 || flipState == 2 ? bounds.left : bounds.right;
        points.get(1).y = radius + bounds.top;
        PointRotator.rotatePoint(points.get(1), rotCX, rotCY, rotation);

        PointF[] c = this.cornerPoints;
        float arcRadius = getCornerRadius();
        float angle = PointRotator.normalizeAngle(rotation);

        // When clear is false, nothing is reset and the outline continues from the path's current
        // point.
        if (clear) {
            p.reset();
            if (cw) {
                p.moveTo(c[0].x, c[0].y);
            } else {
                p.moveTo(c[7].x, c[7].y);
            }
        }

        // Each arcTo sweeps 90 degrees in a square of side 2r around a corner centre. At rotation
        // 0, the first arc runs from -90 at c[1] to 0 at c[2].
        if (cw) {
            p.lineTo(c[1].x, c[1].y);
            PointRotator.setRectAroundPoint(boundsRect, cornerHandles[1], arcRadius);
            p.arcTo(boundsRect, -(angle + 90.0f), 90.0f);
            p.lineTo(c[3].x, c[3].y);
            PointRotator.setRectAroundPoint(boundsRect, cornerHandles[2], arcRadius);
            p.arcTo(boundsRect, -(0.0f + angle), 90.0f);
            p.lineTo(c[5].x, c[5].y);
            PointRotator.setRectAroundPoint(boundsRect, cornerHandles[3], arcRadius);
            p.arcTo(boundsRect, -(-90.0f + angle), 90.0f);
            p.lineTo(c[7].x, c[7].y);
            PointRotator.setRectAroundPoint(boundsRect, cornerHandles[0], arcRadius);
            p.arcTo(boundsRect, -(-180.0f + angle), 90.0f);
        } else {
            // The same corners are drawn in reverse with -90 sweeps. At rotation 0, the first arc
            // runs from 180 at c[6] to 90 at c[5].
            p.lineTo(c[6].x, c[6].y);
            PointRotator.setRectAroundPoint(boundsRect, cornerHandles[3], arcRadius);
            p.arcTo(boundsRect, -(angle + -180.0f), -90.0f);
            p.lineTo(c[4].x, c[4].y);
            PointRotator.setRectAroundPoint(boundsRect, cornerHandles[2], arcRadius);
            p.arcTo(boundsRect, -(-90.0f + angle), -90.0f);
            p.lineTo(c[2].x, c[2].y);
            PointRotator.setRectAroundPoint(boundsRect, cornerHandles[1], arcRadius);
            p.arcTo(boundsRect, -(-0.0f + angle), -90.0f);
            p.lineTo(c[0].x, c[0].y);
            PointRotator.setRectAroundPoint(boundsRect, cornerHandles[0], arcRadius);
            p.arcTo(boundsRect, -(90.0f + angle), -90.0f);
        }

        // Sets closed, which buildPathData reads.
        p.close();
        closed = true;
        updateFillPath();
    }

    //endregion

    //region Public methods

    @Override
    public final String toString() {
        return super.toString() + "\n" + cornerRatio;
    }

    //endregion
}
