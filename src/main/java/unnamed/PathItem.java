package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of the drawing, as the canvas, the editor and the view model see it. ShapeElement is the
 * full shape and extends this; the state shared by both lives here, in normalized units where 1.0
 * spans the shorter side of the canvas rect. path is the item's own geometry, pathData and drawPath
 * are the same Path object and frame the same RectF as bounds.
 */
public abstract class PathItem {

    /** Size of the drawing's viewport (android:viewportWidth/Height), 24 by 24 unless set. */
    public static float referenceWidth = 24;
    public static float referenceHeight = 24;
    /** Units of the exported drawing (an index into the export dialog's unit list). */
    public static int unitsIndex;
    /** While set, an export keeps a child's corner radii in the aspect of its parent's box. */
    public static boolean aspectScaling;
    /** Touch margin relative to the viewport, kept by RenderView. */
    public static float handleScale;

    public final Context context;
    public final int type;

    public final ArrayList<PointF> points = new ArrayList<>();
    public final Paint paint = new Paint();
    public final Path path = new Path();
    public final Path pathData = path, drawPath = path;
    public final RectF boundsRect = new RectF();
    public final RectF bounds = new RectF();
    public final RectF frame = bounds;
    public PointF[] cornerPoints;

    public Path.FillType fillType = Path.FillType.WINDING;
    public float strokeWidth = 0.01f;
    public float rotation;
    /** The last turn of a rotation drag, and the rotation it started from. */
    public float lastRotation, savedRotation;
    public Paint.Cap strokeCap = Paint.Cap.SQUARE;
    public Paint.Join strokeJoin = Paint.Join.MITER;
    public Gradient fillGradient, strokeGradient;
    /** Gradient kept aside while a solid colour is shown; solidColor the colour picked. */
    public Gradient gradient;
    public int strokeColor = -16777216, fillColor = -1;
    public int solidColor, shadeColor;
    public int alpha = 255;
    public int shapeId, groupTag = -1, layerIndex = -1;
    /** Group of the item (-1 when ungrouped) and id of its layer. */
    public int linkedIndex = -1, zOrder;
    /** Winding of the path: false draws it reversed, which makes a child a hole in its parent. */
    public boolean curved = true;
    public boolean closed, locked, joined, keepAspect, excluded, closable, allowWrap;
    public int handleMode, selectedPoint = -1, flipState;
    public int highlightState, touchedPoint = -1, activeSegment = -1, mirrorFlags, flags;
    public float trimOffset, groupRotation, groupAngle;
    public float touchRadius = 12;
    /** Index that moves the whole item (the center handle). */
    public int centerIndex = -2;

    public ArrayList<ShapeElement> children;
    public ShapeElement parent;
    /** Copies taken before an edit (snapshot, for undo) and a rotation drag (backup). */
    public PathItem snapshot, backup;
    public final PointF pivot = new PointF();
    public final PointF startPoint = new PointF();
    /** Where the dragged point (or the whole item) was when a drag started, and whether a tap asked to select it again. */
    public final PointF dragStart = new PointF();
    public boolean pendingReselect;
    /** Set on the one item that is the active tool of the view model. */
    public boolean active;
    /** Ticked in the path picker. */
    private boolean selected;

    /**
     * Values kept when the editor opens a tool, for its cancel and its history step: the stroke
     * width (or glow width), the opacity (or glow strength) and the glow offsets.
     */
    public float widthBackup;
    public int opacityBackup;
    public float glowXBackup, glowYBackup;

    public BlurMaskFilter blurFilter;
    public float lastBlurRadius = -1;
    public int shadowCount = 1, shadowColor = android.graphics.Color.BLACK;
    public float shadowRadius, shadowDx, shadowDy;

    private boolean editInProgress;
    private boolean building, writing;

