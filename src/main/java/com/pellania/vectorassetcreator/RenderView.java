/*
 * Draws a vector document inside a movable, zoomable viewport and turns touches and menu commands
 * into edits that are recorded as undoable actions. A touch is expected to start with
 * handleTouchStart, which decides what is pressed (a shape point, the move or rotate handle, a
 * selection-box handle, a gradient stop or the overlay button). onDragStart, onDrag and
 * handleTouchUp then branch on that choice to move, rotate, reshape or pan, and handleTouchUp
 * finally records the change in history. The viewport rectangle is shared through CanvasViewModel
 * and is read by every drawing and hit test. While a point is dragged, a Timer task and
 * updateFingerPosition share the snap fields to show guide lines and glue the point to them.
 * onDraw advances the zoom animation frame by frame, then paints the shapes and the overlays for
 * the current mode while holding CanvasViewModel.syncLock.
 */
package com.pellania.vectorassetcreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.OverScroller;

import com.pellania.fragments.MainFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import unnamed.ActionBatch;
import unnamed.AddShapeAction;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CanvasViewModel;
import unnamed.CurveShape;
import unnamed.Document;
import unnamed.DuplicateAction;
import unnamed.EditAction;
import unnamed.FloatHolder;
import unnamed.FragmentBindings;
import unnamed.RenderViewGestureListener;
import unnamed.GradientPaint;
import unnamed.GroupAction;
import unnamed.Helpers;
import unnamed.HitTestFunction;
import unnamed.HoleAction;
import unnamed.IntIteratorBase;
import unnamed.IntSpan;
import unnamed.KotlinIntrinsics;
import unnamed.LayerSettings;
import unnamed.LazyInitializer;
import unnamed.LazyValue;
import unnamed.ListHelpers;
import unnamed.ListUtils;
import unnamed.MoveAction;
import unnamed.PasteOffsetFunction;
import unnamed.PathItem;
import unnamed.PathShape;
import unnamed.PointMoveAction;
import unnamed.ProgressionUtils;
import unnamed.Progressions;
import unnamed.RectSelectFunction;
import unnamed.RenderViewTask;
import unnamed.RotateAction;
import unnamed.JoinedShape;
import unnamed.SelectionBounds;
import unnamed.SelectionOverlay;
import unnamed.ShapeEditor;
import unnamed.ShapeElement;
import unnamed.SnapCandidateCollector;
import unnamed.SnapTimerTask;
import unnamed.StepIterator;
import unnamed.StepProgression;
import unnamed.StopHitTest;
import unnamed.StringUtils;
import unnamed.ShapeDrawingItem;
import unnamed.TriangleShape;
import unnamed.TransformAction;
import unnamed.UngroupAction;
import unnamed.ValuePair;
import unnamed.ZOrderAction;

/**
 * Shape points are stored as fractions of the viewport's shorter side, so a point's pixel position
 * is point * min(viewport.width, viewport.height), measured from viewport.left/top. The editor's
 * anchorPoint, rotatedPoint and touchPoint hold pixels in that same viewport-relative space, and
 * drawing adds viewport.left/top to reach canvas pixels. The coordinate labels instead divide by
 * the viewport's own width or height and multiply by PathItem.referenceWidth/Height.
 */
public final class RenderView extends SurfaceView {
    public static final int DEFAULT_STATE;
    /**
     * Pixel distance the finger has moved since the last snap check. updateFingerPosition adds the
     * absolute moves, and checkSnapGuides converts the total to dp and zeroes it. A total under 2
     * dp counts as the finger resting.
     */
    public int scrollTotalX;
    public int scrollTotalY;
    public MainFragment fragment;
    public MainActivity activity;
    /**
     * Time of the last zoom-animation frame. onDraw takes the difference to the current nanoTime
     * as the elapsed time and then moves this timestamp forward.
     */
    public long animStartNanos;
    public boolean zooming;
    /**
     * Start and target of the zoom animation. Only left, top and width are interpolated; the
     * height is derived from the design's aspect ratio, so the viewport never distorts.
     */
    public float startLeft;
    public float startTop;
    public float targetLeft;
    public float targetTop;
    public float startWidth;
    public float targetWidth;
    public float animProgress;
    public float unusedX;
    public float unusedY;
    public ShapeEditor ca;
    /**
     * Endpoints of the grid lines, reused from frame to frame. drawGridLines reallocates it only
     * when the number of lines changes.
     */
    public float[] gridLinePoints;
    public boolean scrolling;
    /**
     * True when the touch landed on the selection overlay's button. onDrag then moves the overlay
     * rectangle by the raw finger delta, with no snapping.
     */
    public boolean overlayDragging;
    /**
     * When true, onDragStart and onDrag skip the rubber-band branch even in edit mode.
     * handleTouchStart clears it at each new touch.
     */
    public boolean selectionSuspended;
    /**
     * Set in onDragStart when the pressed point is an end of the selected path. onDrag uses it to
     * decide whether to mark the ends the point could be glued to.
     */
    public boolean draggingEndpoint;
    /**
     * Finger movement summed while an axis lock from enableGuides is held. updateFingerPosition
     * reads it to decide when a lock is released, and sets it back to zero when the finger drifts
     * along the locked direction.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    /**
     * Axis locks of guide mode: while lockY holds, vertical moves do not reach anchorPoint, and
     * lockX does the same for horizontal moves. enableGuides sets both locks, and unlockTouch
     * clears them.
     */
    public boolean lockY;
    public boolean lockX;
    public boolean guidesVisible;
    /**
     * True while a point, handle or gradient stop is held. It draws the plain crosshair in
     * drawCoordinates when guides are not visible.
     */
    public boolean fingerTouchingPoint;
    public boolean snapXActive;
    public boolean snapYActive;
    /**
     * Position of the active snap guide on each axis. checkSnapGuides compares the value with the
     * normalized finger position and, when it activates the guide, multiplies it by the viewport's
     * shorter side, so that while a guide is active the value is in viewport-relative pixels.
     */
    public float snapPosX;
    public float snapPosY;
    /**
     * Axes on which checkSnapGuides may look for a guide. onDragStart sets both when automatic
     * snapping starts.
     */
    public boolean trackX;
    public boolean trackY;
    public Timer snapTimer;
    /**
     * A single Paint shared by all drawing helpers. Each helper changes the color, width, style,
     * alignment or typeface it needs, and these settings carry over into the next helper, so any
     * helper must set everything it relies on.
     */
    public final Paint paint = new Paint();
    public final Rect textBounds = new Rect();
    /**
     * Holds a lazily created RectF, read through getTempRectF. checkSnapGuides fills it with the
     * visible part of the design before each search.
     */
    public final LazyValue tempRectFLazy;
    /**
     * Gradient stop under the finger: -1 for none, 0 for the start point, the last index for the
     * end point, and anything in between for an inner stop moved along the gradient axis.
     */
    public int gradientStopIndex;
    /**
     * Aspect box of the design. It is 1000 wide, and setDesignSize sets its height to 1000 divided
     * by the document's aspect ratio. Only its proportions matter for layout; pixel size comes
     * from the viewport.
     */
    public final RectF designRect;
    public final PointF tempPoint;
    /**
     * A lazily created PointF that visitSnapPoints refills for each item before passing it to the
     * collector. It is overwritten for the next item.
     */
    public final LazyValue tempPointFLazy;
    /**
     * Finger position in normalized units during checkSnapGuides.
     */
    public final PointF tempPoint2;
    /**
     * Stroke width used to draw the selection-box handles as points. The constructor replaces it
     * with the control_point_size dimension.
     */
    public float controlPointSize;
    public float animDuration;
    /**
     * Two full-screen crosshair lines (vertical, then horizontal) as x0, y0, x1, y1 pairs for
     * drawLines.
     */
    public final float[] crossPoints;
    public int labelPadding;
    public int labelHeight;
    public float labelBaseline;
    /**
     * Color of each snap guide line. updateFingerPosition switches between -26368 and -10027162
     * depending on whether the point is within glueMargin of the guide.
     */
    public int snapColorX;
    public int snapColorY;
    /**
     * Pixel radius for snapping. checkSnapGuides turns a guide on when the finger rests within it,
     * and updateFingerPosition turns the guide off once the finger moves farther away than this.
     */
    public int snapThreshold;
    /**
     * Pixel distance from an active guide within which the edited point takes the guide's exact
     * position. It is smaller than snapThreshold, so the guide stays visible a little longer than
     * the point sticks to it.
     */
    public int glueMargin;
    /**
     * Candidate crossing point of an x and a y guide, in normalized units. checkSnapGuides prefers
     * it when both axes are being searched.
     */
    public final PointF snapIntersection;
    public final ArrayList snapPoints;
    /**
     * Source point of the active guide on each axis. An infinite x means there is none, which the
     * finite check in updateFingerPosition relies on before remembering the point in snapPoints.
     */
    public final PointF snapGuideX;
    public final PointF snapGuideY;
    /**
     * Four line segments (16 floats) that outline the selection box, taken from handle points in
     * the order 0, 4, 14, 10 and back to 0.
     */
    public final float[] handleLines;
    public final OverScroller scroller;
    /**
     * Pixels of the viewport that must stay on screen while panning in onDrag: 20 dp, for example
     * 40 px at density 2.
     */
    public final int edgeMarginPx;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * The context must be a MainActivity, because it is cast without a check. The activity and
     * ShapeEditor are set before any step that calls getActivity() or getCa(), and the design size
     * is applied last, once the paint and sizes are ready.
     */
    public RenderView(Context context, AttributeSet set) {
        super(context, set);
        // SurfaceView skips onDraw by default; clearing the will-not-draw flag makes invalidate()
        // reach onDraw.
        setWillNotDraw(false);
        LazyInitializer rectInitializer = new LazyInitializer((byte) 11);
        this.tempRectFLazy = new LazyValue(rectInitializer);
        gradientStopIndex = -1;
        designRect = new RectF(0.0F, 0.0F, 1000.0F, 1000.0F);
        tempPoint = new PointF();
        LazyInitializer pointInitializer = new LazyInitializer((byte) 12);
        tempPointFLazy = new LazyValue(pointInitializer);
        tempPoint2 = new PointF();
        controlPointSize = 12.0F;
        animDuration = 0.25F;
        crossPoints = new float[8];
        labelPadding = 6;
        labelHeight = 12;
        labelBaseline = 12.0F;
        // orange until a guide catches the point
        snapColorX = -26368;
        snapColorY = -26368;
        snapThreshold = 25;
        glueMargin = 8;
        snapIntersection = new PointF();
        snapPoints = new ArrayList<>();
        snapGuideX = new PointF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        snapGuideY = new PointF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        handleLines = new float[16];
        MainActivity activity = (MainActivity) context;
        setActivity(activity);
        setCa(new ShapeEditor(activity, this));
        // The checker bitmap is static and shared by every instance, so it is built only when
        // missing. setDesignSize rebuilds it when the aspect ratio changes.
        if (CanvasViewModel.checkerBitmap == null) {
            CanvasViewModel.checkerBitmap = activity.getVm().createCheckerBitmap(designRect);
        }
        new RenderViewGestureListener(Objects.requireNonNull(getContext()), this, this);
        paint.setFilterBitmap(true);
        scroller = new OverScroller(activity);
        edgeMarginPx = (int) (20.0F * activity.getResources().getDisplayMetrics().density);
        labelPadding = getResources().getDimensionPixelSize(R.dimen.dp6);
        controlPointSize = getContext().getResources().getDimensionPixelSize(R.dimen.control_point_size);
        // The shift multiplies by four. For example, dp4 at density 2 is 8 px, giving a 32 px snap
        // radius.
        snapThreshold = getContext().getResources().getDimensionPixelSize(R.dimen.dp4) << 2;
        glueMargin = getContext().getResources().getDimensionPixelSize(R.dimen.glue_margin);
        paint.setTextSize(CanvasViewModel.dp4Size * 3.0F);
        paint.setStrokeWidth(CanvasViewModel.dp4Size / 3.0F);
        paint.setStyle(Paint.Style.FILL);
        // Measures the six characters of a rotation label. Its height becomes labelHeight, which
        // sizes the background of every label drawn by drawLabel.
        paint.getTextBounds("r=0.0\u00b0", 0, 6, textBounds);
        float height = labelHeight = textBounds.height();
        // Baseline of the label text: half a dp4 of top padding above the measured text height,
        // for example 4 + 22 = 26 px.
        labelBaseline = CanvasViewModel.dp4Size / 2.0F + height;
        setDesignSize(PathItem.referenceWidth, PathItem.referenceHeight);
        // Before layout the view's width and height are 0, so the fit in setDesignSize yields an
        // empty viewport. In that case the task is posted to the view's queue instead of fitting
        // the background now.
        if (CanvasViewModel.viewport.isEmpty()) {
            post(new RenderViewTask(this, activity));
        } else {
            CanvasViewModel.fitBackgroundRect(activity.getVm(), null, null, 7);
        }
        if (activity.getVm().hasFlagOne()) {
            post(new RenderViewTask(activity, this));
        }
    }

    /**
     * Centres the design in the view at half the view's width, shrinking it to fit the height when
     * needed. For example, in a 1080x1920 view with a square design the width is 540, the height
     * 540, left 270 and top 690. fitToView, resetView and zoomAt use this rectangle as the resting
     * zoom.
     */
    private final RectF getCenteredDstRectF() {
        RectF design = designRect;
        float ratio = design.width() / design.height();
        float width = getWidth() / 2.0F;
        float height = width / ratio;
        if (height > getHeight()) {
            height = getHeight();
            width = height * ratio;
        }
        float left = (getWidth() - width) / 2.0F;
        float top = (getHeight() - height) / 2.0F;
        return new RectF(left, top, width + left, height + top);
    }

    private final RectF getTempRectF() {
        return (RectF) tempRectFLazy.getValue();
    }

    private final PointF getTimerTempPointF() {
        return (PointF) tempPointFLazy.getValue();
    }

    /**
     * Feeds one item's candidate points to the collector. When the whole selected shape is being
     * moved, its own points are skipped entirely so it cannot snap to itself. The point from
     * getPointInto(-2) is offered first, except for the selected shape when it is a PathShape, and
     * then each regular point in order.
     */
    public static final void visitSnapPoints(boolean movingWhole, RenderView view, SnapCandidateCollector collector,
            PathItem item) {
        if (!movingWhole || !item.equals(((Document) view.getFragment().getPresenter()).selected)) {
            if (!(((Document) view.getFragment().getPresenter()).selected instanceof PathShape)
                    || !item.equals(((Document) view.getFragment().getPresenter()).selected)) {
                item.getPointInto(-2, view.getTimerTempPointF());
                collector.invoke(view.getTimerTempPointF());
            }
            int count = item.pointCount();
            for (int i = 0; i < count; i++) {
                collector.invoke(item.pointAt(i));
            }
        }
    }

    /**
     * Does nothing for a null item or one without a parent. Otherwise it flips the curved flag,
     * rebuilds the path with the new value, and refreshes the view and toolbar. Passing
     * record=false skips adding a HoleAction, so the flip is not pushed to history.
     */
    public final void toggleHole(PathItem item, boolean record) {
        if (item != null && item.hasParent()) {
            boolean hole = item.curved ^= true;
            item.updatePath(item.pathData, true, hole);
            invalidate();
            getActivity().updateToolbar();
            if (record) {
                HoleAction action = new HoleAction(getActivity().getApp(), item, (byte) 0);
                CanvasViewModel.addAction(getActivity().getVm(), action);
            }
        }
    }

    public final void setDesignSize(float width, float height) {
        RectF design = designRect;
        // For a 1920x1080 document this gives 1000x562.5, keeping the aspect ratio. The checker
        // bitmap is rebuilt from the new box before the viewport is refitted, and the background
        // box is resized before it is placed.
        design.set(0.0F, 0.0F, 1000.0F, 1000.0F / (width / height));
        CanvasViewModel.checkerBitmap = getActivity().getVm().createCheckerBitmap(design);
        fitToView();
        getActivity().getVm().updateBgBoxSize();
        CanvasViewModel.fitBackgroundRect(getActivity().getVm(), null, null, 7);
        invalidate();
    }

