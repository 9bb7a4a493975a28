/*
 * Defines editable vector shapes. Each shape keeps its points in normalized units, which become
 * pixels when multiplied by the shorter side of a target rect. Geometry edits such as translate,
 * rotate, mirror, scale and fit move the points, then rebuild the path through updatePath and
 * refresh either the bounds or a ghost copy used to measure unrotated bounds. Drawing builds a
 * pixel-space transformedPath and paints shadow, fill and stroke, then edit handles or gradient
 * stops. Style and points round-trip through a newline-separated record written by toString and
 * read by parseFrom. The paint, transformMatrix, transformedPath, tmpPoint and scratchRect belong
 * to each instance and are reused by every call, so calls on one instance must not overlap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Subclasses supply copy. Several shared methods test for CurveShape, ArcShape, EllipseShape,
 * MirrorYShape or SvgText and add a step for that type. Shapes form trees through parent and
 * children, and joins through startShape, endShape and mirror.
 */
public abstract class ShapeElement extends PathItem {

    public static int idCounter;
    /**
     * These flags are static, so turning them off hides the move or rotate handle on every shape
     * that drawHandles paints in handle mode 1.
     */
    public static boolean showMoveHandles = true;
    public static boolean showGuides;
    public static boolean showRotateHandles = true;
    /**
     * getTopRightCorner adds this gap to the right edge and subtracts it from the top edge of the
     * path bounds, which places the rotate handle outside the shape. It is shared by all shapes.
     */
    public static float handleGap;
    public static int instanceCount;

    /**
     * Holds the pixel-space path. drawWithChildren and drawPreview rebuild it before drawShape
     * reads it, and updateFillPath also uses it as a scratch target while merging rotated paths.
     */
    public final Path transformedPath = new Path();

    /**
     * parseFrom stores record field 1 here. toString fills that field with the start shape's id.
     */
    public int tagId = -1;

    public final PointF scratchPoint = new PointF();

    /**
     * startShape and endShape are the two pieces that a JoinedShape links. mirror points from each
     * piece back to the join. While mirror is non-null, isNearEndpoint reports no hit and
     * updateFillPath skips the gradient bounds.
     */
    public ShapeElement startShape, endShape, mirror;

    /**
     * ghostShape is the copy that updateCopy un-rotates to measure bounds. It is rebuilt when its
     * type differs from this shape's type, and commitEdit and releaseCopies release it.
     * releaseCopies also releases outlineShape.
     */
    public ShapeElement outlineShape, ghostShape;

    /**
     * Selects between the two fixed preview palettes in drawPreview. It is assigned only through
     * setFilled, which copyTo also calls.
     */
    public boolean invertedColors;

    /**
     * When singleHandle is true, drawHandles in mode 1 colors only the first point's marker;
     * otherwise it colors both the first and the last point.
     */
    public boolean pending, high, singleHandle;

    /**
     * The constructor replaces both defaults with dimension resources in pixels. handleSize is
     * both the marker diameter and the per-axis hit distance in isNearEndpoint.
     */
    public float handleSize = 12, pivotScale, touchMargin = 12;

    public final PointF tmpPoint = new PointF();

    /**
     * Interleaved x,y pixel coordinates of every point, filled by drawHandles. It is reallocated
     * only when the point count changes, so an unchanged shape does not allocate on each redraw.
     */
    public float[] vertexBuffer;

    public final LazyValue pointsHolder = new LazyValue(new LazyInitializer(2));

    public final RectF scratchRect = new RectF();

    public final Matrix transformMatrix = new Matrix();

    /**
     * getBoundsRect casts this holder's value to RectF. updateFillPath writes the bounds of the
     * rotated path, children included, into it, and gradient shaders and the CurveShape size
     * factor read it.
     */
    public final LazyValue boundsHolder = new LazyValue(new LazyInitializer(3));

    /**
     * Path that collects the rotated path of this shape and of each child during updateFillPath.
     * It is reset at the start of each pass.
     */
    public final LazyValue transformedHolder = new LazyValue(new LazyInitializer(4));

    /**
     * These snapshots are filled by saveStyle. The gradients are copied, so later edits to the
     * live gradients leave the snapshots unchanged.
     */
    public Gradient savedFillGradient, savedStrokeGradient;

    public int savedFillColor, savedStrokeColor, savedShadowColor;

    /**
     * Round-trips through record field 17 and is not otherwise used here.
     */
    public float lastScale;

    public int vectorColor;

    public float lastOffset, lastOffsetY;

    /**
     * True for type codes 3, 4, 5, 9 and 10. Such shapes rebuild bounds from their first and last
     * points through updateHandles instead of measuring the ghost copy.
     */
    public final boolean snapToBounds;

    public ShapeElement(Context context, int type) {
        super(context, type);
        handleSize = context.getResources().getDimensionPixelSize(com.pellania.vectorassetcreator.R.dimen.control_point_size);
        touchMargin = context.getResources().getDimensionPixelSize(com.pellania.vectorassetcreator.R.dimen.touch_margin);
        context.getResources().getDimensionPixelSize(com.pellania.vectorassetcreator.R.dimen.dp4);
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        // Fixed for the life of the object, because the type passed here cannot change afterwards.
        this.snapToBounds = type == 3 || type == 4 || type == 10 || type == 5 || type == 9;
    }

    /**
     * Delegates to isEndPoint, which subclasses can override.
     */
    public boolean isEndPointOf(int i) {
        return isEndPoint(i);
    }

