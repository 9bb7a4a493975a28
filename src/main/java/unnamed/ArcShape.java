/*
 * Models an elliptical arc as four points: points 0 and 3 are the arc's endpoints, and points 1
 * and 2 are opposite corners of the ellipse's box, all turned by the inherited rotation. Edits
 * flow two ways. Moving an endpoint, reversing the order in clearPoints or mirroring runs
 * recomputeEndpoints, which rebuilds the box from the endpoints, the requested semi-axes and the
 * two flags. Moving a box corner instead carries the endpoints along, using the ratios stored by
 * onChanged. After either, updateHandles refreshes bounds, and updatePath unrotates into that
 * frame, calls arcTo and rotates the path back. The shared tmpPoint scratch is overwritten by
 * angleAt and recomputeEndpoints, and the same state also feeds an axis-aligned extent, an SVG
 * path string and a text form that parseFrom reads back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ArcShape extends ShapeElement {
    /**
     * Start of the drawn arc in degrees for Path.arcTo, set by updatePath from endpoint 0 in
     * curved mode, otherwise from endpoint 3.
     */
    public float startAngle;

    /**
     * Degrees stored by updatePath; its sign depends on both sweepFlag and the curved mode.
     */
    public float sweepAngle;

    /**
     * recomputeEndpoints uses only whether this equals sweepFlag to pick which of the two possible
     * centres the box is built around.
     */
    public boolean largeArcFlag;

    /**
     * Also inverts the on-arc test in arcBoundCoordinate, and is toggled whenever the point order
     * is reversed or mirrored so the same curve is kept.
     */
    public boolean sweepFlag;

    /**
     * Radians from angleAt with acuteOnly false for endpoints 0 and 3, refreshed in the open
     * branch of computeBounds2 just before arcBoundCoordinate reads them.
     */
    public float startBoundAngle;

    public float endBoundAngle;

    /**
     * Requested semi-axes fed into recomputeEndpoints; the radii actually used can be larger when
     * the endpoints are too far apart. The 0.2 and 0.3 defaults apply until a resync from the box.
     */
    public float halfWidth;

    public float halfHeight;

    /**
     * Radii of the last built box: the absolute semi-axes, scaled up in recomputeEndpoints when
     * needed. They are written by toString and read by parseFrom.
     */
    public float radiusX;

    public float radiusY;

    /**
     * Endpoints 0 and 3 as fractions of the unrotated box, with (0,0) at corner 1 and (1,1) at
     * corner 2; setPoint uses them to carry the endpoints when a corner moves.
     */
    public final PointF anchorRatioA;

    public final PointF anchorRatioB;

    /**
     * Scratch matrix, reset before each use in updatePath.
     */
    public final Matrix rotationMatrix;

    public ArcShape(Context context) {
        super(context, 5);
        this.rotationMatrix = new Matrix();
        this.anchorRatioA = new PointF();
        this.anchorRatioB = new PointF();
        this.halfWidth = 0.2f;
        this.halfHeight = 0.3f;
        this.largeArcFlag = true;
        this.sweepFlag = true;
        // updatePath writes unrotated copies of all four points here through rotateInto, so each
        // slot must hold a PointF before the first path build.
        this.cornerPoints = new PointF[4];
        for (int i = 0; i < 4; i++) {
            this.cornerPoints[i] = new PointF();
        }
    }

    /**
     * Undoes the rotation of both corners around their midpoint, so the differences measure the
     * ellipse axes rather than the tilted box. For corners (0,0) and (4,2) at rotation 0 it
     * returns (2,1).
     */
    public final ValuePair getRadii() {
        float cx = (this.points.get(1).x + this.points.get(2).x) / 2.0f;
        float cy = (this.points.get(1).y + this.points.get(2).y) / 2.0f;
        PointF p1 = new PointF();
        p1.set(this.points.get(1));
        PointRotator.rotate(p1, cx, cy, -this.rotation);
        PointF p2 = new PointF();
        p2.set(this.points.get(2));
        PointRotator.rotate(p2, cx, cy, -this.rotation);
        float rx = Math.abs(p1.x - p2.x) / 2.0f;
        float ry = Math.abs(p1.y - p2.y) / 2.0f;
        return new ValuePair(rx, ry);
    }

    /**
     * Returns an angle in radians, in (-π, π], around the centre of bounds2 after undoing the
     * rotation and stretching the box to a square. acuteOnly true negates the y difference,
     * measuring with y up as updatePath needs; false keeps screen y-down. Example: bounds2
     * (0,0)-(4,2), rotation 0, point (2,2) stretches to (2,4) around centre (2,2), giving π/2, or
     * -π/2 with acuteOnly true. The method overwrites tmpPoint.
     */
    public final float angleAt(
            float x,
            float y,
            RectF bounds2,
            boolean acuteOnly) {

        PointF tmpPoint = this.tmpPoint;
        tmpPoint.set(x, y);

        PointRotator.rotate(tmpPoint, bounds2.centerX(), bounds2.centerY(), -this.rotation);
        float px = tmpPoint.x - bounds2.left;
        float py = tmpPoint.y - bounds2.top;
        // pa, the longer side, squares the box so the ellipse maps to a circle centred at left +
        // pa/2, top + pa/2. The angle is thus the ellipse's parametric angle, not the raw
        // direction of the point.
        float pa = Math.max(bounds2.width(), bounds2.height());

        float r1 = pa / bounds2.width();
        float r2 = pa / bounds2.height();
        tmpPoint.x = bounds2.left + (px * r1);
        tmpPoint.y = bounds2.top + (py * r2);

        float endAngle = (float) Math.atan2(
                (acuteOnly ? -1f : 1f) * (tmpPoint.y - (bounds2.top + (pa / 2))),
                tmpPoint.x - (bounds2.left + (pa / 2)));

        return endAngle;
    }

    // Takes the ellipse extreme when its angle lies on the drawn arc, otherwise the endpoints' extreme.
    public final float arcBoundCoordinate(
            float x,
            float y,
            int position) {

        boolean withinBounds = false;
        // x and y are offsets from the centre of bounds, such as the extreme points from
        // computeBounds2, so cx, cy is a point on the ellipse.
        float cx = this.bounds.centerX() + x;
        float cy = this.bounds.centerY() + y;
        float angle = angleAt(cx, cy, this.bounds, false);
        // When end < start the arc crosses the ±π seam of atan2, so the arc covers angle >= start
        // or angle < end. With start 3 and end -3, an angle of 3.1 is on it and 0 is not.
        if (this.endBoundAngle < this.startBoundAngle) {
            if (!(angle >= this.endBoundAngle && angle < this.startBoundAngle)) {
                withinBounds = true;
            }
        } else if (angle >= this.startBoundAngle) {
            if (angle < this.endBoundAngle) {
                withinBounds = true;
            }
        }

        // With sweepFlag false the arc runs the other way round the ellipse, so it covers the
        // complementary range.
        if (!this.sweepFlag) {
            withinBounds = !withinBounds;
        }

        PointF p1 = this.points.get(0);
        PointF p2 = this.points.get(3);

        // Positions 0 to 3 select left, top, right and bottom; any other value falls through and
        // is treated like 3.
        switch (position) {
            case 0:
                return withinBounds ? cx : Math.min(p1.x, p2.x);
            case 1:
                return withinBounds ? cy : Math.min(p1.y, p2.y);
            case 2:
                return withinBounds ? cx : Math.max(p1.x, p2.x);
            case 3:
                return withinBounds ? cy : Math.max(p1.y, p2.y);
        }

        return withinBounds ? cy : Math.max(p1.y, p2.y);
    }

    /**
     * Resyncs the semi-axes to the current box. It then rebuilds the box from the endpoints, which
     * may grow the radii so both endpoints are reached, and finally rebuilds the path.
     */
    public final void updateFromAxes() {
        ValuePair radii = getRadii();

        this.halfWidth = ((Number) radii.first).floatValue();
        this.halfHeight = ((Number) radii.second).floatValue();

        recomputeEndpoints();
        updatePath(this.path, true, this.curved);
    }

    // Derives the ellipse box (points 1 and 2) from the arc endpoints and radii, as in SVG's endpoint-to-center conversion.
    public final void recomputeEndpoints() {
        // The negated rotation turns the endpoint chord into the ellipse's own frame; m, n, o and
        // p are that rotation's matrix entries.
        float rotation = -this.rotation;

        float a1 = this.points.get(0).x, a2 = this.points.get(0).y;
        float a3 = this.points.get(3).x, a4 = this.points.get(3).y;

        // Equal endpoints would make x and y zero and the denominator of radiiSq zero; nudging one
        // x by 0.00001 keeps the maths finite.
        if (Math.abs(a1 - a3) < 0.00001f && Math.abs(a2 - a4) < 0.00001f) {
            a3 = a1 + 0.00001f;
        }

        float m = (float) Math.cos(rotation);
        float n = (float) Math.sin(rotation);
        float o = -(float) Math.sin(rotation);
        float p = (float) Math.cos(rotation);

        double xPos = (a1 - a3) / 2;
        double yPos = (a2 - a4) / 2;

        double x = (m * xPos) + (n * yPos);
        double y = (o * xPos) + (p * yPos);

        this.radiusX = Math.abs(this.halfWidth);
        this.radiusY = Math.abs(this.halfHeight);

        // A value above 1 means the ellipse cannot reach both endpoints; scaling both radii by its
        // square root makes it fit exactly. Example: endpoints (0,0) and (2,0), halfWidth =
        // halfHeight = 0.5 give x = -1, y = 0 and a check of 4, so both radii become 1.
        double radiusCheck = (x * x) / (this.radiusX * this.radiusX) + ((y * y) / (this.radiusY * this.radiusY));
        if (radiusCheck > 1) {
            this.radiusX = (float) Math.sqrt(radiusCheck) * this.radiusX;
            this.radiusY = (float) Math.sqrt(radiusCheck) * this.radiusY;
        }

        double factor;
        // Equal flags take the negative root and unequal flags the positive one, which chooses the
        // side of the chord the centre lies on.
        if (this.largeArcFlag == this.sweepFlag) {
            factor = -1;
        } else {
            factor = 1;
        }

        double radiiSq = (this.radiusX * this.radiusX * this.radiusY * this.radiusY -
                this.radiusX * this.radiusX * y * y - this.radiusY * this.radiusY * x * x) /
                (this.radiusX * this.radiusX * y * y + this.radiusY * this.radiusY * x * x);

        // Tiny or negative values, which come from rounding after a scale-up, put the centre on
        // the chord midpoint. In the example radiiSq is 0, so the centre is (1,0).
        factor = radiiSq < 0.0000001d ? 0 : factor * Math.sqrt(radiiSq);
        double cxp = factor * ((this.radiusX * y) / this.radiusY);
        double cyp = factor * (-(this.radiusY * x) / this.radiusX);

        // Rotates the centre offset back to screen axes and adds the chord midpoint.
        double centerX = (m * cxp) + (o * cyp) + ((a1 + a3) / 2);
        double centerY = (n * cxp) + (p * cyp) + ((a2 + a4) / 2);

        PointF startPoint = this.tmpPoint;
        startPoint.set((float) centerX, (float) centerY);

        // The box is laid out axis-aligned around the centre, then both corners are turned by
        // rotation. In the example it spans (0,-1) to (2,1).
        this.points.get(1).x = startPoint.x - this.radiusX;
        this.points.get(1).y = startPoint.y - this.radiusY;
        this.points.get(2).x = startPoint.x + this.radiusX;
        this.points.get(2).y = startPoint.y + this.radiusY;

        PointRotator.rotate(this.points.get(1), startPoint.x, startPoint.y, this.rotation);
        PointRotator.rotate(this.points.get(2), startPoint.x, startPoint.y, this.rotation);

        // Must run after the corners move, so bounds matches the new box.
        updateHandles();
    }

    @Override
    public final void computeBounds2(RectF out) {
        // Axis-aligned extent of the rotated ellipse: gtan is the parameter where x peaks and ftan
        // where y peaks. Each, with its +π opposite, gives two extreme points as offsets from the
        // centre. For rotation 0, w = 2, h = 1, the x extremes are ±2 at y 0 and the y extremes
        // are ±1 at x 0.
        double w = this.bounds.width() / 2;
        double h = this.bounds.height() / 2;
        double gtan = Math.atan(-(h * Math.sin(-this.rotation)) / (w * Math.cos(-this.rotation)));
        double ftan = Math.atan(h * Math.cos(-this.rotation) / (w * Math.sin(-this.rotation)));
        double x1 = (w * Math.cos(-this.rotation) * Math.cos(gtan)) - (h * Math.sin(-this.rotation) * Math.sin(gtan));
        double y1 = (w * Math.sin(-this.rotation) * Math.cos(gtan)) + (h * Math.cos(-this.rotation) * Math.sin(gtan));
        double x2 = (w * Math.cos(-this.rotation) * Math.cos(gtan + (float) Math.PI)) - (h * Math.sin(-this.rotation) * Math.sin(gtan + (float) Math.PI));
        double y2 = (w * Math.sin(-this.rotation) * Math.cos(gtan + (float) Math.PI)) + (h * Math.cos(-this.rotation) * Math.sin(gtan + (float) Math.PI));
        double x1a = (w * Math.cos(-this.rotation) * Math.cos(ftan)) - (h * Math.sin(-this.rotation) * Math.sin(ftan));
        double y1a = (w * Math.sin(-this.rotation) * Math.cos(ftan)) + (h * Math.cos(-this.rotation) * Math.sin(ftan));
        double x2a = (w * Math.cos(-this.rotation) * Math.cos(ftan + (float) Math.PI)) - (h * Math.sin(-this.rotation) * Math.sin(ftan + (float) Math.PI));
        double y2a = (w * Math.sin(-this.rotation) * Math.cos(ftan + (float) Math.PI)) + (h * Math.cos(-this.rotation) * Math.sin(ftan + (float) Math.PI));

        float minx, miny, maxx, maxy;
        // One pair is ordered by x and the other by y, so each min and max lands on the correct
        // side.
        if (x1 < x2) {
            minx = (float) x1;
            miny = (float) y1;
            maxx = (float) x2;
            maxy = (float) y2;
        } else {
            minx = (float) x2;
            miny = (float) y2;
            maxx = (float) x1;
            maxy = (float) y1;
        }

        float minxb, minyb, maxxb, maxyb;
        if (y1a < y2a) {
            minxb = (float) x1a;
            minyb = (float) y1a;
            maxxb = (float) x2a;
            maxyb = (float) y2a;
        } else {
            minxb = (float) x2a;
            minyb = (float) y2a;
            maxxb = (float) x1a;
            maxyb = (float) y1a;
        }

        float x;
        float y;
        float width;
        float height;
        // A closed shape shows the whole ellipse, so the extremes apply around the box centre
        // without any check. out.set takes left, top, right and bottom, so width and height here
        // hold right and bottom.
        if (this.closed) {
            float cx = (this.points.get(1).x + this.points.get(2).x) / 2.0f;
            float cy = (this.points.get(1).y + this.points.get(2).y) / 2.0f;
            x = cx + minx;
            y = cy + minyb;
            width = cx + maxx;
            height = cy + maxyb;
        } else {
            // The bound angles must be refreshed before arcBoundCoordinate reads them. An open arc
            // uses an extreme only if it falls on the drawn part; otherwise it uses the endpoints'
            // coordinate.
            this.startBoundAngle = angleAt(this.points.get(0).x, this.points.get(0).y,
                    this.bounds, false);
            this.endBoundAngle = angleAt(this.points.get(3).x, this.points.get(3).y,
                    this.bounds, false);
            x = arcBoundCoordinate(minx, miny, 0);
            y = arcBoundCoordinate(minxb, minyb, 1);
            width = arcBoundCoordinate(maxx, maxy, 2);
            height = arcBoundCoordinate(maxxb, maxyb, 3);
        }

        out.set(x, y, width, height);
    }

    @Override
    public final void onChanged() {
        // Snapshot for setPoint: the endpoints as fractions of the unrotated box, plus the box
        // half-sizes. A box (0,0)-(4,2) with endpoint (4,1) gives a ratio of (1, 0.5). w and h are
        // signed, so setPoint rebuilds correctly whichever corner is leftmost.
        float rotation = this.rotation;
        float cx = (this.points.get(1).x + this.points.get(2).x) / 2.0f;
        float cy = (this.points.get(1).y + this.points.get(2).y) / 2.0f;

        PointF p1 = new PointF();
        p1.set(this.points.get(1));
        PointRotator.rotate(p1, cx, cy, -rotation);

        PointF p2 = new PointF();
        p2.set(this.points.get(2));
        PointRotator.rotate(p2, cx, cy, -rotation);

        float w = p2.x - p1.x;
        float h = p2.y - p1.y;

        PointF p1a = new PointF();
        p1a.set(this.points.get(0));
        PointRotator.rotate(p1a, cx, cy, -rotation);

        PointF p4a = new PointF();
        p4a.set(this.points.get(3));
        PointRotator.rotate(p4a, cx, cy, -rotation);

        float k = (p1a.x - p1.x) / w;
        float l = (p1a.y - p1.y) / h;
        this.anchorRatioA.set(k, l);

        k = (p4a.x - p1.x) / w;
        l = (p4a.y - p1.y) / h;
        this.anchorRatioB.set(k, l);

        this.halfWidth = Math.abs(p1.x - p2.x) / 2f;
        this.halfHeight = Math.abs(p1.y - p2.y) / 2f;
    }

    @Override
    public final void setPoint(int index, PointF dragPos, boolean adjustRotation) {
        float plx = dragPos.x;
        float ply = dragPos.y;

        // An endpoint drag is applied only when mirror is null; otherwise the points stay put, but
        // the path is still rebuilt below. After the point moves, the box is re-derived so it fits
        // the new endpoint.
        if (index == 0 || index == 3) {
            if (this.mirror == null) {
                this.points.get(index).x = plx;
                this.points.get(index).y = ply;
                recomputeEndpoints();
            }
        } else {
            // Dragging a corner reshapes the box. The endpoints are then placed at the same
            // fractions of the new unrotated box and rotated about the new centre, so they keep
            // their relative place.
            this.points.get(index).x = plx;
            this.points.get(index).y = ply;

            float cx = (this.points.get(1).x + this.points.get(2).x) / 2.0f;
            float cy = (this.points.get(1).y + this.points.get(2).y) / 2.0f;

            PointF p1a = new PointF();
            p1a.set(this.points.get(1));
            PointRotator.rotate(p1a, cx, cy, -this.rotation);

            PointF p2a = new PointF();
            p2a.set(this.points.get(2));
            PointRotator.rotate(p2a, cx, cy, -this.rotation);

            float w = p2a.x - p1a.x;
            float h = p2a.y - p1a.y;

            float r = p1a.x + (w * this.anchorRatioA.x);
            float s = p1a.y + (h * this.anchorRatioA.y);
            this.points.get(0).set(r, s);
            PointRotator.rotate(this.points.get(0), cx, cy, this.rotation);

            r = p1a.x + (w * this.anchorRatioB.x);
            s = p1a.y + (h * this.anchorRatioB.y);
            this.points.get(3).set(r, s);
            PointRotator.rotate(this.points.get(3), cx, cy, this.rotation);

            updateHandles();
        }

        // adjustRotation only gates updateCopy; the path rebuild always happens.
        if (adjustRotation) {
            updateCopy();
        }

        updatePath(this.path, true, this.curved);
    }

    @Override
    public final void clearPoints(boolean updatePath) {
        // The semi-axes are read before reversing, because corners 1 and 2 swap as well.
        ValuePair radii = getRadii();

        this.halfWidth = ((Number) radii.first).floatValue();
        this.halfHeight = ((Number) radii.second).floatValue();

        // Reversing swaps endpoints 0 and 3. Flipping sweepFlag negates both the chord and the
        // root sign in recomputeEndpoints, so the centre and box stay the same and only the
        // direction of travel changes.
        ListUtils.reverse(this.points);

        this.sweepFlag = !this.sweepFlag;
        recomputeEndpoints();

        if (updatePath) {
            updatePath(this.path, true, this.curved);
        }
    }

    @Override
    public final void scalePoints(float scaleX, float scaleY, RectF reference, boolean refresh) {
        // The semi-axes scale by the same factors as the points, so a later recomputeEndpoints
        // keeps the shape. With scaleX 2, a halfWidth of 0.2 becomes 0.4.
        super.scalePoints(scaleX, scaleY, reference, refresh);
        this.halfWidth = this.halfWidth * scaleX;
        this.halfHeight = this.halfHeight * scaleY;
    }

    @Override
    public final void setControlPoints(PointF... controlPoints) {
        // Points are appended, so indices 0 to 3 below refer to these four only when points was
        // empty. The ratios here use the raw corners without unrotating, unlike onChanged.
        this.points.add(controlPoints[0]);
        this.points.add(controlPoints[1]);
        this.points.add(controlPoints[2]);
        this.points.add(controlPoints[3]);

        PointF p1 = this.points.get(1);
        PointF p2 = this.points.get(2);
        float w = p2.x - p1.x;
        float h = p2.y - p1.y;
        PointF p0 = this.points.get(0);
        PointF p3 = this.points.get(3);
        this.anchorRatioA.set((p0.x - p1.x) / w, (p0.y - p1.y) / h);
        this.anchorRatioB.set((p3.x - p1.x) / w, (p3.y - p1.y) / h);

        updateHandles();
        updatePath(this.path, true, this.curved);
    }

    @Override
    public final void updateHandles() {
        // computeRotatedBounds receives corners 1 and 2 and writes into bounds, the frame used by
        // angleAt, arcTo and toSvgPath.
        computeRotatedBounds(this.points.get(1), this.points.get(2), this.bounds);
    }

    @Override
    public final ShapeElement copy(boolean full) {
        // Points and base state are copied first; the arc fields are then set explicitly, and the
        // copy's own path is rebuilt from them.
        ArcShape arcCopy = new ArcShape(this.context);
        copyPointsTo(arcCopy, full);
        copyTo(arcCopy);
        onChanged();
        arcCopy.halfWidth = this.halfWidth;
        arcCopy.halfHeight = this.halfHeight;
        arcCopy.radiusX = this.radiusX;
        arcCopy.radiusY = this.radiusY;
        arcCopy.largeArcFlag = this.largeArcFlag;
        arcCopy.sweepFlag = this.sweepFlag;
        arcCopy.closed = this.closed;
        arcCopy.updatePath(arcCopy.path, true, arcCopy.curved);
        return arcCopy;
    }

    @Override
    public final void parseFrom(List list) {
        // The four arc fields follow the base entries at indices 27 to 30, in the order toString
        // appends them.
        super.parseFrom(list);
        if (list.size() > 27) {
            this.radiusX = Float.parseFloat((String) list.get(27));
            this.radiusY = Float.parseFloat((String) list.get(28));
            this.largeArcFlag = Boolean.parseBoolean((String) list.get(29));
            this.sweepFlag = Boolean.parseBoolean((String) list.get(30));
        }
    }

    @Override
    public final void copyPointsFrom(ShapeElement other) {
        super.copyPointsFrom(other);
        // Only another ArcShape has semi-axes and a sweep flag to take; other shapes contribute
        // just the base points.
        if (other instanceof ArcShape) {
            ArcShape otherArc = (ArcShape) other;
            this.halfWidth = otherArc.halfWidth;
            this.halfHeight = otherArc.halfHeight;
            this.sweepFlag = otherArc.sweepFlag;
            this.rotation = otherArc.rotation;
        }
    }

    @Override
    public final String toSvgPath(String str, boolean withMove, boolean forward) {
        float centerX;
        float centerY;

        // SVG omits an arc whose endpoints are equal, so a full ellipse is written as a relative
        // arc from an extreme point to a point 0.00001 to its right.
        if (Objects.equals(this.points.get(0), this.points.get(3))) {
            float left = this.bounds.left;
            float right = this.bounds.right;
            // Normalises bounds in place, so its width and height can serve as non-negative radii.
            if (left > right) {
                this.bounds.left = right;
                this.bounds.right = left;
            }

            float top = this.bounds.top;
            float bottom = this.bounds.bottom;
            if (top > bottom) {
                this.bounds.top = bottom;
                this.bounds.bottom = top;
            }

            float radiusX = this.bounds.width() / 2.0f;
            float radiusY = this.bounds.height() / 2.0f;
            double rotation1 = (double) this.rotation;

            float sin1 = (float) Math.sin(rotation1);
            float cos1 = (float) Math.cos(rotation1);
            float sinSq = sin1 * sin1;
            float cosSq = cos1 * cos1;
            float radiusX2 = radiusX * radiusX;
            float radiusY2 = radiusY * radiusY;

            // a1 is the vertical half-extent of the rotated ellipse, and the quadratic p1·x² +
            // q1·x + c = 0 finds the x offset where the ellipse touches y = a1. At a tangent the
            // discriminant is zero, so a small negative value from rounding is clamped. Example:
            // rotation 0 with radii 2 and 1 gives a1 = 1, q1 = 0 and an offset of 0.
            float a1 = (float) Math.sqrt(radiusY2 * cosSq + radiusX2 * sinSq);
            float a2 = a1 * a1;

            float p1 = cosSq / radiusX2 + sinSq / radiusY2;
            float q1 = 2.0f * cos1 * a1 * sin1 / radiusX2 - sin1 * 2.0f * a1 * cos1 / radiusY2;
            float p3 = q1 * q1 - 4.0f * p1 * (a2 * sinSq / radiusX2 + a2 * cosSq / radiusY2 - 1.0f);
            float sqrt2 = (-q1 - (float) Math.sqrt(p3 < 0.0f ? 0.0f : p3)) / (p1 * 2.0f);

            // forward starts at the lowest point with sweep 1; backward starts at the top with
            // sweep 0.
            if (forward) {
                centerX = this.bounds.centerX() - sqrt2;
                centerY = this.bounds.centerY() + a1;
            } else {
                centerX = this.bounds.centerX() + sqrt2;
                centerY = this.bounds.centerY() - a1;
            }

            PointF radii = new PointF(centerX, centerY);
            PointF halveWidthHeight = new PointF(this.bounds.width() / 2.0f, this.bounds.height() / 2.0f);
            String rotStr = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(-PointRotator.toDegrees(this.rotation))});
            String sweepStr = forward ? "1" : "0";
            // The large-arc bit is 1, so the tiny step goes the long way round and traces the
            // whole ellipse. The incoming str and withMove are not used in this branch.
            str = "M" + PointFormatter.format(radii) + "a" + PointFormatter.format(halveWidthHeight) + ","
                    + rotStr + ",1," + sweepStr + ",0.00001,0";
            if (this.closed) {
                str = str + "z";
            }
            ArrayList arrayList = this.children;
            if (arrayList != null) {
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    str = str + ShapeElement.svgDataOf((ShapeElement) arrayList.get(i));
                }
            }
        } else {
            // Without withMove, the arc continues from wherever str already ends.
            if (withMove) {
                str = forward ? "M" + PointFormatter.format(this.points.get(0)) : "M" + PointFormatter.format(this.points.get(3));
            }

            // Radii are multiplied by the smaller reference size, while endpoints go through
            // PointFormatter. The rotation is negated, converted to degrees and written with two
            // decimals.
            float scale = Math.min(ShapeElement.referenceWidth, ShapeElement.referenceHeight);
            int largeArc = this.largeArcFlag ? 1 : 0;
            int sweep = this.sweepFlag ? 1 : 0;
            String rotStr = PointRotator.formatDecimals(2, PointRotator.toDegrees(-this.rotation));
            String radiusXStr = PointRotator.formatDecimals(2, (this.bounds.width() / 2.0f) * scale);
            String radiusYStr = PointRotator.formatDecimals(2, (this.bounds.height() / 2.0f) * scale);
            // Going backward from endpoint 3 to endpoint 0 reverses the direction, so the sweep
            // bit flips while largeArc stays.
            if (!forward) {
                sweep ^= 1;
            }
            if (forward) {
                String str2 = PointFormatter.format(this.points.get(3));
                str = str + "A" + radiusXStr + " " + radiusYStr + " " + rotStr + " " + largeArc + " " + sweep + " " + str2;
            } else {
                String str2 = PointFormatter.format(this.points.get(0));
                str = str + "A" + radiusXStr + " " + radiusYStr + " " + rotStr + " " + largeArc + " " + sweep + " " + str2;
            }

            if (this.closed) {
                str = str + "z";
            }

            // Each child's path data is appended after this shape's own segment, including its
            // close.
            ArrayList children = this.children;
            if (children != null) {
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    str = str + ShapeElement.svgDataOf((ShapeElement) children.get(i));
                }
            }
        }
        return str;
    }

    @Override
    public final void drawShape(int alpha, Canvas canvas, RectF rectF, boolean touchable) {
        // A closed arc gets an extra outline of its whole ellipse: bounds is scaled by the smaller
        // side of rectF and offset by its corner. The locals named centerX and centerY hold left
        // and top; width and height hold right and bottom.
        if (this.closed) {
            float min = Math.min(rectF.width(), rectF.height());
            float centerX = rectF.left + (this.bounds.left * min);
            float centerY = rectF.top + (this.bounds.top * min);
            float width = rectF.left + (this.bounds.right * min);
            float height = rectF.top + (this.bounds.bottom * min);
            this.boundsRect.set(centerX, centerY, width, height);
            this.paint.setStyle(Paint.Style.STROKE);

            // save and restore keep the rotation from affecting super.drawShape.
            canvas.save();
            canvas.rotate((float) (-PointRotator.toDegrees(this.rotation)), this.boundsRect.centerX(), this.boundsRect.centerY());

            // alpha acts as a percentage of touchMargin: alpha 50 with touchMargin 200 gives 100.
            // A black stroke of width 3 with a magenta stroke of width 1 on top draws a two-tone
            // outline.
            int strokeAlpha = (int) ((((float) alpha) / 100.0f) * this.touchMargin);
            this.paint.setColor(Color.BLACK);
            this.paint.setStrokeWidth(3.0f);
            this.paint.setAlpha(strokeAlpha);
            canvas.drawOval(this.boundsRect, this.paint);

            this.paint.setColor(Color.MAGENTA);
            this.paint.setAlpha(strokeAlpha);
            this.paint.setStrokeWidth(1.0f);
            canvas.drawOval(this.boundsRect, this.paint);

            canvas.restore();
        }

        super.drawShape(alpha, canvas, rectF, touchable);
    }

    @Override
    public final void mirrorAlong(float axis, boolean horizontal, RectF reference, boolean transformBounds) {
        // As in clearPoints, the semi-axes are captured before the points move. A reflection
        // reverses orientation, so sweepFlag flips to keep the same curve, and the box is then
        // re-derived.
        ValuePair radii = getRadii();

        this.halfWidth = ((Number) radii.first).floatValue();
        this.halfHeight = ((Number) radii.second).floatValue();

        super.mirrorAlong(axis, horizontal, reference, false);
        this.sweepFlag = !this.sweepFlag;
        recomputeEndpoints();

        if (transformBounds) {
            updatePath(this.path, true, this.curved);
        }
    }

    @Override
    public final void updatePath(Path path, boolean newPath, boolean curved) {
        float startAngle;
        float sweepAngle;
        float rotation = this.rotation;
        float cx = (this.points.get(2).x + this.points.get(1).x) / 2.0f;
        float cy = (this.points.get(2).y + this.points.get(1).y) / 2.0f;
        // The unrotated copies put the path's start point in the same frame as bounds and arcTo.
        PointRotator.rotateInto(this.points.get(1), this.cornerPoints[1], cx, cy, -rotation);
        PointRotator.rotateInto(this.points.get(2), this.cornerPoints[2], cx, cy, -rotation);
        PointRotator.rotateInto(this.points.get(0), this.cornerPoints[0], cx, cy, -rotation);
        PointRotator.rotateInto(this.points.get(3), this.cornerPoints[3], cx, cy, -rotation);
        // acuteOnly true measures with y up; negating the degrees converts that to arcTo's
        // clockwise-on-screen convention. Example: f = 0 (endpoint at the right), f2 = π/2 (top),
        // sweepFlag true, curved mode: start 0 and sweep -90, so arcTo runs counter-clockwise on
        // screen from the right to the top.
        float f = angleAt(this.points.get(0).x, this.points.get(0).y, this.bounds, true);
        float f2 = angleAt(this.points.get(3).x, this.points.get(3).y, this.bounds, true);

        if (curved) {
            startAngle = -PointRotator.toDegrees(f);
            if (this.sweepFlag) {
                sweepAngle = PointRotator.toDegrees(f - f2);
            } else {
                sweepAngle = PointRotator.toDegrees(f2 - f);
            }
        } else {
            // Non-curved mode traces from endpoint 3 back to endpoint 0, so the start comes from
            // f2 and the sweep is negated.
            startAngle = -PointRotator.toDegrees(f2);
            if (this.sweepFlag) {
                sweepAngle = PointRotator.toDegrees(f - f2);
            } else {
                sweepAngle = PointRotator.toDegrees(f2 - f);
            }

            sweepAngle = -sweepAngle;
        }

        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;

        // Moving to the unrotated endpoint places the pen where arcTo begins.
        if (newPath) {
            path.reset();
            if (curved) {
                PointF firstCorner = this.cornerPoints[0];
                path.moveTo(firstCorner.x, firstCorner.y);
            } else {
                PointF firstCorner = this.cornerPoints[3];
                path.moveTo(firstCorner.x, firstCorner.y);
            }
        }

        // Equal endpoints draw the full ellipse. reset drops the moveTo and any earlier contents,
        // and curved mode picks clockwise.
        if (Objects.equals(this.points.get(0), this.points.get(3))) {
            float centerX = this.bounds.centerX();
            float centerY = this.bounds.centerY();
            path.reset();
            path.addOval(this.bounds, curved ? Path.Direction.CW : Path.Direction.CCW);
            this.rotationMatrix.reset();
            this.rotationMatrix.setRotate(-PointRotator.toDegrees(this.rotation), centerX, centerY);
            path.transform(this.rotationMatrix);
        } else {
            int i = this.sweepFlag ? 1 : -1;
            float signedSweep = i * this.sweepAngle;
            float centerX = this.bounds.centerX();
            float centerY = this.bounds.centerY();

            // When appending, the existing path is first turned by +rotation into the unrotated
            // frame, so the final turn restores it together with the new arc.
            if (!newPath) {
                this.rotationMatrix.reset();
                this.rotationMatrix.setRotate(PointRotator.toDegrees(this.rotation), centerX, centerY);
                path.transform(this.rotationMatrix);
            }

            // arcTo works on the axis-aligned bounds; the rotation is applied afterwards to the
            // whole path.
            path.arcTo(this.bounds, this.startAngle, signedSweep);
            if (this.closed) {
                path.close();
            }

            this.rotationMatrix.reset();
            this.rotationMatrix.setRotate(-PointRotator.toDegrees(this.rotation), centerX, centerY);
            path.transform(this.rotationMatrix);
        }

        // The fill path is refreshed only after the outline path is final.
        updateFillPath();
    }

    @Override
    public final String toString() {
        // Four extra lines, read back by parseFrom at indices 27 to 30.
        return super.toString() +
                "\n" + this.radiusX +
                "\n" + this.radiusY +
                "\n" + this.largeArcFlag +
                "\n" + this.sweepFlag;
    }

    @Override
    public final void setPointDirect(int index, PointF point) {
        // Writes the point in place and rebuilds through updateFromAxes. Moving a corner this way
        // changes only the semi-axes, because the box is then re-derived from the endpoints.
        this.points.get(index).x = point.x;
        this.points.get(index).y = point.y;
        updateFromAxes();
    }
}
