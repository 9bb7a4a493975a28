/*
 * Turns touch gestures on a RenderView into canvas actions: taps select, edit or place points and
 * buttons, quick repeat taps zoom, single-finger drags pan or move, flings scroll the viewport
 * through the view's OverScroller, and pinches rescale the viewport around the fingers. The
 * constructor builds a GestureDetector and a ScaleGestureDetector with this object as their
 * listener, then installs a GestureTouchListener on the view. The flags skipNextScroll, scrolled
 * and pendingScroll tie onDown, onScroll and onScaleBegin together, and scaling keeps drags out of
 * a pinch. onScaleBegin must run before onScale, since it stores the start span and the
 * design-space focus point that onScale scales from.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;
import com.pellania.vectorassetcreator.RenderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RenderViewGestureListener implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Every handler reads and changes this view, its fragment and activity, and the static
     * CanvasViewModel viewport.
     */
    public final RenderView view;
    public final GestureDetector gestureHelper;
    public final ScaleGestureDetector scaleDetector;

    /**
     * X of the latest scroll event; it is written in onScroll and passed to onDragStart.
     */
    public float lastX;
    /**
     * Set by each onDown so that the first onScroll after every down is swallowed.
     */
    public boolean skipNextScroll;
    /**
     * True once the current drag has called onDragStart, so that onDragStart runs only once per
     * gesture.
     */
    public boolean scrolled;
    /**
     * Finger span at pinch start; onScale divides by it, so the factor is relative to the start of
     * the pinch, not to the previous event.
     */
    public float scaleSpan;
    /**
     * True between onScaleBegin and onScaleEnd; onScroll returns false while it is set.
     */
    public boolean scaling;
    /**
     * Marks a started drag so that onScaleBegin can end it with handleTouchUp before the pinch
     * takes over.
     */
    public boolean pendingScroll;
    /**
     * Largest distance per axis at which two taps count as a repeat tap; if dp4 resolves to 8 px,
     * it is 64 px.
     */
    public final int tapSlop;
    /**
     * Position and time of the last handled tap, which the next onSingleTapUp compares against.
     */
    public float lastTapX;
    public float lastTapY;
    public long lastTapTime;

    public RenderViewGestureListener(Context context, RenderView view, RenderView viewRef) {
        this.view = viewRef;
        gestureHelper = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);
        // Pixel size of dp4 times eight, read once here.
        tapSlop = context.getResources().getDimensionPixelSize(R.dimen.dp4) * 8;
        view.setOnTouchListener(new GestureTouchListener(this, 1));
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // Throws NullPointerException for a null event; the other handlers use the same check.
        event.getClass();
        scrolled = false;
        // Drops the first scroll distance of the new gesture.
        skipNextScroll = true;
        System.currentTimeMillis();
        float x = event.getX();
        float y = event.getY();
        // Reports the touch start to the view in view coordinates.
        view.handleTouchStart(x, y);
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
        event.getClass();
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        event.getClass();

        long now = System.currentTimeMillis();
        // Milliseconds since the last tap, converted to seconds; a last tap at 1000 ms and a tap
        // now at 1200 ms give 0.2. On the first tap lastTapTime is 0, so the gap is huge.
        float elapsedSec = (now - lastTapTime) / 1000.0f;
        float dx = Math.abs(event.getX() - lastTapX);
        float dy = Math.abs(event.getY() - lastTapY);

        // Both conditions must hold: under 0.25 s, and under tapSlop on each axis separately.
        boolean isDoubleTap = elapsedSec < 0.25f
                && dx < (float) tapSlop
                && dy < (float) tapSlop;

        // A repeat tap zooms and skips all selection logic. It still records itself, so a third
        // quick tap zooms again.
        if (isDoubleTap) {
            view.zoomAt(event.getX(), event.getY());
            lastTapX = event.getX();
            lastTapY = event.getY();
            lastTapTime = System.currentTimeMillis();
            return true;
        }

        float x = event.getX();
        float y = event.getY();

        // Branches are tried in priority order: gradient stop first, then a pending back action,
        // then an enabled control, then the canvas modes below.
        if (view.getFragment().binding.sizePanel.isEnabled() && view.gradientStopIndex != -1) {
            view.getFragment().updateSizeSelection(view.gradientStopIndex, true);
        } else {
            view.getFragment().clearPathViews();

            if (view.getFragment().handleBack()) {
                view.clearHandleSelection();
            } else if (view.getFragment().isAnyControlEnabled()) {
                view.getFragment().commitEdit();
                view.clearHandleSelection();
            } else {
                // Any tap that reaches the canvas clears the active tool's selected point.
                ShapeElement activeTool = view.getActivity().getVm().activeTool;
                if (activeTool != null) {
                    activeTool.selectedPoint = -1;
                }

                int focusMode = CanvasViewModel.sizeFactor;
                // Bit 8 of sizeFactor selects focus mode, where a tap places the pressed button
                // (true) or the handle (false) at the tap point.
                boolean isFocusMode = PointRotator.hasFlag(focusMode, 8);

                if (isFocusMode && view.getCa().pressedIndex != -1) {
                    view.getFragment().placeButton(x, y, view.getCa().pressedIndex, true);
                } else if (isFocusMode && view.getCa().handleIndex != -1) {
                    view.getFragment().placeButton(x, y, view.getCa().handleIndex, false);
                } else if (((Document) view.getFragment().getPresenter()).editMode) {
                    ShapeEditor editor = view.getCa();
                    float originX = CanvasViewModel.viewport.left;
                    float originY = CanvasViewModel.viewport.top;
                    float localX = x - originX;
                    float localY = y - originY;
                    RectF hitBounds = new RectF();
                    ArrayList hits = new ArrayList();

                    HitTestFunction tester = new HitTestFunction(editor, localX, localY, hits);
                    MainActivity activity = editor.activity;
                    List layer = (List) activity.getVm().layerMap.get(activity.getVm().currentLayerId);
                    if (layer != null) {
                        for (Object node : (Iterable) layer) {
                            tester.invoke((ShapeElement) node);
                            List<ShapeElement> children = ((ShapeElement) node).children;
                            if (children != null) {
                                for (ShapeElement child : children) {
                                    tester.invoke(child);
                                }
                            }
                        }
                    }

                    // No hit enters edit mode, rebuilds the visible shapes and clears path views.
                    // One hit sets that shape's fill to the negation of its invertedColors flag.
                    // Several hits open the paths picker.
                    if (hits.isEmpty()) {
                        view.getCa().enterEditMode();
                        view.collectVisibleShapes();
                        BaseFragment current = view.getActivity().currentFragment;
                        MainFragment fragment = null;
                        if (current instanceof MainFragment) {
                            fragment = (MainFragment) current;
                        }
                        if (fragment != null) {
                            fragment.clearPathViews();
                        }
                    } else if (hits.size() == 1) {
                        ((ShapeElement) hits.get(0)).setFilled(!((ShapeElement) hits.get(0)).invertedColors);
                        view.collectVisibleShapes();
                    } else {
                        BaseFragment current = view.getActivity().currentFragment;
                        MainFragment fragment = null;
                        if (current instanceof MainFragment) {
                            fragment = (MainFragment) current;
                        }
                        if (fragment != null) {
                            fragment.updatePathsPicker(hits, false, false);
                        }
                    }

                    // Runs after any of the three hit-count outcomes.
                    view.getFragment().updateMenuItems();
                } else if (view.overlayDragging) {
                    // Top-left of the selection overlay, moved into viewport-local coordinates.
                    float rectLeft = view.getCa().selectionOverlay.rect.left;
                    float rectTop = view.getCa().selectionOverlay.rect.top;
                    float originX = CanvasViewModel.viewport.left;
                    float originY = CanvasViewModel.viewport.top;
                    float hitX = rectLeft - originX;
                    float hitY = rectTop - originY;

                    ShapeElement tool = view.getActivity().getVm().activeTool;
                    if (tool != null) {
                        // A point is only added where the tool has none yet
                        boolean found = false;
                        ShapeElement toolRef = view.getActivity().getVm().activeTool;
                        for (Object point : toolRef.points) {
                            PointF pt = (PointF) point;
                            // Tool points are stored normalized by the shorter viewport side. With
                            // an 800x600 viewport the scale is 600, so (0.5, 0.25) maps to (300,
                            // 150). The comparison uses truncated ints.
                            float scale = Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
                            int scaledX = (int) (pt.x * scale);
                            int scaledY = (int) (pt.y * scale);
                            if ((int) hitX == scaledX && (int) hitY == scaledY) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            float scale = Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
                            ShapeElement toolRefNorm = view.getActivity().getVm().activeTool;
                            // Normalizes back by the same scale; a hit at x=300 on a 600 scale
                            // stores 0.5.
                            toolRefNorm.addPoint(new PointF(hitX / scale, hitY / scale));
                            ShapeElement finalTool = view.getActivity().getVm().activeTool;
                            finalTool.commitEdit();
                            // Pushes the undo entry first, then empties the redo stack, so a new
                            // point drops any redo history. Coins and the undo/redo buttons are
                            // refreshed after that.
                            CanvasViewModel.pushUndoAction(view.getActivity().getVm(), new SelectCommand(null, Objects.requireNonNull(view.getActivity().getVm().activeTool)));
                            view.getActivity().getVm();
                            CanvasViewModel.clearActions(view.getActivity().getVm().redoStack);
                            view.getActivity().maybeRefreshCoins(false);
                            view.getFragment().updateUndoRedoState();
                        }
                    }
                    SelectionOverlay overlay = view.getCa().selectionOverlay;
                    // Marks a pending tap with its timestamp and snapshots the overlay rect, then
                    // redraws.
                    overlay.isPendingTap = true;
                    overlay.pendingTapTime = System.currentTimeMillis();
                    overlay.lastRect.set(overlay.rect);
                    view.invalidate();
                } else {
                    // Plain selection; the false flag tells selectAt this is not a long press.
                    view.selectAt(x, y, false);
                }

                // Every canvas branch ends by clearing the handle selection.
                view.clearHandleSelection();
            }
        }

        // Each tap that is not a repeat tap is recorded here for the repeat-tap check.
        lastTapX = event.getX();
        lastTapY = event.getY();
        lastTapTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        e2.getClass();

        // Flings are consumed without scrolling while a button, handle or gradient stop is active,
        // the overlay is dragged, or edit mode is on.
        if (view.getCa().pressedIndex != -1 ||
                view.getCa().handleIndex != -1 ||
                view.gradientStopIndex != -1 ||
                view.overlayDragging ||
                ((Document) view.getFragment().getPresenter()).editMode) {
            return true;
        }

        OverScroller scroller = view.scroller;
        if (scroller == null) {
            StringEquality.throwUninitialized("scroller");
            throw null;
        }
        // Stops any running fling so that the new one starts from the current viewport origin.
        scroller.forceFinished(true);

        OverScroller flingScroller = view.scroller;
        if (flingScroller == null) {
            StringEquality.throwUninitialized("scroller");
            throw null;
        }
        RectF bounds = CanvasViewModel.viewport;

        // The origin may range from -(viewport size minus margin) to view size minus margin, so at
        // least edgeMarginPx of the canvas stays on screen. With width 1000, margin 50 and view
        // width 1080, x runs from -950 to 1030.
        flingScroller.fling(
                (int) bounds.left,
                (int) bounds.top,
                (int) velocityX,
                (int) velocityY,
                -((int) (bounds.width() - (float) view.edgeMarginPx)),
                view.getWidth() - view.edgeMarginPx,
                -((int) (bounds.height() - (float) view.edgeMarginPx)),
                view.getHeight() - view.edgeMarginPx
        );
        // Schedules a redraw on the next animation frame.
        view.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        event.getClass();

        float x = event.getX();
        float y = event.getY();

        // Long press does nothing while selecting by rectangle.
        if (((Document) view.getFragment().getPresenter()).editMode) {
            return;
        }

        ShapeElement activeTool = view.getActivity().getVm().activeTool;
        if (activeTool != null) {
            activeTool.selectedPoint = -1;
        }

        view.getFragment().clearPathViews();
        // The result is ignored here, unlike in onSingleTapUp, so a long press keeps going after a
        // back action.
        view.getFragment().handleBack();

        // Same order as the tap chain, but without the focus-mode check; selectAt gets true to
        // mark a long press.
        if (view.getFragment().isAnyControlEnabled()) {
            view.getFragment().commitEdit();
        } else if (view.getCa().pressedIndex != -1) {
            view.getFragment().placeButton(x, y, view.getCa().pressedIndex, true);
        } else if (view.getCa().handleIndex != -1) {
            view.getFragment().placeButton(x, y, view.getCa().handleIndex, false);
        } else {
            view.selectAt(x, y, true);
        }

        view.clearHandleSelection();
        // Touch is unlocked after each long press that is not ignored.
        view.unlockTouch();
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        e2.getClass();
        // Swallows the first scroll after each down, dropping its distance.
        if (skipNextScroll) {
            skipNextScroll = false;
            return true;
        }

        if (scaling) {
            return false;
        }

        // Only single-pointer scrolls move anything; multi-pointer scrolls are still reported as
        // handled.
        boolean singleTouch = e2.getPointerCount() == 1;
        lastX = e2.getX();
        float currentY = e2.getY();

        if (singleTouch) {
            // The first accepted move of a gesture starts the drag at the current finger position.
            if (!scrolled) {
                scrolled = true;
                pendingScroll = true;
                view.onDragStart(lastX, currentY);
            }
            // GestureDetector reports distance as previous minus current position, so negating
            // gives the finger's own movement.
            view.onDrag(-distanceX, -distanceY);
        }

        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        detector.getClass();

        // Span at pinch start 200 and current span 300 give 1.5; with zoomY 2 (the zoom frozen in
        // onScaleBegin), the new zoom is 3.
        float scaleFactor = detector.getCurrentSpan() / scaleSpan;
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        float newZoom = view.getCa().zoomY * scaleFactor;

        float newWidth = view.designRect.width() * newZoom;
        float newHeight = view.designRect.height() * newZoom;
        // unusedX and unusedY hold the design-space point under the focus at pinch start. Scaling
        // it and subtracting from the focus keeps that point under the fingers: 100 × 3 = 300, and
        // a focus at 500 gives a left of 200.
        float scaledPivotX = view.unusedX * newZoom;
        float scaledPivotY = view.unusedY * newZoom;
        float newLeft = focusX - scaledPivotX;
        float newTop = focusY - scaledPivotY;

        // Keeps at least 20 dp of the canvas visible: at density 2, the margin is 40 px, and a new
        // width of 1200 gives minLeft -1160.
        float minVisible = 20.0f * view.getActivity().getResources().getDisplayMetrics().density;
        int margin = (int) minVisible;
        int maxLeft = view.getWidth() - margin;
        int minLeft = -((int) newWidth - margin);
        int maxTop = view.getHeight() - margin;
        int minTop = -((int) newHeight - margin);

        if (newLeft < (float) minLeft) {
            newLeft = (float) minLeft;
        } else if (newLeft > (float) maxLeft) {
            newLeft = (float) maxLeft;
        }

        if (newTop < (float) minTop) {
            newTop = (float) minTop;
        } else if (newTop > (float) maxTop) {
            newTop = (float) maxTop;
        }

        CanvasViewModel.viewport.set(newLeft, newTop, newLeft + newWidth, newTop + newHeight);
        // zoomX is recomputed from the clamped viewport; zoomY stays the pinch's base.
        view.getCa().zoomX = CanvasViewModel.viewport.width() / view.designRect.width();

        // Handle gap in normalized units is 1.5 × touchMargin over the mean viewport side. A
        // touchMargin of 20 on a 1200x900 viewport gives 30 / 1050, about 0.0286, so the gap
        // shrinks as zoom grows.
        float touchMarginPx = CanvasViewModel.touchMargin * 1.5f;
        float avgDim = (CanvasViewModel.viewport.width() + CanvasViewModel.viewport.height()) / 2.0f;
        float newGap = touchMarginPx / avgDim;
        ShapeElement.handleGap = newGap;

        view.invalidate();
        CanvasViewModel.fitBackgroundRect(view.getActivity().getVm(), null, null, 7);
        // Grid spacing is updated only with autoPan on and bit 4 of bgBoxIndex clear.
        if (view.getActivity().getVm().autoPan
                && !PointRotator.hasFlag(view.getActivity().getVm().bgBoxIndex, 4)) {
            view.updateGridSpacing();
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        detector.getClass();

        // Ends a drag already in progress, so the drag and the pinch never overlap.
        if (pendingScroll) {
            pendingScroll = false;
            scrolled = false;
            view.handleTouchUp();
        }
        scaling = true;

        scaleSpan = detector.getCurrentSpan();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();

        // Freezes the current zoom as the base that onScale multiplies.
        view.getCa().zoomY = view.getCa().zoomX;

        BaseFragment currentFragment = view.getActivity().currentFragment;
        // Requires the current fragment to be a MainFragment; the cast throws otherwise.
        MainFragment mainFrag = (MainFragment) currentFragment;
        mainFrag.hideGradientPanel();

        view.stopZoomAnimation();
        view.overlayDragging = false;

        // Clears button, handle, axis-lock, guide and point-touch state, and suspends selection
        // for the pinch.
        view.getCa().pressedIndex = -1;
        view.getCa().handleIndex = -1;
        view.lockX = false;
        view.lockY = false;
        view.guidesVisible = false;
        view.fingerTouchingPoint = false;
        view.selectionSuspended = true;

        float originX = CanvasViewModel.viewport.left;
        float originY = CanvasViewModel.viewport.top;
        // Converts the focus into design units; with viewport left 100, focus 400 and zoomX 2, the
        // result is 150. Both axes divide by zoomX.
        view.unusedX = (focusX - originX) / view.getCa().zoomX;
        view.unusedY = (focusY - originY) / view.getCa().zoomX;
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        detector.getClass();
        // Clearing the flag lets onScroll move the canvas again.
        scaling = false;
        detector.getCurrentSpan();
        detector.getFocusX();
        detector.getFocusY();
    }

}