    /**
     * Only direct children are updated, by writing their field. A child's own setZOrder override,
     * if any, and any grandchildren are not reached.
     */
    public void setZOrder(int i) {
        this.zOrder = i;
        ArrayList<ShapeElement> arrayList = this.children;
        if (arrayList != null) {
            Iterator<ShapeElement> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().zOrder = i;
            }
        }
    }

    /**
     * The base version adds only this shape.
     */
    public void collectShapes(ArrayList<ShapeElement> shapeElementArr) {
        shapeElementArr.add(this);
    }

    /**
     * Each coordinate is passed to FormatHelper.remap together with the reference rect's left or
     * top edge and the scale factor for its axis. bounds is not touched, and the path is rebuilt
     * only when update is true.
     */
    public void scalePoints(float sx, float sy, RectF reference, boolean update) {
        float left = reference.left;
        float top = reference.top;
        java.util.Iterator<PointF> it = this.points.iterator();
        while (it.hasNext()) {
            PointF pointF = it.next();
            pointF.x = FormatHelper.remap(pointF.x, left, sx, left);
            pointF.y = FormatHelper.remap(pointF.y, top, sy, top);
        }
        if (update) {
            updatePath(this.path, true, this.curved);
        }
    }

    /**
     * getClass on a null argument throws NullPointerException, so it serves as a null check here
     * and throughout this class. The index is returned unchanged.
     */
    public int mapIndex(ShapeElement shapeElement, int i) {
        shapeElement.getClass();
        return i;
    }

    /**
     * Returns this shape for any index.
     */
    public ShapeElement getShapeAt(int i) {
        return this;
    }

    public ShapeAnchor createAnchor(int i) {
        return new ShapeAnchor(this, i);
    }

    /**
     * Rotates every point about center by degrees. rotation becomes savedRotation plus degrees, so
     * repeated calls during one drag are relative to the saved angle rather than stacking. Pass saveFirst
     * true at the start of a gesture.
     */
    public void rotateAroundPoint(float degrees, PointF center, boolean update, boolean saveFirst) {
        // Fails fast on a null pivot before any point is moved.
        center.getClass();
        if (saveFirst) {
            this.savedRotation = this.rotation;
        }
        java.util.Iterator<PointF> it = this.points.iterator();
        while (it.hasNext()) {
            FlagUtils.rotatePoint(it.next(), center.x, center.y, degrees);
        }
        // lastRotation keeps only the latest delta, while rotation keeps the total measured from
        // the saved angle.
        this.lastRotation = degrees;
        this.rotation = this.savedRotation + degrees;
        // For shapes whose bounds come from their endpoints, bounds are recomputed unless the
        // pivot is exactly the bounds center. Equality is exact float comparison, so a pivot that
        // merely rounds to the center still triggers the recompute.
        if (this.snapToBounds && !(center.x == this.bounds.centerX() && center.y == this.bounds.centerY())) {
            updateHandles();
        }
        if (update) {
            updatePath(this.path, true, this.curved);
        }
    }

    /**
     * True only for ArcShape. finishGroup and collectGroups use the same test.
     */
    public boolean isGroup() {
        return this instanceof ArcShape;
    }


    /**
     * No-op in the base; points set here are ignored.
     */
    public void setControlPoints(PointF... pointFArr) {
    }

    /**
     * Copies the coordinates into the existing PointF, so anything holding that object sees the
     * change. update additionally refreshes bounds through updateCopy, but the path is always
     * rebuilt.
     */
    public void setPoint(int index, PointF point, boolean update) {
        point.getClass();
        this.points.get(index).x = point.x;
        this.points.get(index).y = point.y;
        if (update) {
            updateCopy();
        }
        updatePath(this.path, true, this.curved);
    }

    /**
     * A shape that is its own parent returns at once; without that check the delegation below
     * would recurse forever. A child forwards the call to its parent, so only a root computes. A
     * root computes only when it has a gradient and no mirror; otherwise getBoundsRect keeps its
     * old value.
     */
    public void updateFillPath() {
        if (Checks2.equal(this.parent, this)) {
            return;
        }
        if (hasParent()) {
            this.parent.updateFillPath();
        } else if ((this.fillGradient != null || this.strokeGradient != null) && mirror == null) {
            // Each reset is needed because addPath appends to what is already there.
            this.transformMatrix.reset();
            ((Path) this.transformedHolder.getValue()).reset();
            this.transformedPath.reset();
            float normalizeAngle = FlagUtils.normalizeAngle(this.rotation);
            RectF bounds = this.bounds;
            // The rotation pivot is the center of bounds, so bounds must be current before this
            // runs. commitEdit therefore calls updateCopy first.
            this.transformMatrix.setRotate(normalizeAngle, bounds.centerX(), bounds.centerY());
            // transform writes the rotated copy into transformedPath and leaves path itself
            // unrotated.
            this.path.transform(this.transformMatrix, this.transformedPath);
            ((Path) this.transformedHolder.getValue()).addPath(this.transformedPath);
            ArrayList<ShapeElement> arrayList = this.children;
            if (arrayList != null) {
                java.util.Iterator<ShapeElement> it = arrayList.iterator();
                while (it.hasNext()) {
                    it.next().path.transform(this.transformMatrix, this.transformedPath);
                    ((Path) this.transformedHolder.getValue()).addPath(this.transformedPath);
                }
            }
            ((Path) this.transformedHolder.getValue()).computeBounds(getBoundsRect(), true);
        }
    }

    public final boolean hasParent() {
        return this.parent != null;
    }

    /**
     * CurveShape keeps its own rotation, so its value comes from getCurveRotation instead of the
     * field.
     */
    public final float getRotation() {
        if (this instanceof CurveShape) {
            return ((CurveShape) this).getCurveRotation();
        }
        return this.rotation;
    }

    public final RectF getBoundsRect() {
        return (RectF) this.boundsHolder.getValue();
    }

    public final boolean hasGradient() {
        return this.fillGradient != null || this.strokeGradient != null;
    }

    /**
     * Hit test of pointF, in canvas pixels, against the first (which 1), the last (which 2) or either
     * endpoint (which 0), within handleSize on each axis. Selectable or mirrored shapes never report a
     * hit.
     */
    public final boolean isNearEndpoint(int which, PointF pointF) {
        // Closed shapes and joined pieces report no hit for any value of which.
        if (this.closed || this.mirror != null) {
            return false;
        }
        RectF rectF = CanvasViewModel.viewport;
        float min = Math.min(rectF.width(), rectF.height());
        // getPoint falls back to index 0, so a shape with no points throws here.
        PointF point = getPoint(0);
        float f = point.x * min;
        float f2 = point.y * min;
        float abs = Math.abs(pointF.x - f);
        float abs2 = Math.abs(pointF.y - f2);
        float f3 = this.handleSize;
        boolean nearFirst = abs <= f3 && abs2 <= f3;
        PointF point2 = getPoint(getPointCount() - 1);
        float f4 = point2.x * min;
        float f5 = point2.y * min;
        float abs3 = Math.abs(pointF.x - f4);
        float abs4 = Math.abs(pointF.y - f5);
        boolean nearLast = abs3 <= f3 && abs4 <= f3;
        // Any value of which other than 0 or 1 tests the last point.
        if (which == 0) {
            return nearFirst || nearLast;
        } else if (which == 1) {
            return nearFirst;
        } else {
            return nearLast;
        }
    }

    public int getPointCount() {
        return this.points.size();
    }

    /**
     * shadowCount 10 is handled as a special mode: drawShape draws one widened, unblurred copy,
     * and toSvgAttributes emits no filter for it.
     */
    public final boolean isShadowGlow() {
        return this.shadowCount == 10;
    }


    /**
     * Only ArcShape recomputes its endpoints; every other type does nothing.
     */
    public void finishGroup() {
        if (this instanceof ArcShape) {
            ((ArcShape) this).recomputeEndpoints();
        }
    }

    /**
     * The parent link is cleared only on children that still point here, so a child that was
     * re-parented elsewhere keeps its new link. The list is then emptied and dropped.
     */
    public void detachChildren() {
        ArrayList<ShapeElement> arrayList = this.children;
        if (arrayList != null) {
            Iterator<ShapeElement> it = arrayList.iterator();
            while (it.hasNext()) {
                ShapeElement next = it.next();
                if (Checks2.equal(next.parent, this)) {
                    next.parent = null;
                }
            }
        }
        ArrayList<ShapeElement> arrayList2 = this.children;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        this.children = null;
    }

    /**
     * The order matters: updateCopy refreshes bounds first, because updateFillPath rotates about
     * the bounds center. The ghost is released last, so the next edit allocates a fresh one.
     */
    public final void commitEdit() {
        updateCopy();
        updateFillPath();
        ShapeElement shapeElement = this.ghostShape;
        if (shapeElement != null) {
            shapeElement.release();
        }
        this.ghostShape = null;
    }

    /**
     * Creates a JoinedShape that links both shapes as start and end and becomes their mirror.
     * Style comes from the other shape when styleFromOther is true, otherwise from this one. Children of both
     * are re-parented onto the joined shape.
     */
    public final JoinedShape joinWith(ShapeElement other, boolean styleFromOther) {
        // Null check on the other shape before any link is made.
        other.getClass();
        JoinedShape joinedShape = new JoinedShape(this.context);
        joinedShape.startShape = this;
        joinedShape.endShape = other;
        this.mirror = joinedShape;
        other.mirror = joinedShape;
        if (styleFromOther) {
            // copyTo also copies the source's parent link and rotation, so both are overwritten
            // just below.
            other.copyTo(joinedShape);
        } else {
            copyTo(joinedShape);
        }
        // The joined shape starts unrotated, whichever source shape supplied the style.
        joinedShape.rotation = 0.0f;
        joinedShape.commitEdit();
        joinedShape.parent = this.parent;
        ArrayList<ShapeElement> arrayList = this.children;
        if (arrayList != null) {
            Iterator<ShapeElement> it = arrayList.iterator();
            while (it.hasNext()) {
                // addChild sets each child's parent to the join and appends it. The two source
                // shapes' own children lists are left as they are.
                joinedShape.addChild(it.next());
            }
        }
        ArrayList<ShapeElement> arrayList2 = other.children;
        if (arrayList2 != null) {
            Iterator<ShapeElement> it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                joinedShape.addChild(it2.next());
            }
        }
        joinedShape.updatePath(joinedShape.path, true, joinedShape.curved);
        return joinedShape;
    }

    /**
     * The list is created on first use. Duplicates are not checked, so adding the same element
     * twice lists it twice.
     */
    public final void addChild(ShapeElement element) {
        element.getClass();
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        element.parent = this;
        this.children.add(element);
    }

    /**
     * This only applies to a child. curved flips when exactly one of the child and its parent is
     * an EllipseShape or MirrorYShape, and stays unchanged when both or neither are. mirrorAlong
     * calls this after reflecting.
     */
    public final void toggleCurved() {
        if (hasParent()) {
            boolean z = true;
            boolean z2 = (this instanceof EllipseShape) || (this instanceof MirrorYShape);
            ShapeElement shapeElement = this.parent;
            if (!(shapeElement instanceof EllipseShape) && !(shapeElement instanceof MirrorYShape)) {
                z = false;
            }
            if (z2) {
                if (z) {
                    return;
                }
                this.curved = !this.curved;
            } else if (z) {
                this.curved = !this.curved;
            }
        }
    }

    /**
     * Draws one shape into rectF. opacityPercent is an opacity percentage: 100 gives full alpha. The shadow is
     * drawn first, then the fill, then the stroke, all from transformedPath, which the caller must
     * already have filled in pixel space.
     */
    public void drawShape(int opacityPercent, Canvas canvas, RectF rectF, boolean isPreview) {
        // Percentage to fraction; for example 50 becomes 0.5.
        float opacity = opacityPercent / 100.0f;
        float min = Math.min(rectF.width(), rectF.height());
        // Stroke width is normalized, so it scales with the rect. For example, 0.01 on a rect
        // whose shorter side is 500 gives 5 pixels.
        float f4 = this.strokeWidth * min;
        this.paint.setStrokeWidth(f4);
        // Preview drawing never paints a shadow.
        if (hasShadow() && !isPreview) {
            // The size factor is the square root of the bounds area, in pixels. For example, 0.2
            // by 0.2 bounds on a 500-pixel side give 100, so shadowRadius 0.05 blurs by 5 pixels
            // and offsets scale the same way.
            float sizeFactor = getSizeFactor() * min;
            float f5 = this.shadowRadius * sizeFactor;
            this.paint.setColor(this.shadowColor);
            // The blur filter is rebuilt only when the radius changes, which avoids an allocation
            // every frame. Radii of 0.5 or less, and the glow mode, keep whatever filter already
            // exists.
            if (min != 0.0f && f5 > 0.5f && this.shadowCount != 10 && (this.blurFilter == null || f5 != this.lastBlurRadius)) {
                this.lastBlurRadius = f5;
                this.blurFilter = new BlurMaskFilter(f5, BlurMaskFilter.Blur.NORMAL);
            }
            float f6 = this.shadowDx * sizeFactor;
            float f7 = this.shadowDy * sizeFactor;
            PointF pointF = this.tmpPoint;
            pointF.set(f6, f7);
            // The offset is rotated by the shape's rotation, so the shadow direction turns with
            // the shape.
            FlagUtils.rotatePoint(pointF, 0.0f, 0.0f, getRotation());
            canvas.save();
            canvas.translate(pointF.x, pointF.y);
            // Glow mode: the stroke is widened by the radius, there is no mask filter, and the
            // shape is drawn once. The original stroke width is restored afterwards.
            if (this.shadowCount == 10) {
                float strokeWidth = this.paint.getStrokeWidth();
                this.paint.setStrokeWidth(this.paint.getStrokeWidth() + f5);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setAlpha((int) (opacity * getFillAlpha()));
                canvas.drawPath(this.transformedPath, this.paint);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setAlpha((int) (opacity * getStrokeAlpha()));
                this.paint.setStrokeCap(this.strokeCap);
                this.paint.setStrokeJoin(this.strokeJoin);
                canvas.drawPath(this.transformedPath, this.paint);
                this.paint.setStrokeWidth(strokeWidth);
            } else {
                this.paint.setMaskFilter(blurFilter);
                // Each pass draws the blurred fill and stroke again, so shadowCount passes stack
                // and deepen the shadow. The mask filter is cleared afterwards so that the real
                // fill and stroke are drawn sharp.
                for (int i2 = 0; i2 < this.shadowCount; i2++) {
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setAlpha((int) (opacity * getFillAlpha()));
                    canvas.drawPath(this.transformedPath, this.paint);
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setAlpha((int) (opacity * getStrokeAlpha()));
                    this.paint.setStrokeCap(this.strokeCap);
                    this.paint.setStrokeJoin(this.strokeJoin);
                    canvas.drawPath(this.transformedPath, this.paint);
                }
                this.paint.setMaskFilter(null);
            }
            canvas.restore();
        }
        if (this.fillGradient == null) {
            this.paint.setColor(this.fillColor);
            // The color's own alpha is scaled by the shape alpha and the opacity percentage. For
            // example, color alpha 128, alpha 255 and opacityPercent 50 give about 64.
            this.paint.setAlpha((int) ((Color.alpha(this.fillColor) / 255.0f) * this.alpha * opacity));
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(this.transformedPath, this.paint);
        } else {
            // The shader is positioned from the target rect, the rotated bounds from
            // updateFillPath, the unrotated bounds and the rotation. Only the shape alpha and the
            // opacity scale it.
            this.fillGradient.updateShader(rectF, getBoundsRect(), this.bounds, getRotation());
            this.paint.setAlpha((int) (this.alpha * opacity));
            this.paint.setShader(this.fillGradient.shader);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(this.transformedPath, this.paint);
            // The shader is cleared so that later draws with this shared paint use plain colors.
            this.paint.setShader(null);
        }
        // A stroke width of zero skips the stroke entirely, gradient or not.
        if (this.strokeWidth > 0.0f) {
            if (this.strokeGradient == null) {
                Paint paint = this.paint;
                // In handle mode 2 the stroke is drawn gray instead of in its own color.
                paint.setColor(this.handleMode == 2 ? Color.GRAY : this.strokeColor);
                this.paint.setAlpha((int) ((Color.alpha(paint.getColor()) / 255.0f) * this.alpha * opacity));
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeCap(this.strokeCap);
                this.paint.setStrokeJoin(this.strokeJoin);
                canvas.drawPath(this.transformedPath, this.paint);
                // Returns early so that the gradient stroke branch below is skipped.
                return;
            }
            this.strokeGradient.updateShader(rectF, getBoundsRect(), this.bounds, getRotation());
            this.paint.setAlpha((int) (this.alpha * opacity));
            this.paint.setShader(this.strokeGradient.shader);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(this.strokeCap);
            this.paint.setStrokeJoin(this.strokeJoin);
            canvas.drawPath(this.transformedPath, this.paint);
            this.paint.setShader(null);
        }
    }

    public final void drawStops(Canvas canvas, RectF rectF, Gradient gradient) {
        // computeStopPoints returns interleaved x,y pixel positions, one pair per stop. lastX and
        // lastY address the final pair; for example, 3 stops give indices 4 and 5.
        int length = gradient.stops.length;
        float[] computeStopPoints = gradient.computeStopPoints(rectF, getBoundsRect(), this.bounds, getRotation());
        this.paint.setColor(Color.BLACK);
        this.paint.setStrokeWidth(3.0f);
        int lastX = length * 2 - 2;
        int lastY = length * 2 - 1;
        // A 3-pixel black line under a 1-pixel white line stays visible on both light and dark
        // fills. The dots below use the same outline trick.
        canvas.drawLine(computeStopPoints[0], computeStopPoints[1], computeStopPoints[lastX], computeStopPoints[lastY], this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(1.0f);
        canvas.drawLine(computeStopPoints[0], computeStopPoints[1], computeStopPoints[lastX], computeStopPoints[lastY], this.paint);
        this.paint.setColor(Color.BLACK);
        this.paint.setStrokeWidth(this.handleSize * 1.1f);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPoints(computeStopPoints, this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(this.handleSize);
        canvas.drawPoints(computeStopPoints, this.paint);
        float f = this.handleSize * 0.8f;
        this.paint.setColor(Color.BLACK);
        this.paint.setTextSize(f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setStrokeWidth(1.0f);
        this.paint.setStyle(Paint.Style.FILL);
        int i = 0;
        while (i < length) {
            Locale locale = Locale.US;
            int i2 = i + 1;
            String format = String.format(locale, "%d", Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1));
            // Labels are numbered from 1. Shifting down by 0.35 of the text size roughly centers
            // the digits on the dot, because text is drawn from its baseline.
            canvas.drawText(format, computeStopPoints[i * 2], computeStopPoints[(i * 2) + 1] + (f * 0.35f), this.paint);
            i = i2;
        }
    }

    /**
     * Mode 1 draws handles, with a different color for children; mode 2 draws yellow handles; mode
     * 3 draws only the two endpoints; modes 4 and 5 draw the fill or stroke gradient stops. Any
     * other mode draws nothing.
     */
    public final void drawEditOverlay(Canvas canvas, RectF rectF) {
        rectF.getClass();
        int mode = this.handleMode;
        if (mode == 1) {
            drawHandles(canvas, rectF, hasParent() ? -3342388 : Color.GREEN);
        } else if (mode == 2) {
            drawHandles(canvas, rectF, Color.YELLOW);
        } else if (mode == 3) {
            drawEndpoint(canvas, rectF, 0);
            drawEndpoint(canvas, rectF, getPointCount() - 1);
        } else if (mode == 4) {
            Gradient gradient = this.fillGradient;
            // Mode 4 requires a fill gradient and mode 5 a stroke gradient; a null one throws
            // here.
            gradient.getClass();
            drawStops(canvas, rectF, gradient);
        } else if (mode == 5) {
            Gradient gradient = this.strokeGradient;
            gradient.getClass();
            drawStops(canvas, rectF, gradient);
        }
    }

    /**
     * The index goes through getPointInto, so -2 for the bounds center and -3 for the
     * rotate-handle position also work.
     */
    public final void drawEndpoint(Canvas canvas, RectF rectF, int i) {
        float min = Math.min(rectF.width(), rectF.height());
        PointF pointF = this.tmpPoint;
        getPointInto(i, pointF);
        float x = (pointF.x * min) + rectF.left;
        float y = (pointF.y * min) + rectF.top;
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        float size = this.handleSize;
        this.paint.setStrokeWidth(1.1f * size);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPoint(x, y, this.paint);
        this.paint.setColor(-1118482);
        this.paint.setStrokeWidth(size);
        // A wider black dot under a lighter dot gives the endpoint an outline.
        canvas.drawPoint(x, y, this.paint);
    }

    /**
     * Builds tab-indented Android vector drawable path attributes, ending with the closing quote
     * of strokeLineCap. Caps other than square or round are written as butt, and joins other than
     * miter or round as bevel.
     */
    public final String toVectorAttributes() {
        String capString;
        String joinString;
        Paint.Cap cap = this.strokeCap;
        if (cap == Paint.Cap.SQUARE) {
            capString = "square";
        } else {
            if (cap == Paint.Cap.ROUND) {
                capString = "round";
            } else {
                capString = "butt";
            }
        }
        Paint.Join join = this.strokeJoin;
        if (join == Paint.Join.MITER) {
            joinString = "miter";
        } else {
            if (join == Paint.Join.ROUND) {
                joinString = "round";
            } else {
                joinString = "bevel";
            }
        }
        float strokeWidth = this.strokeWidth;
        String str3 = "";
        if (strokeWidth != 0.0f) {
            // The normalized width is scaled by the shorter reference side. For example, 0.02 at
            // 24 by 24 gives 0.48. A zero width emits no width line.
            str3 = "\t\tandroid:strokeWidth=\"" + (Math.min(referenceWidth, referenceHeight) * strokeWidth) + "\"\n";
        }
        float alpha = Color.alpha(this.fillColor);
        // The shape alpha is folded into the color's own alpha. For example, a color alpha of 255
        // with shape alpha 128 is written with alpha 128.
        int argb = Color.argb((int) ((this.alpha / 255.0f) * alpha), Color.red(this.fillColor), Color.green(this.fillColor), Color.blue(this.fillColor));
        String colorString;
        // If either gradient exists, neither the fill color nor the stroke color is written.
        if (hasGradient()) {
            colorString = "";
        } else {
            colorString = StringBuilders.wrap("\t\tandroid:fillColor=\"#", FlagUtils.hexColor(argb), "\"\n");
        }
        float alpha2 = Color.alpha(this.strokeColor);
        int argb2 = Color.argb((int) ((this.alpha / 255.0f) * alpha2), Color.red(this.strokeColor), Color.green(this.strokeColor), Color.blue(this.strokeColor));
        String strokeString;
        if (this.strokeWidth == 0.0f || hasGradient()) {
            strokeString = "";
        } else {
            strokeString = StringBuilders.wrap("\t\tandroid:strokeColor=\"#", FlagUtils.hexColor(argb2), "\"\n");
        }
        String fillTypeString;
        if (this.fillType == Path.FillType.EVEN_ODD) {
            fillTypeString = "evenOdd";
        } else {
            fillTypeString = "nonZero";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(colorString);
        sb.append(strokeString);
        sb.append(str3);
        sb.append("\t\tandroid:strokeLineJoin=\"");
        sb.append(joinString);
        StringBuilders.append4(sb, "\"\n\t\tandroid:fillType=\"", fillTypeString, "\"\n\t\tandroid:strokeLineCap=\"", capString);
        return sb.append("\"").toString();
    }

    /**
     * Builds SVG attribute text. f is the rotation angle in degrees used in the transform. A
     * gradient replaces the paint with a reference built from shapeId, and its opacity is written
     * as 1.0.
     */
    public String toSvgAttributes(float f) {
        String capString;
        Paint.Cap cap = this.strokeCap;
        if (cap == Paint.Cap.SQUARE) {
            capString = "square";
        } else {
            if (cap == Paint.Cap.ROUND) {
                capString = "round";
            } else {
                capString = "butt";
            }
        }
        String joinString;
        Paint.Join join = this.strokeJoin;
        if (join == Paint.Join.MITER) {
            joinString = "miter";
        } else {
            if (join == Paint.Join.ROUND) {
                joinString = "round";
            } else {
                joinString = "bevel";
            }
        }
        String fillOpacity;
        if (this.fillGradient == null) {
            fillOpacity = FlagUtils.opacityString(this.fillColor, this.alpha);
        } else {
            fillOpacity = "1.0";
        }
        String strokeOpacity;
        if (this.strokeGradient == null) {
            strokeOpacity = FlagUtils.opacityString(this.strokeColor, this.alpha);
        } else {
            strokeOpacity = "1.0";
        }
        String fillValue;
        if (this.fillGradient == null) {
            fillValue = FlagUtils.colorString(this.fillColor);
        } else {
            fillValue = FormatHelper.buildUrl(this.shapeId, "url(#fillGrad", ")");
        }
        String strokeValue;
        if (this.strokeGradient == null) {
            strokeValue = FlagUtils.colorString(this.strokeColor);
        } else {
            strokeValue = FormatHelper.buildUrl(this.shapeId, "url(#stkGrad", ")");
        }
        String fillRule;
        if (this.fillType == Path.FillType.EVEN_ODD) {
            fillRule = "evenodd";
        } else {
            fillRule = "nonzero";
        }
        String filterString;
        // A filter reference is emitted only for a blurred shadow, not for the glow mode.
        if (hasShadow() && !isShadowGlow()) {
            filterString = FormatHelper.buildUrl(this.shapeId, "\t\tfilter=\"url(#glow", ")\"\n");
        } else {
            filterString = "";
        }
        String transformString = "";
        // The rotate transform is emitted when there is a gradient or when shadowCount is 2048. It
        // turns about the bounds center in reference units. For example, center (0.5, 0.5) at 24
        // by 24 gives "rotate(f 12 12)".
        if (hasGradient() || this.shadowCount == 2048) {
            float min = Math.min(referenceWidth, referenceHeight);
            RectF rectF = this.bounds;
            float centerX = rectF.centerX() * min;
            float centerY = rectF.centerY() * min;
            String angleString = FlagUtils.formatFloat(2, f);
            String centerXString = FlagUtils.formatFloat(2, centerX);
            String centerYString = FlagUtils.formatFloat(2, centerY);
            transformString = StringBuilders.concat3(FormatHelper.concat5("\t\ttransform = \"rotate(", angleString, " ", centerXString, " "), centerYString, ")\"\n");
        }
        // stroke-width is always written, even when it is 0.
        float min2 = Math.min(referenceWidth, referenceHeight) * this.strokeWidth;
        StringBuilder sb = new StringBuilder();
        sb.append(transformString);
        sb.append("\t\tfill=\"");
        sb.append(fillValue);
        sb.append("\"\n\t\tstroke=\"");
        sb.append(strokeValue);
        StringBuilders.append4(sb, "\"\n\t\tfill-opacity=\"", fillOpacity, "\"\n\t\tstroke-opacity=\"", strokeOpacity);
        sb.append("\"\n\t\tfill-rule=\"");
        sb.append(fillRule);
        sb.append("\"\n\t\tstroke-width=\"");
        sb.append(min2);
        StringBuilders.append4(sb, "\"\n", filterString, "\t\tstroke-linejoin=\"", joinString);
        return FormatHelper.buildWith(sb, "\"\n\t\tstroke-linecap=\"", capString, "\"");
    }

    /**
     * Expects at least one point, because entries 0 and 1 of vertexBuffer are read below.
     * Positions are normalized coordinates times the shorter side, offset by the rect's left and
     * top.
     */
    public final void drawHandles(Canvas canvas, RectF rectF, int color) {
        float min = Math.min(rectF.width(), rectF.height());
        int pointCount = getPointCount();
        float[] v = this.vertexBuffer;
        if (v == null || v.length != pointCount * 2) {
            this.vertexBuffer = new float[pointCount * 2];
        }
        for (int i = 0; i < pointCount; i++) {
            getPointInto(i, this.tmpPoint);
            float f = rectF.left;
            PointF pointF = this.tmpPoint;
            float f2 = (pointF.x * min) + f;
            float f3 = rectF.top;
            float f4 = (pointF.y * min) + f3;
            int i2 = i * 2;
            this.vertexBuffer[i2] = f2;
            this.vertexBuffer[i2 + 1] = f4;
        }
        float f5 = rectF.left;
        RectF rectF3 = this.bounds;
        float centerX = (rectF3.centerX() * min) + f5;
        float f6 = rectF.top;
        float f7 = (rectF3.centerY() * min) + f6;
        // The rotate handle sits at the path's top-right corner pushed outward by handleGap.
        getTopRightCorner(this.tmpPoint);
        float f8 = rectF.left;
        PointF pointF2 = this.tmpPoint;
        float f9 = (pointF2.x * min) + f8;
        float f10 = rectF.top;
        float f11 = (pointF2.y * min) + f10;
        float f12 = this.vertexBuffer[0];
        float f13 = this.vertexBuffer[1];
        float f14 = this.vertexBuffer[this.vertexBuffer.length - 2];
        float f15 = this.vertexBuffer[this.vertexBuffer.length - 1];
        float f16 = this.handleSize;
        float f17 = 1.1f * f16;
        // A wider black pass under the colored pass outlines every vertex.
        this.paint.setColor(Color.BLACK);
        this.paint.setStrokeWidth(f17);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPoints(this.vertexBuffer, this.paint);
        this.paint.setColor(color);
        this.paint.setStrokeWidth(f16);
        canvas.drawPoints(this.vertexBuffer, this.paint);
        // Black dots are drawn under the move and rotate bitmaps so that they keep an outline.
        if (this.handleMode == 1) {
            this.paint.setColor(Color.BLACK);
            this.paint.setStrokeWidth(f17);
            if (showMoveHandles) {
                canvas.drawPoint(centerX, f7, this.paint);
            }
            if (showRotateHandles) {
                canvas.drawPoint(f9, f11, this.paint);
            }
        }
        this.paint.setColor(color);
        this.paint.setStrokeWidth(f16);
        if (this.handleMode == 1) {
            Bitmap bitmap = CanvasViewModel.rotatorBmp;
            if (bitmap != null) {
                // Half of the rotator bitmap's size centers both bitmaps, so the move bitmap is
                // assumed to be the same size.
                float width = bitmap.getWidth() / 2.0f;
                Bitmap bitmap2 = CanvasViewModel.rotatorBmp;
                if (bitmap2 != null) {
                    float height = bitmap2.getHeight() / 2.0f;
                    // The first and last points get their own marker colors, which tells the start
                    // of the shape from its end. singleHandle leaves only the start marker.
                    if (this.singleHandle) {
                        this.paint.setColor(hasParent() ? -2713089 : -5426177);
                        canvas.drawPoint(f12, f13, this.paint);
                    } else {
                        this.paint.setColor(hasParent() ? -3342337 : Color.CYAN);
                        canvas.drawPoint(f12, f13, this.paint);
                        this.paint.setColor(hasParent() ? -13057 : Color.MAGENTA);
                        canvas.drawPoint(f14, f15, this.paint);
                    }
                    if (showMoveHandles) {
                        Bitmap bitmap3 = CanvasViewModel.moveBmp;
                        if (bitmap3 != null) {
                            canvas.drawBitmap(bitmap3, centerX - width, f7 - height, this.paint);
                        } else {
                            // In mode 1 both bitmaps must be loaded; a missing one fails through
                            // Checks2.fail, and the throw after it only tells the compiler that
                            // this path ends.
                            Checks2.fail("moveBmp");
                            throw null;
                        }
                    }
                    if (showRotateHandles) {
                        Bitmap bitmap4 = CanvasViewModel.rotatorBmp;
                        if (bitmap4 != null) {
                            canvas.drawBitmap(bitmap4, f9 - width, f11 - height, this.paint);
                        } else {
                            Checks2.fail("rotatorBmp");
                            throw null;
                        }
                    }
                    // The selected point gets a black dot and a move bitmap. Because getPoint
                    // falls back to point 0 for other indices, -2 and -3 also resolve to a
                    // position.
                    if (this.selectedPoint != -1) {
                        PointF point = getPoint(this.selectedPoint);
                        float f18 = rectF.left;
                        float f19 = (point.x * min) + f18;
                        float f20 = rectF.top;
                        float f21 = (point.y * min) + f20;
                        this.paint.setColor(Color.BLACK);
                        canvas.drawPoint(f19, f21, this.paint);
                        Bitmap bitmap5 = CanvasViewModel.moveBmp;
                        if (bitmap5 != null) {
                            canvas.drawBitmap(bitmap5, f19 - width, f21 - height, this.paint);
                        } else {
                            Checks2.fail("moveBmp");
                            throw null;
                        }
                    }
                } else {
                    Checks2.fail("rotatorBmp");
                    throw null;
                }
            } else {
                Checks2.fail("rotatorBmp");
                throw null;
            }
        } else {
            // Outside mode 1, the first and last points are redrawn in the handle color.
            canvas.drawPoint(f12, f13, this.paint);
            canvas.drawPoint(f14, f15, this.paint);
        }
    }

    /**
     * The children's paths are merged into this shape's transformedPath, so they are drawn with
     * this shape's style. Overlays are drawn after the clip is restored, so handles near the edge
     * are not cut off.
     */
    public final void drawWithChildren(Canvas canvas, RectF rectF, int opacityPercent) {
        float min = Math.min(rectF.width(), rectF.height());
        canvas.save();
        canvas.clipRect(rectF);
        float maxSize = CanvasViewModel.maxBitmapSize;
        // Above the size cap, the path is built at maxBitmapSize and the canvas is scaled up, so
        // drawShape works at the capped size. For example, a shorter side of 4000 with a cap of
        // 2048 scales by about 1.95.
        if (min > maxSize) {
            this.transformMatrix.reset();
            this.transformMatrix.setScale(CanvasViewModel.maxBitmapSize, maxSize);
            this.transformedPath.reset();
            this.transformedPath.setFillType(this.fillType);
            this.transformedPath.addPath(this.path, this.transformMatrix);
            ArrayList<ShapeElement> arrayList = this.children;
            if (arrayList != null) {
                Iterator<ShapeElement> it = arrayList.iterator();
                while (it.hasNext()) {
                    this.transformedPath.addPath(it.next().path, this.transformMatrix);
                }
            }
            float scaleX = min / CanvasViewModel.maxBitmapSize;
            float scaleY = min / maxSize;
            canvas.save();
            canvas.scale(scaleX, scaleY);
            // The translate is divided by the scale because it is applied after scaling, which
            // places the rect's origin correctly on screen.
            canvas.translate(rectF.left / scaleX, rectF.top / scaleY);
            this.scratchRect.set(0.0f, 0.0f, CanvasViewModel.maxBitmapSize, maxSize);
            drawShape(opacityPercent, canvas, this.scratchRect, false);
            canvas.restore();
        } else {
            this.transformMatrix.reset();
            this.transformMatrix.setScale(min, min);
            this.transformMatrix.postTranslate(rectF.left, rectF.top);
            this.transformedPath.reset();
            this.transformedPath.setFillType(this.fillType);
            this.transformedPath.addPath(this.path, this.transformMatrix);
            ArrayList<ShapeElement> arrayList = this.children;
            if (arrayList != null) {
                Iterator<ShapeElement> it = arrayList.iterator();
                while (it.hasNext()) {
                    this.transformedPath.addPath(it.next().path, this.transformMatrix);
                }
            }
            drawShape(opacityPercent, canvas, rectF, false);
        }
        canvas.restore();
        drawEditOverlay(canvas, rectF);
        ArrayList<ShapeElement> arrayList = this.children;
        if (arrayList != null) {
            Iterator<ShapeElement> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().drawEditOverlay(canvas, rectF);
            }
        }
    }

    /**
     * The style is overridden for this draw only and every field is restored at the end. Children
     * are not merged and no overlay is drawn, unlike drawWithChildren.
     */
    public final void drawPreview(int opacityPercent, Canvas canvas, RectF rectF, boolean isPreview) {
        rectF.getClass();
        int i2 = this.strokeColor;
        Gradient gradient = this.strokeGradient;
        int i3 = this.fillColor;
        Gradient gradient2 = this.fillGradient;
        float strokeWidth = this.strokeWidth;
        Paint.Cap cap = this.strokeCap;
        Paint.Join join = this.strokeJoin;
        int i4 = this.alpha;
        // Alpha is raised to at least 64 so that faint shapes stay visible.
        this.alpha = Math.max(64, i4);
        // A child takes its parent's style. The parent's stroke width is taken only when it is
        // above 0.01, so a child keeps its own width under a parent that has no stroke.
        if (hasParent()) {
            this.strokeColor = this.parent.strokeColor;
            this.strokeGradient = this.parent.strokeGradient;
            this.fillColor = this.parent.fillColor;
            this.fillGradient = this.parent.fillGradient;
            if (this.parent.strokeWidth > 0.01f) {
                setStrokeWidth(this.parent.strokeWidth);
            }
            setStrokeCap(this.parent.strokeCap);
            this.strokeJoin = this.parent.strokeJoin;
        }
        // The fill alpha byte is read after the parent's style has been applied. A fully
        // transparent fill stays transparent in the preview palette.
        int i5 = (this.fillColor >> 24) & 255;
        if (isPreview) {
            if (this.invertedColors) {
                this.fillColor = i5 != 0 ? 1728053247 : 0;
                this.strokeColor = 1711276032;
                float f = this.strokeWidth;
                // Every preview stroke is at least 0.005 wide, so even unstroked shapes show an
                // outline.
                setStrokeWidth(f > 0.005f ? f : 0.005f);
            } else {
                this.fillColor = i5 != 0 ? -1426063361 : 0;
                this.strokeColor = -1343225856;
                float f2 = this.strokeWidth;
                setStrokeWidth(f2 > 0.005f ? f2 : 0.005f);
            }
            // Gradients are dropped so that the plain preview palette is used.
            this.strokeGradient = null;
            this.fillGradient = null;
        }
        float min = Math.min(rectF.width(), rectF.height());
        canvas.save();
        canvas.clipRect(rectF);
        if (min > CanvasViewModel.maxBitmapSize) {
            this.transformMatrix.reset();
            this.transformMatrix.setScale(CanvasViewModel.maxBitmapSize, CanvasViewModel.maxBitmapSize);
            this.transformedPath.reset();
            this.transformedPath.setFillType(this.fillType);
            this.transformedPath.addPath(this.path, this.transformMatrix);
            float maxBitmapSize = min / CanvasViewModel.maxBitmapSize;
            float maxBitmapSize2 = min / CanvasViewModel.maxBitmapSize;
            canvas.save();
            canvas.scale(maxBitmapSize, maxBitmapSize2);
            canvas.translate(rectF.left / maxBitmapSize, rectF.top / maxBitmapSize2);
            this.scratchRect.set(0.0f, 0.0f, CanvasViewModel.maxBitmapSize, CanvasViewModel.maxBitmapSize);
            drawShape(opacityPercent, canvas, this.scratchRect, true);
            canvas.restore();
        } else {
            this.transformMatrix.reset();
            this.transformMatrix.setScale(min, min);
            this.transformMatrix.postTranslate(rectF.left, rectF.top);
            this.transformedPath.reset();
            this.transformedPath.setFillType(this.fillType);
            this.transformedPath.addPath(this.path, this.transformMatrix);
            drawShape(opacityPercent, canvas, rectF, true);
        }
        canvas.restore();
        // Restored through the setters, so a CurveShape with a stroke gradient refreshes its
        // rotated bounds again.
        this.strokeColor = i2;
        this.strokeGradient = gradient;
        this.fillColor = i3;
        this.fillGradient = gradient2;
        setStrokeWidth(strokeWidth);
        setStrokeCap(cap);
        this.strokeJoin = join;
        this.alpha = i4;
    }

    /**
     * Reads the field list produced by toString, split on newlines. Index 0 (type) is skipped; 12
     * is the fill rule (0 even-odd). Newer fields are read only when the list is long enough, so
     * shorter records still load.
     */
    public void parseFrom(List<String> list) {
        // Field 1 goes to tagId, 2 to groupTag and 3 to layerIndex, while toString writes the
        // start, end and parent ids at those positions. Cap code 0 is square, 1 round and anything
        // else butt; join code 0 is miter, 1 round and anything else bevel.
        try {
            this.tagId = Integer.parseInt(list.get(1));
            this.groupTag = Integer.parseInt(list.get(2));
            this.layerIndex = Integer.parseInt(list.get(3));
            this.closed = Boolean.parseBoolean(list.get(4));
            this.curved = Boolean.parseBoolean(list.get(5));
            this.strokeColor = Integer.parseInt(list.get(6));
            this.fillColor = Integer.parseInt(list.get(7));
            setStrokeWidth(Float.parseFloat(list.get(8)));
            int capCode = Integer.parseInt(list.get(9));
            int joinCode = Integer.parseInt(list.get(10));
            float angle = Float.parseFloat(list.get(11));
            String str = list.get(13);
            str.getClass();
            // Field 13 is a JSON array of alternating x and y values. An odd trailing value is
            // dropped by the integer halving.
            JSONArray jSONArray = new JSONArray(str);
            int length = jSONArray.length() / 2;
            ArrayList<PointF> arrayList = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                String string = jSONArray.getString(i2);
                float parseFloat2 = Float.parseFloat(string);
                String string2 = jSONArray.getString(i2 + 1);
                arrayList.add(new PointF(parseFloat2, Float.parseFloat(string2)));
            }
            ArrayList<PointF> arrayList2 = new ArrayList<>(arrayList);
            setStrokeCap(capCode != 0 ? capCode != 1 ? Paint.Cap.BUTT : Paint.Cap.ROUND : Paint.Cap.SQUARE);
            this.strokeJoin = joinCode != 0 ? joinCode != 1 ? Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER;
            this.fillType = Integer.parseInt(list.get(12)) == 0 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING;
            this.rotation = angle;
            // The parsed points are appended to any points the shape already has, not swapped in.
            this.points.addAll(arrayList2);
            // Records with fewer than 16 fields keep the style but lose the rotation, which is
            // reset to zero below.
            if (list.size() >= 16) {
                // toString writes a missing gradient as the text null, which StringBuilder
                // produces for a null reference, so that text means no gradient.
                if (!Checks2.equal(list.get(14), "null")) {
                    Gradient gradient = new Gradient(0);
                    this.strokeGradient = gradient;
                    gradient.load(list.get(14));
                }
                if (!Checks2.equal(list.get(15), "null")) {
                    Gradient gradient2 = new Gradient(0);
                    this.fillGradient = gradient2;
                    gradient2.load(list.get(15));
                }
                if (list.size() >= 17) {
                    this.linkedIndex = Integer.parseInt(list.get(16));
                    this.lastScale = Float.parseFloat(list.get(17));
                    if (list.size() >= 19) {
                        this.zOrder = Integer.parseInt(list.get(18));
                    }
                    if (list.size() >= 20) {
                        // Alpha is parsed as a float and truncated, so decimal text is also
                        // accepted.
                        this.alpha = (int) Float.parseFloat(list.get(19));
                        this.locked = Boolean.parseBoolean(list.get(20));
                    }
                }
                if (list.size() > 21) {
                    this.flipState = Integer.parseInt(list.get(21));
                }
                if (list.size() > 26) {
                    this.shadowRadius = Float.parseFloat(list.get(22));
                    this.shadowCount = Integer.parseInt(list.get(23));
                    this.shadowColor = Integer.parseInt(list.get(24));
                    this.shadowDx = Float.parseFloat(list.get(25));
                    this.shadowDy = Float.parseFloat(list.get(26));
                }
                return;
            }
            this.rotation = 0.0f;
        } catch (Throwable thrown) {
            // Any failure, including the checked JSONException, propagates unwrapped through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Writes 27 newline-separated fields: type, start id, end id, parent id, closed, curved,
     * stroke color, fill color, stroke width, cap code, join code, rotation, fill rule, points
     * JSON, stroke gradient, fill gradient, linkedIndex, lastScale, zOrder, alpha, locked,
     * flipState, then the shadow radius, count, color, dx and dy. A missing link is written as -1.
     */
    @Override
    public String toString() {
        try {
            int capCode;
            Paint.Cap cap = this.strokeCap;
            if (cap == Paint.Cap.SQUARE) {
                capCode = 0;
            } else {
                if (cap == Paint.Cap.ROUND) {
                    capCode = 1;
                } else {
                    capCode = 2;
                }
            }
            // The default of 2 means bevel for any join that is neither miter nor round.
            int joinCode = 2;
            Paint.Join join = this.strokeJoin;
            if (join == Paint.Join.MITER) {
                joinCode = 0;
            } else {
                if (join == Paint.Join.ROUND) {
                    joinCode = 1;
                }
            }
            ShapeElement shapeElement = this.startShape;
            int parentId = -1;
            int startId = shapeElement == null ? -1 : shapeElement.shapeId;
            ShapeElement shapeElement2 = this.endShape;
            int endId = shapeElement2 == null ? -1 : shapeElement2.shapeId;
            ShapeElement shapeElement3 = this.parent;
            if (shapeElement3 != null) {
                parentId = shapeElement3.shapeId;
            }
            // EVEN_ODD is written as 0 and everything else as 1.
            int fillRule = this.fillType == Path.FillType.EVEN_ODD ? 0 : 1;
            // Points are flattened to x1, y1, x2, y2 and so on, which parseFrom reads back in
            // pairs.
            JSONArray array = new JSONArray();
            Iterator<PointF> it = this.points.iterator();
            while (it.hasNext()) {
                PointF next = it.next();
                array.put(next.x);
                array.put(next.y);
            }
            String pointsString = array.toString();
            StringBuilder sb = new StringBuilder();
            sb.append(this.type);
            sb.append("\n");
            sb.append(startId);
            sb.append("\n");
            sb.append(endId);
            sb.append("\n");
            sb.append(parentId);
            sb.append("\n");
            sb.append(this.closed);
            sb.append("\n");
            sb.append(this.curved);
            sb.append("\n");
            sb.append(this.strokeColor);
            sb.append("\n");
            sb.append(this.fillColor);
            sb.append("\n");
            sb.append(this.strokeWidth);
            FormatHelper.appendPair(sb, "\n", capCode, "\n", joinCode);
            sb.append("\n");
            sb.append(this.rotation);
            sb.append("\n");
            sb.append(fillRule);
            sb.append("\n");
            sb.append(pointsString);
            sb.append("\n");
            // A null gradient is written as null; otherwise the gradient's own toString supplies
            // the text that Gradient.load later reads.
            sb.append(this.strokeGradient);
            sb.append("\n");
            sb.append(this.fillGradient);
            sb.append("\n");
            sb.append(this.linkedIndex);
            sb.append("\n");
            sb.append(this.lastScale);
            sb.append("\n");
            sb.append(this.zOrder);
            sb.append("\n");
            sb.append(this.alpha);
            sb.append("\n");
            sb.append(this.locked);
            sb.append("\n");
            sb.append(this.flipState);
            sb.append("\n");
            sb.append(this.shadowRadius);
            FormatHelper.appendPair(sb, "\n", this.shadowCount, "\n", this.shadowColor);
            return sb.append("\n").append(this.shadowDx).append("\n").append(this.shadowDy).toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * bounds is shifted by the same amount, so it stays in step without being recomputed. The path
     * is rebuilt only when update is true.
     */
    public void translate(float dx, float dy, boolean update) {
        Iterator<PointF> it = this.points.iterator();
        while (it.hasNext()) {
            PointF next = it.next();
            next.x += dx;
            next.y += dy;
        }
        this.bounds.offset(dx, dy);
        if (update) {
            updatePath(this.path, true, this.curved);
        }
    }

    /**
     * Copies only when the point counts match; otherwise nothing changes. Values are copied into
     * this shape's own PointF objects, not shared.
     */
    public void copyPointsFrom(ShapeElement shapeElement) {
        if (this.points.size() == shapeElement.points.size()) {
            int i = 0;
            Iterator<PointF> it = this.points.iterator();
            while (it.hasNext()) {
                it.next().set(shapeElement.points.get(i));
                i++;
            }
        }
    }

    /**
     * flipState runs through 0 to 3, where 1 and 2 are single flips and 3 is both. Each call
     * switches the flip bit for the requested axis, true for horizontal.
     */
    public final void cycleFlip(boolean horizontal) {
        // Values 1 and 2 act as flip bits for horizontal and vertical. For example, state 1 plus a
        // vertical flip gives 3, and state 3 plus a horizontal flip gives 2. Any value outside 0
        // to 3 is handled like 3.
        int i = this.flipState;
        if (i == 0) {
            this.flipState = horizontal ? 1 : 2;
        } else if (i == 1) {
            this.flipState = !horizontal ? 3 : 0;
        } else if (i != 2) {
            this.flipState = !horizontal ? 1 : 2;
        } else {
            this.flipState = horizontal ? 3 : 0;
        }
    }

    public abstract ShapeElement copy(boolean full);

    /**
     * For a CurveShape with a stroke gradient, the rotated bounds are refreshed right away;
     * setStrokeWidth does the same.
     */
    public final void setStrokeCap(Paint.Cap cap) {
        cap.getClass();
        this.strokeCap = cap;
        if ((this instanceof CurveShape) && this.strokeGradient != null) {
            ((CurveShape) this).updateFillPath();
        }
    }

    /**
     * Copies style, flags, rotation, bounds and shadow, with the gradients copied rather than
     * shared. Points and children are not copied. The parent link is copied, but the target is not
     * added to that parent's children list.
     */
    public final void copyTo(ShapeElement shapeElement) {
        shapeElement.setStrokeWidth(this.strokeWidth);
        shapeElement.strokeColor = this.strokeColor;
        shapeElement.setStrokeCap(this.strokeCap);
        shapeElement.strokeJoin = this.strokeJoin;
        shapeElement.fillColor = this.fillColor;
        shapeElement.closed = this.closed;
        shapeElement.excluded = this.excluded;
        shapeElement.parent = this.parent;
        shapeElement.rotation = this.rotation;
        shapeElement.curved = this.curved;
        // Passing the flag through setFilled means a false value also resets the target paint's
        // alpha to 255.
        shapeElement.setFilled(this.invertedColors);
        Gradient gradient = this.fillGradient;
        shapeElement.fillGradient = gradient == null ? null : gradient.copy();
        Gradient gradient2 = this.strokeGradient;
        shapeElement.strokeGradient = gradient2 == null ? null : gradient2.copy();
        shapeElement.linkedIndex = this.linkedIndex;
        shapeElement.setZOrder(this.zOrder);
        shapeElement.alpha = this.alpha;
        shapeElement.bounds.set(this.bounds);
        shapeElement.flipState = this.flipState;
        shapeElement.singleHandle = this.singleHandle;
        shapeElement.shadowRadius = this.shadowRadius;
        shapeElement.shadowCount = this.shadowCount;
        shapeElement.shadowDx = this.shadowDx;
        shapeElement.shadowDy = this.shadowDy;
        shapeElement.shadowColor = this.shadowColor;
        if ((this instanceof SvgText) && (shapeElement instanceof SvgText)) {
            ((SvgText) shapeElement).scaleFactor = ((SvgText) this).scaleFactor;
        }
    }

    public void setPointDirect(int i, PointF pointF) {
        pointF.getClass();
        this.points.get(i).x = pointF.x;
        this.points.get(i).y = pointF.y;
        updatePath(this.path, true, this.curved);
    }

    public final void setStrokeWidth(float f) {
        this.strokeWidth = f;
        if ((this instanceof CurveShape) && this.strokeGradient != null) {
            ((CurveShape) this).updateFillPath();
        }
    }

    /**
     * Alpha used for the shadow's fill pass: the fill's alpha fraction (full for a gradient) times
     * the shadow color's alpha times the shape alpha fraction. For example, 255, 128 and 128 give
     * about 64.
     */
    public final int getFillAlpha() {
        float alpha = this.fillGradient == null ? Color.alpha(this.fillColor) : 255;
        return (int) (((alpha / 255.0f) * Color.alpha(this.shadowColor)) * (this.alpha / 255.0f));
    }

    /**
     * Points are appended as new objects, without clearing the target first. With withChildren,
     * each child is copied in full and attached to the target.
     */
    public final void copyPointsTo(ShapeElement target, boolean withChildren) {
        Iterator<PointF> it = this.points.iterator();
        while (it.hasNext()) {
            PointF next = it.next();
            target.points.add(new PointF(next.x, next.y));
        }
        if (withChildren) {
            ArrayList<ShapeElement> arrayList = this.children;
            if (arrayList != null) {
                Iterator<ShapeElement> it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ShapeElement next2 = it2.next();
                    ShapeElement copy = next2.copy(true);
                    copy.parent = target;
                    target.addChild(copy);
                }
            }
        }
    }

    /**
     * The path's bounds are recomputed on every call, so the path must already match the points.
     * The result is the top-right corner pushed out by handleGap on both axes.
     */
    public final void getTopRightCorner(PointF pointF) {
        pointF.getClass();
        this.path.computeBounds(this.boundsRect, true);
        pointF.set(boundsRect.right + handleGap, boundsRect.top - handleGap);
    }

    /**
     * Index -2 gives the bounds center and -3 the rotate-handle position. Any other negative i
     * falls back to point 0.
     */
    public void getPointInto(int i, PointF pointF) {
        pointF.getClass();
        // A non-negative index beyond the list throws, unlike getPoint, which falls back to point
        // 0.
        if (i >= 0) {
            pointF.set(this.points.get(i));
        } else if (i == -2) {
            FlagUtils.centerInto(this.bounds, pointF);
        } else if (i == -3) {
            getTopRightCorner(pointF);
        } else {
            pointF.set(this.points.get(0));
        }
    }

    /**
     * Un-rotates about the rect center, reflects on the chosen axis (horizontal or vertical),
     * rotates back, and then shifts to reflect across the line at axis instead of the center. For
     * example, axis 10 with center 8 moves the shape by 4.
     */
    public void mirrorAlong(float axis, boolean horizontal, RectF reference, boolean update) {
        // The rotation is removed before the reflection and the same amount is applied again after
        // it. Together these leave a plain mirror image of the points, and rotation ends up
        // negated; for example, 30 becomes -30. Mask 8 saves the rotation before each turn and
        // leaves the path unbuilt.
        float restoreAngle = -this.rotation;
        float center = horizontal ? reference.centerX() : reference.centerY();
        PointF pointF = new PointF(reference.centerX(), reference.centerY());
        rotateShape(this, -this.rotation, pointF, 8);
        if (horizontal) {
            java.util.Iterator<PointF> it = this.points.iterator();
            while (it.hasNext()) {
                PointF next = it.next();
                next.set((center - next.x) + center, next.y);
            }
        } else {
            java.util.Iterator<PointF> it2 = this.points.iterator();
            while (it2.hasNext()) {
                PointF next2 = it2.next();
                next2.set(next2.x, (center - next2.y) + center);
            }
        }
        rotateShape(this, restoreAngle, pointF, 8);
        if (horizontal) {
            // Reflecting about the reference center and then shifting by twice the distance to
            // axis reflects about axis itself.
            translate(2.0f * (axis - reference.centerX()), 0.0f, false);
        } else {
            translate(0.0f, 2.0f * (axis - reference.centerY()), false);
        }
        toggleCurved();
        Gradient gradient = this.strokeGradient;
        if (gradient != null) {
            // The gradients are flipped on the same axis so that they stay attached to the
            // mirrored geometry.
            gradient.flip(horizontal);
        }
        Gradient gradient2 = this.fillGradient;
        if (gradient2 != null) {
            gradient2.flip(horizontal);
        }
        cycleFlip(horizontal);
        if (this.snapToBounds) {
            updateHandles();
        }
        if (update) {
            updatePath(this.path, true, this.curved);
        }
    }

    /**
     * The PointF is stored as given, not copied, so later changes to the caller's object move the
     * point.
     */
    public void addPoint(PointF pointF) {
        this.points.add(pointF);
        updatePath(this.path, true, this.curved);
    }

    /**
     * An in-range index returns the live PointF, so changing it edits the shape without rebuilding
     * the path. -3 returns a new point; any other index falls back to point 0.
     */
    public PointF getPoint(int i) {
        if (i >= 0 && i < this.points.size()) {
            return this.points.get(i);
        }
        if (i == -2) {
            return FlagUtils.centerOf(this.bounds);
        }
        if (i == -3) {
            PointF pointF = new PointF();
            getTopRightCorner(pointF);
            return pointF;
        }
        return this.points.get(0);
    }

    /**
     * The square root of width times height keeps shadow size in proportion to the area. For
     * example, bounds of 0.4 by 0.1 give 0.2. A CurveShape first refreshes its rotated bounds and
     * uses those.
     */
    public final float getSizeFactor() {
        if (this instanceof CurveShape) {
            ((CurveShape) this).updateFillPath();
            return (float) Math.sqrt(getBoundsRect().width() * getBoundsRect().height());
        }
        RectF rectF = this.bounds;
        return (float) Math.sqrt(rectF.width() * rectF.height());
    }

    /**
     * Needs at least one point. The first and last points define the box, measured with the
     * rotation removed.
     */
    public void updateHandles() {
        computeRotatedBounds(this.points.get(0), (PointF) CollectionHelper.last(this.points), this.bounds);
    }

    /**
     * Overwrites this shape's points in order with the list's coordinates. A list longer than the
     * points throws, and the i less than 0 check catches an overflowing counter.
     */
    public final void addChildren(List<PointF> list) {
        Iterator<PointF> iterator = list.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            PointF pointF = iterator.next();
            int next = i + 1;
            if (i < 0) {
                ListChecks.throwIndexOverflow();
                throw null;
            }
            this.points.get(i).set(pointF);
            i = next;
        }
    }

    /**
     * Both endpoints are un-rotated about their midpoint, then the box is normalized so that left
     * is at most right and top at most bottom. For example, with rotation 0, start (3, 1) and end
     * (1, 4) give left 1, top 1, right 3, bottom 4.
     */
    public final void computeRotatedBounds(PointF start, PointF end, RectF out) {
        out.getClass();
        float centerX = (end.x + start.x) / 2.0F;
        float centerY = (end.y + start.y) / 2.0F;
        FlagUtils.rotateInto(start, tmpPoint, centerX, centerY, -rotation);
        float startX = tmpPoint.x;
        float startY = tmpPoint.y;
        FlagUtils.rotateInto(end, tmpPoint, centerX, centerY, -rotation);
        out.set(startX, startY, tmpPoint.x, tmpPoint.y);
        if (out.left > out.right) {
            float f = out.left;
            out.left = out.right;
            out.right = f;
        }
        if (out.top > out.bottom) {
            float f2 = out.top;
            out.top = out.bottom;
            out.bottom = f2;
        }
    }

    /**
     * Unlike setPointDirect, this neither rebuilds the path nor refreshes the bounds.
     */
    public void setPointAt(int i, PointF pointF) {
        pointF.getClass();
        this.points.get(i).set(pointF);
    }

    /**
     * A shadow needs both a positive radius and at least one pass.
     */
    public final boolean hasShadow() {
        return this.shadowRadius > 0.0f && this.shadowCount > 0;
    }

    /**
     * Empty hook in the base.
     */
    public void onChanged() {
    }

    /**
     * The path is rebuilt first, so the result reflects the current points even after setPointAt
     * or addChildren. The bounds come from the unrotated path.
     */
    public void computeBounds2(RectF rectF) {
        rectF.getClass();
        updatePath(this.path, true, this.curved);
        this.path.computeBounds(rectF, true);
    }

    /**
     * Clearing the flag resets the paint alpha to fully opaque.
     */
    public final void setFilled(boolean z) {
        if (!z) {
            this.paint.setAlpha(255);
        }
        this.invertedColors = z;
    }

    /**
     * Grows rectF to include this shape's path bounds and never shrinks it. A new rect is
     * allocated on each call.
     */
    public void expandBounds(RectF rectF) {
        rectF.getClass();
        RectF rectF2 = new RectF();
        computeBounds2(rectF2);
        float f = rectF2.left;
        if (f < rectF.left) {
            rectF.left = f;
        }
        float f2 = rectF2.top;
        if (f2 < rectF.top) {
            rectF.top = f2;
        }
        float f3 = rectF2.right;
        if (f3 > rectF.right) {
            rectF.right = f3;
        }
        float f4 = rectF2.bottom;
        if (f4 > rectF.bottom) {
            rectF.bottom = f4;
        }
    }

    /**
     * Snapshot used for restoring colors and gradients later; shadow gradients do not exist, so
     * only the shadow color is kept.
     */
    public final void saveStyle() {
        this.savedFillColor = this.fillColor;
        this.savedStrokeColor = this.strokeColor;
        this.savedShadowColor = this.shadowColor;
        Gradient gradient = this.fillGradient;
        this.savedFillGradient = gradient == null ? null : gradient.copy();
        Gradient gradient2 = this.strokeGradient;
        this.savedStrokeGradient = gradient2 == null ? null : gradient2.copy();
    }

    /**
     * Same effect as passing saveFirst to rotateAroundPoint.
     */
    public void saveRotation() {
        this.savedRotation = this.rotation;
    }

    /**
     * Same formula as getFillAlpha, using the stroke color or gradient and the shadow color's
     * alpha.
     */
    public final int getStrokeAlpha() {
        float alpha = this.strokeGradient == null ? Color.alpha(this.strokeColor) : 255;
        return (int) (((alpha / 255.0f) * Color.alpha(this.shadowColor)) * (this.alpha / 255.0f));
    }

    /**
     * With no points, the end index is -1, so both 0 and -1 count as endpoints.
     */
    public boolean isEndPoint(int i) {
        return i == 0 || i == getPointCount() - 1;
    }

    public final ArrayList<PointF> copyPoints() {
        ArrayList<PointF> arrayList = new ArrayList<>();
        Iterator<PointF> it = this.points.iterator();
        while (it.hasNext()) {
            PointF next = it.next();
            arrayList.add(new PointF(next.x, next.y));
        }
        return arrayList;
    }

    /**
     * Endpoint-bounded shapes refresh bounds directly. Otherwise the ghost is reused when its type
     * matches, refilled when its point count differs, and given this shape's current coordinates.
     * The ghost is un-rotated about point 0 and its path bounds become this shape's unrotated box.
     * The box is then shifted so that rotating it by rotation about its own center puts point 0
     * back where it really is.
     */
    public final void updateCopy() {
        if (this.snapToBounds) {
            updateHandles();
            return;
        }
        ShapeElement ghost = this.ghostShape;
        if (ghost != null && ghost.type == this.type) {
            if (ghost.getPointCount() != getPointCount()) {
                this.ghostShape.points.clear();
                Iterator<PointF> it = this.points.iterator();
                while (it.hasNext()) {
                    PointF next = it.next();
                    this.ghostShape.points.add(new PointF(next.x, next.y));
                }
            }
        } else {
            this.ghostShape = copy(false);
        }
        this.ghostShape.copyPointsFrom(this);
        PointF pointF = this.tmpPoint;
        getPointInto(0, pointF);
        float x = pointF.x;
        float y = pointF.y;
        ShapeElement unrotated = this.ghostShape;
        unrotated.getClass();
        // Mask 12 saves the ghost's rotation and rebuilds its path, so computeBounds2 measures the
        // un-rotated outline.
        rotateShape(unrotated, -this.rotation, pointF, 12);
        RectF rectF = this.bounds;
        this.ghostShape.computeBounds2(rectF);
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        pointF.set(getPoint(0));
        FlagUtils.rotatePoint(pointF, centerX, centerY, this.rotation);
        // Rotating point 0 about the new box center shows where the box would put it. Offsetting
        // by the difference keeps the box and the real point 0 consistent.
        rectF.offset(x - pointF.x, y - pointF.y);
    }

    /**
     * Any axis narrower than touchMargin is padded by the margin on both sides, so thin shapes
     * stay easy to touch. In pixels, for example, a 5-pixel-wide line grows to 29 pixels with a
     * margin of 12; in normalized units the margin is divided by the viewport's shorter side
     * first.
     */
    public static void getPaddedBounds(ShapeElement shapeElement, RectF rectF, int mask) {
        // bit 2 of the mask selects canvas pixels instead of normalized units
        boolean normalized = (mask & 2) == 0;
        float f = shapeElement.touchMargin;
        rectF.getClass();
        RectF rectF2 = CanvasViewModel.viewport;
        float min = Math.min(rectF2.width(), rectF2.height());
        shapeElement.computeBounds2(rectF);
        if (!normalized) {
            rectF.left *= min;
            rectF.top *= min;
            rectF.right *= min;
            rectF.bottom *= min;
            if (rectF.width() < f) {
                rectF.left -= f;
                rectF.right += f;
            }
            if (rectF.height() < f) {
                rectF.top -= f;
                rectF.bottom += f;
                return;
            }
            return;
        }
        float f4 = f / min;
        if (rectF.width() < f4) {
            rectF.left -= f4;
            rectF.right += f4;
        }
        if (rectF.height() < f4) {
            rectF.top -= f4;
            rectF.bottom += f4;
        }
    }

    public static void mirrorShape(ShapeElement shapeElement, float axis, boolean horizontal, RectF rectF, int mask) {
        // Mask bit 4 mirrors about the shape's own bounds instead of rectF. The path is always
        // rebuilt.
        shapeElement.mirrorAlong(axis, horizontal, (mask & 4) != 0 ? shapeElement.bounds : rectF, true);
    }

    public static void refreshPath(ShapeElement shape) {
        shape.updatePath(shape.path, true, shape.curved);
    }

    /**
     * Mask bit 4 rebuilds the path and bit 8 saves the rotation first, so 12 does both.
     */
    public static void rotateShape(ShapeElement shapeElement, float degrees, PointF center, int mask) {
        shapeElement.rotateAroundPoint(degrees, center, (mask & 4) != 0, (mask & 8) != 0);
    }

    public static String svgDataOf(ShapeElement shape) {
        return shape.buildPathData("", true, shape.curved);
    }

    /**
     * Maps each point from the old bounds into rectF: un-rotate, scale linearly, then rotate about
     * the new center by angle.
     */
    public static void fitToRect(SvgText svgTextShape, RectF rectF, float angle) {
        // Old and new rects must have non-zero width and height, because the scale factors divide
        // by the old size. The new rotation is set before commitEdit, because updateCopy uses it
        // to measure bounds.
        RectF rectF2 = svgTextShape.bounds;
        float oldAngle = svgTextShape.rotation;
        float centerX = rectF2.centerX();
        float centerY = rectF2.centerY();
        float centerX2 = rectF.centerX();
        float centerY2 = rectF.centerY();
        java.util.Iterator<PointF> it = svgTextShape.points.iterator();
        while (it.hasNext()) {
            PointF next = it.next();
            FlagUtils.rotatePoint(next, centerX, centerY, -oldAngle);
            float width = rectF.width() / rectF2.width();
            float height = rectF.height() / rectF2.height();
            float f3 = rectF.left;
            float mappedX = FormatHelper.remap(next.x, rectF2.left, width, f3);
            float f5 = rectF.top;
            next.set(mappedX, FormatHelper.remap(next.y, rectF2.top, height, f5));
            FlagUtils.rotatePoint(next, centerX2, centerY2, angle);
        }
        svgTextShape.rotation = angle;
        svgTextShape.commitEdit();
        svgTextShape.updatePath(svgTextShape.path, true, svgTextShape.curved);
    }

    /**
     * Children are released before being detached, and the start and end pieces are released too,
     * so releasing a join releases its pieces. mirror is only cleared, not followed, which keeps
     * the recursion from looping between a join and its pieces.
     */
    public final void release() {
        ArrayList<ShapeElement> arrayList = children;
        if (arrayList != null) {
            Iterator<ShapeElement> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().release();
            }
        }
        detachChildren();
        points.clear();
        path.reset();
        mirror = null;
        parent = null;
        releaseCopies();
        ShapeElement shapeElement = startShape;
        if (shapeElement != null) {
            shapeElement.release();
        }
        ShapeElement shapeElement2 = endShape;
        if (shapeElement2 != null) {
            shapeElement2.release();
        }
        startShape = null;
        endShape = null;
    }

    /**
     * The outline and ghost copies are released and dropped. The loop over children only checks
     * each entry for null.
     */
    public void releaseCopies() {
        ShapeElement shapeElement = outlineShape;
        if (shapeElement != null) {
            shapeElement.release();
        }
        outlineShape = null;
        ShapeElement shapeElement2 = ghostShape;
        if (shapeElement2 != null) {
            shapeElement2.release();
        }
        ghostShape = null;
        ArrayList<ShapeElement> arrayList = children;
        if (arrayList != null) {
            Iterator<ShapeElement> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().getClass();
            }
        }
    }

    /**
     * Empties the points via CollectionHelper.clearAll; the path is rebuilt only when update is
     * true.
     */
    public void clearPoints(boolean update) {
        CollectionHelper.clearAll(points);
        if (update) {
            updatePath(path, true, curved);
        }
    }

    /**
     * Adds only ArcShape instances; all other types add nothing.
     */
    public void collectGroups(ArrayList<ShapeElement> list) {
        if (this instanceof ArcShape) {
            list.add(this);
        }
    }

    /**
     * The unchecked generic cast lets a checked throwable leave a method that does not declare it,
     * and it is thrown unchanged. The RuntimeException return type lets callers write throw
     * rethrow(x) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