    /**
     * Moves the raw finger point (anchorPoint) by the drag delta and derives rotatedPoint, the
     * position edits actually use, through axis locks, grid snapping or snap guides. onDrag calls
     * it before reading rotatedPoint, so it must run first on every drag event that edits a point,
     * handle or stop.
     */
    public final void updateFingerPosition(float dx, float dy) {
        boolean guidesEnabled = getActivity().getVm().showGuides;
        if (guidesEnabled) {
            float offsetX = dragOffsetX += dx;
            dragOffsetY += dy;
            float margin = CanvasViewModel.touchMargin;
            // With margin 20, a drag that wanders more than 40 px sideways while Y is locked
            // zeroes both sums, so a mostly horizontal drag keeps Y locked. Only 20 px of net
            // vertical travel before such a reset releases the lock.
            if (lockY) {
                if (Math.abs(offsetX) > margin * 2.0F) {
                    dragOffsetX = 0.0F;
                    dragOffsetY = 0.0F;
                }
                if (Math.abs(dragOffsetY) > margin) {
                    lockY = false;
                }
            }
            if (lockX) {
                if (Math.abs(dragOffsetY) > margin * 2.0F) {
                    dragOffsetX = 0.0F;
                    dragOffsetY = 0.0F;
                }
                if (Math.abs(dragOffsetX) > margin) {
                    lockX = false;
                }
            }
            // Each locked axis ignores the finger. Guides stay visible while either lock holds.
            if (!lockX) {
                getCa().anchorPoint.offset(dx, 0.0F);
            }
            if (!lockY) {
                getCa().anchorPoint.offset(0.0F, dy);
            }
            guidesVisible = lockY || lockX;
        } else {
            getCa().anchorPoint.offset(dx, dy);
        }
        // Only whole pixels count, because each delta is cast to int before adding. Many sub-pixel
        // moves therefore add nothing and still read as resting.
        scrollTotalX += (int) Math.abs(dx);
        scrollTotalY += (int) Math.abs(dy);
        boolean snapX = this.snapXActive;
        int threshold = this.snapThreshold;
        ArrayList points = this.snapPoints;
        // a guide the finger left is remembered so it is not offered again
        if (snapX && Math.abs(getCa().anchorPoint.x - snapPosX) > threshold) {
            this.snapXActive = false;
            PointF guide = this.snapGuideX;
            if (Math.abs(guide.x) <= Float.MAX_VALUE) {
                boolean known = false;
                int size = points.size();
                for (int i = 0; i < size; i++) {
                    PointF point = (PointF) points.get(i);
                    if (Math.abs(point.x - guide.x) < 1e-05F && Math.abs(point.y - guide.y) < 1e-05F) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    points.add(new PointF(guide.x, guide.y));
                }
            }
        }
        if (snapYActive && Math.abs(getCa().anchorPoint.y - snapPosY) > threshold) {
            snapYActive = false;
            PointF guide = this.snapGuideY;
            if (Math.abs(guide.x) <= Float.MAX_VALUE) {
                boolean known = false;
                int size = points.size();
                for (int i = 0; i < size; i++) {
                    PointF point = (PointF) points.get(i);
                    if (Math.abs(point.x - guide.x) < 1e-05F && Math.abs(point.y - guide.y) < 1e-05F) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    points.add(new PointF(guide.x, guide.y));
                }
            }
        }
        // With the grid shown, no guide lock active and bit 2 of bgBoxIndex set, the point is
        // rounded to the nearest grid crossing and snap guides are ignored. For example, with
        // scaleX 30, x = 44 gives (15 + 44) / 30 = 1.96, cut to column 1, so x becomes 30, while x
        // = 46 gives 2.03 and x becomes 60.
        if (getActivity().getVm().hasFlagOne() && !guidesVisible
                && AppUtils.hasFlag(getActivity().getVm().bgBoxIndex, 2)) {
            float x = getCa().anchorPoint.x;
            int column = (int) ((getActivity().getVm().scaleX / 2.0F + x) / getActivity().getVm().scaleX);
            float y = getCa().anchorPoint.y;
            int row = (int) ((getActivity().getVm().scaleY / 2.0F + y) / getActivity().getVm().scaleY);
            getCa().rotatedPoint.set(column * getActivity().getVm().scaleX,
                    row * getActivity().getVm().scaleY);
            return;
        }
        // Without an active guide rotatedPoint copies the finger. With one, the coordinate takes
        // the guide's exact position only within glueMargin pixels, and the guide's color tells
        // the two states apart.
        boolean snapXNow = this.snapXActive;
        int glue = this.glueMargin;
        if (!snapXNow) {
            if (!snapYActive) {
                getCa().rotatedPoint.set(getCa().anchorPoint);
                return;
            }
            getCa().rotatedPoint.x = getCa().anchorPoint.x;
        } else if (Math.abs(getCa().anchorPoint.x - snapPosX) < glue) {
            getCa().rotatedPoint.x = snapPosX;
            snapColorX = -10027162;
        } else {
            getCa().rotatedPoint.x = getCa().anchorPoint.x;
            snapColorX = -26368;
        }
        if (snapYActive) {
            if (Math.abs(getCa().anchorPoint.y - snapPosY) < glue) {
                getCa().rotatedPoint.y = snapPosY;
                snapColorY = -10027162;
                return;
            }
            getCa().rotatedPoint.y = getCa().anchorPoint.y;
            snapColorY = -26368;
            return;
        }
        getCa().rotatedPoint.y = getCa().anchorPoint.y;
    }

    /**
     * Adds the frame time to animProgress and eases the result. For example, with duration 0.25
     * and 0.1 s elapsed, progress is 0.4 and the eased value is 2.2 * 0.16 = 0.352. The viewport
     * is rebuilt from the interpolated left, top and width, and zoomX is updated to match. Grid
     * spacing is refreshed once the animation ends, unless bit 4 of bgBoxIndex fixes the grid.
     */
    public final void animateZoom(float elapsed) {
        float progress = (animProgress += elapsed) / animDuration;
        if (progress >= 1.0F) {
            zooming = false;
            progress = 1.0F;
        }
        // smoothstep easing
        float eased = (3.0F - 2.0F * progress) * (progress * progress);
        float left = Helpers.lerp(targetLeft, startLeft, eased, startLeft);
        float top = Helpers.lerp(targetTop, startTop, eased, startTop);
        float width = Helpers.lerp(targetWidth, startWidth, eased, startWidth);
        RectF design = designRect;
        float height = design.height() / design.width() * width;
        RectF viewport = CanvasViewModel.viewport;
        viewport.set(left, top, width + left, height + top);
        getCa().zoomX = viewport.width() / design.width();
        if (!zooming && !AppUtils.hasFlag(getActivity().getVm().bgBoxIndex, 4)) {
            updateGridSpacing();
        }
    }

