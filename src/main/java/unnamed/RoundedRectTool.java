/*
 * Draws a rectangle with rounded corners whose radius is a ratio of half the shorter side, as a
 * ShapeElement. The stored points are the two dragged corners with a radius handle between them;
 * buildPath turns bounds, rotation and ratio into eight edge tangent points and four arc centers,
 * then traces straight edges joined by quarter arcs into the Android path. toSvgPath emits the
 * same outline as SVG line and arc commands from those cached points, so buildPath must have run
 * since the last change. Dragging handle type 1 changes the ratio instead of moving a point.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public final class RoundedRectTool extends ShapeElement {
    /**
     * Fraction of half the shorter bounds side; setCornerFromPoint keeps it in 0..1, where 0 gives
     * square corners and 1 rounds the shorter side fully.
     */
    public float cornerRatio = 0.25f;
    /**
     * Arc centers, one per corner, each inset by the radius from both adjoining sides: top-left,
     * top-right, bottom-right, bottom-left.
     */
    public final PointF[] innerHandles;

    public RoundedRectTool(Context context) {
        super(context, 10);
        innerHandles = new PointF[4];
        for (int i = 0; i < 4; i++) innerHandles[i] = new PointF();
        // Eight tangent points, two per corner, where a straight edge meets an arc, ordered
        // clockwise from the left end of the top edge.
        cornerPoints = new PointF[8];
        for (int i = 0; i < 8; i++) cornerPoints[i] = new PointF();
    }

    public final float getCornerRadius() {
        // Example: bounds 200 by 100 with ratio 0.25 give 100 / 2 * 0.25 = 12.5.
        return Math.min(bounds.width(), bounds.height()) / 2.0f * cornerRatio;
    }

    public final void setCornerFromPoint(float x, float y) {
        tmpPoint.set(x, y);
        // The point is turned back by the shape's rotation about the bounds center, so its
        // distance is measured in the unrotated frame.
        AppUtils.rotatePoint(tmpPoint, bounds.centerX(), bounds.centerY(), -rotation);
        float limit = Math.min(bounds.width(), bounds.height()) / 2.0f;
        // Only the vertical distance below the top edge counts; with top 0 and bounds 200 by 100
        // the limit is 50, so y = 30 gives ratio 0.6, y = -5 gives 0 and y = 80 gives 1.
        float distance = tmpPoint.y - bounds.top;
        if (distance < 0) {
            distance = 0;
        } else if (distance > limit) {
            distance = limit;
        }
        cornerRatio = distance / limit;
    }

    @Override
    public final void setPoint(int type, PointF p, boolean append) {
        if (type == 1) {
            setCornerFromPoint(p.x, p.y);
            // commitEdit runs only when append is set; the path is rebuilt from the new ratio
            // either way.
            if (append) commitEdit();
            buildPath(path, true, curved);
        } else {
            super.setPoint(type, p, append);
        }
    }

    @Override
    public final void addPoints(PointF... p) {
        // The radius handle goes in at index 1 so the given corners stay first and last, where
        // buildPath reads them.
        points.add(p[0]);
        PointF bPoint = new PointF();
        updateBounds();
        bPoint.x = bounds.right;
        // The handle starts on the right edge, one radius below the top; buildPath repositions it
        // on every rebuild.
        bPoint.y = bounds.top + getCornerRadius();
        points.add(bPoint);
        points.add(p[1]);
        updateBounds();
        buildPath(path, true, curved);
    }

    @Override
    public final void setPointAt(int type, PointF p) {
        // Unlike setPoint, this does not rebuild, so cornerPoints and path keep the old radius
        // until buildPath runs.
        if (type == 1) {
            setCornerFromPoint(p.x, p.y);
        } else {
            super.setPointAt(type, p);
        }
    }

    @Override
    public final void buildPath(Path path, boolean closePath, boolean processPoints) {
        // Rotation pivots on the midpoint of the first and last stored points, which can differ
        // from the bounds center used by setCornerFromPoint.
        float centerX = (((PointF) CollectionHelper.last(points)).x + ((PointF) points.get(0)).x) / 2;
        float centerY = (((PointF) CollectionHelper.last(points)).y + ((PointF) points.get(0)).y) / 2;
        float r = getCornerRadius();

        // Each point is placed on the axis-aligned bounds and then rotated; with left 0, top 0 and
        // r 12.5, point 0 starts at (12.5, 0).
        cornerPoints[0].x = bounds.left + r;
        cornerPoints[0].y = bounds.top;
        AppUtils.rotatePoint(cornerPoints[0], centerX, centerY, rotation);

        cornerPoints[1].x = bounds.right - r;
        cornerPoints[1].y = bounds.top;
        AppUtils.rotatePoint(cornerPoints[1], centerX, centerY, rotation);

        cornerPoints[2].x = bounds.right;
        cornerPoints[2].y = bounds.top + r;
        AppUtils.rotatePoint(cornerPoints[2], centerX, centerY, rotation);

        cornerPoints[3].x = bounds.right;
        cornerPoints[3].y = bounds.bottom - r;
        AppUtils.rotatePoint(cornerPoints[3], centerX, centerY, rotation);

        cornerPoints[4].x = bounds.right - r;
        cornerPoints[4].y = bounds.bottom;
        AppUtils.rotatePoint(cornerPoints[4], centerX, centerY, rotation);

        cornerPoints[5].x = bounds.left + r;
        cornerPoints[5].y = bounds.bottom;
        AppUtils.rotatePoint(cornerPoints[5], centerX, centerY, rotation);

        cornerPoints[6].x = bounds.left;
        cornerPoints[6].y = bounds.bottom - r;
        AppUtils.rotatePoint(cornerPoints[6], centerX, centerY, rotation);

        cornerPoints[7].x = bounds.left;
        cornerPoints[7].y = bounds.top + r;
        AppUtils.rotatePoint(cornerPoints[7], centerX, centerY, rotation);

        innerHandles[0].x = bounds.left + r;
        innerHandles[0].y = bounds.top + r;
        AppUtils.rotatePoint(innerHandles[0], centerX, centerY, rotation);

        innerHandles[1].x = bounds.right - r;
        innerHandles[1].y = bounds.top + r;
        AppUtils.rotatePoint(innerHandles[1], centerX, centerY, rotation);

        innerHandles[2].x = bounds.right - r;
        innerHandles[2].y = bounds.bottom - r;
        AppUtils.rotatePoint(innerHandles[2], centerX, centerY, rotation);

        innerHandles[3].x = bounds.left + r;
        innerHandles[3].y = bounds.bottom - r;
        AppUtils.rotatePoint(innerHandles[3], centerX, centerY, rotation);

        ((PointF) points.get(1)).x = (handleMode == 1 || handleMode == 2) ? bounds.left : bounds.right;
        ((PointF) points.get(1)).y = bounds.top + r;
        AppUtils.rotatePoint((PointF) points.get(1), centerX, centerY, rotation);

        float cornerRadius = getCornerRadius();
        // Arc start angles are offset by the rotation in degrees so each quarter arc stays aligned
        // with the rotated edges.
        float deg = AppUtils.radiansToDegrees(rotation);

        // With closePath false the path is neither reset nor moved, so this outline continues from
        // wherever the path already ends.
        if (closePath) {
            path.reset();
            if (processPoints) {
                path.moveTo(cornerPoints[0].x, cornerPoints[0].y);
            } else {
                path.moveTo(cornerPoints[7].x, cornerPoints[7].y);
            }
        }
        // processPoints picks the direction: true traces clockwise from point 0 with sweeps of +90
        // degrees, false traces the reverse from point 7 with sweeps of -90; callers here pass the
        // curved flag.
        if (processPoints) {
            path.lineTo(cornerPoints[1].x, cornerPoints[1].y);
            AppUtils.setRectAroundPoint(scratchRect, innerHandles[1], cornerRadius);
            // The scratch rect is set around the arc center using the radius, and each arcTo then
            // sweeps a quarter turn between two tangent points.
            path.arcTo(scratchRect, -(deg + 90), 90);
            path.lineTo(cornerPoints[3].x, cornerPoints[3].y);
            AppUtils.setRectAroundPoint(scratchRect, innerHandles[2], cornerRadius);
            path.arcTo(scratchRect, -(deg + 0), 90);
            path.lineTo(cornerPoints[5].x, cornerPoints[5].y);
            AppUtils.setRectAroundPoint(scratchRect, innerHandles[3], cornerRadius);
            path.arcTo(scratchRect, -(deg - 90), 90);
            path.lineTo(cornerPoints[7].x, cornerPoints[7].y);
            AppUtils.setRectAroundPoint(scratchRect, innerHandles[0], cornerRadius);
            path.arcTo(scratchRect, -(deg - 180), 90);
        } else {
            path.lineTo(cornerPoints[6].x, cornerPoints[6].y);
            AppUtils.setRectAroundPoint(scratchRect, innerHandles[3], cornerRadius);
            path.arcTo(scratchRect, -(deg - 180), -90);
            path.lineTo(cornerPoints[4].x, cornerPoints[4].y);
            AppUtils.setRectAroundPoint(scratchRect, innerHandles[2], cornerRadius);
            path.arcTo(scratchRect, -(deg - 90), -90);
            path.lineTo(cornerPoints[2].x, cornerPoints[2].y);
            AppUtils.setRectAroundPoint(scratchRect, innerHandles[1], cornerRadius);
            path.arcTo(scratchRect, -(deg - 0), -90);
            path.lineTo(cornerPoints[0].x, cornerPoints[0].y);
            AppUtils.setRectAroundPoint(scratchRect, innerHandles[0], cornerRadius);
            path.arcTo(scratchRect, -(deg + 90), -90);
        }
        // The outline is always closed and flagged closed, so a following toSvgPath appends z.
        path.close();
        closed = true;
        updateFillPath();
    }

    @Override
    public final ShapeElement copy(boolean asComplex) {
        ShapeElement newTool = new RoundedRectTool(context);
        copyPointsTo(newTool, asComplex);
        copyTo(newTool);
        ((RoundedRectTool) newTool).cornerRatio = cornerRatio;
        ((RoundedRectTool) newTool).buildPath(((RoundedRectTool) newTool).path, true, ((RoundedRectTool) newTool).curved);
        return newTool;
    }

    @Override
    public final void parseFrom(List list) {
        super.parseFrom(list);
        // Entry 27 holds the ratio; lists of 27 entries or fewer leave the ratio unchanged.
        int index = 27;
        if (list.size() <= index) return;
        cornerRatio = Float.parseFloat((String) list.get(index));
    }

    @Override
    public final String toString() {
        return super.toString() + '\n' + cornerRatio;
    }

    @Override
    public final String toSvgPath(String prevEndPoint, boolean startAtCorner, boolean processPoints) {
        // The radius is scaled by the smaller reference dimension; reference sizes 2 and 3 with
        // radius 12.5 give r = 25.
        float r = Math.min(referenceWidth, referenceHeight) * getCornerRadius();
        float ry = r;
        if (aspectScaling) {
            PathItem operateTool = hasParent() ? parent : this;
            operateTool.refresh();
            // With aspect scaling the vertical radius becomes r times width over height, so bounds
            // 200 by 100 turn r = 25 into ry = 50; the parent, or this shape, is refreshed before
            // its bounds are read.
            ry = r / (getBoundsRect().height() / getBoundsRect().width());
        }
        String endStr = prevEndPoint;
        // startAtCorner opens a new subpath with M at the same point buildPath starts from;
        // otherwise the commands continue after prevEndPoint.
        if (startAtCorner) {
            if (processPoints) {
                endStr = "M" + PointFormatter.format(cornerPoints[0]);
            } else {
                endStr = "M" + PointFormatter.format(cornerPoints[7]);
            }
        }
        if (processPoints) {
            // Arc parameters are rx, ry, x-axis rotation 0, large-arc flag 0 and sweep flag 1 to
            // match the clockwise order; the reverse order below uses sweep flag 0.
            String arc = AppUtils.formatFloat(2, r) + " " + AppUtils.formatFloat(2, ry) + " 0 0 1";
            endStr += "L" +
                    PointFormatter.format(cornerPoints[1]) + "A" + arc + " " +
                    PointFormatter.format(cornerPoints[2]) + "L" +
                    PointFormatter.format(cornerPoints[3]) + "A" + arc + " " +
                    PointFormatter.format(cornerPoints[4]) + "L" +
                    PointFormatter.format(cornerPoints[5]) + "A" + arc + " " +
                    PointFormatter.format(cornerPoints[6]) + "L" +
                    PointFormatter.format(cornerPoints[7]) + "A" + arc + " " +
                    PointFormatter.format(cornerPoints[0]);
        } else {
            String arc = AppUtils.formatFloat(2, r) + " " + AppUtils.formatFloat(2, ry) + " 0 0 0";
            endStr += "L" +
                    PointFormatter.format(cornerPoints[6]) + "A" + arc + " " +
                    PointFormatter.format(cornerPoints[5]) + "L" +
                    PointFormatter.format(cornerPoints[4]) + "A" + arc + " " +
                    PointFormatter.format(cornerPoints[3]) + "L" +
                    PointFormatter.format(cornerPoints[2]) + "A" + arc + " " +
                    PointFormatter.format(cornerPoints[1]) + "L" +
                    PointFormatter.format(cornerPoints[0]) + "A" + arc + " " +
                    PointFormatter.format(cornerPoints[7]);
        }
        if (closed) {
            endStr += "z";
        }
        // Each child item's SVG is appended after this outline.
        if (children != null) {
            for (Object tool : children) {
                endStr += svgOf((PathItem) tool);
            }
        }
        return endStr;
    }
}