    public PathItem(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public abstract ShapeElement copy(boolean full);

    public abstract int getPointCount();

    public abstract PointF getPoint(int index);

    public abstract void getPointInto(int index, PointF out);

    public abstract void setPoint(int index, PointF point, boolean update);

    public abstract void translate(float dx, float dy, boolean update);

    public abstract void scalePoints(float sx, float sy, RectF reference, boolean update);

    public abstract void mirrorAlong(float axis, boolean horizontal, RectF reference, boolean update);

    public abstract void rotateAroundPoint(float degrees, PointF center, boolean update, boolean saveFirst);

    public abstract boolean hasParent();

    public abstract boolean isEndPoint(int index);

    public abstract void setStrokeWidth(float width);

    public abstract void setStrokeCap(Paint.Cap cap);

    public abstract void release();

    public abstract void addChild(ShapeElement child);

    public abstract void computeBounds2(RectF out);

    public abstract void commitEdit();

    public abstract void updateFillPath();

    public abstract void drawWithChildren(Canvas canvas, RectF rect, int opacity);

    public abstract void copyTo(ShapeElement target);

    public abstract void copyPointsFrom(ShapeElement source);

    public abstract void detachChildren();

    public abstract void saveRotation();

    public abstract void setControlPoints(PointF... points);

    public abstract void updateCopy();

    public abstract void setZOrder(int layer);

    public abstract ShapeElement getShapeAt(int index);

    public abstract void collectShapes(ArrayList<ShapeElement> list);

    public abstract int mapIndex(ShapeElement shape, int index);

    public abstract float getRotation();

    public abstract RectF getBoundsRect();

    /**
     * Builds the item's geometry into path. buildPath and updatePath are two names for the one job:
     * a shape overrides either, and a call to the other reaches the override. A shape that
     * overrides neither gets its points joined by straight lines.
     */
    public void buildPath(Path path, boolean reset, boolean forward) {
        if (building) {
            buildPolyline(path, reset, forward);
            return;
        }
        building = true;
        try {
            updatePath(path, reset, forward);
        } finally {
            building = false;
        }
    }

    public void updatePath(Path path, boolean reset, boolean forward) {
        if (building) {
            buildPolyline(path, reset, forward);
            return;
        }
        building = true;
        try {
            buildPath(path, reset, forward);
        } finally {
            building = false;
        }
    }

    private void buildPolyline(Path path, boolean reset, boolean forward) {
        if (reset) {
            path.reset();
        }
        int n = points.size();
        for (int i = 0; i < n; i++) {
            PointF p = points.get(forward ? i : n - 1 - i);
            if (i == 0 && reset) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (closed) {
            path.close();
        }
    }

    /**
     * Path data (SVG "d" syntax) of the item appended to prefix. toSvgPath and buildPathData are two
     * names for the one job, as with buildPath and updatePath.
     */
    public String toSvgPath(String prefix, boolean withMove, boolean forward) {
        if (writing) {
            return polylineData(prefix, withMove, forward);
        }
        writing = true;
        try {
            return buildPathData(prefix, withMove, forward);
        } finally {
            writing = false;
        }
    }

    public String buildPathData(String prefix, boolean withMove, boolean forward) {
        if (writing) {
            return polylineData(prefix, withMove, forward);
        }
        writing = true;
        try {
            return toSvgPath(prefix, withMove, forward);
        } finally {
            writing = false;
        }
    }

    private String polylineData(String prefix, boolean withMove, boolean forward) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        int n = points.size();
        for (int i = 0; i < n; i++) {
            PointF p = points.get(forward ? i : n - 1 - i);
            sb.append(i == 0 && withMove ? "M" : "L").append(PointFormatter.format(p));
        }
        if (closed) {
            sb.append("z");
        }
        if (children != null) {
            for (ShapeElement child : children) {
                sb.append(svgOf(child));
            }
        }
        return sb.toString();
    }

    /** Path data of a child: a new subpath in the child's own winding. */
    public static String svgOf(PathItem item) {
        return item.toSvgPath("", true, item.curved);
    }

    /** Draws the item and its children into rect (pixels); opacity is a percentage. */
    public void draw(Canvas canvas, RectF rect, int opacity) {
        drawWithChildren(canvas, rect, opacity);
    }

    public final void setPoints(PointF... points) {
        addPoints(points);
    }

    /** Sets the defining points of a new item; shapes override this or setControlPoints. */
    public void addPoints(PointF... points) {
        setControlPoints(points);
    }

    public final int pointCount() {
        return getPointCount();
    }

    public final PointF pointAt(int index) {
        return getPoint(index);
    }

    /** Keeps bounds aligned to the item's rotation (see ShapeElement.updateCopy). */
    public final void updateBounds() {
        updateCopy();
    }

    public final RectF computeBounds() {
        RectF out = new RectF();
        computeBounds2(out);
        return out;
    }

    public final void getBounds(RectF out) {
        computeBounds2(out);
    }

    /** Bounds (normalized units) of the item, with the children when bit 4 of flags is set. */
    public static void computeBounds(PathItem item, RectF out, int flags) {
        item.computeBounds2(out);
        if ((flags & 4) != 0 && item.children != null) {
            RectF child = new RectF();
            for (ShapeElement c : item.children) {
                c.computeBounds2(child);
                out.union(child);
            }
        }
    }

    /** Rect the gradient of the item spans: the rotated union of the item and its children. */
    public final RectF getPathRect() {
        return getBoundsRect();
    }

    public final float getAngle() {
        return getRotation();
    }

    public final void computeRotationCenter(PointF out) {
        getPointInto(-3, out);
    }

    public final void refresh() {
        commitEdit();
    }

    public final void rebuildPath() {
        updatePath(path, true, curved);
    }

    public final void updateShaders() {
        updateFillPath();
    }

    public final PathItem duplicate(boolean full) {
        return copy(full);
    }

    public final ShapeElement snapshot() {
        return copy(false);
    }

    public final void dispose() {
        release();
    }

    public final void releaseSnapshot() {
        if (snapshot != null) {
            snapshot.release();
        }
        snapshot = null;
    }

    public final void beginEdit() {
        editInProgress = true;
        saveRotation();
    }

    public final void endEdit() {
        editInProgress = false;
        commitEdit();
    }

    public final boolean isEditing() {
        return editInProgress;
    }

    public final boolean isAspectLocked() {
        return keepAspect;
    }

    public final void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    public final boolean isFiltered() {
        return shadowRadius > 0 || shadowCount == 10;
    }

    /** Copies the points (and rotation and bounds) of other, whose point count must match. */
    public final void copyFrom(PathItem other) {
        copyPointsFrom((ShapeElement) other);
        rotation = other.rotation;
        bounds.set(other.bounds);
        updatePath(path, true, curved);
    }

    public abstract ArrayList<PointF> copyPoints();

    public abstract boolean isGroup();

    public abstract void collectGroups(ArrayList<ShapeElement> list);

    public abstract void finishGroup();

    /** Style only: stroke, fill, cap, join, alpha, shadow; the geometry stays. */
    public final void copyStyleTo(PathItem target) {
        target.setStrokeWidth(strokeWidth);
        target.strokeColor = strokeColor;
        target.setStrokeCap(strokeCap);
        target.strokeJoin = strokeJoin;
        target.fillColor = fillColor;
        target.fillGradient = fillGradient == null ? null : fillGradient.copy();
        target.strokeGradient = strokeGradient == null ? null : strokeGradient.copy();
        target.alpha = alpha;
        target.closed = closed;
        target.linkedIndex = linkedIndex;
        target.joined = joined;
        target.trimOffset = trimOffset;
        target.mirrorFlags = mirrorFlags;
        target.shadowRadius = shadowRadius;
        target.shadowCount = shadowCount;
        target.shadowDx = shadowDx;
        target.shadowDy = shadowDy;
        target.shadowColor = shadowColor;
    }


    public final void addChild(PathItem child) {
        addChild((ShapeElement) child);
    }

    /**
     * Opens the hue tool on the item: its colours and gradients as they are now go to backup, from
     * which the hue ruler turns them and a cancel puts them back.
     */
    public final void shiftHue() {
        if (backup != null) {
            backup.release();
        }
        backup = duplicate(true);
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Draws the item (with its children) scaled to fit rect, centred, for the path picker: fill and
     * stroke in the item's solid colours.
     */
    public final void drawThumbnail(Canvas canvas, RectF rect) {
        RectF b = computeBounds();
        float size = Math.max(b.width(), b.height());
        if (size <= 0) {
            return;
        }
        float scale = Math.min(rect.width(), rect.height()) * 0.8f / size;
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(rect.centerX() - b.centerX() * scale, rect.centerY() - b.centerY() * scale);
        Path thumb = new Path();
        thumb.setFillType(fillType);
        thumb.addPath(path, matrix);
        if (children != null) {
            for (ShapeElement child : children) {
                thumb.addPath(child.path, matrix);
            }
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setColor(fillColor);
        canvas.drawPath(thumb, p);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(strokeColor);
        p.setStrokeWidth(Math.max(1.0f, strokeWidth * scale));
        p.setStrokeCap(strokeCap);
        p.setStrokeJoin(strokeJoin);
        canvas.drawPath(thumb, p);
    }

    /**
     * True when point index belongs to a segment of a joined path, which the point options split
     * there; a plain path's own points are offered removal instead (one segment cannot be split).
     */
    public final boolean isOwnPoint(int index) {
        return getShapeAt(index) != this;
    }

    /** True for a segment of a joined path: the joined path draws and saves it, so it is no item of its own. */
    public final boolean isRemovable() {
        return this instanceof ShapeElement && ((ShapeElement) this).mirror != null;
    }

    /** Takes the item out of its parent's children. */
    public final void detach() {
        if (parent != null && parent.children != null) {
            parent.children.remove(this);
        }
        parent = null;
    }

    public final void deselect() {
        handleMode = 0;
        highlightState = 0;
        touchedPoint = -1;
    }

    public final void onPasted() {
        shapeId = ++ShapeElement.idCounter;
        updatePath(path, true, curved);
        refresh();
    }

    /** True when an end point (end 0 either, 1 the first, 2 the last) lies within touchRadius pixels of px. */
    public final boolean touchesEnd(int end, PointF px) {
        if (points.isEmpty()) {
            return false;
        }
        RectF viewport = CanvasViewModel.viewport;
        float min = Math.min(viewport.width(), viewport.height());
        PointF first = points.get(0);
        PointF last = points.get(points.size() - 1);
        boolean nearFirst = Math.abs(first.x * min - px.x) < touchRadius && Math.abs(first.y * min - px.y) < touchRadius;
        boolean nearLast = Math.abs(last.x * min - px.x) < touchRadius && Math.abs(last.y * min - px.y) < touchRadius;
        if (end == 0) {
            return nearFirst || nearLast;
        }
        return end == 1 ? nearFirst : nearLast;
    }

    public final void setReversed(boolean reversed) {
        if (reversed) {
            java.util.Collections.reverse(points);
        }
        updatePath(path, true, curved);
    }

    /** True when the item holds arcs, whose ellipse boxes follow their end points. */
    public final boolean containsArcs() {
        return isGroup();
    }

    public final void collectArcs(ArrayList list) {
        collectGroups(list);
    }

    public final void recomputeCurves() {
        finishGroup();
    }

    public final void scale(float sx, float sy, RectF reference, boolean update) {
        scalePoints(sx, sy, reference, update);
    }

    /** Rotates item by degrees about center; flags bit 8 saves the rotation first, bit 4 updates. */
    public static void rotate(PathItem item, float degrees, PointF center, int flags) {
        item.rotateAroundPoint(degrees, center, (flags & 4) != 0, (flags & 8) != 0);
    }

    public static void rotateAround(PathItem item, float degrees, PointF center, int flags) {
        rotate(item, degrees, center, flags);
    }

    /** Mirrors item across axis; a null rect stands for the item's own bounds. */
    public static void mirrorWithDefaults(PathItem item, float axis, boolean horizontal, RectF rect, int flags) {
        item.mirrorAlong(axis, horizontal, (flags & 4) != 0 || rect == null ? item.bounds : rect, true);
    }

    public final void mirror(float axis, boolean horizontal, RectF rect, boolean update) {
        mirrorAlong(axis, horizontal, rect, update);
    }

    /** The segment of a joined path that holds point index, and the index of that point in it. */
    public final ValuePair findSegment(int index) {
        ShapeElement segment = getShapeAt(index);
        return new ValuePair(segment, mapIndex(segment, index));
    }

    public final JoinedShape join(PathItem other, boolean styleFromOther) {
        return ((ShapeElement) this).joinWith((ShapeElement) other, styleFromOther);
    }

}