    /**
     * Collects every unlocked shape of the current layer and its direct children that is not
     * excluded (left out of a rubber band), without checking what is on screen.
     */
    public final void collectVisibleShapes() {
        ShapeEditor editor = getCa();
        // Clearing first keeps repeated calls from adding the same shapes twice. Only one level of
        // children is visited.
        editor.selectionList().clear();
        MainActivity editorActivity = editor.activity;
        Iterable items = (List) editorActivity.getVm().layerMap.get(editorActivity.getVm().currentLayerId);
        if (items != null) {
            for (PathItem item : (Iterable<PathItem>) items) {
                if (!item.locked && !item.excluded) {
                    editor.selectionList().add(item);
                }
                ArrayList children = item.children;
                if (children != null) {
                    int size = children.size();
                    for (int i = 0; i < size; i++) {
                        PathItem child = (PathItem) children.get(i);
                        if (!child.locked && !child.excluded) {
                            editor.selectionList().add(child);
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the current viewport as the start of the animation. The frames run from onDraw, so
     * invalidate() is what starts them; animDuration is also reset to 0.25 s here.
     */
    public final void startZoomAnimation(RectF targetRect) {
        RectF viewport = CanvasViewModel.viewport;
        startLeft = viewport.left;
        startTop = viewport.top;
        startWidth = viewport.width();
        targetLeft = targetRect.left;
        targetTop = targetRect.top;
        targetWidth = targetRect.width();
        animProgress = 0.0F;
        animDuration = 0.25F;
        zooming = true;
        animStartNanos = System.nanoTime();
        invalidate();
    }

    /**
     * Snaps the viewport to the fitted rectangle at once, with no animation. handleScale is 1.5
     * touch margins divided by the mean viewport side; for example, a 20 px margin and a 540x540
     * viewport give 30 / 540 = 0.056.
     */
    public final void fitToView() {
        RectF viewport = CanvasViewModel.viewport;
        viewport.set(getCenteredDstRectF());
        getCa().zoomX = viewport.width() / designRect.width();
        float margin = CanvasViewModel.touchMargin * 1.5F;
        float width = viewport.width();
        PathItem.handleScale = margin / ((viewport.height() + width) / 2.0F);
    }

    public final void resetView() {
        stopZoomAnimation();
        startZoomAnimation(getCenteredDstRectF());
    }

    /**
     * Chooses a grid spacing near one touch margin that evenly divides half the viewport width,
     * and uses it on both axes. For example, width 1080 with margin 24 gives 540 / 24 = 22.5,
     * which Math.rint rounds to 22 (ties go to the even number), so the spacing is 540 / 22 =
     * 24.55.
     */
    public final void updateGridSpacing() {
        RectF viewport = CanvasViewModel.viewport;
        float columns = (float) Math.rint(viewport.width() / 2.0F / CanvasViewModel.touchMargin);
        getActivity().getVm().scaleX = viewport.width() / 2.0F / columns;
        getActivity().getVm().scaleY = getActivity().getVm().scaleX;
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        OverScroller scroller = this.scroller;
        // While a fling is running, the viewport follows the scroller until fewer than 64 px of it
        // would remain on screen at any edge. At that point the fling is stopped and the viewport
        // keeps its last position.
        if (scroller.computeScrollOffset()) {
            float x = scroller.getCurrX();
            float y = scroller.getCurrY();
            RectF viewport = CanvasViewModel.viewport;
            float right = viewport.width() + x;
            float bottom = viewport.height() + y;
            if (!(x > getWidth() - 64) && !(y > getHeight() - 64) && !(right < 64.0F) && !(bottom < 64.0F)) {
                viewport.offsetTo(x, y);
            } else {
                scroller.forceFinished(true);
            }
            CanvasViewModel.fitBackgroundRect(getActivity().getVm(), null, null, 7);
            invalidate();
            postInvalidateOnAnimation();
        }
    }

    public final void setToolMode(int toolId, boolean add) {
        // Maps each shape menu id to the number ShapeEditor.addShape expects and passes the add
        // flag through. An unknown id adds nothing, but it still clears the pressed point and
        // shows the handles.
        switch (toolId) {
            case R.id.arc:
                getCa().addShape(5, add);
                break;
            case R.id.circle:
                getCa().addShape(4, add);
                break;
            case R.id.cubic_line:
                getCa().addShape(1, add);
                break;
            case R.id.line:
                getCa().addShape(0, add);
                break;
            case R.id.polygon:
                getCa().addShape(7, add);
                break;
            case R.id.quadratic_line:
                getCa().addShape(2, add);
                break;
            case R.id.rounded_square:
                getCa().addShape(10, add);
                break;
            case R.id.smooth_polygon:
                getCa().addShape(6, add);
                break;
            case R.id.square:
                getCa().addShape(3, add);
                break;
            case R.id.text_path:
                getCa().addShape(9, add);
                break;
            default:
                break;
        }
        getCa().pressedIndex = -1;
        setShowHandles(true);
    }

    /**
     * Each guide is drawn as a 3 px stroke in color 1140850688 under a 1 px stroke in the axis's
     * snap color, so the line stays visible on any background. snapPos is viewport-relative, which
     * is why viewport.left or top is added.
     */
    public final void drawSnapGuides(Canvas canvas) {
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        if (snapXActive) {
            int lineX = (int) (CanvasViewModel.viewport.left + snapPosX);
            paint.setColor(1140850688);
            paint.setStrokeWidth(3.0F);
            float x = lineX;
            canvas.drawLine(x, 0.0F, x, getHeight(), paint);
            paint.setColor(snapColorX);
            paint.setStrokeWidth(1.0F);
            canvas.drawLine(x, 0.0F, x, getHeight(), paint);
        }
        if (snapYActive) {
            int lineY = (int) (CanvasViewModel.viewport.top + snapPosY);
            paint.setColor(1140850688);
            paint.setStrokeWidth(3.0F);
            float y = lineY;
            canvas.drawLine(0.0F, y, getWidth(), y, paint);
            paint.setColor(snapColorY);
            paint.setStrokeWidth(1.0F);
            canvas.drawLine(0.0F, y, getWidth(), y, paint);
        }
    }

    /**
     * Draws the rubber band twice, the second time shifted by one pixel in another color. The
     * shared screenRect is shifted back afterwards, because it belongs to the document and later
     * code reads it.
     */
    public final void drawSelectionRect(Canvas canvas) {
        Paint paint = this.paint;
        paint.setStrokeWidth(1.0F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-16777216);
        canvas.drawRect(((Document) getFragment().getPresenter()).selectionBox.screenRect, paint);
        paint.setColor(-1);
        ((Document) getFragment().getPresenter()).selectionBox.screenRect.offset(1.0F, 1.0F);
        canvas.drawRect(((Document) getFragment().getPresenter()).selectionBox.screenRect, paint);
        ((Document) getFragment().getPresenter()).selectionBox.screenRect.offset(-1.0F, -1.0F);
    }

    /**
     * With bit 4 of bgBoxIndex set, the grid has gridX x gridY fixed cells. When a cell spans more
     * than one double touch margin, faint main lines are drawn first and then subdivided. For
     * example, a 1000 px viewport, margin 20 and gridX 5 give repsX 5, so gridW becomes 25 and
     * scaleX 40. The scaleX/scaleY written here are what updateFingerPosition later snaps to, so
     * snapping uses the spacing of the last frame drawn.
     */
    public final void drawGrid(Canvas canvas) {
        if (AppUtils.hasFlag(getActivity().getVm().bgBoxIndex, 4)) {
            float margin = CanvasViewModel.touchMargin;
            float thickWidth = 2.0F;
            float cellSpan = margin * 2.0F;
            RectF viewport = CanvasViewModel.viewport;
            int repsX = (int) (viewport.width() / cellSpan / getActivity().getVm().gridX);
            int repsY = (int) (viewport.height() / cellSpan / getActivity().getVm().gridY);
            boolean subdivide;
            if (repsX <= 1 && repsY <= 1) {
                subdivide = false;
            } else {
                subdivide = true;
            }
            boolean showCrosshair = !subdivide;
            getActivity().getVm().scaleX = viewport.width() / getActivity().getVm().gridX;
            getActivity().getVm().scaleY = viewport.height() / getActivity().getVm().gridY;
            drawGridLines(canvas, !subdivide ? 1.0F : thickWidth,
                    getActivity().getVm().gridColor & 0xffffff | 0x66000000, showCrosshair);
            if (subdivide) {
                int columnFactor = repsX == 0 ? 1 : repsX;
                int rowFactor = repsY == 0 ? 1 : repsY;
                getActivity().getVm().gridW = getActivity().getVm().gridX * columnFactor;
                getActivity().getVm().gridH = getActivity().getVm().gridY * rowFactor;
                getActivity().getVm().scaleX = viewport.width() / getActivity().getVm().gridW;
                getActivity().getVm().scaleY = viewport.height() / getActivity().getVm().gridH;
                drawGridLines(canvas, 1.0F, getActivity().getVm().gridColor, true);
                return;
            }
            getActivity().getVm().gridW = getActivity().getVm().gridX;
            getActivity().getVm().gridH = getActivity().getVm().gridY;
            return;
        }
        drawGridLines(canvas, 1.0F, getActivity().getVm().gridColor, true);
    }

    public final MainActivity getActivity() {
        return activity;
    }

    public final ShapeEditor getCa() {
        return ca;
    }

    /**
     * Number of grid cells across and down at the current spacing, rounded to the nearest whole
     * number.
     */
    public final Point getCurrentGridSize() {
        RectF viewport = CanvasViewModel.viewport;
        float columns = viewport.width() / getActivity().getVm().scaleX;
        float rows = viewport.height() / getActivity().getVm().scaleY;
        return new Point((int) (float) Math.rint(columns), (int) (float) Math.rint(rows));
    }

    public final boolean getFingerTouchingPoint() {
        return fingerTouchingPoint;
    }

    /**
     * Looks up the fragment on first use and caches it. The activity's current fragment must be a
     * MainFragment at that moment, or the cast throws; while it is null, the lookup is repeated on
     * each call.
     */
    public final MainFragment getFragment() {
        MainFragment mainFragment = fragment;
        if (mainFragment == null) {
            BaseFragment current = getActivity().currentFragment;
            mainFragment = (MainFragment) current;
            fragment = mainFragment;
        }
        return mainFragment;
    }

    public final boolean getGuidesVisible() {
        return guidesVisible;
    }

    /**
     * Returns the part of the viewport that lies on screen, as fractions of the viewport's own
     * width and height. For example, in a 1080 px view a viewport from -200 to 800 gives left 0.2
     * and right 1.0, and one from 500 to 1500 gives right (1080 - 500) / 1000 = 0.58.
     */
    public final RectF getVisibleAreaProp() {
        RectF viewport = CanvasViewModel.viewport;
        float width = viewport.width();
        float height = viewport.height();
        float left = viewport.left;
        float propLeft = left >= 0.0F ? 0.0F : -left / width;
        float top = viewport.top;
        float propTop = !(top >= 0.0F) ? -top / height : 0.0F;
        float right = viewport.right;
        float viewWidth = getWidth();
        float propRight = right < viewWidth ? 1.0F : (getWidth() - viewport.left) / width;
        float propBottom = !(viewport.bottom < getHeight()) ? (getHeight() - viewport.top) / height : 1.0F;
        return new RectF(propLeft, propTop, propRight, propBottom);
    }

    /**
     * Builds only the lines over the visible part of the viewport, but keeps them on the design's
     * grid. When the viewport starts off screen, its left edge modulo the spacing gives the first
     * line; for example, left -100 with spacing 30 gives -10, with lines at -10, 20, 50, and so
     * on, and a span widened by 10. The crosshair and coordinate label follow when something is
     * pressed.
     */
    public final void drawGridLines(Canvas canvas, float strokeWidth, int color, boolean showCrosshair) {
        RectF viewport = CanvasViewModel.viewport;
        float visibleLeft = Math.max(viewport.left, 0.0F);
        float visibleTop = Math.max(viewport.top, 0.0F);
        float visibleRight = Math.min(viewport.right, getWidth());
        float visibleBottom = Math.min(viewport.bottom, getHeight());
        float visibleWidth = visibleRight - visibleLeft;
        float visibleHeight = visibleBottom - visibleTop;
        float left = viewport.left;
        float spanX;
        if (left < 0.0F) {
            left %= getActivity().getVm().scaleX;
            spanX = visibleWidth - left;
        } else {
            spanX = visibleWidth;
        }
        float top = viewport.top;
        float spanY;
        if (top < 0.0F) {
            top %= getActivity().getVm().scaleY;
            spanY = visibleHeight - top;
        } else {
            spanY = visibleHeight;
        }
        // four coordinates per line
        int horizontalCount = (int) (float) Math.ceil(visibleHeight / getActivity().getVm().scaleY) + 1 << 2;
        int verticalCount = (int) (float) Math.ceil(visibleWidth / getActivity().getVm().scaleX) + 1 << 2;
        int total = horizontalCount + verticalCount;
        float[] points = gridLinePoints;
        if (points == null || points.length != total) {
            gridLinePoints = new float[total];
        }
        // Steps through the vertical-line slots four floats at a time. Each line runs from the top
        // edge down the whole span and the x offset grows by one spacing per line; the row loop
        // below does the same for horizontal lines.
        StepProgression columns = Progressions.step(Progressions.until(0, verticalCount), 4);
        int index = columns.first;
        int last = columns.last;
        int step = columns.step;
        if (step > 0 && index <= last || step < 0 && last <= index) {
            float offset = 0.0F;
            while (true) {
                float x = gridLinePoints[index] = left + offset;
                gridLinePoints[index + 1] = top;
                gridLinePoints[index + 2] = x;
                gridLinePoints[index + 3] = top + spanY;
                offset += getActivity().getVm().scaleX;
                if (index == last) {
                    break;
                }
                index += step;
            }
        }
        StepProgression rows = Progressions.step(Progressions.until(verticalCount, total), 4);
        int rowIndex = rows.first;
        int rowLast = rows.last;
        int rowStep = rows.step;
        if (rowStep > 0 && rowIndex <= rowLast || rowStep < 0 && rowLast <= rowIndex) {
            float offset = 0.0F;
            while (true) {
                gridLinePoints[rowIndex] = left;
                float y = top + offset;
                gridLinePoints[rowIndex + 1] = y;
                gridLinePoints[rowIndex + 2] = left + spanX;
                gridLinePoints[rowIndex + 3] = y;
                offset += getActivity().getVm().scaleY;
                if (rowIndex == rowLast) {
                    break;
                }
                rowIndex += rowStep;
            }
        }
        Paint paint = this.paint;
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        canvas.drawLines(gridLinePoints, paint);
        // The crosshair is drawn only when a point or handle is pressed and this pass asks for it,
        // or whenever a gradient stop is pressed, whatever showCrosshair says.
        if ((getCa().pressedIndex == -1 && getCa().handleIndex == -1 || !showCrosshair) && gradientStopIndex == -1) {
            return;
        }
        RectF current = CanvasViewModel.viewport;
        int crossX = (int) (current.left + getCa().rotatedPoint.x);
        int crossY = (int) (current.top + getCa().rotatedPoint.y);
        paint.setStrokeWidth(2.0F);
        float x = crossX;
        float[] cross = this.crossPoints;
        cross[0] = x;
        cross[1] = 0.0F;
        cross[2] = x;
        cross[3] = getHeight();
        cross[4] = 0.0F;
        float y = cross[5] = crossY;
        cross[6] = getWidth();
        cross[7] = y;
        paint.setColor(-52276);
        canvas.drawLines(cross, paint);
        int padding = this.labelPadding;
        float textSize = padding * 2.25F;
        // The label sits ten paddings above the point but never above one text height from the
        // top, so it stays on screen when the point is near the top edge.
        float textY = current.top + getCa().rotatedPoint.y - padding * 10;
        if (textY < textSize) {
            textY = textSize;
        }
        // Converts the point to reference units. For example, x = 250 in a 1000 px-wide viewport
        // with referenceWidth 24 reads 6.00. The label is filled in one color and then outlined in
        // another to stay readable.
        String label = String.format("%.2f, %.2f",
                Arrays.copyOf(new Object[]{Float.valueOf(getCa().rotatedPoint.x / current.width() * PathItem.referenceWidth),
                Float.valueOf(getCa().rotatedPoint.y / current.height() * PathItem.referenceHeight)}, 2));
        paint.setStrokeWidth(1.0F);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(label, x, textY, paint);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawText(label, x, textY, paint);
    }

    /**
     * Draws the crosshair and coordinates used with the guides dialog. A locked axis line takes
     * color -16711681 and a free one -10066330. With guides hidden, a plain crosshair and label
     * appear only while fingerTouchingPoint is true.
     */
    public final void drawCoordinates(Canvas canvas) {
        RectF viewport = CanvasViewModel.viewport;
        int crossX = (int) (viewport.left + getCa().rotatedPoint.x);
        int crossY = (int) (viewport.top + getCa().rotatedPoint.y);
        boolean guides = this.guidesVisible;
        int padding = this.labelPadding;
        Paint paint = this.paint;
        if (guides) {
            paint.setStrokeWidth(2.0F);
            paint.setColor(lockX ? -16711681 : -10066330);
            float x = crossX;
            canvas.drawLine(x, 0.0F, x, getHeight(), paint);
            paint.setColor(lockY ? -16711681 : -10066330);
            float y = crossY;
            canvas.drawLine(0.0F, y, getWidth(), y, paint);
            float textSize = padding * 2.25F;
            float textY = viewport.top + getCa().rotatedPoint.y - padding * 10;
            if (textY < textSize) {
                textY = textSize;
            }
            String label = String.format("%.2f, %.2f",
                    Arrays.copyOf(new Object[]{Float.valueOf(getCa().rotatedPoint.x / viewport.width() * PathItem.referenceWidth),
                    Float.valueOf(getCa().rotatedPoint.y / viewport.height() * PathItem.referenceHeight)}, 2));
            paint.setStrokeWidth(1.0F);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(-16777216);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(label, x, textY, paint);
            paint.setColor(-1);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawText(label, x, textY, paint);
            return;
        }
        if (fingerTouchingPoint) {
            paint.setStrokeWidth(2.0F);
            paint.setColor(-10066330);
            float x = crossX;
            canvas.drawLine(x, 0.0F, x, getHeight(), paint);
            float y = crossY;
            canvas.drawLine(0.0F, y, getWidth(), y, paint);
            float textSize = padding * 2.25F;
            float textY = viewport.top + getCa().rotatedPoint.y - padding * 10;
            if (textY < textSize) {
                textY = textSize;
            }
            String label = String.format("%.2f, %.2f",
                    Arrays.copyOf(new Object[]{Float.valueOf(getCa().rotatedPoint.x / viewport.width() * PathItem.referenceWidth),
                    Float.valueOf(getCa().rotatedPoint.y / viewport.height() * PathItem.referenceHeight)}, 2));
            paint.setStrokeWidth(1.0F);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(-16777216);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(label, x, textY, paint);
            paint.setColor(-1);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawText(label, x, textY, paint);
        }
    }

    /**
     * Draws a text badge in the top-left corner. It moves down by the hint view's height when that
     * view is enabled, and its text starts farther right when the panel is visible (visibility 0).
     * The text is drawn twice: filled and stroked in an outline color, then filled in textColor.
     */
    public final void drawLabel(Canvas canvas, String text, int textColor) {
        float textSize = CanvasViewModel.dp4Size * 3.0F;
        Paint paint = this.paint;
        paint.setTextSize(textSize);
        paint.setStrokeWidth(CanvasViewModel.dp4Size / 2.0F);
        Paint.Style fill = Paint.Style.FILL;
        paint.setStyle(fill);
        int length = text.length();
        Rect bounds = this.textBounds;
        paint.getTextBounds(text, 0, length, bounds);
        FragmentBindings binding = getFragment().binding;
        int bannerOffset;
        if (binding.hintView.isEnabled()) {
            FragmentBindings hintBinding = getFragment().binding;
            bannerOffset = hintBinding.hintView.getHeight();
        } else {
            bannerOffset = 0;
        }
        int width = bounds.width();
        int padding = CanvasViewModel.dp4Size;
        // The background is the text width plus a dp4, by labelHeight plus a dp4, so it is sized
        // from the constructor's sample label rather than this text's own height.
        bounds.set(0, 0, width + padding, labelHeight + padding);
        bounds.offset(0, bannerOffset);
        paint.setColor(-12303292);
        canvas.drawRect(bounds, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.DEFAULT);
        FragmentBindings panelBinding = getFragment().binding;
        float textX;
        if (panelBinding.panel.getVisibility() == 0) {
            textX = CanvasViewModel.dp4Size * 18.25F;
        } else {
            textX = CanvasViewModel.dp4Size / 2.0F;
        }
        paint.setColor(-214748365);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        float offsetY = bannerOffset;
        float baseline = this.labelBaseline;
        canvas.drawText(text, textX, baseline + offsetY, paint);
        paint.setColor(textColor);
        paint.setStyle(fill);
        canvas.drawText(text, textX, baseline + offsetY, paint);
    }

    /**
     * Draws the multi-selection box from the handle positions returned by computeHandles, as x, y
     * pairs. While a handle is dragged the colors change to other values, and the black underlay
     * and the rotate and resize bitmaps are left out. The rotate bitmap goes at pair 9 and the
     * resize bitmap at pair 7.
     */
    public final void drawPathHandles(Canvas canvas) {
        float[] handles = getCa().computeHandles();
        boolean idle = getCa().handleIndex == -1;
        int handleColor;
        if (idle) {
            if (((Document) getFragment().getPresenter()).groupSelected) {
                handleColor = -16735236;
            } else {
                handleColor = -16730751;
            }
        } else if (((Document) getFragment().getPresenter()).groupSelected) {
            handleColor = 1711318012;
        } else {
            handleColor = 1711322497;
        }
        // moves the rotator out of sight
        if (getCa().handleIndex == 9) {
            handles[18] = -1024.0F;
        }
        float[] lines = handleLines;
        lines[0] = handles[0];
        lines[1] = handles[1];
        float x1 = lines[2] = handles[4];
        float y1 = lines[3] = handles[5];
        lines[4] = x1;
        lines[5] = y1;
        float x2 = lines[6] = handles[14];
        float y2 = lines[7] = handles[15];
        lines[8] = x2;
        lines[9] = y2;
        lines[10] = handles[10];
        lines[11] = handles[11];
        lines[12] = handles[10];
        lines[13] = handles[11];
        lines[14] = handles[0];
        lines[15] = handles[1];
        Paint paint = this.paint;
        paint.setStrokeWidth(2.0F);
        paint.setStyle(Paint.Style.STROKE);
        if (idle) {
            paint.setColor(-16777216);
            canvas.drawLines(lines, paint);
        }
        paint.setColor(handleColor);
        paint.setStrokeWidth(1.0F);
        canvas.drawLines(lines, paint);
        float pointWidth = controlPointSize;
        if (idle) {
            paint.setColor(-16777216);
            paint.setStrokeWidth(1.1F * pointWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPoints(handles, paint);
        }
        paint.setColor(handleColor);
        paint.setStrokeWidth(pointWidth);
        canvas.drawPoints(handles, paint);
        if (idle) {
            Bitmap resizeBmp = CanvasViewModel.resizeBmp;
            int halfWidth = resizeBmp.getWidth() / 2;
            int halfHeight = CanvasViewModel.resizeBmp.getHeight() / 2;
            Bitmap rotatorBmp = CanvasViewModel.rotatorBmpBlack;
            float rotatorX = handles[18];
            float offsetX = halfWidth;
            float rotatorY = handles[19];
            float offsetY = halfHeight;
            canvas.drawBitmap(rotatorBmp, rotatorX - offsetX, rotatorY - offsetY, paint);
            canvas.drawBitmap(CanvasViewModel.resizeBmp, handles[14] - offsetX, handles[15] - offsetY, paint);
        }
        // With bit 1 of sizeFactor set, the box size is labelled in reference units scaled by the
        // smaller reference side, together with its rotation in degrees.
        if (AppUtils.hasFlag(CanvasViewModel.sizeFactor, 1)) {
            float scale = Math.min(PathItem.referenceWidth, PathItem.referenceHeight);
            String width = AppUtils.formatFloat(4,
                    ((Document) getFragment().getPresenter()).selectionBox.normRect.width() * scale);
            String height = AppUtils.formatFloat(4,
                    ((Document) getFragment().getPresenter()).selectionBox.normRect.height() * scale);
            String angle = AppUtils.formatFloat(4,
                    AppUtils.radiansToDegrees(((Document) getFragment().getPresenter()).selectionBox.rotation));
            drawLabel(canvas, StringUtils.appendAndBuild(Helpers.concat("w=", width, "  h=", height, "  r="), angle, "\u00b0"),
                    handleColor | 0xff000000);
        }
    }

    /**
     * When the viewport rests at the fitted rectangle and the tap is inside it, zooms to twice the
     * view width so that the tapped spot lands at the view centre. Any other tap animates back to
     * the fitted rectangle. For example, in a 1080 px view with a 540 px viewport at left 270, a
     * tap at x 540 gives target width 2160, focus 1080 and left -540.
     */
    public final void zoomAt(float x, float y) {
        stopZoomAnimation();
        RectF design = designRect;
        float ratio = design.width() / design.height();
        RectF viewport = CanvasViewModel.viewport;
        boolean inside = viewport.contains(x, y);
        RectF target = getCenteredDstRectF();
        if (viewport.equals(target) && inside) {
            float width = getWidth() << 1;
            float height = width / ratio;
            float scale = width / design.width();
            float focusX = (x - viewport.left) / getCa().zoomX * scale;
            float focusY = (y - viewport.top) / getCa().zoomX * scale;
            float clampedX = focusX < 0.0F ? 0.0F : focusX;
            float clampedY = focusY < 0.0F ? 0.0F : focusY;
            float left = getWidth() / 2 - clampedX;
            float top = getHeight() / 2 - clampedY;
            target = new RectF(left, top, width + left, height + top);
        }
        startZoomAnimation(target);
    }

    /**
     * Applies one drag step according to what handleTouchStart found: the rubber band in edit
     * mode, otherwise the pressed point or handle, a box handle, the overlay, a gradient stop, or
     * panning when nothing is pressed. Every branch except the early return for a missing
     * selection ends by refreshing the menu and redrawing.
     */
    public final void onDrag(float dx, float dy) {
        if (((Document) getFragment().getPresenter()).editMode && !this.selectionSuspended) {
            ShapeEditor editor = getCa();
            MainActivity editorActivity = editor.activity;
            RectF selectionRect = editor.selectionRect;
            PointF snapped = editor.rotatedPoint;
            // In edit mode rotatedPoint accumulates the finger deltas, and the band spans from the
            // onDragStart position (lastX/lastY) to it. Both axes are sorted, so dragging up or
            // left still gives a valid rectangle.
            float left = snapped.x + dx;
            snapped.x = left;
            float top = snapped.y + dy;
            snapped.y = top;
            float right = editor.lastX;
            if (!(left < right)) {
                float swap = left;
                left = right;
                right = swap;
            }
            float bottom = editor.lastY;
            if (!(top < bottom)) {
                float swap = bottom;
                bottom = top;
                top = swap;
            }
            editor.selectionState().screenRect.set(left, top, right, bottom);
            float boxLeft = editor.selectionState().screenRect.left;
            RectF viewport = CanvasViewModel.viewport;
            float relativeLeft = boxLeft - viewport.left;
            float relativeTop = editor.selectionState().screenRect.top - viewport.top;
            // selectionRect is the same band in viewport-relative pixels, and it is what
            // RectSelectFunction tests each shape and child against.
            selectionRect.left = relativeLeft;
            selectionRect.top = relativeTop;
            selectionRect.bottom = editor.selectionState().screenRect.height() + relativeTop;
            selectionRect.right = editor.selectionState().screenRect.width() + relativeLeft;
            RectSelectFunction selectInRect = new RectSelectFunction(editor, (byte) 3);
            Iterable items = (List) editorActivity.getVm().layerMap.get(editorActivity.getVm().currentLayerId);
            if (items != null) {
                for (PathItem item : (Iterable<PathItem>) items) {
                    selectInRect.invoke(item);
                    ArrayList children = item.children;
                    if (children != null) {
                        int size = children.size();
                        for (int i = 0; i < size; i++) {
                            selectInRect.invoke(children.get(i));
                        }
                    }
                }
            }
            editor.renderView.invalidate();
        } else {
            int index = getCa().pressedIndex;
            PointF normalized = tempPoint;
            // Pressed index -2 is the move handle, -3 the rotate handle, the selected shape's
            // centerIndex moves the whole shape, and any other value is a point index. If the
            // selection disappeared mid-drag, the press is dropped.
            if (index != -1) {
                if (((Document) getFragment().getPresenter()).selected == null) {
                    getCa().pressedIndex = -1;
                    return;
                }
                updateFingerPosition(dx, dy);
                PathItem selected = ((Document) getFragment().getPresenter()).selected;
                boolean movingWhole = selected.centerIndex == getCa().pressedIndex;
                if (getCa().pressedIndex != -2 && !movingWhole) {
                    if (getCa().pressedIndex == -3) {
                        // rotation around the center of the bounds
                        ShapeEditor editor = getCa();
                        RenderView view = editor.renderView;
                        PathItem rotating = ((Document) view.getFragment().getPresenter()).selected;
                        RectF bounds = rotating.boundsRect;
                        PointF pivot = editor.pivot;
                        AppUtils.centerInto(bounds, pivot);
                        float pivotX = pivot.x;
                        float pivotY = pivot.y;
                        RectF viewport = CanvasViewModel.viewport;
                        float min = Math.min(viewport.width(), viewport.height());
                        float centerX = pivotX * min;
                        float centerY = pivotY * min;
                        PointF start = editor.touchPoint;
                        float startDx = start.x - centerX;
                        // The y difference is flipped because screen y grows downward, so
                        // counter-clockwise finger motion gives a positive angle. With bit 2 of
                        // sizeFactor set the angle is rounded to whole degrees.
                        float startAngle = (float) Math.atan2(centerY - start.y, startDx);
                        PointF finger = editor.anchorPoint;
                        float fingerDx = finger.x - centerX;
                        float angle = (float) Math.atan2(centerY - finger.y, fingerDx) - startAngle;
                        if (AppUtils.hasFlag(CanvasViewModel.sizeFactor, 2)) {
                            angle = (float) Math.rint(AppUtils.radiansToDegrees(angle)) / 180.0F * 3.1415927F;
                        }
                        PathItem target = ((Document) view.getFragment().getPresenter()).selected;
                        PathItem backupOwner = ((Document) view.getFragment().getPresenter()).selected;
                        PathItem backup = Objects.requireNonNull(backupOwner.backup);
                        target.copyFrom(backup);
                        ArrayList children = ((Document) view.getFragment().getPresenter()).selected.children;
                        if (children != null) {
                            int size = children.size();
                            for (int i = 0; i < size; i++) {
                                PathItem child = (PathItem) children.get(i);
                                ArrayList backupChildren = ((Document) view.getFragment().getPresenter()).selected.backup.children;
                                child.copyFrom((PathItem) backupChildren.get(i));
                            }
                        }
                        PathItem.rotate(((Document) view.getFragment().getPresenter()).selected, angle, pivot, 4);
                        ArrayList rotatedChildren = ((Document) view.getFragment().getPresenter()).selected.children;
                        if (rotatedChildren != null) {
                            int size = rotatedChildren.size();
                            for (int i = 0; i < size; i++) {
                                PathItem child = (PathItem) rotatedChildren.get(i);
                                PathItem.rotate(child, angle, pivot, 4);
                                child.refresh();
                            }
                        }
                    } else {
                        PathItem current = ((Document) getFragment().getPresenter()).selected;
                        int lastIndex = current.pointCount() - 1;
                        RectF viewport = CanvasViewModel.viewport;
                        float min = Math.min(viewport.width(), viewport.height());
                        // The snapped finger position is normalized by the viewport's shorter
                        // side. On a path whose ends meet (allowWrap), moving either end moves
                        // both, so the loop stays closed.
                        normalized.set(getCa().rotatedPoint.x / min, getCa().rotatedPoint.y / min);
                        if (((Document) getFragment().getPresenter()).selected.allowWrap
                                && (getCa().pressedIndex == 0 || getCa().pressedIndex == lastIndex)) {
                            ((Document) getFragment().getPresenter()).selected.setPoint(0, normalized, true);
                            ((Document) getFragment().getPresenter()).selected.setPoint(lastIndex, normalized, true);
                        } else {
                            ((Document) getFragment().getPresenter()).selected.setPoint(getCa().pressedIndex, normalized, true);
                        }
                        ShapeEditor editor = getCa();
                        // For a joined shape, the neighbouring segments follow the edited one. The
                        // previous segment's last point takes dragTarget's first point and the
                        // next segment's first point takes dragTarget's last, then the whole path
                        // is rebuilt.
                        if (editor.dragTarget != null) {
                            PathItem previous = editor.anchorShape;
                            if (previous != null) {
                                int last = previous.pointCount() - 1;
                                PathItem active = editor.dragTarget;
                                previous.setPoint(last, (PointF) ListUtils.firstElement(active.points), true);
                            }
                            PathItem next = editor.pendingTarget;
                            if (next != null) {
                                PathItem active = editor.dragTarget;
                                next.setPoint(0, (PointF) ListUtils.lastElement(active.points), true);
                            }
                            PathItem owner = ((Document) editor.renderView.getFragment().getPresenter()).selected;
                            owner.updatePath(owner.pathData, true, owner.curved);
                        }
                        PathItem first = ((Document) getFragment().getPresenter()).selected.pointAt(0) == null ? null : null;
                        PointF firstPoint = ((Document) getFragment().getPresenter()).selected.pointAt(0);
                        PointF lastPoint = ((Document) getFragment().getPresenter()).selected.pointAt(lastIndex);
                        PointF firstPx = new PointF(firstPoint.x * min, firstPoint.y * min);
                        PointF lastPx = new PointF(lastPoint.x * min, min * lastPoint.y);
                        // Only paths of the same group (linkedIndex) and layer (zOrder) are
                        // marked. The selected path becomes closable when its first point touches
                        // its own other end. Other paths get handleMode 2 when their end touches
                        // the dragged end, and open paths get 3 otherwise. onDraw reads these
                        // marks, and handleTouchUp clears them.
                        if (!((Document) getFragment().getPresenter()).selected.closed) {
                            if (!((Document) getFragment().getPresenter()).selected.allowWrap && this.draggingEndpoint) {
                                // highlights the ends that the dragged point can be glued to
                                for (PathItem item : (List<PathItem>) getFragment().getCurrentPaths(true)) {
                                    int groupId = item.linkedIndex;
                                    if (groupId == ((Document) getFragment().getPresenter()).selected.linkedIndex) {
                                        int layerId = item.zOrder;
                                        if (layerId == ((Document) getFragment().getPresenter()).selected.zOrder) {
                                            if (item.equals(((Document) getFragment().getPresenter()).selected)) {
                                                item.closable = item.touchesEnd(2, firstPx);
                                                continue;
                                            }
                                            if (getCa().pressedIndex == 0 && item.touchesEnd(0, firstPx)
                                                    || getCa().pressedIndex == lastIndex && item.touchesEnd(0, lastPx)) {
                                                item.handleMode = 2;
                                                continue;
                                            }
                                            if (!item.closed) {
                                                item.handleMode = 3;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    RectF viewport = CanvasViewModel.viewport;
                    float min = Math.min(viewport.width(), viewport.height());
                    // The shape is translated by the gap between the snapped finger and its
                    // reference point (its centre point or point -2), so its position is set
                    // absolutely each step rather than summed from deltas. For example, the finger
                    // at (300, 150) with min 600 is (0.5, 0.25); from a reference at (0.45, 0.25)
                    // the move is (0.05, 0).
                    if (movingWhole) {
                        ((Document) getFragment().getPresenter()).selected.getPointInto(
                                ((Document) getFragment().getPresenter()).selected.centerIndex, normalized);
                    } else {
                        ((Document) getFragment().getPresenter()).selected.getPointInto(-2, normalized);
                    }
                    float moveX = getCa().rotatedPoint.x / min - normalized.x;
                    float moveY = getCa().rotatedPoint.y / min - normalized.y;
                    ((Document) getFragment().getPresenter()).selected.translate(moveX, moveY, true);
                    ArrayList children = ((Document) getFragment().getPresenter()).selected.children;
                    if (children != null) {
                        int size = children.size();
                        for (int i = 0; i < size; i++) {
                            ((PathItem) children.get(i)).translate(moveX, moveY, true);
                        }
                    }
                    PointF firstPoint = ((Document) getFragment().getPresenter()).selected.pointAt(0);
                    PathItem moved = ((Document) getFragment().getPresenter()).selected;
                    PointF lastPoint = moved.pointAt(((Document) getFragment().getPresenter()).selected.pointCount() - 1);
                    PointF firstPx = new PointF(firstPoint.x * min, firstPoint.y * min);
                    PointF lastPx = new PointF(lastPoint.x * min, min * lastPoint.y);
                    Iterable shapes = getFragment().getCurrentPaths(true);
                    // While an open shape moves as a whole, other open paths of its group and
                    // layer whose ends touch either end of the shape get handleMode 2, and the
                    // rest get 3.
                    if (!((Document) getFragment().getPresenter()).selected.closed) {
                        for (PathItem item : (Iterable<PathItem>) shapes) {
                            if (!KotlinIntrinsics.areEqual(item, ((Document) getFragment().getPresenter()).selected)) {
                                int groupId = item.linkedIndex;
                                if (groupId == ((Document) getFragment().getPresenter()).selected.linkedIndex) {
                                    int layerId = item.zOrder;
                                    if (layerId == ((Document) getFragment().getPresenter()).selected.zOrder) {
                                        if (!item.touchesEnd(0, firstPx) && !item.touchesEnd(0, lastPx)) {
                                            if (!item.closed) {
                                                item.handleMode = 3;
                                            }
                                            continue;
                                        }
                                        item.handleMode = 2;
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (getCa().handleIndex != -1) {
                updateFingerPosition(dx, dy);
                getCa().updateHandleDrag();
            } else if (this.overlayDragging) {
                SelectionOverlay overlay = getCa().selectionOverlay;
                float newLeft = getCa().selectionOverlay.rect.left + dx;
                float newTop = getCa().selectionOverlay.rect.top + dy;
                overlay.rect.offsetTo(newLeft, newTop);
            } else if (this.gradientStopIndex != -1) {
                updateFingerPosition(dx, dy);
                RectF viewport = CanvasViewModel.viewport;
                float min = Math.min(viewport.width(), viewport.height());
                normalized.set(getCa().rotatedPoint.x / min, getCa().rotatedPoint.y / min);
                PathItem target = getFragment().getTargetPath();
                GradientPaint gradient = getFragment().getSelectedPaint();
                int stop = this.gradientStopIndex;
                RectF pathRect = target.getPathRect();
                RectF bounds = target.boundsRect;
                float angle = target.getAngle();
                PointF end = gradient.endPoint;
                PointF start = gradient.startPoint;
                // The finger is turned back by the shape's rotation around its bounds centre and
                // taken relative to pathRect, so the stop is stored as a fraction of the unrotated
                // path box. The first and last stops set the gradient's start and end points
                // directly.
                if (stop >= 0 && stop < gradient.stops.length) {
                    PointF local = (PointF) gradient.tempPointLazy.getValue();
                    local.set(normalized);
                    AppUtils.rotatePoint(local, bounds.centerX(), bounds.centerY(), -angle);
                    local.set(local.x - pathRect.left, local.y - pathRect.top);
                    if (stop == 0) {
                        start.set(local.x / pathRect.width(), local.y / pathRect.height());
                    } else if (stop == gradient.stops.length - 1) {
                        end.set(local.x / pathRect.width(), local.y / pathRect.height());
                    } else {
                        // projects the finger on the gradient axis
                        float startX = pathRect.width() * start.x;
                        float startY = pathRect.height() * start.y;
                        float endX = pathRect.width() * end.x;
                        double axisDy = pathRect.height() * end.y - startY;
                        double axisDx = endX - startX;
                        float axisAngle = (float) Math.atan2(axisDy, axisDx);
                        float axisLength = (float) Math.hypot(axisDx, axisDy);
                        float offsetX = local.x - startX;
                        double pointDy = local.y - startY;
                        double pointDx = offsetX;
                        float pointAngle = (float) Math.atan2(pointDy, pointDx);
                        // Projects the finger onto the start-to-end axis: distance * cos(angle
                        // difference) / axis length. For example, with the axis from (0,0) to
                        // (100,0), a finger at (30,40) gives 0.3. The result is clamped to 0..1.
                        float position = (float) Math.hypot(pointDx, pointDy) * (float) Math.cos(pointAngle - axisAngle) / axisLength;
                        if (position > 1.0F) {
                            position = 1.0F;
                        } else if (position < 0.0F) {
                            position = 0.0F;
                        }
                        gradient.stops[stop] = position;
                    }
                    gradient.update();
                }
            } else {
                // Panning is clamped so that at least edgeMarginPx of the viewport stays on
                // screen. For example, in a 1080 px view with a 40 px margin, left may go up to
                // 1040 and down to -(width - 40).
                RectF viewport = CanvasViewModel.viewport;
                float newLeft = viewport.left + dx;
                float newTop = viewport.top + dy;
                viewport.offset(dx, dy);
                int width = getWidth();
                int margin = edgeMarginPx;
                if (newLeft > width - margin) {
                    newLeft = getWidth() - margin;
                } else if (newLeft < -(viewport.width() - margin)) {
                    newLeft = -(viewport.width() - margin);
                }
                if (newTop > getHeight() - margin) {
                    newTop = getHeight() - margin;
                } else if (newTop < -(viewport.height() - margin)) {
                    newTop = -(viewport.height() - margin);
                }
                viewport.offsetTo(newLeft, newTop);
                CanvasViewModel.fitBackgroundRect(getActivity().getVm(), null, null, 7);
            }
        }
        getFragment().updateMenuItems();
        invalidate();
    }

    /**
     * Stops any zoom or fling so it does not fight the finger, then prepares the drag chosen by
     * handleTouchStart. Pressing nothing only refreshes undo state, so panning keeps the redo
     * history. Any edit clears the redo stack and, with autoPan and a selection, starts the snap
     * timer.
     */
    public final void onDragStart(float x, float y) {
        scrolling = true;
        stopZoomAnimation();
        BaseFragment current = getActivity().currentFragment;
        MainFragment popupFragment;
        if (current instanceof MainFragment) {
            popupFragment = (MainFragment) current;
        } else {
            popupFragment = null;
        }
        if (popupFragment != null) {
            getActivity().dismissPopups();
        }
        if (getActivity().getVm().hasFlagOne() && !AppUtils.hasFlag(getActivity().getVm().bgBoxIndex, 4)) {
            updateGridSpacing();
        }
        if (((Document) getFragment().getPresenter()).editMode && !this.selectionSuspended) {
            BaseFragment selectionCurrent = getActivity().currentFragment;
            MainFragment selectionFragment = null;
            if (selectionCurrent instanceof MainFragment) {
                selectionFragment = (MainFragment) selectionCurrent;
            }
            if (selectionFragment != null) {
                selectionFragment.updateMenuItems();
            }
            ShapeEditor editor = getCa();
            editor.enterEditMode();
            // lastX/lastY fix the rubber band's first corner, and rotatedPoint becomes its moving
            // corner.
            editor.lastX = x;
            editor.lastY = y;
            editor.rotatedPoint.set(x, y);
        } else if (getCa().pressedIndex != -1) {
            if (((Document) getFragment().getPresenter()).selected == null) {
                return;
            }
            PointF point = ((Document) getFragment().getPresenter()).selected.pointAt(getCa().pressedIndex);
            this.draggingEndpoint = ((Document) getFragment().getPresenter()).selected.isEndPoint(getCa().pressedIndex);
            ((Document) getFragment().getPresenter()).selected.dragStart.set(point);
            // For the rotate handle, all three editor points are placed on the handle itself, so
            // the start angle is measured from the handle and not from where the finger landed.
            if (getCa().pressedIndex == -3) {
                RectF viewport = CanvasViewModel.viewport;
                float min = Math.min(viewport.width(), viewport.height());
                float pointX = point.x * min;
                float pointY = point.y * min;
                getCa().rotatedPoint.set(pointX, pointY);
                getCa().anchorPoint.set(pointX, pointY);
                getCa().touchPoint.set(pointX, pointY);
            }
        } else if (getCa().handleIndex == -1) {
            if (getCa().handleIndex == -2) {
                getActivity().getVm();
                CanvasViewModel.clearActions(getActivity().getVm().redoStack);
            }
            getFragment().updateUndoRedoState();
            return;
        }
        getActivity().getVm();
        CanvasViewModel.clearActions(getActivity().getVm().redoStack);
        if (getActivity().getVm().autoPan && ((Document) getFragment().getPresenter()).selected != null) {
            System.currentTimeMillis();
            scrollTotalX = 0;
            scrollTotalY = 0;
            trackX = true;
            trackY = true;
            // Infinity marks both axes as having no guide yet. A new non-daemon Timer runs
            // SnapTimerTask every 500 ms after a 500 ms delay. Its reference is kept in snapTimer,
            // which handleTouchUp cancels.
            snapPosX = Float.POSITIVE_INFINITY;
            snapPosY = Float.POSITIVE_INFINITY;
            snapColorX = -26368;
            snapColorY = -26368;
            Timer timer = new Timer(false);
            timer.scheduleAtFixedRate(new SnapTimerTask(this), 500L, 500L);
            snapTimer = timer;
        }
        getFragment().updateUndoRedoState();
    }

    /**
     * Draws the whole frame while holding CanvasViewModel.syncLock, so code that locks on the same
     * object cannot interleave with a frame. Order matters: background, shapes, editing overlays,
     * grid, guides, snap lines, and then the selection overlay on top.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        synchronized (CanvasViewModel.syncLock) {
            if (zooming) {
                // Measures the time since the last frame and advances the zoom animation. Calling
                // invalidate() keeps frames coming until animateZoom clears zooming.
                float elapsed = (System.nanoTime() - animStartNanos) / 1E09F;
                animStartNanos = System.nanoTime();
                animateZoom(elapsed);
                CanvasViewModel.fitBackgroundRect(getActivity().getVm(), null, null, 7);
                invalidate();
            }
            canvas.drawColor(-12303292);
            CanvasViewModel.drawDocument(getActivity().getVm(), canvas, null, 0, null, null, 62);
            // In edit mode every shape of the current layer, and its children, is drawn as a
            // preview under a translucent wash, with the rubber band on top. Otherwise each
            // visible layer is drawn at its own opacity.
            if (((Document) getFragment().getPresenter()).editMode) {
                this.paint.setColor(1442840575);
                this.paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(CanvasViewModel.viewport, this.paint);
                Iterable items = (List) getActivity().getVm().layerMap.get(getActivity().getVm().currentLayerId);
                if (items != null) {
                    for (PathItem item : (Iterable<PathItem>) items) {
                        ((ShapeElement) item).drawPreview(100, canvas, CanvasViewModel.viewport, true);
                        ArrayList children = item.children;
                        if (children != null) {
                            int size = children.size();
                            for (int i = 0; i < size; i++) {
                                ((ShapeElement) children.get(i)).drawPreview(100, canvas, CanvasViewModel.viewport, true);
                            }
                        }
                    }
                }
                drawSelectionRect(canvas);
            } else {
                Iterable layers = getActivity().getVm().layerSettings.values();
                for (LayerSettings layer : (Iterable<LayerSettings>) layers) {
                    if (layer.visible) {
                        Iterable items = (List) getActivity().getVm().layerMap.get(layer.id);
                        if (items != null) {
                            for (PathItem item : (Iterable<PathItem>) items) {
                                item.draw(canvas, CanvasViewModel.viewport, layer.opacity);
                            }
                        }
                    }
                }
            }
            boolean picking = getFragment().binding.sizePanel.isEnabled();
            int pickState = 4;
            // handleMode is set only for the length of one drawEditOverlay call and then put back
            // to 0. This lets the same shape draw different overlays: 5 or 4 for the gradient
            // picker, 2 when closable, 1 otherwise.
            if (picking) {
                PathItem target = getFragment().getTargetPath();
                target.handleMode = ((Document) getFragment().getPresenter()).hasOption(6) ? (byte) 5 : (byte) pickState;
                ((ShapeElement) target).drawEditOverlay(canvas, CanvasViewModel.viewport);
                target.handleMode = 0;
            } else if (((Document) getFragment().getPresenter()).multiSelection) {
                drawPathHandles(canvas);
            } else if (((Document) getFragment().getPresenter()).selected != null) {
                PathItem selected = ((Document) getFragment().getPresenter()).selected;
                if (selected.closable) {
                    ((Document) getFragment().getPresenter()).selected.handleMode = 2;
                    ((ShapeElement) ((Document) getFragment().getPresenter()).selected).drawEditOverlay(canvas, CanvasViewModel.viewport);
                    ((Document) getFragment().getPresenter()).selected.handleMode = 0;
                } else {
                    ((Document) getFragment().getPresenter()).selected.handleMode = 1;
                    ((ShapeElement) ((Document) getFragment().getPresenter()).selected).drawEditOverlay(canvas, CanvasViewModel.viewport);
                    ((Document) getFragment().getPresenter()).selected.handleMode = 0;
                }
                if (AppUtils.hasFlag(CanvasViewModel.sizeFactor, 1)) {
                    float scale = Math.min(PathItem.referenceWidth, PathItem.referenceHeight);
                    String text;
                    // While a real point is pressed, the label adds its position in reference
                    // units; for the move-only or rotate state it shows just the rotation.
                    if (getCa().pressedIndex != -1 && getCa().pressedIndex != -3) {
                        PointF point = ((Document) getFragment().getPresenter()).selected.pointAt(getCa().pressedIndex);
                        PathItem rotated = ((Document) getFragment().getPresenter()).selected;
                        text = "r=" + AppUtils.formatFloat(4, AppUtils.radiansToDegrees(rotated.rotation)) + "\u00b0  x="
                                + AppUtils.formatFloat(4, point.x * scale) + "  y=" + AppUtils.formatFloat(4, point.y * scale);
                    } else {
                        PathItem rotated = ((Document) getFragment().getPresenter()).selected;
                        text = "r=" + AppUtils.formatFloat(4, AppUtils.radiansToDegrees(rotated.rotation)) + "\u00b0";
                    }
                    drawLabel(canvas, text, -3355444);
                }
            }
            if (getActivity().getVm().hasFlagOne()) {
                try {
                    drawGrid(canvas);
                } catch (OutOfMemoryError e) {
                    // the grid is left out when its line buffer cannot be allocated
                }
            }
            if (getActivity().getVm().showGuides) {
                // The guides of the guides dialog, in canvas units, across the canvas.
                this.paint.setStrokeWidth(1.0F);
                this.paint.setColor(-16711681);
                for (float y : getActivity().getVm().horizontalGuides) {
                    // Guide positions are stored in reference units. For example, y = 12 with
                    // referenceHeight 24, viewport top 100 and height 1000 is drawn at 600.
                    float at = CanvasViewModel.viewport.top + y / PathItem.referenceHeight * CanvasViewModel.viewport.height();
                    canvas.drawLine(CanvasViewModel.viewport.left, at, CanvasViewModel.viewport.right, at, this.paint);
                }
                for (float x : getActivity().getVm().verticalGuides) {
                    float at = CanvasViewModel.viewport.left + x / PathItem.referenceWidth * CanvasViewModel.viewport.width();
                    canvas.drawLine(at, CanvasViewModel.viewport.top, at, CanvasViewModel.viewport.bottom, this.paint);
                }
                drawCoordinates(canvas);
            }
            if (snapXActive || snapYActive) {
                drawSnapGuides(canvas);
            }
            if (getCa().selectionOverlay.visible) {
                getCa().selectionOverlay.draw(canvas);
            }
            // An overlay still animating asks for another frame, so onDraw keeps running until the
            // animation ends.
            if (getCa().selectionOverlay.animating) {
                invalidate();
            }
        }
    }

    /**
     * Ends a touch. It stops snapping, joins a released path end to a touching end, clears the
     * mark modes, and records the finished edit as one undo action. Then it drops the editor's
     * per-drag state and refreshes the toolbar and menus. The rotate handle (-3) and no press skip
     * the joining step.
     */
    public final void handleTouchUp() {
        // The drag's snap check ends with it, and its guides leave the screen.
        if (snapTimer != null) {
            snapTimer.cancel();
        }
        unlockTouch();
        PathItem selected = ((Document) getFragment().getPresenter()).selected;
        boolean refreshToolbar = true;
        boolean joined = false;
        if (selected != null) {
            ShapeEditor editor = getCa();
            RenderView view = editor.renderView;
            int index = editor.pressedIndex;
            // Only open paths of the same group are tried, and the first match wins. A dragged end
            // of the selected path can close it on itself through joinEndpoints. Against another
            // path, startHandleDrag receives 0 to 3 for the four pairings of the two paths' first
            // and last ends.
            if (index != -1 && index != -3) {
                List shapes = view.getFragment().getCurrentPaths(true);
                RectF viewport = CanvasViewModel.viewport;
                float min = Math.min(viewport.width(), viewport.height());
                // glues a dragged end point to an end of a path of the same group
                if (editor.pressedIndex != -2
                        && ((Document) view.getFragment().getPresenter()).selected.centerIndex != editor.pressedIndex) {
                    for (PathItem item : (List<PathItem>) shapes) {
                        if (!item.closed) {
                            int groupId = item.linkedIndex;
                            if (groupId == ((Document) view.getFragment().getPresenter()).selected.linkedIndex) {
                                PointF firstPoint = item.pointAt(0);
                                PointF lastPoint = item.pointAt(item.pointCount() - 1);
                                PointF firstPx = new PointF(firstPoint.x * min, firstPoint.y * min);
                                PointF lastPx = new PointF(lastPoint.x * min, lastPoint.y * min);
                                boolean same = item.equals(((Document) view.getFragment().getPresenter()).selected);
                                int dragged = editor.pressedIndex;
                                if (same) {
                                    if (dragged == 0) {
                                        if (item.touchesEnd(2, firstPx)) {
                                            editor.joinEndpoints(item, true);
                                            joined = true;
                                            break;
                                        }
                                    } else if (dragged == ((Document) view.getFragment().getPresenter()).selected.pointCount() - 1
                                            && item.touchesEnd(1, lastPx)) {
                                        editor.joinEndpoints(item, false);
                                        joined = true;
                                        break;
                                    }
                                } else if (dragged == 0) {
                                    if (((Document) view.getFragment().getPresenter()).selected.touchesEnd(1, lastPx)) {
                                        editor.startHandleDrag(item, 0);
                                        joined = true;
                                        break;
                                    }
                                    if (((Document) view.getFragment().getPresenter()).selected.touchesEnd(1, firstPx)) {
                                        editor.startHandleDrag(item, 1);
                                        joined = true;
                                        break;
                                    }
                                } else if (dragged == ((Document) view.getFragment().getPresenter()).selected.pointCount() - 1) {
                                    if (((Document) view.getFragment().getPresenter()).selected.touchesEnd(2, firstPx)) {
                                        editor.startHandleDrag(item, 2);
                                        joined = true;
                                        break;
                                    }
                                    if (((Document) view.getFragment().getPresenter()).selected.touchesEnd(2, lastPx)) {
                                        editor.startHandleDrag(item, 3);
                                        joined = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // When the whole shape was moved, each of its ends is tried against both ends
                    // of every other open path of the group, in the same 0 to 3 order.
                    Iterator iterator = shapes.iterator();
                    while (iterator.hasNext()) {
                        PathItem item = (PathItem) iterator.next();
                        if (!KotlinIntrinsics.areEqual(item, ((Document) view.getFragment().getPresenter()).selected)
                                && !item.closed) {
                            int groupId = item.linkedIndex;
                            if (groupId == ((Document) view.getFragment().getPresenter()).selected.linkedIndex) {
                                PointF firstPoint = item.pointAt(0);
                                PointF lastPoint = item.pointAt(item.pointCount() - 1);
                                PointF firstPx = new PointF(firstPoint.x * min, firstPoint.y * min);
                                PointF lastPx = new PointF(lastPoint.x * min, lastPoint.y * min);
                                if (((Document) view.getFragment().getPresenter()).selected.touchesEnd(1, lastPx)) {
                                    editor.startHandleDrag(item, 0);
                                    joined = true;
                                    break;
                                }
                                if (((Document) view.getFragment().getPresenter()).selected.touchesEnd(1, firstPx)) {
                                    editor.startHandleDrag(item, 1);
                                    joined = true;
                                    break;
                                }
                                if (((Document) view.getFragment().getPresenter()).selected.touchesEnd(2, firstPx)) {
                                    editor.startHandleDrag(item, 2);
                                    joined = true;
                                    break;
                                }
                                if (((Document) view.getFragment().getPresenter()).selected.touchesEnd(2, lastPx)) {
                                    editor.startHandleDrag(item, 3);
                                    joined = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Clears the ends marked during the drag. If the selection is a child, only its siblings
        // are cleared; otherwise every top-level shape of the current layer is. The selected shape
        // keeps its mode.
        PathItem current = ((Document) getFragment().getPresenter()).selected;
        if (current != null && current.hasParent()) {
            PathItem parent = ((Document) getFragment().getPresenter()).selected.parent;
            ArrayList children = parent.children;
            if (children != null) {
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    PathItem child = (PathItem) children.get(i);
                    if (!KotlinIntrinsics.areEqual(child, ((Document) getFragment().getPresenter()).selected)) {
                        child.handleMode = 0;
                    }
                }
            }
        } else {
            Iterable items = (List) getActivity().getVm().layerMap.get(getActivity().getVm().currentLayerId);
            if (items != null) {
                for (PathItem item : (Iterable<PathItem>) items) {
                    if (!KotlinIntrinsics.areEqual(item, ((Document) getFragment().getPresenter()).selected)) {
                        item.handleMode = 0;
                    }
                }
            }
        }
        if (((Document) getFragment().getPresenter()).editMode) {
            ((Document) getFragment().getPresenter()).selectionBox.screenRect.set(-8.0F, -8.0F, -8.0F, -8.0F);
            collectVisibleShapes();
            getFragment().refreshAfterUpdate();
            refreshToolbar = joined;
        } else if (getCa().handleIndex != -1) {
            // The box drag is recorded with copies of the three rectangles, so later changes to
            // the live rectangles do not alter the stored state. Every selected shape then takes
            // the new box rotation as its groupAngle.
            HashMap snapshots = getCa().snapshots != null ? getCa().snapshotSelection() : null;
            ArrayList selectedItems = ((Document) getFragment().getPresenter()).selectedItems;
            ArrayList items = new ArrayList<>(selectedItems);
            if (!items.isEmpty()) {
                MyApp app = getActivity().getApp();
                RectF screenRect = ((Document) getFragment().getPresenter()).selectionBox.screenRect;
                RectF screenCopy = new RectF(screenRect);
                RectF selectionRect = getCa().selectionRect;
                RectF selectionCopy = new RectF(selectionRect);
                RectF normRect = ((Document) getFragment().getPresenter()).selectionBox.normRect;
                RectF normCopy = new RectF(normRect);
                float rotation = getCa().startRotation;
                float angle = ((Document) getFragment().getPresenter()).selectionBox.rotation;
                TransformAction action = new TransformAction(app, items, screenCopy, selectionCopy, normCopy, rotation, angle,
                        snapshots);
                CanvasViewModel.addAction(getActivity().getVm(), action);
                ShapeEditor editor = getCa();
                float newAngle = ((Document) getFragment().getPresenter()).selectionBox.rotation;
                ArrayList selection = editor.selectionList();
                int size = selection.size();
                for (int i = 0; i < size; i++) {
                    ((PathItem) selection.get(i)).groupAngle = newAngle;
                }
            } else {
                refreshToolbar = joined;
            }
        } else if (getCa().pressedIndex != -1 && !joined && ((Document) getFragment().getPresenter()).selected != null) {
            int index = getCa().pressedIndex;
            PathItem target = ((Document) getFragment().getPresenter()).selected;
            if (index == target.centerIndex) {
                float x = ((Document) getFragment().getPresenter()).selected.pointAt(getCa().pressedIndex).x;
                float moveX = x - ((Document) getFragment().getPresenter()).selected.dragStart.x;
                float y = ((Document) getFragment().getPresenter()).selected.pointAt(getCa().pressedIndex).y;
                float moveY = y - ((Document) getFragment().getPresenter()).selected.dragStart.y;
                // A move is recorded only when the rounded change is non-zero, so a tap without
                // movement adds no history entry.
                if (AppUtils.roundValue(moveX) != 0.0F || AppUtils.roundValue(moveY) != 0.0F) {
                    CanvasViewModel vm = getActivity().getVm();
                    PathItem moved = ((Document) getFragment().getPresenter()).selected;
                    CanvasViewModel.addAction(vm, new MoveAction(Objects.requireNonNull(moved), moveX, moveY, (byte) 1));
                }
            } else if (index == -2) {
                float x = ((Document) getFragment().getPresenter()).selected.pointAt(-2).x;
                float moveX = x - ((Document) getFragment().getPresenter()).selected.dragStart.x;
                float y = ((Document) getFragment().getPresenter()).selected.pointAt(-2).y;
                float moveY = y - ((Document) getFragment().getPresenter()).selected.dragStart.y;
                if (AppUtils.roundValue(moveX) != 0.0F || AppUtils.roundValue(moveY) != 0.0F) {
                    CanvasViewModel vm = getActivity().getVm();
                    PathItem moved = ((Document) getFragment().getPresenter()).selected;
                    CanvasViewModel.addAction(vm, new MoveAction(Objects.requireNonNull(moved), moveX, moveY, (byte) 1));
                }
            } else if (index == -3) {
                // The rotation recorded is the shape's lastRotation about its bounds centre, and
                // it is set back to 0 afterwards so the next rotation starts from zero.
                PointF center = AppUtils.centerPoint(((Document) getFragment().getPresenter()).selected.boundsRect);
                PathItem rotated = ((Document) getFragment().getPresenter()).selected;
                float delta = ((Document) getFragment().getPresenter()).selected.lastRotation;
                RotateAction action = new RotateAction(delta, rotated, center);
                CanvasViewModel.addAction(getActivity().getVm(), action);
                ((Document) getFragment().getPresenter()).selected.lastRotation = 0.0F;
            } else {
                // A point move stores both end positions and the segment snapshots taken at touch
                // start, so undo can restore linked segments as well.
                PointF start = ((Document) getFragment().getPresenter()).selected.dragStart;
                PointF point = Objects.requireNonNull(((Document) getFragment().getPresenter()).selected.pointAt(getCa().pressedIndex));
                float moveX = AppUtils.roundValue(point.x - start.x);
                float moveY = AppUtils.roundValue(point.y - start.y);
                if (moveX != 0.0F || moveY != 0.0F) {
                    PathItem moved = ((Document) getFragment().getPresenter()).selected;
                    int pointIndex = getCa().pressedIndex;
                    HashMap snapshots = getCa().snapshotSelection();
                    PointMoveAction action = new PointMoveAction(moved, pointIndex, snapshots);
                    action.oldPoint.set(start);
                    action.newPoint.set(point);
                    CanvasViewModel.addAction(getActivity().getVm(), action);
                }
            }
        } else {
            refreshToolbar = joined;
        }
        if (refreshToolbar) {
            getActivity().updateToolbar();
        }
        // The snapshots map and segment links are cleared on every release, whether or not
        // anything was recorded, so the next touch starts clean.
        ShapeEditor editor = getCa();
        HashMap snapshots = editor.snapshots;
        if (snapshots != null) {
            snapshots.clear();
        }
        editor.snapshots = null;
        editor.anchorShape = null;
        editor.dragTarget = null;
        editor.pendingTarget = null;
        clearHandleSelection();
        if (joined) {
            getFragment().refreshAfterUpdate();
        } else {
            getFragment().updateUndoRedoState();
        }
        getFragment().updateMenuItems();
        invalidate();
    }

    // Shows snap guides when the finger rests near a line of another point.
    public final void checkSnapGuides() {
        // Runs only while an axis still lacks a guide and something is selected. The counters are
        // converted to dp; for example, 4 px at density 2.5 is 1 dp, under 2, so the finger counts
        // as resting. Only untracked or already snapped axes are left out of the search. Redraws
        // are requested with postInvalidate, which works from any thread.
        if ((!snapXActive || !snapYActive) && ((Document) getFragment().getPresenter()).selected != null) {
            int movedX = scrollTotalX;
            Context context = getActivity();
            int movedXDp = (int) (movedX / context.getResources().getDisplayMetrics().density);
            int movedY = scrollTotalY;
            Context densityContext = getActivity();
            int movedYDp = (int) (movedY / densityContext.getResources().getDisplayMetrics().density);
            boolean trackX = this.trackX;
            if (trackX && movedXDp < 2 || trackY && movedYDp < 2) {
                boolean findX;
                if (trackX && !snapXActive) {
                    findX = true;
                } else {
                    findX = false;
                }
                boolean findY;
                if (trackY && !snapYActive) {
                    findY = true;
                } else {
                    findY = false;
                }
                PointF dragged;
                if (getCa().pressedIndex != -1) {
                    dragged = ((Document) getFragment().getPresenter()).selected.pointAt(getCa().pressedIndex);
                } else {
                    dragged = null;
                }
                boolean movingWhole;
                // The whole shape counts as moving for the move handle or its centre point.
                // visitSnapPoints then leaves out all of the selected shape's own points.
                if (getCa().pressedIndex != -2) {
                    PathItem selected = ((Document) getFragment().getPresenter()).selected;
                    if (selected.centerIndex != getCa().pressedIndex) {
                        movingWhole = false;
                    } else {
                        movingWhole = true;
                    }
                } else {
                    movingWhole = true;
                }
                RectF viewport = CanvasViewModel.viewport;
                float min = Math.min(viewport.width(), viewport.height());
                float fingerX = getCa().anchorPoint.x / min;
                float fingerY = getCa().anchorPoint.y / min;
                PointF finger = tempPoint2;
                finger.set(fingerX, fingerY);
                FloatHolder bestX = new FloatHolder();
                bestX.value = Float.POSITIVE_INFINITY;
                FloatHolder bestY = new FloatHolder();
                bestY.value = Float.POSITIVE_INFINITY;
                FloatHolder bestPoint = new FloatHolder();
                bestPoint.value = Float.POSITIVE_INFINITY;
                // Visible area in units of the viewport's shorter side, from 0 where the viewport
                // is on screen. Candidate points outside it can be rejected by the collector.
                RectF visible = getTempRectF();
                float visibleMin = Math.min(viewport.width(), viewport.height());
                float left = viewport.left;
                float visibleLeft = left >= 0.0F ? 0.0F : -left / visibleMin;
                float top = viewport.top;
                float visibleTop = !(top >= 0.0F) ? -top / visibleMin : 0.0F;
                visible.set(visibleLeft, visibleTop, viewport.right < getWidth() ? 1.0F : (getWidth() - viewport.left) / visibleMin,
                        viewport.bottom < getHeight() ? 1.0F : (getHeight() - viewport.top) / visibleMin);
                SnapCandidateCollector collector = new SnapCandidateCollector(this, dragged, visible, bestPoint, findX, bestX,
                        findY, bestY);
                // Any exception while collecting candidates abandons this round: the counters are
                // reset and no guide changes.
                try {
                    Iterable layers = ((MainActivity) getFragment().requireActivity()).getVm().layerSettings.values();
                    for (LayerSettings layer : (Iterable<LayerSettings>) layers) {
                        if (layer.visible) {
                            Iterable items = (List) ((MainActivity) getFragment().requireActivity()).getVm().layerMap.get(layer.id);
                            if (items != null) {
                                for (PathItem item : (Iterable<PathItem>) items) {
                                    ArrayList children = item.children;
                                    if (children != null) {
                                        int size = children.size();
                                        for (int i = 0; i < size; i++) {
                                            visitSnapPoints(movingWhole, this, collector, (PathItem) children.get(i));
                                        }
                                    }
                                    visitSnapPoints(movingWhole, this, collector, item);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    scrollTotalX = 0;
                    scrollTotalY = 0;
                    return;
                }
                // The pixel radius is turned into normalized units; for example, 32 px over an 800
                // px shorter side is 0.04. A crossing within that distance activates both guides
                // at once. Otherwise each axis snaps on its own, and snapPos is turned into
                // viewport-relative pixels.
                float threshold = snapThreshold / min;
                float distanceX = Math.abs(snapPosX - finger.x);
                float distanceY = Math.abs(snapPosY - finger.y);
                PointF intersection = this.snapIntersection;
                float distance = (float) Math.hypot(intersection.x - finger.x, intersection.y - finger.y);
                if (findX && findY && distance < threshold) {
                    snapXActive = true;
                    snapYActive = true;
                    snapPosX = intersection.x * min;
                    snapPosY = intersection.y * min;
                    snapGuideX.set(intersection);
                    snapGuideY.set(intersection);
                    postInvalidate();
                } else {
                    if (findX && distanceX < threshold) {
                        snapXActive = true;
                        snapPosX *= min;
                        postInvalidate();
                    }
                    if (findY && distanceY < threshold) {
                        snapYActive = true;
                        snapPosY *= min;
                        postInvalidate();
                    }
                }
            }
        }
        // The movement counters restart after every check, so each interval judges resting on its
        // own movement only.
        scrollTotalX = 0;
        scrollTotalY = 0;
    }

    /**
     * Clears the previous press, then hit-tests in this order: the overlay button (only for
     * triangle or drawing shapes), gradient stops while the size panel is enabled, selection-box
     * handles with a multi-selection, and otherwise the selected shape's move handle, points and
     * rotate handle. The chosen index decides every later step of the touch.
     */
    public final void handleTouchStart(float x, float y) {
        dragOffsetX = 0.0F;
        dragOffsetY = 0.0F;
        getCa().pressedIndex = -1;
        getCa().handleIndex = -1;
        this.gradientStopIndex = -1;
        scrolling = false;
        selectionSuspended = false;
        boolean overlayShape = ((Document) getFragment().getPresenter()).selected instanceof TriangleShape
                || ((Document) getFragment().getPresenter()).selected instanceof ShapeDrawingItem;
        boolean touchOnOverlay;
        if (getCa().selectionOverlay.visible && overlayShape) {
            SelectionOverlay overlay = getCa().selectionOverlay;
            RectF rect = overlay.rect;
            // The button is a handleSize square centred at (0.7 * baseX, 0.8 * baseY) inside the
            // overlay rectangle, and it is tested in pixels relative to that rectangle.
            float localX = (int) x - rect.left;
            float localY = (int) y - rect.top;
            double centerX = overlay.baseX * 0.7;
            double centerY = overlay.baseY * 0.8;
            int size = overlay.handleSize;
            double half = size / 2;
            int buttonLeft = (int) (centerX - half);
            int buttonTop = (int) (centerY - half);
            if (new Rect(buttonLeft, buttonTop, buttonLeft + size, size + buttonTop).contains((int) localX, (int) localY)) {
                touchOnOverlay = true;
            } else {
                touchOnOverlay = false;
            }
        } else {
            touchOnOverlay = false;
        }
        this.overlayDragging = touchOnOverlay;
        if (!touchOnOverlay) {
            if (getFragment().binding.sizePanel.isEnabled()) {
                PathItem targetPath = getFragment().getTargetPath();
                GradientPaint gradientPaint = getFragment().getSelectedPaint();
                PointF touchPoint = new PointF(x, y);
                RectF viewport = CanvasViewModel.viewport;
                RectF pathRect = targetPath.getPathRect();
                RectF itemRect = targetPath.boundsRect;
                float rotation = targetPath.getAngle();
                float[] stops = gradientPaint.computeStops(viewport, pathRect, itemRect, rotation);
                int count = stops.length / 2;
                StopHitTest hitTest = new StopHitTest(touchPoint, (byte) 2);
                // the inner stops are checked before the end points
                int hit = count - 1;
                // For example, with three stops only stop 1 is tried in the loop, then the last
                // stop (hit stays 2), then the first (hit 0). If none is within range the result
                // is -1.
                int i = 1;
                while (true) {
                    if (i >= hit) {
                        if (!(Boolean) hitTest.invoke(stops[stops.length - 2], stops[stops.length - 1])) {
                            if ((Boolean) hitTest.invoke(stops[0], stops[1])) {
                                hit = 0;
                            } else {
                                hit = -1;
                            }
                        }
                        break;
                    }
                    int offset = i << 1;
                    if ((Boolean) hitTest.invoke(stops[offset], stops[offset + 1])) {
                        hit = i;
                        break;
                    }
                    i++;
                }
                this.gradientStopIndex = hit;
            } else if (((Document) getFragment().getPresenter()).multiSelection) {
                ShapeEditor editor = getCa();
                float[] handles = getCa().computeHandles();
                int lastOffset = ProgressionUtils.lastElement(0, handles.length - 1, 2);
                int hit;
                if (lastOffset >= 0) {
                    int offset = 0;
                    hit = -1;
                    while (true) {
                        float handleX = handles[offset];
                        float handleY = handles[offset + 1];
                        float distX = Math.abs(handleX - x);
                        float distY = Math.abs(handleY - y);
                        float margin = CanvasViewModel.touchMargin;
                        // A handle counts when the finger is within touchMargin on both axes. The
                        // first match wins, except that handle pair 8 (offset 16) replaces an
                        // earlier match.
                        if (distX < margin && distY < margin && (hit == -1 || offset == 16)) {
                            hit = offset / 2;
                        }
                        if (offset == lastOffset) {
                            break;
                        }
                        offset += 2;
                    }
                } else {
                    hit = -1;
                }
                editor.handleIndex = hit;
            } else {
                ShapeEditor editor = getCa();
                RectF viewport = CanvasViewModel.viewport;
                float worldX = x - viewport.left;
                float worldY = y - viewport.top;
                RenderView view = editor.renderView;
                int hit;
                if (((Document) view.getFragment().getPresenter()).selected != null) {
                    PathItem sel = ((Document) view.getFragment().getPresenter()).selected;
                    PointF pivot = sel.pivot;
                    float radius = sel.touchRadius;
                    float min = Math.min(viewport.width(), viewport.height());
                    RectF bounds = sel.boundsRect;
                    float centerPixelX = bounds.centerX() * min;
                    float centerPixelY = bounds.centerY() * min;
                    float distX = Math.abs(worldX - centerPixelX);
                    float distY = Math.abs(worldY - centerPixelY);
                    // Tests use a square of side 2 * touchRadius. The move handle at the bounds
                    // centre comes first, then the points in order, and the rotation pivot last,
                    // giving -2, a point index or -3.
                    if (ShapeElement.showMoveHandles && distX < radius && distY < radius) {
                        hit = -2;
                    } else {
                        hit = -1;
                        boolean found = false;
                        int count = sel.pointCount();
                        for (int i = 0; i < count; i++) {
                            PointF point = sel.pointAt(i);
                            float pointX = point.x * min;
                            float pointY = point.y * min;
                            float pointDistX = Math.abs(worldX - pointX);
                            float pointDistY = Math.abs(worldY - pointY);
                            if (pointDistX < radius && pointDistY < radius) {
                                hit = i;
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            if (ShapeElement.showRotateHandles) {
                                sel.computeRotationCenter(pivot);
                                float pivotX = pivot.x * min;
                                float pivotY = pivot.y * min;
                                float pivotDistX = Math.abs(worldX - pivotX);
                                float pivotDistY = Math.abs(worldY - pivotY);
                                if (pivotDistX < radius && pivotDistY < radius) {
                                    hit = -3;
                                } else {
                                    hit = -1;
                                }
                            } else {
                                hit = -1;
                            }
                        }
                    }
                } else {
                    hit = -1;
                }
                editor.pressedIndex = hit;
            }
        }
        // Placing the finger points exactly on the pressed item removes the gap between finger and
        // point, so the first drag step does not make the point jump.
        if (getCa().pressedIndex != -1) {
            PointF point = ((Document) getFragment().getPresenter()).selected.pointAt(getCa().pressedIndex);
            RectF viewport = CanvasViewModel.viewport;
            float min = Math.min(viewport.width(), viewport.height());
            float pointX = point.x * min;
            float pointY = point.y * min;
            getCa().rotatedPoint.set(pointX, pointY);
            getCa().anchorPoint.set(pointX, pointY);
            getCa().touchPoint.set(pointX, pointY);
            if (getCa().pressedIndex == -3) {
                PathItem sel = ((Document) getFragment().getPresenter()).selected;
                PathItem oldBackup = sel.backup;
                if (oldBackup != null) {
                    oldBackup.release();
                }
                // The backup for rotation replaces the previous one, which is released first.
                // onDrag restores from it on every step and requires it to be present.
                sel.backup = sel.duplicate(true);
                PathItem.computeBounds(((Document) getFragment().getPresenter()).selected,
                        ((Document) getFragment().getPresenter()).selectionBox.screenRect, 4);
                ((Document) getFragment().getPresenter()).selectionBox.normRect.set(
                        ((Document) getFragment().getPresenter()).selectionBox.screenRect);
                setShowHandles(false);
                ((Document) getFragment().getPresenter()).selected.beginEdit();
                ArrayList children = ((Document) getFragment().getPresenter()).selected.children;
                if (children != null) {
                    int size = children.size();
                    for (int i = 0; i < size; i++) {
                        ((PathItem) children.get(i)).beginEdit();
                    }
                }
            }
            PathItem sel = ((Document) getFragment().getPresenter()).selected;
            // When the selected shape reports isEditing, the edit is ended on it and its children,
            // and the segment links are worked out again from scratch.
            if (sel.isEditing()) {
                ((Document) getFragment().getPresenter()).selected.endEdit();
                ArrayList children = ((Document) getFragment().getPresenter()).selected.children;
                if (children != null) {
                    int size = children.size();
                    for (int i = 0; i < size; i++) {
                        ((PathItem) children.get(i)).endEdit();
                    }
                }
                ShapeEditor editor = getCa();
                editor.anchorShape = null;
                editor.dragTarget = null;
                editor.pendingTarget = null;
                RenderView view = editor.renderView;
                if (((Document) view.getFragment().getPresenter()).selected instanceof JoinedShape) {
                    PathItem owner = ((Document) view.getFragment().getPresenter()).selected;
                    // findSegment gives the segment holding the pressed point and the point's
                    // index inside it. The neighbours come from the shape's segment list and wrap
                    // around only when allowWrap is set.
                    ValuePair segment = owner.findSegment(editor.pressedIndex);
                    editor.dragTarget = (PathItem) segment.first;
                    int pointInSegment = ((Number) segment.second).intValue();
                    ArrayList segments = new ArrayList<>();
                    ((Document) view.getFragment().getPresenter()).selected.collectShapes(segments);
                    int position = segments.indexOf(editor.dragTarget);
                    PathItem active = Objects.requireNonNull(editor.dragTarget);
                    PathItem previous;
                    if (position == 0) {
                        if (((Document) view.getFragment().getPresenter()).selected.allowWrap) {
                            previous = (PathItem) ListUtils.lastElement(segments);
                        } else {
                            previous = null;
                        }
                    } else {
                        previous = (PathItem) segments.get(position - 1);
                    }
                    PathItem next;
                    if (position == segments.size() - 1) {
                        if (((Document) view.getFragment().getPresenter()).selected.allowWrap) {
                            next = (PathItem) ListUtils.firstElement(segments);
                        } else {
                            next = null;
                        }
                    } else {
                        next = (PathItem) segments.get(position + 1);
                    }
                    // A curve segment keeps both neighbours linked. A straight one links only a
                    // neighbouring curve that shares the pressed end. With nothing linked and no
                    // curve, no snapshots are kept and the segment links are dropped.
                    boolean curve = active instanceof CurveShape;
                    if (curve) {
                        editor.anchorShape = previous;
                        editor.pendingTarget = next;
                    } else {
                        if (pointInSegment == 0 && previous instanceof CurveShape) {
                            editor.anchorShape = previous;
                        }
                        if (pointInSegment == active.points.size() - 1 && next instanceof CurveShape) {
                            editor.pendingTarget = next;
                        }
                    }
                    if (editor.anchorShape == null && editor.pendingTarget == null && !curve) {
                        editor.dragTarget = null;
                        editor.snapshots = null;
                    } else {
                        editor.snapshots = new HashMap<>();
                    }
                    HashMap snapshots = editor.snapshots;
                    if (snapshots != null) {
                        PathItem previousSegment = editor.anchorShape;
                        if (previousSegment != null) {
                            snapshots.put(previousSegment, previousSegment.snapshot());
                        }
                        if (editor.dragTarget != null) {
                            editor.snapshots.put(editor.dragTarget, editor.dragTarget.snapshot());
                        }
                        if (editor.pendingTarget != null) {
                            editor.snapshots.put(editor.pendingTarget, editor.pendingTarget.snapshot());
                        }
                    }
                } else if (((Document) view.getFragment().getPresenter()).selected instanceof CurveShape) {
                    // A lone curve shape keeps a snapshot of itself, so the point move can be
                    // undone together with its curve state.
                    HashMap snapshots = editor.snapshots = new HashMap<>();
                    PathItem curveItem = ((Document) view.getFragment().getPresenter()).selected;
                    snapshots.put(curveItem, ((Document) view.getFragment().getPresenter()).selected.snapshot());
                }
            }
            fingerTouchingPoint = true;
            enableGuides();
        } else if (getCa().handleIndex != -1) {
            // Each selected shape is snapshotted at the start, for the TransformAction recorded in
            // handleTouchUp.
            getCa().computeTouchStart();
            // The box drag's history entry restores the selected shapes from these copies.
            getCa().snapshots = new HashMap<>();
            for (PathItem item : getCa().selectionList()) {
                getCa().snapshots.put(item, item.snapshot());
            }
            fingerTouchingPoint = true;
            enableGuides();
        } else if (this.gradientStopIndex != -1) {
            PathItem target = getFragment().getTargetPath();
            GradientPaint gradient = getFragment().getSelectedPaint();
            RectF viewport = CanvasViewModel.viewport;
            float[] stops = gradient.computeStops(viewport, target.getPathRect(), target.boundsRect, target.getAngle());
            // Stops come in x, y pairs in canvas pixels, so subtracting the viewport origin puts
            // the editor points into viewport-relative space.
            int offset = this.gradientStopIndex << 1;
            float stopX = stops[offset] - viewport.left;
            float stopY = stops[offset + 1] - viewport.top;
            getCa().anchorPoint.set(stopX, stopY);
            getCa().rotatedPoint.set(stopX, stopY);
            getCa().touchPoint.set(stopX, stopY);
            fingerTouchingPoint = true;
            enableGuides();
        }
        invalidate();
    }

    /**
     * Moves the single selection one step through the editor, or moves each selected top-level
     * shape past the nearest unselected shape of the same layer in layerList. Children are left in
     * place. All moves of one call are recorded as one ActionBatch, and the layer map is rebuilt
     * afterwards.
     */
    public final void moveZOrder(boolean up) {
        if (((Document) getFragment().getPresenter()).selected != null) {
            ShapeEditor editor = getCa();
            PathItem selected = ((Document) getFragment().getPresenter()).selected;
            CanvasViewModel.addAction(getActivity().getVm(), new ZOrderAction(getActivity().getApp(),
                    Objects.requireNonNull(((Document) getFragment().getPresenter()).selected), up, (byte) 2));
            editor.moveLayer(selected, up);
            return;
        }
        if (!((Document) getFragment().getPresenter()).selectedItems.isEmpty()) {
            ShapeEditor editor = getCa();
            ArrayList selectedItems = ((Document) getFragment().getPresenter()).selectedItems;
            RenderView view = editor.renderView;
            ArrayList actions = new ArrayList<>();
            MainActivity editorActivity = editor.activity;
            ArrayList shapes = editorActivity.getVm().layerList;
            int layerId = editorActivity.getVm().currentLayerId;
            if (up) {
                // Moving up runs from the end of the selection. For example, with [A, B, C, D] and
                // B selected, the target is 2 (C); removing B gives [A, C, D], and inserting at 2
                // gives [A, C, B, D].
                for (int i = selectedItems.size() - 1; -1 < i; i--) {
                    PathItem item = (PathItem) selectedItems.get(i);
                    if (!item.hasParent()) {
                        int position = shapes.indexOf(item);
                        // next unselected shape of the same layer above it
                        Iterator iterator = new IntSpan(position + 1, shapes.size() - 1, 1).iterator();
                        Object found;
                        int candidate;
                        do {
                            if (!((StepIterator) iterator).hasMore) {
                                found = null;
                                break;
                            }
                            found = ((IntIteratorBase) iterator).next();
                            candidate = ((Number) found).intValue();
                        } while (((PathItem) shapes.get(candidate)).zOrder != layerId
                                || selectedItems.indexOf(shapes.get(candidate)) != -1);
                        Integer target = (Integer) found;
                        if (target != null) {
                            actions.add(new ZOrderAction(editorActivity.getApp(), item, up, (byte) 2));
                            PathItem moved = (PathItem) shapes.remove(position);
                            shapes.add(target.intValue(), moved);
                        }
                    }
                }
            } else {
                // Moving down searches from position - 1 down to 0. For example, with [A, B, C, D]
                // and C selected, the target is 1 (B); removing C and inserting at 1 gives [A, C,
                // B, D].
                int size = selectedItems.size();
                for (int i = 0; i < size; i++) {
                    PathItem item = (PathItem) selectedItems.get(i);
                    if (!item.hasParent()) {
                        int position = shapes.indexOf(item);
                        int from = position - 1;
                        int last = ProgressionUtils.lastElement(from, 0, -1);
                        // next unselected shape of the same layer below it
                        StepIterator iterator = new StepIterator(from, last, -1);
                        Object found;
                        int candidate;
                        do {
                            if (!iterator.hasMore) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                            candidate = ((Number) found).intValue();
                        } while (((PathItem) shapes.get(candidate)).zOrder != layerId
                                || selectedItems.indexOf(shapes.get(candidate)) != -1);
                        Integer target = (Integer) found;
                        if (target != null) {
                            actions.add(new ZOrderAction(editorActivity.getApp(), item, up, (byte) 2));
                            PathItem moved = (PathItem) shapes.remove(position);
                            shapes.add(target.intValue(), moved);
                        }
                    }
                }
            }
            if (!actions.isEmpty()) {
                CanvasViewModel.addAction(editorActivity.getVm(), new ActionBatch(actions));
                ((MainActivity) view.getFragment().requireActivity()).getVm().rebuildLayerMap();
                view.getFragment().updateMenuItems();
                view.invalidate();
            }
        }
    }

    public final void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public final void setCa(ShapeEditor editor) {
        this.ca = editor;
    }

    public final void setFingerTouchingPoint(boolean fingerTouchingPoint) {
        this.fingerTouchingPoint = fingerTouchingPoint;
    }

    public final void setGuidesVisible(boolean guidesVisible) {
        this.guidesVisible = guidesVisible;
    }

    /**
     * Dispatches toolbar and menu commands. The toolbar is refreshed afterwards for every id
     * except ok, copy and the selector commands.
     */
    public final void onAction(Integer actionId) {
        if (actionId.intValue() == R.id.action_undo) {
            ShapeEditor editor = getCa();
            MainActivity editorActivity = editor.activity;
            EditAction action;
            // Undo pops the last action, reverts it and pushes it onto the redo stack; redo does
            // the opposite. With an empty stack, null is still passed to the editor callbacks.
            if (!editorActivity.getVm().undoStack.isEmpty()) {
                action = (EditAction) editorActivity.getVm().undoStack.remove(
                        ListHelpers.lastIndex(editorActivity.getVm().undoStack));
                action.undo();
                editorActivity.getVm().redoStack.add(action);
            } else {
                action = null;
            }
            editor.onUndoRedo(action);
            editor.onCommandFinished(action);
            editor.refreshView();
        } else if (actionId.intValue() == R.id.action_redo) {
            ShapeEditor editor = getCa();
            MainActivity editorActivity = editor.activity;
            EditAction action;
            if (!editorActivity.getVm().redoStack.isEmpty()) {
                action = (EditAction) editorActivity.getVm().redoStack.remove(
                        ListHelpers.lastIndex(editorActivity.getVm().redoStack));
                action.redo();
                editorActivity.getVm().undoStack.add(action);
            } else {
                action = null;
            }
            editor.onUndoRedo(action);
            editor.onCommandFinished(action);
            editor.refreshView();
        } else if (actionId.intValue() == R.id.action_delete) {
            getCa().deleteSelection(true);
        } else if (actionId.intValue() == R.id.action_z_down) {
            moveZOrder(false);
        } else if (actionId.intValue() == R.id.action_z_up) {
            moveZOrder(true);
        } else if (actionId.intValue() == R.id.action_close_path) {
            ShapeEditor editor = getCa();
            PathItem selected = ((Document) editor.renderView.getFragment().getPresenter()).selected;
            if (selected != null) {
                // Closing or opening a path sets the flag and rebuilds the path at once; no action
                // is added to the history here.
                selected.closed = true;
                selected.updatePath(selected.pathData, true, selected.curved);
            }
            editor.refreshView();
        } else if (actionId.intValue() == R.id.action_large_arc) {
            getCa().applyLarSetting(((Document) getFragment().getPresenter()).selected, false, true);
        } else if (actionId.intValue() == R.id.action_short_arc) {
            getCa().applyLarSetting(((Document) getFragment().getPresenter()).selected, true, true);
        } else if (actionId.intValue() == R.id.action_open_path) {
            ShapeEditor editor = getCa();
            PathItem selected = ((Document) editor.renderView.getFragment().getPresenter()).selected;
            if (selected != null) {
                selected.closed = false;
                selected.updatePath(selected.pathData, true, selected.curved);
            }
            editor.refreshView();
        } else if (actionId.intValue() == R.id.action_hide_selector) {
            ShapeEditor.deselectAll(getCa(), false);
        } else if (actionId.intValue() == R.id.action_show_selector) {
            ShapeEditor.deselectAll(getCa(), true);
        } else if (actionId.intValue() == R.id.action_dynamic_selector) {
            getCa().enterEditMode();
        } else if (actionId.intValue() == R.id.action_cancel_dyn_sel) {
            getCa().endEditing(true);
        } else if (actionId.intValue() == R.id.action_duplicate) {
            ShapeEditor editor = getCa();
            MainActivity editorActivity = editor.activity;
            RenderView view = editor.renderView;
            boolean grouped = ((Document) view.getFragment().getPresenter()).groupSelected;
            if (((Document) view.getFragment().getPresenter()).selected == null) {
                // With no single selection, the items returned by collectShapes are moved by 50 dp
                // expressed in normalized units (for example, 125 px over a 1000 px side is
                // 0.125). Each goes back to its parent's children or to the layer list. The old
                // selection is deselected, and the new items plus their children become the
                // selection.
                ArrayList copies = editor.collectShapes(grouped, true);
                if (copies.isEmpty()) {
                    if (grouped) {
                        editor.updateSelection(0.0F, false);
                    }
                    editorActivity.showMessage(R.string.nothing_selected, true);
                } else {
                    float offsetPx = editorActivity.getResources().getDimensionPixelSize(R.dimen.dp50);
                    RectF viewport = CanvasViewModel.viewport;
                    float offset = offsetPx / Math.min(viewport.width(), viewport.height());
                    int size = copies.size();
                    for (int i = 0; i < size; i++) {
                        PathItem item = (PathItem) copies.get(i);
                        ArrayList children = item.children;
                        if (children != null) {
                            int childCount = children.size();
                            for (int j = 0; j < childCount; j++) {
                                PathItem child = (PathItem) children.get(j);
                                child.translate(offset, offset, true);
                            }
                        }
                        item.translate(offset, offset, true);
                    }
                    int copyCount = copies.size();
                    for (int i = 0; i < copyCount; i++) {
                        PathItem item = (PathItem) copies.get(i);
                        if (item.hasParent()) {
                            PathItem parent = item.parent;
                            ArrayList siblings = parent.children;
                            siblings.add(item);
                            continue;
                        }
                        editorActivity.getVm().layerList.add(item);
                    }
                    ArrayList previousSelection = editor.selectionList();
                    int previousCount = previousSelection.size();
                    for (int i = 0; i < previousCount; i++) {
                        ((PathItem) previousSelection.get(i)).deselect();
                    }
                    ArrayList added = new ArrayList<>();
                    int addedCount = copies.size();
                    for (int i = 0; i < addedCount; i++) {
                        PathItem item = (PathItem) copies.get(i);
                        added.add(item);
                        ArrayList children = item.children;
                        if (children != null) {
                            int childCount = children.size();
                            for (int j = 0; j < childCount; j++) {
                                added.add((PathItem) children.get(j));
                            }
                        }
                    }
                    RectF screenRect = new RectF(editor.selectionState().screenRect);
                    RectF normRect = new RectF(editor.selectionState().normRect);
                    screenRect.offset(offset, offset);
                    normRect.offset(offset, offset);
                    // A grouped selection moves its saved box by the same offset. An ungrouped one
                    // has its box recomputed from the new shapes, and those rectangles are stored
                    // in the DuplicateAction.
                    if (grouped) {
                        ShapeEditor.transformAll(added, screenRect, normRect, editor.selectionState().rotation);
                        editor.setSelection(added, screenRect, normRect, editor.selectionState().rotation);
                    } else {
                        editor.selectionList().clear();
                        editor.selectionList().addAll(added);
                        editor.updateSelection(0.0F, true);
                        screenRect.set(editor.selectionState().screenRect);
                        normRect.set(editor.selectionState().normRect);
                    }
                    ArrayList selection = editor.selectionList();
                    int selectionCount = selection.size();
                    for (int i = 0; i < selectionCount; i++) {
                        if (((PathItem) selection.get(i)).linkedIndex != -1) {
                            editor.reorderLayers(editor.selectionList());
                            break;
                        }
                    }
                    // One AddShapeAction per selected item records the list it was added to, so
                    // undo removes each copy from the right owner.
                    int actionCount = editor.selectionList().size();
                    AddShapeAction[] actions = new AddShapeAction[actionCount];
                    for (int i = 0; i < actionCount; i++) {
                        PathItem item = (PathItem) editor.selectionList().get(i);
                        ArrayList owner;
                        if (item.hasParent()) {
                            PathItem parent = item.parent;
                            owner = parent.children;
                        } else {
                            owner = editorActivity.getVm().layerList;
                        }
                        actions[i] = new AddShapeAction(editorActivity.getApp(), item, owner);
                    }
                    DuplicateAction action = new DuplicateAction(editorActivity.getApp(), actions, screenRect, normRect,
                            editor.selectionState().rotation);
                    CanvasViewModel.addAction(editorActivity.getVm(), action);
                    editorActivity.getVm().rebuildLayerMap();
                    view.getFragment().updateMenuItems();
                    editor.refreshView();
                }
            } else {
                view.getActivity().dismissPopups();
                editor.updateSelection(0.0F, false);
                List shapes = view.getFragment().getCurrentPaths(false);
                PathItem selected = ((Document) view.getFragment().getPresenter()).selected;
                // A single shape is copied outside any group (linkedIndex -1), added to the
                // current paths, selected and moved by the same 50 dp offset.
                PathItem copy = selected.duplicate(true);
                copy.linkedIndex = -1;
                shapes.add(copy);
                ((Document) view.getFragment().getPresenter()).select(copy);
                float offsetPx = editorActivity.getResources().getDimensionPixelSize(R.dimen.dp50);
                RectF viewport = CanvasViewModel.viewport;
                float offset = offsetPx / Math.min(viewport.width(), viewport.height());
                ((Document) view.getFragment().getPresenter()).selected.translate(offset, offset, true);
                ArrayList children = ((Document) view.getFragment().getPresenter()).selected.children;
                if (children != null) {
                    int size = children.size();
                    for (int i = 0; i < size; i++) {
                        ((PathItem) children.get(i)).translate(offset, offset, true);
                    }
                }
                CanvasViewModel.addAction(editorActivity.getVm(), new AddShapeAction(editorActivity.getApp(), copy, shapes));
                if (grouped) {
                    editor.updateSelection(0.0F, false);
                    editor.updateSelection(0.0F, true);
                }
                editorActivity.getVm().rebuildLayerMap();
                view.getFragment().updateMenuItems();
                editor.refreshView();
            }
        } else if (actionId.intValue() == R.id.action_copy) {
            getCa().copySelection(true);
        } else if (actionId.intValue() == R.id.action_cut) {
            ShapeEditor editor = getCa();
            editor.copySelection(false);
            editor.deleteSelection(true);
        } else if (actionId.intValue() == R.id.action_paste) {
            ShapeEditor editor = getCa();
            RenderView view = editor.renderView;
            MainActivity editorActivity = editor.activity;
            // Pastes the shapes held in vm.layers. maxX and maxY are the viewport's extent in
            // normalized units, 1 on the shorter side. The smallest left or top edge beyond that
            // extent becomes the shift used to bring the copies back into view, and the stored
            // selection box is moved by the same amount.
            if (!editorActivity.getVm().layers.isEmpty()) {
                RectF bounds = editor.tempRect;
                RectF viewport = CanvasViewModel.viewport;
                float min = Math.min(viewport.width(), viewport.height());
                float maxX = viewport.width() / min;
                float maxY = viewport.height() / min;
                FloatHolder shiftX = new FloatHolder();
                shiftX.value = Float.POSITIVE_INFINITY;
                FloatHolder shiftY = new FloatHolder();
                shiftY.value = Float.POSITIVE_INFINITY;
                ArrayList pasted = new ArrayList<>();
                ArrayList clipboard = editorActivity.getVm().layers;
                int size = clipboard.size();
                for (int i = 0; i < size; i++) {
                    PathItem copy = ((PathItem) clipboard.get(i)).duplicate(true);
                    copy.getBounds(bounds);
                    float left = bounds.left;
                    if (left > maxX && left < shiftX.value) {
                        shiftX.value = left;
                    }
                    float top = bounds.top;
                    if (top > maxY && top < shiftY.value) {
                        shiftY.value = top;
                    }
                    pasted.add(copy);
                }
                // shapes that would land outside the view are moved back into it
                if (shiftX.value != Float.POSITIVE_INFINITY || shiftY.value != Float.POSITIVE_INFINITY) {
                    PasteOffsetFunction shift = new PasteOffsetFunction(shiftX, shiftY, (byte) 1);
                    int pastedCount = pasted.size();
                    for (int i = 0; i < pastedCount; i++) {
                        PathItem item = (PathItem) pasted.get(i);
                        ArrayList children = item.children;
                        if (children != null) {
                            int childCount = children.size();
                            for (int j = 0; j < childCount; j++) {
                                shift.invoke(children.get(j));
                            }
                        }
                        shift.invoke(item);
                    }
                    if (editorActivity.getVm().selectionBox != null) {
                        if (shiftX.value != Float.POSITIVE_INFINITY) {
                            SelectionBounds clipBounds = editorActivity.getVm().selectionBox;
                            clipBounds.normRect.offset(-shiftX.value, 0.0F);
                        }
                        if (shiftY.value != Float.POSITIVE_INFINITY) {
                            SelectionBounds clipBounds = editorActivity.getVm().selectionBox;
                            clipBounds.normRect.offset(0.0F, -shiftY.value);
                        }
                    }
                }
                editor.reorderLayers(pasted);
                int pastedCount = pasted.size();
                for (int i = 0; i < pastedCount; i++) {
                    ((PathItem) pasted.get(i)).setZOrder(editorActivity.getVm().currentLayerId);
                }
                ArrayList actions = new ArrayList<>();
                PathItem selectAfter;
                boolean intoParent;
                // With a selection, the pasted shapes and their children are added to the selected
                // shape, or to its parent when it is a child. They take the opposite hole flag
                // (curved) to that parent, as well as its group and angle. A single ungrouped
                // pasted shape is selected afterwards.
                if (((Document) view.getFragment().getPresenter()).selected != null) {
                    PathItem selected = ((Document) view.getFragment().getPresenter()).selected;
                    PathItem parent;
                    if (selected.hasParent()) {
                        PathItem child = ((Document) view.getFragment().getPresenter()).selected;
                        parent = child.parent;
                    } else {
                        parent = ((Document) view.getFragment().getPresenter()).selected;
                    }
                    int count = pasted.size();
                    for (int i = 0; i < count; i++) {
                        PathItem item = (PathItem) pasted.get(i);
                        boolean hole = item.curved = !parent.curved;
                        item.updatePath(item.pathData, true, hole);
                        item.linkedIndex = parent.linkedIndex;
                        item.groupAngle = parent.groupAngle;
                        parent.addChild(item);
                        ArrayList children = item.children;
                        if (children != null) {
                            int childCount = children.size();
                            for (int j = 0; j < childCount; j++) {
                                PathItem child = (PathItem) children.get(j);
                                boolean childHole = child.curved = !parent.curved;
                                child.updatePath(child.pathData, true, childHole);
                                child.linkedIndex = parent.linkedIndex;
                                child.groupAngle = parent.groupAngle;
                                parent.addChild(child);
                            }
                        }
                        actions.add(new AddShapeAction(editorActivity.getApp(), item, Objects.requireNonNull(parent.children)));
                    }
                    selectAfter = pasted.size() == 1 && ((PathItem) ListUtils.firstElement(pasted)).linkedIndex == -1
                            ? (PathItem) ListUtils.firstElement(pasted) : null;
                    parent.updatePath(parent.pathData, true, parent.curved);
                    intoParent = true;
                } else {
                    // With no selection, the copies go to the top level of the layer list,
                    // detached from any former parent.
                    int count = pasted.size();
                    for (int i = 0; i < count; i++) {
                        PathItem item = (PathItem) pasted.get(i);
                        item.parent = null;
                        item.detach();
                        editorActivity.getVm().layerList.add(item);
                        actions.add(new AddShapeAction(editorActivity.getApp(), item, editorActivity.getVm().layerList));
                    }
                    selectAfter = null;
                    intoParent = false;
                }
                if (editorActivity.getVm().selectionBox != null) {
                    SelectionBounds clipBounds = editorActivity.getVm().selectionBox;
                    RectF screenRect = clipBounds.screenRect;
                    RectF normRect = clipBounds.normRect;
                    ArrayList all = new ArrayList<>();
                    int count = pasted.size();
                    for (int i = 0; i < count; i++) {
                        PathItem item = (PathItem) pasted.get(i);
                        ArrayList children = item.children;
                        if (children != null) {
                            int childCount = children.size();
                            for (int j = 0; j < childCount; j++) {
                                all.add((PathItem) children.get(j));
                            }
                        }
                        all.add(item);
                    }
                    float angle = clipBounds.rotation;
                    // A stored rotation of -2048 makes the box be recomputed from the pasted
                    // shapes. Any other value transforms them into the stored box.
                    if (angle == -2048.0F) {
                        editor.selectionList().clear();
                        editor.selectionList().addAll(all);
                        editor.updateSelection(0.0F, true);
                        screenRect.set(editor.selectionState().screenRect);
                        normRect.set(editor.selectionState().normRect);
                        clipBounds.rotation = editor.selectionState().rotation;
                    } else {
                        ShapeEditor.transformAll(all, screenRect, normRect, angle);
                        editor.setSelection(all, screenRect, normRect, clipBounds.rotation);
                    }
                    // The group count reads the layer map, which must hold the pasted shapes.
                    editorActivity.getVm().rebuildLayerMap();
                    ((Document) view.getFragment().getPresenter()).groupSelected = editor.selectionShapesMatch(editor.selectionList());
                    AddShapeAction[] added = (AddShapeAction[]) actions.toArray(new AddShapeAction[0]);
                    DuplicateAction action = new DuplicateAction(editorActivity.getApp(), added, screenRect, normRect,
                            clipBounds.rotation);
                    CanvasViewModel.addAction(editorActivity.getVm(), action);
                } else {
                    if (pasted.size() == 1) {
                        selectAfter = (PathItem) pasted.get(0);
                    }
                    CanvasViewModel.addAction(editorActivity.getVm(), new ActionBatch(actions));
                }
                editorActivity.getVm().rebuildLayerMap();
                view.getFragment().updateMenuItems();
                if (intoParent) {
                    int count = pasted.size();
                    for (int i = 0; i < count; i++) {
                        ((PathItem) pasted.get(i)).onPasted();
                    }
                }
                // Only the single item is set: the pasted shapes built above stay the selection.
                ((Document) view.getFragment().getPresenter()).setSelectedItem(selectAfter);
                editorActivity.showMessage(R.string.pasted, true);
                editor.refreshView();
            }
        } else if (actionId.intValue() == R.id.action_group) {
            // A single selection is grouped together with its children at its own rotation.
            // Otherwise the selected items are grouped at the box rotation, after deselectAll when
            // they are not already a group. The GroupAction gets its own copy of the item list.
            if (((Document) getFragment().getPresenter()).selected != null) {
                ShapeEditor editor = getCa();
                MainActivity editorActivity = editor.activity;
                PathItem selected = ((Document) editor.renderView.getFragment().getPresenter()).selected;
                editor.finishDrag();
                ArrayList members = new ArrayList<>();
                members.add(selected);
                ArrayList children = selected.children;
                if (children != null) {
                    int size = children.size();
                    for (int i = 0; i < size; i++) {
                        members.add((PathItem) children.get(i));
                    }
                }
                editor.group(members, selected.rotation);
                GroupAction action = new GroupAction(editorActivity.getApp(), members, editor.selectionState().rotation);
                CanvasViewModel.addAction(editorActivity.getVm(), action);
            } else {
                if (!((Document) getFragment().getPresenter()).groupSelected) {
                    ShapeEditor.deselectAll(getCa(), true);
                }
                getCa().group(((Document) getFragment().getPresenter()).selectedItems,
                        ((Document) getFragment().getPresenter()).selectionBox.rotation);
                GroupAction action = new GroupAction(getActivity().getApp(),
                        new ArrayList<>(((Document) getFragment().getPresenter()).selectedItems),
                        ((Document) getFragment().getPresenter()).selectionBox.rotation);
                CanvasViewModel.addAction(getActivity().getVm(), action);
            }
            getFragment().refreshAfterUpdate();
        } else if (actionId.intValue() == R.id.action_ungroup) {
            // A single selected member stands for its whole group.
            if (((Document) getFragment().getPresenter()).selected != null) {
                getCa().selectItem(((Document) getFragment().getPresenter()).selected, false);
            }
            getCa().ungroup(((Document) getFragment().getPresenter()).selectedItems,
                    ((Document) getFragment().getPresenter()).selectionBox.rotation);
            // The action keeps its own copy of the ungrouped items, so later changes to the
            // selection list do not alter it.
            UngroupAction action = new UngroupAction(getActivity().getApp(),
                    new ArrayList<>(((Document) getFragment().getPresenter()).selectedItems),
                    ((Document) getFragment().getPresenter()).selectionBox.rotation);
            CanvasViewModel.addAction(getActivity().getVm(), action);
            getFragment().refreshAfterUpdate();
        } else if (actionId.intValue() == R.id.action_hole) {
            toggleHole(((Document) getFragment().getPresenter()).selected, true);
        }
        if (actionId.intValue() != R.id.action_ok
                && actionId.intValue() != R.id.action_copy
                && actionId.intValue() != R.id.action_dynamic_selector
                && actionId.intValue() != R.id.action_cancel_dyn_sel
                && actionId.intValue() != R.id.action_hide_selector
                && actionId.intValue() != R.id.action_show_selector) {
            getActivity().updateToolbar();
        }
    }

    /**
     * Resets all per-touch lock, guide and snap state, and marks both guide sources as empty with
     * infinity.
     */
    public final void unlockTouch() {
        lockX = false;
        lockY = false;
        guidesVisible = false;
        fingerTouchingPoint = false;
        snapXActive = false;
        snapYActive = false;
        snapPoints.clear();
        snapGuideX.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        snapGuideY.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    }

    public final void clearHandleSelection() {
        getCa().handleIndex = -1;
        getCa().pressedIndex = -1;
        gradientStopIndex = -1;
        invalidate();
    }

    /**
     * Hit-tests the visible current layer at a tap, children before their parent. It selects one
     * shape directly, or opens the path picker when several candidates compete. A tap on empty
     * space, with something selected and nothing pressed, commits the current edit.
     */
    public final void selectAt(float x, float y, boolean keepGroups) {
        ShapeEditor editor = getCa();
        RenderView view = editor.renderView;
        RectF viewport = CanvasViewModel.viewport;
        float localX = x - viewport.left;
        float localY = y - viewport.top;
        ArrayList hits = new ArrayList<>();
        HitTestFunction hitTest = new HitTestFunction(editor, localX, localY, hits);
        MainActivity editorActivity = editor.activity;
        LayerSettings layer = editorActivity.getVm().layerSettings.get(editorActivity.getVm().currentLayerId);
        boolean extend = false;
        if (layer != null && layer.visible) {
            Iterable items = (List) editorActivity.getVm().layerMap.get(editorActivity.getVm().currentLayerId);
            if (items != null) {
                for (PathItem item : (Iterable<PathItem>) items) {
                    ArrayList children = item.children;
                    if (children != null) {
                        int size = children.size();
                        for (int i = 0; i < size; i++) {
                            hitTest.invoke(children.get(i));
                        }
                    }
                    hitTest.invoke(item);
                }
            }
        }
        // A single hit with the same rounded bounds as the selection also adds the selection,
        // marked pendingReselect. Two overlapping candidates then lead to the picker.
        if (hits.size() == 1 && ((Document) view.getFragment().getPresenter()).selected != null) {
            Rect hitRect = AppUtils.toRect(((PathItem) hits.get(0)).boundsRect, (int) PathItem.referenceWidth, (int) PathItem.referenceHeight);
            PathItem selected = ((Document) view.getFragment().getPresenter()).selected;
            if (hitRect.equals(AppUtils.toRect(selected.boundsRect, (int) PathItem.referenceWidth, (int) PathItem.referenceHeight))) {
                ((Document) view.getFragment().getPresenter()).selected.pendingReselect = true;
                hits.add(((Document) view.getFragment().getPresenter()).selected);
            }
        }
        int groups;
        int ungrouped;
        if (!hits.isEmpty()) {
            int size = hits.size();
            // Groups are counted where linkedIndex changes, and ungrouped hits don't reset the
            // tracker. So ids [3, -1, 3] count one group, while [3, 5, 3] count three. Any
            // ungrouped hits then add one more entry when groups exist.
            int lastGroup = -8;
            groups = 0;
            ungrouped = 0;
            for (int i = 0; i < size; i++) {
                int groupId = ((PathItem) hits.get(i)).linkedIndex;
                if (groupId == -1) {
                    ungrouped++;
                    continue;
                }
                if (groupId != lastGroup) {
                    groups++;
                    lastGroup = groupId;
                }
            }
        } else {
            groups = 0;
            ungrouped = 0;
        }
        boolean sameGroup;
        if (groups == 1 && ((Document) view.getFragment().getPresenter()).groupSelected && !editor.selectionList().isEmpty()
                && ((PathItem) editor.selectionList().get(0)).linkedIndex == ((PathItem) hits.get(0)).linkedIndex) {
            sameGroup = true;
        } else {
            sameGroup = false;
        }
        if (groups > 0) {
            if (ungrouped > 0) {
                groups++;
            }
        } else {
            groups = ungrouped;
        }
        boolean singleInGroup = sameGroup && hits.size() == 1;
        if (sameGroup && hits.size() > 1 || groups > 1 || hits.size() > 1 && keepGroups) {
            // whole groups are selected with any of their members
            ArrayList expanded = new ArrayList<>();
            ArrayList visitedGroups = new ArrayList<>();
            int size = hits.size();
            int index = 0;
            hitLoop: while (index < size) {
                PathItem hit = (PathItem) hits.get(index);
                index++;
                int groupId = hit.linkedIndex;
                if (groupId == -1) {
                    expanded.add(hit);
                    continue;
                }
                int visitedCount = visitedGroups.size();
                for (int i = 0; i < visitedCount; i++) {
                    if (groupId == ((Number) visitedGroups.get(i)).intValue()) {
                        continue hitLoop;
                    }
                }
                // Each group is expanded once, by scanning the current layer and its children for
                // every member with that linkedIndex. visitedGroups skips repeats.
                Iterable items = (List) editorActivity.getVm().layerMap.get(editorActivity.getVm().currentLayerId);
                if (items != null) {
                    for (PathItem item : (Iterable<PathItem>) items) {
                        if (item.linkedIndex == hit.linkedIndex) {
                            expanded.add(item);
                        }
                        ArrayList children = item.children;
                        if (children != null) {
                            int childCount = children.size();
                            for (int i = 0; i < childCount; i++) {
                                PathItem child = (PathItem) children.get(i);
                                if (child.linkedIndex == hit.linkedIndex) {
                                    expanded.add(child);
                                }
                            }
                        }
                    }
                }
                visitedGroups.add(Integer.valueOf(hit.linkedIndex));
            }
            hits.clear();
            hits.addAll(expanded);
            boolean cycle = !sameGroup && !keepGroups;
            view.getFragment().updatePathsPicker(hits, cycle, true);
            return;
        }
        if (!hits.isEmpty()) {
            // A single hit is selected, keeping group selection when keepGroups is set or when it
            // belongs to the group already selected.
            editor.selectItem((PathItem) hits.get(0), keepGroups || singleInGroup ? true : extend);
            return;
        }
        if ((((Document) view.getFragment().getPresenter()).selected != null
                || ((Document) view.getFragment().getPresenter()).multiSelection)
                && editor.pressedIndex == -1 && editor.handleIndex == -1) {
            view.getFragment().commitEdit();
        }
    }

    /**
     * With guides on, both axes start locked and updateFingerPosition releases each one only after
     * a clear move along it.
     */
    public final void enableGuides() {
        if (getActivity().getVm().showGuides) {
            lockY = true;
            lockX = true;
            guidesVisible = true;
        }
    }

    /**
     * The rotate handles are shown only when something is selected, whatever value is passed.
     */
    public final void setShowHandles(boolean showRotateHandle) {
        if (((Document) getFragment().getPresenter()).selected != null) {
            ShapeElement.showRotateHandles = showRotateHandle;
        } else {
            ShapeElement.showRotateHandles = false;
        }
        invalidate();
    }

    /**
     * Ends both the zoom animation and any fling, so a new touch or zoom starts from where the
     * viewport is now.
     */
    public final void stopZoomAnimation() {
        zooming = false;
        scroller.forceFinished(true);
    }
}
