/*
 * Turns touch gestures and menu commands into edits of the drawing's shapes: creating, copying,
 * deleting, grouping, mirroring, reordering, and resizing or rotating a selection through a
 * rectangular box. Selecting fills the shared selection list and calls applyTransform, which
 * measures the box into `original`, gives each shape an unrotated copy in outlineShape, and sets
 * `current` equal to `original`. A drag calls saveSnapshots once to record the starting handle and
 * box, then applyHandleDrag on each move, which rebuilds every shape from its outline by the
 * scale, offset and rotation between `original` and `current`. Most edits push an undo entry onto
 * the view model. The flags isMultiTouch, isDragging and isHovering on the view model record
 * whether a box, a whole group or an editing pass is active.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.MyApp;
import com.pellania.vectorassetcreator.R;
import com.pellania.vectorassetcreator.RenderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Editing controller for the canvas. It owns the transform box, the nine resize handles plus
 * rotation, group ids and the undo entries for selection edits. The selection list and the box
 * state live in the editor screen's Document (selection and selectionBounds), so both are
 * shared with the fragment.
 */
public final class VectorEditor {

    public float lastTouchX;
    public float lastTouchY;
    /**
     * Shown only while the active tool is a CornerShape or ShapeDrawingItem; placeOverlay moves
     * its rect to the tool's last point, and most other operations set active to false.
     */
    public final CanvasOverlay overlay;
    /**
     * saveSnapshots sets all three drag points to the active handle's position, measured from the
     * viewport origin in screen pixels; applyHandleDrag reads them to work out the deltas and the
     * rotation angle.
     */
    public final PointF dragStart;
    public final PointF dragCurrent;
    public final PointF dragLast;
    /**
     * startHandleDrag compares this value with the active tool's selectedPoint, and the value -2
     * skips that comparison.
     */
    public int pendingHandle = -1;
    /**
     * Handle index used by saveSnapshots and applyHandleDrag. Values 0 to 8 follow the nine pairs
     * written by computeHandles, and any other value takes the rotation branch. saveSnapshots
     * reads handles[activeHandle * 2], so it needs a value from 0 to 9.
     */
    public int activeHandle = -1;
    /**
     * Created lazily with 20 slots by computeHandles and rewritten in place on every call.
     */
    public float[] handlePoints;
    /**
     * Copies of the box and its rotation taken when a drag starts. applyHandleDrag resets
     * `current` from them on every move.
     */
    public final RectF startBounds = new RectF();
    public float startRotation, zoomX = 1, zoomY = 1;
    public final RenderView renderView;
    public final MainActivity activity;
    /**
     * Shared scratch point. applyHandleDrag first stores the rotated drag point in it and later
     * each shape's rotation center, so it must not be relied on across calls.
     */
    public final PointF scratchPoint = new PointF();
    /**
     * Reused by addShape to hold the parent's bounds, which avoids a new RectF on every insert.
     */
    public final RectF clipBounds = new RectF();
    public ShapeElement parentShape, lastShape;
    public ShapeElement anchorShape;
    /**
     * Maps each group shape found by saveSnapshots to a copy of its points. It stays null until a
     * selection that contains a group has been snapshotted.
     */
    public HashMap snapshots;

    public VectorEditor(MainActivity activity, RenderView renderView) {
        // Only the activity is null-checked; renderView is stored as given and is used by almost
        // every method.
        Objects.requireNonNull(activity);
        this.activity = activity;
        this.renderView = renderView;
        overlay = new CanvasOverlay(activity);
        dragStart = new PointF();
        dragCurrent = new PointF();
        dragLast = new PointF();
    }

    /**
     * Passing true rebuilds the box around the current selection, and false dismantles it. The
     * rotation is always 0 here, but applyTransform replaces it with the active tool's rotation
     * when a tool is set.
     */
    public static void updateSelection(VectorEditor editor, boolean commit) {
        editor.applyTransform(0, commit);
    }

    /**
     * Builds one RectScaler from scale, target and source and applies it to each item in list
     * order. Every item is cast to ShapeElement, so a list holding anything else fails with
     * ClassCastException.
     */
    public static void scaleEach(ArrayList items, RectF source, RectF target, float scale) {
        Objects.requireNonNull(source);
        Objects.requireNonNull(target);

        RectScaler rectScaler = new RectScaler(scale, target, source);

        int i = 0;
        for (int iSize = items.size(); i < iSize; ++i) {
            ShapeElement element = (ShapeElement) items.get(i);
            rectScaler.invoke(element);
        }
    }

    /**
     * Closes a shape by joining its ends, then records a single undo entry. The closed flag is
     * saved first so the flip action can restore the value it had before this method set it to
     * true.
     */
    public final void startSlide(ShapeElement shapeElement, boolean slideRight) {
        boolean saved = shapeElement.closed;

        shapeElement.joined = true;
        shapeElement.closed = true;

        PointF start = shapeElement.getPoint(0);
        PointF end = shapeElement.getPoint(shapeElement.getPointCount() - 1);

        int from, to;
        // With slideRight, the point object returned for index 0 takes the last point's
        // coordinates and the recorded drag runs from index 0 to the last index. Otherwise the
        // last point takes the first point's coordinates and the drag runs the other way.
        if (slideRight) {
            start.set(end);
            from = 0;
            to = shapeElement.getPointCount() - 1;
        } else {
            end.set(start);
            from = shapeElement.getPointCount() - 1;
            to = 0;
        }

        // The group is finished, the path rebuilt and the edit committed before the drag action is
        // built, because the action reads the shape's scratchPoint after these calls.
        shapeElement.finishGroup();
        shapeElement.updatePath(shapeElement.path, true, shapeElement.curved);
        shapeElement.commitEdit();

        // The drag and the flip go into one ActionBatch, so a single undo reverts both. The drag
        // comes first in the list.
        PathDragAction dragAction = new PathDragAction(shapeElement, from, copySnapshots());
        dragAction.startPoint.set(shapeElement.scratchPoint);
        // The end point of the recorded drag is the point at the target index, read after the path
        // has been rebuilt.
        dragAction.endPoint.set(shapeElement.getPoint(to));

        ShapeFlipAction flipAction = new ShapeFlipAction(shapeElement, saved);

        ArrayList<Command> commands = new ArrayList<>(2);
        for (int i = 0; i < 2; ++i) {
            commands.add(i == 0 ? dragAction : flipAction);
        }

        ActionBatch task = new ActionBatch(commands);
        CanvasViewModel viewModel = activity.getViewModel();
        CanvasViewModel.pushUndoAction(viewModel, task);
    }

    /**
     * With active true, builds the transform box around the selection and gives each selected
     * shape a fresh outlineShape that applyHandleDrag later rebuilds from. With active false,
     * releases the shapes' copies and empties the selection. Both paths end by setting
     * isMultiTouch to active and refreshing the view.
     */
    public final void applyTransform(float rotation, boolean active) {
        if (active) {
            SelectionBounds selector = getViewTransform();
            // `original` is reset to an inverted infinite rectangle before it is recomputed from
            // the selection further down.
            Objects.requireNonNull(selector.original).set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                    Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

            CanvasViewModel viewModel = renderView.getActivity().getVm();

            // When a single shape is the active tool and nothing is selected, the tool and its
            // direct children become the selection. The rotation argument is replaced by the
            // tool's rotation whenever a tool is set, even if the selection was not empty.
            if (viewModel.activeTool != null) {
                if (getSelection().isEmpty()) {
                    getSelection().add(renderView.getActivity().getVm().activeTool);
                    ArrayList<ShapeElement> children = renderView.getActivity().getVm().activeTool.children;
                    if (children != null) {
                        for (ShapeElement child : children) {
                            getSelection().add(child);
                        }
                    }
                }
                rotation = renderView.getActivity().getVm().activeTool.rotation;
            }

            selector.rotation = rotation;
            RectF bounds;
            float selectorRotation = getViewTransform().rotation;

            // An unrotated selection is measured directly. A rotated one is measured on copies
            // turned back by the box rotation, so the box is sized in its own frame rather than on
            // the screen axes.
            if (selectorRotation == 0) {
                bounds = GeometryUtils.unionBounds(getSelection(), false);
            } else {
                PointF pointF = new PointF(0, 0);

                bounds = new RectF();
                for (ShapeElement shape : getSelection()) {
                    // Rotating each copy by the negative box rotation about (0, 0) removes the
                    // rotation before the union is taken.
                    float f = -selectorRotation;

                    // Any previous outline is released before it is replaced, so each shape holds
                    // only one outline at a time.
                    if (shape.outlineShape != null) {
                        shape.outlineShape.release();
                    }

                    shape.outlineShape = shape.copy(false);

                    ShapeElement.rotateShape(shape.outlineShape, f, pointF, 12);

                    if (shape.outlineShape.snapToBounds) {
                        shape.outlineShape.updateCopy();
                    }
                }

                bounds.set(GeometryUtils.unionBounds(getSelection(), true));
                ShapeElement shapeElement = getSelection().get(0);

                // Only the first shape's outline is turned back about the box center. The gap
                // between its first point and the real shape's first point then shifts the box.
                // For example, a gap of 0.1 in x and 0.05 in y moves bounds by -0.1 and -0.05.
                ShapeElement.rotateShape(shapeElement.outlineShape, selectorRotation, PointRotator.centerOf(bounds), 8);

                float offsetX = shapeElement.outlineShape.getPoint(0).x - shapeElement.getPoint(0).x;
                bounds.offset(-offsetX, -(shapeElement.outlineShape.getPoint(0).y - shapeElement.getPoint(0).y));
            }

            SelectionBounds selector3 = getViewTransform();
            Objects.requireNonNull(selector3.original).set(bounds);


            // The outlines made only for measuring are dropped here. They are rebuilt below, this
            // time rotated about the center of the final box instead of the origin.
            for (ShapeElement shape : getSelection()) {
                shape.releaseCopies();
            }


            // These outlines are the fixed starting geometry that applyHandleDrag copies back into
            // each shape on every move. Every selected shape must have one, because
            // applyHandleDrag throws on a null outline.
            for (ShapeElement shape : getSelection()) {
                float f2 = -getViewTransform().rotation;
                PointF pointF2 = PointRotator.centerOf(getViewTransform().original);

                if (shape.outlineShape != null) {
                    shape.outlineShape.release();
                }

                shape.outlineShape = shape.copy(false);

                ShapeElement.rotateShape(shape.outlineShape, f2, pointF2, 12);
            }

            // A new box starts with current equal to original, so the first drag computes
            // scale 1 and offset 0.
            getViewTransform().current.set(getViewTransform().original);


            // An editing pass still open when a box is built is ended without clearing the view
            // model's layers.
            if (renderView.getActivity().getVm().isHovering) {
                endEditing(false);
            }


            overlay.active = false;
            // isDragging becomes true only when the selection is exactly one whole group of the
            // current layer, as isWholeGroup decides.
            renderView.getActivity().getVm().isDragging = isWholeGroup(getSelection());
        } else {
            for (ShapeElement shape : getSelection()) {
                shape.releaseCopies();
            }

            getSelection().clear();

            // After the selection is dropped, a drawing-type active tool gets its overlay placed
            // again at its last point.
            if (renderView.getActivity().getVm().activeTool != null && (renderView.getActivity().getVm().activeTool instanceof CornerShape || renderView.getActivity().getVm().activeTool instanceof ShapeDrawingItem)) {
                ShapeElement activeTool = renderView.getActivity().getVm().activeTool;
                Objects.requireNonNull(activeTool);
                placeOverlay(activeTool);
            }

            renderView.getActivity().getVm().isDragging = false;
        }

        // isMultiTouch records whether a box now exists. beginEditing, deselect and ungroupShapes
        // read it to decide whether a box must be dismantled or can simply be redrawn.
        renderView.getActivity().getVm().isMultiTouch = active;
        refreshView();
    }

    /**
     * Converts the shape's last point from drawing units to screen pixels by scaling with the
     * viewport's shorter side and adding the viewport's corner. For example, a viewport at (20,
     * 100) sized 1080 by 1600 puts point (0.5, 0.25) at (560, 370). A shape with no points leaves
     * the overlay unchanged.
     */
    public final void placeOverlay(ShapeElement shapeElement) {
        Objects.requireNonNull(shapeElement);

        int n = shapeElement.getPointCount();
        if (n == 0) return;

        PointF pointF = shapeElement.getPoint(n - 1);
        RectF fullRect = CanvasViewModel.viewport;
        float smallest = Math.min(fullRect.width(), fullRect.height());
        float x = fullRect.left + pointF.x * smallest;
        float y = fullRect.top + pointF.y * smallest;

        overlay.overlayRect.offsetTo(x, y);
        overlay.active = true;
    }

    /**
     * Restores a saved box: it replaces the selection and sets `original`, `current` and rotation
     * from the arguments without calling applyTransform. The items must therefore already carry an
     * outlineShape, because applyHandleDrag rebuilds each shape from it.
     */
    public final void setSelection(ArrayList<ShapeElement> items, RectF initialRect, RectF currentRect, float rotation) {
        Objects.requireNonNull(initialRect);
        Objects.requireNonNull(currentRect);

        getSelection().clear();

        renderView.getActivity().getVm().isMultiTouch = true;

        getSelection().addAll(items);

        getViewTransform().original.set(initialRect);
        getViewTransform().current.set(currentRect);
        getViewTransform().rotation = rotation;

        // The first item decides whether the selection is a group, so an empty list throws here.
        // For a group, lastScale keeps the box rotation, which selectShape later passes back to
        // applyTransform.
        if (items.get(0).linkedIndex != -1) {
            for (ShapeElement shape : getSelection()) {
                shape.lastScale = rotation;
            }
        }

        // activeHandle is set to 0 only so saveSnapshots can index a valid handle. Setting it back
        // to -1 sends applyHandleDrag into the rotation branch, where dragStart equals dragLast,
        // so the angle is 0. The box keeps its rotation and size, and each shape is redrawn from
        // its outline to match the restored box.
        activeHandle = 0;
        saveSnapshots();
        activeHandle = -1;
        applyHandleDrag();
    }

    /**
     * Starts an editing pass: any existing box is dismantled and every shape and child on the
     * current layer gets invertedColors set to true. collectSelection skips copies with
     * invertedColors set, so this marks everything on the layer as not picked.
     */
    public final void beginEditing() {
        renderView.getActivity().getVm().isHovering = true;
        if (renderView.getActivity().getVm().isMultiTouch) {
            applyTransform(0, false);
        }

        List<ShapeElement> shapes = (List) activity.getViewModel().layerMap.get(activity.getViewModel().currentLayerId);
        if (shapes != null) {
            for (ShapeElement shape : shapes) {
                shape.invertedColors = true;

                if (shape.children != null) {
                    for (ShapeElement child : shape.children) {
                        child.invertedColors = true;
                    }
                }
            }
        }

        // The box is collapsed to a single point with zero width and height.
        getViewTransform().original.set(-8, -8, -8, -8);
        refreshView();
    }

    /**
     * Ignores any shape that is not an ArcShape. Otherwise it sets the large-arc flag, recomputes
     * endpoints, handles and path, and stores the flag under "key_lar". createShape reads that key
     * as the default for new arcs.
     */
    public final void setArcFlag(ShapeElement shapeElement, boolean enabled, boolean addToHistory) {
        ArcShape arcShape;

        if (shapeElement instanceof ArcShape) {
            arcShape = (ArcShape) shapeElement;
        } else {
            arcShape = null;
        }

        if (arcShape == null) return;

        ArcShape arc = arcShape;
        arc.largeArcFlag = enabled;
        arc.onChanged();
        arc.recomputeEndpoints();
        arc.updateHandles();
        arc.updatePath(arc.path, true, arc.curved);

        MainActivity mainActivity = activity;
        PointRotator.putBoolean(mainActivity, "key_lar", enabled);
        if (addToHistory) {
            CanvasViewModel me = mainActivity.getViewModel();
            MyApp app = mainActivity.getMyApp();
            // The undo entry is pushed only when addToHistory is true, so a caller replaying
            // history can pass false and avoid recording the change again.
            CanvasViewModel.pushUndoAction(me, new ShapeFlipAction(app, shapeElement, enabled, 1));
        }

        refreshView();
    }

    /**
     * An empty list returns at once, with no message shown.
     */
    public final void ungroupShapes(List items, float rotation) {
        Objects.requireNonNull(items);
        if (items.size() <= 0) return;

        // linkedIndex -1 marks a shape as ungrouped; selectShape and isWholeGroup both test
        // against it.
        for (Object obj : items) {
            ((ShapeElement) obj).linkedIndex = -1;
        }

        renderView.getActivity().getVm().isDragging = false;
        // An existing box is only redrawn. Without one, the items become the selection and a box
        // is built at the given rotation.
        if (renderView.getActivity().getVm().isMultiTouch) {
            renderView.invalidate();
        } else {
            getSelection().clear();
            getSelection().addAll(items);
            applyTransform(rotation, true);
        }

        activity.showMessage(R.string.ungrouped, true);
    }

    /**
     * Every top-level shape, and then each of its direct children, goes in list order through
     * actionLambda. That lambda shares ref, a counter that starts one above the largest
     * linkedIndex in the drawing: if the highest id is 3 it starts at 4, and if nothing is grouped
     * it starts at 0. setFilled(false) runs over the same shapes before and after the pass.
     */
    public final void reorderByHierarchy(ArrayList<ShapeElement> shapes) {
        MutableInt ref = new MutableInt();
        ref.value = maxGroupId() + 1;

        IdentitySink identitySink = new IdentitySink();
        ForEachShape forEachShape = new ForEachShape(0, shapes, identitySink);
        ActionLambda actionLambda = new ActionLambda(0, forEachShape, ref);

        for (ShapeElement shape : shapes) {
            shape.setFilled(false);
            if (shape.children != null) {
                for (ShapeElement child : shape.children) {
                    child.setFilled(false);
                }
            }
        }

        for (ShapeElement shape : shapes) {
            actionLambda.invoke(shape);
            if (shape.children != null) {
                for (ShapeElement child : shape.children) {
                    actionLambda.invoke(child);
                }
            }
        }

        for (ShapeElement shape : shapes) {
            shape.setFilled(false);
            if (shape.children != null) {
                for (ShapeElement child : shape.children) {
                    child.setFilled(false);
                }
            }
        }
    }

    public final void onCommandFinished(EditAction command) {
        // A batch, a null command, a command without a target, or a target on a different layer
        // triggers a full reload through launchLoading. Every SwapPairAction, and every other
        // command on the current layer, only rebuilds the layer map and refreshes the selected
        // layer.
        if ((command instanceof ActionBatch || command == null || command.target == null || command.target.zOrder != this.activity.getViewModel().currentLayerId) && !(command instanceof SwapPairAction)) {
            renderView.getFragment().launchLoading();
        } else {
            this.activity.getViewModel().rebuildLayerMap();
            renderView.getFragment().refreshSelectedLayer(true);
        }
    }

    /**
     * Replaces the clipboard (layers) with a copy of the active tool, or with copies of the
     * selection. When cut is true, only the multi-selection path also drops the selection.
     */
    public final void copySelection(boolean cut) {
        // The clipboard is emptied first, so it holds only what this call copies.
        activity.getViewModel().clearLayers();

        if (renderView.getActivity().getVm().activeTool != null) {
            ShapeElement activeTool = renderView.getActivity().getVm().activeTool;
            Objects.requireNonNull(activeTool);
            ShapeElement copy = activeTool.copy(true);
            // A copy of a child takes its parent's layer style and is detached, so it pastes as a
            // top-level shape.
            if (copy.hasParent()) {
                activeTool = renderView.getActivity().getVm().activeTool;
                Objects.requireNonNull(activeTool);
                ShapeElement parent = activeTool.parent;
                Objects.requireNonNull(parent);
                MainActivity.copyLayerStyle(parent, copy);
                copy.parent = null;
            }

            // The copy leaves any group, so pasting it does not join the source group.
            copy.linkedIndex = -1;
            activity.getViewModel().layers.add(copy);

            activity.showMessage(R.string.copied_to_clipboard, true);

            // A single-shape copy stores no box; only the multi-shape path below saves one.
            activity.getViewModel().selectionBox = null;
        } else {
            // collectSelection returns copies made from the current layer, so the clipboard never
            // shares objects with the drawing.
            ArrayList<ShapeElement> shapes = collectSelection(renderView.getActivity().getVm().isMultiTouch, false);
            activity.getViewModel().layers.addAll(shapes);
            // Only the temporary list is cleared; the copies stay in layers.
            shapes.clear();

            if (activity.getViewModel().layers.isEmpty()) {
                activity.showMessage(R.string.nothing_selected, true);
            } else {
                activity.showMessage(R.string.copied_to_clipboard, true);
            }

            boolean isMulti = renderView.getActivity().getVm().isMultiTouch;
            // The rotation is overwritten with -2048 only when no box is active, and that value is
            // then saved into selectionBox.
            if (!isMulti) {
                getViewTransform().rotation = -2048;
            }

            CanvasViewModel viewModel = activity.getViewModel();
            SelectionBounds vt = this.getViewTransform();
            Objects.requireNonNull(vt);
            RectF initialRect = vt.original;
            // The rects are copied, so later changes to the live box do not alter the stored
            // selectionBox.
            viewModel.selectionBox = new SelectionBounds(vt.rotation, new RectF(initialRect), new RectF(vt.current));

            if (cut) {
                applyTransform(0, false);
            }
        }

        refreshView();
    }

    /**
     * Any box is dismantled before the new shape is made. Without an active tool the shape is
     * appended to layerList as a top-level shape. With one, the shape becomes a child of the
     * tool's parent, or of the tool itself when the tool is top-level.
     */
    public final void addShape(int shapeType, boolean addToHistory) {
        applyTransform(0, false);
        overlay.active = false;
        renderView.getActivity().getVm().isLocked = false;

        CanvasViewModel viewModel = renderView.getActivity().getVm();
        ShapeElement activeTool = renderView.getActivity().getVm().activeTool;
        ShapeElement shape;

        if (activeTool == null) {
            shape = createShape(shapeType);
            activity.getViewModel().layerList.add(shape);
            activity.getViewModel().rebuildLayerMap();
        } else {
            shape = createShape(shapeType);
            Path path = shape.path;

            ShapeElement activeTool2 = renderView.getActivity().getVm().activeTool;
            Objects.requireNonNull(activeTool2);

            ShapeElement parent;
            if (activeTool2.hasParent()) {
                activeTool2 = renderView.getActivity().getVm().activeTool;
                Objects.requireNonNull(activeTool2);
                parent = activeTool2.parent;
            } else {
                parent = renderView.getActivity().getVm().activeTool;
            }

            Objects.requireNonNull(parent);

            // The child's curved flag is set to the opposite of the parent's, and its path is
            // rebuilt with that flag before it is measured.
            shape.curved = !parent.curved;
            shape.updatePath(path, true, shape.curved);

            // clipBounds is reused as scratch space for the parent's bounds, so its earlier
            // contents are overwritten.
            RectF parentBounds = clipBounds;
            parent.computeBounds2(parentBounds);
            RectF shapeBounds = new RectF();
            shape.computeBounds2(shapeBounds);

            float maxDim = Math.max(parentBounds.width(), parentBounds.height());
            PointF center = PointRotator.centerOf(parentBounds);

            // widen a too thin parent box before checking whether the new shape fits in it
            float sizeLimit = maxDim * 0.2f;
            // Example: a parent 1.0 wide and 0.1 high gives maxDim 1.0 and a limit of 0.2. The
            // height becomes 0.5, kept centered on the old center, and the width stays 1.0.
            if (parentBounds.width() <= sizeLimit) {
                parentBounds.set(0, 0, maxDim / 2f, parentBounds.height());
                parentBounds.offset(center.x - parentBounds.centerX(), center.y - parentBounds.centerY());
            }

            if (parentBounds.height() <= sizeLimit) {
                parentBounds.set(0, 0, parentBounds.width(), maxDim / 2f);
                parentBounds.offset(center.x - parentBounds.centerX(), center.y - parentBounds.centerY());
            }

            // The shape's bounds shrink to their central half in each direction, a quarter of the
            // size taken off each side. The fit test below therefore only needs the middle of the
            // new shape to lie inside the parent.
            float cx = shapeBounds.centerX();
            float cy = shapeBounds.centerY();
            float hw = shapeBounds.width() / 4f;
            float hh = shapeBounds.height() / 4f;
            shapeBounds.set(cx - hw, cy - hh, cx + hw, cy + hh);

            if (!parentBounds.contains(shapeBounds)) {
                RectF newBounds = new RectF();
                shape.computeBounds2(newBounds);

                // The factor makes the new shape half as wide as the parent box. For example, a
                // 1.0-wide shape under a 0.6-wide parent is scaled by 0.3, to 0.3 wide.
                float factor = 1 / (newBounds.width() / parentBounds.width() * 2);
                shape.scalePoints(factor, factor, newBounds, true);
                shape.computeBounds2(newBounds);

                // These are the offsets from the parent box's center to the scaled shape's center,
                // since left plus half the width is centerX. Translating by their negatives
                // centers the shape on the parent box.
                float newCx = newBounds.left - parentBounds.centerX() + newBounds.width() / 2f;
                float newCy = newBounds.top - parentBounds.centerY() + newBounds.height() / 2f;
                shape.translate(-newCx, -newCy, true);
                shape.commitEdit();
            }

            parent.addChild(shape);

            ShapeElement selectedTool = renderView.getActivity().getVm().activeTool;
            Objects.requireNonNull(selectedTool);
            selectedTool.handleMode = 0;
            shape.commitEdit();
            shape.updatePath(path, true, shape.curved);
        }

        // The new shape becomes the active tool whether it was added at the top level or as a
        // child.
        viewModel.setActiveTool(shape);

        if (addToHistory) {
            CanvasViewModel me = activity.getViewModel();
            MyApp app = activity.getMyApp();
            ShapeElement selected = renderView.getActivity().getVm().activeTool;
            Objects.requireNonNull(selected);
            List currentLayer = renderView.getFragment().getCurrentPaths(false);
            // The undo entry records the new shape together with the list it now sits in, as
            // returned by getCurrentPaths.
            CanvasViewModel.pushUndoAction(me, new ShapeSelectAnim(app, selected, currentLayer));
        }

        renderView.getFragment().refreshSelectedLayer(true);
        refreshView();
    }

    /**
     * Builds a shape of the given kind with control points from pointSupplier, which takes
     * fractions of the unit box. Kind 8, or any unlisted kind, leaves element null, and the null
     * check further down then throws NullPointerException.
     */
    public final ShapeElement createShape(int kind) {
        PointSupplier pointSupplier = new PointSupplier(this, 0);

        ShapeElement element;
        CubicShape cubic;
        SvgTextShape textShape = null;
        switch (kind) {
            case 0:
                CurveShape curve = new CurveShape(activity.getMyApp(), 0);
                element = curve;
                curve.setControlPoints(pointSupplier.invoke(0F, 0.5f), pointSupplier.invoke(1.0f, 0.5f));
                break;

            case 1:
                cubic = new CubicShape(activity.getMyApp(), 1, 0);
                element = cubic;
                cubic.setControlPoints(pointSupplier.invoke(0F, 0.5f), pointSupplier.invoke(0.25f, 0F), pointSupplier.invoke(0.75f, 0F), pointSupplier.invoke(1.0f, 0.5f));
                break;

            case 2:
                cubic = new CubicShape(activity.getMyApp(), 2, 1);
                element = cubic;
                cubic.setControlPoints(pointSupplier.invoke(0F, 0.5f), pointSupplier.invoke(0.5f, 0F), pointSupplier.invoke(1.0f, 0.5f));
                break;

            case 3:
                MirrorYShape mirrorShape = new MirrorYShape(activity.getMyApp());
                element = mirrorShape;
                mirrorShape.setControlPoints(pointSupplier.invoke(0F, 0F), pointSupplier.invoke(1.0f, 1.0f));
                break;

            case 4:
                EllipseShape ellipse = new EllipseShape(activity.getMyApp());
                element = ellipse;
                ellipse.setControlPoints(pointSupplier.invoke(0F, 0F), pointSupplier.invoke(1.0f, 1.0f));
                break;

            case 5:
                // The default for the large-arc flag is whatever setArcFlag last stored under
                // "key_lar", or true when nothing was stored.
                boolean bool = PointRotator.getBoolean(activity, "key_lar", true);
                ArcShape arc = new ArcShape(activity.getMyApp());
                arc.largeArcFlag = bool;
                arc.setControlPoints(pointSupplier.invoke(0F, 0.5f), pointSupplier.invoke(0F, 0F), pointSupplier.invoke(1.0f, 1.0f), pointSupplier.invoke(1.0f, 0.5f));
                element = arc;
                break;
            case 6:
                ShapeDrawingItem drawing = new ShapeDrawingItem(activity.getMyApp());
                drawing.setControlPoints(pointSupplier.invoke(0F, 0.5f), pointSupplier.invoke(0.5f, 0.25f), pointSupplier.invoke(1.0f, 0.5f));
                // Drawing-type shapes place the overlay at their last point as soon as they are
                // built.
                placeOverlay(drawing);
                element = drawing;
                break;
            case 7:
                CornerShape corner = new CornerShape(activity.getMyApp(), 7);
                corner.setControlPoints(pointSupplier.invoke(0F, 0.5f), pointSupplier.invoke(0.5f, 0.25f), pointSupplier.invoke(1.0f, 0.5f));
                placeOverlay(corner);
                element = corner;
                break;

            case 9:
                SvgTextShape text = new SvgTextShape(activity.getMyApp());
                element = text;
                text.boldFromList = true;

                text.setControlPoints(pointSupplier.invoke(0F, 0F), pointSupplier.invoke(0.8f, 0.5f));
                break;

            case 10:
                ImageShape image = new ImageShape(activity.getMyApp());
                element = image;
                image.setControlPoints(pointSupplier.invoke(0F, 0F), pointSupplier.invoke(1.0f, 1.0f));
                break;
            default:
                element = null;
                break;
        }

        // new shapes take the style of the last shape in the drawing
        if (!activity.getViewModel().layerList.isEmpty()) {
            ShapeElement source = (ShapeElement) activity.getViewModel().layerList.get(ListUtils.lastIndex(activity.getViewModel().layerList));

            Objects.requireNonNull(element);
            // The closed flag is saved and restored around copyTo, so the style copy does not
            // change whether the new shape is closed.
            boolean savedEditing = element.closed;
            source.copyTo(element);
            element.closed = savedEditing;

            // After the style copy, the settings that should not carry over are reset: full
            // opacity, no group, the current layer, no gradients, not joined, no shadow, flipState
            // 0, and text scale 1 for text shapes.
            element.alpha = 255;
            element.linkedIndex = -1;
            element.setZOrder(activity.getViewModel().currentLayerId);
            element.fillGradient = null;
            element.strokeGradient = null;
            element.joined = false;
            element.shadowRadius = 0f;

            element.flipState = 0;

            if (element instanceof SvgTextShape) {
                textShape = (SvgTextShape) element;
            }

            if (textShape != null) {
                textShape.textScale = 1.0f;
            }
        }

        Objects.requireNonNull(element);

        element.rotation = 0.0f;

        // A zero stroke width, whether copied or the shape's own, is raised to 0.01.
        if (element.strokeWidth == 0.0f) {
            element.setStrokeWidth(0.01f);
        }

        element.commitEdit();

        return element;
    }

    /**
     * Deletes either the active tool or the whole selection, recording an undo entry when
     * addToHistory is true, and then rebuilds the layer map and refreshes.
     */
    public final void deleteSelection(boolean addToHistory) {
        activity.dismissPopups();

        ShapeElement activeTool = renderView.getActivity().getVm().activeTool;
        boolean hasActiveTool = (activeTool != null);

        if (hasActiveTool) {
            applyTransform(0.0f, false);
            FragmentBindings binding = renderView.getFragment().binding;
            Objects.requireNonNull(binding);

            boolean enabled = binding.toolPanel.isEnabled();
            if (enabled) {
                renderView.getFragment().hideKeyboardPanel();
            }

            // The active tool is removed from the list returned by getCurrentPaths(false). Its
            // index is read before the removal, because indexOf would return -1 afterwards.
            List displayed = renderView.getFragment().getCurrentPaths(false);

            if (addToHistory) {
                ShapeElement activeElement = renderView.getActivity().getVm().activeTool;
                Objects.requireNonNull(activeElement);
                ShapeElement activeForIndex = renderView.getActivity().getVm().activeTool;
                Objects.requireNonNull(activeForIndex);
                int index = displayed.indexOf(activeForIndex);
                SerializedRef action = new SerializedRef(activeElement, displayed, index);
                CanvasViewModel viewModel = activity.getViewModel();
                CanvasViewModel.pushUndoAction(viewModel, action);
            }
            ShapeElement toolToRemove = renderView.getActivity().getVm().activeTool;
            Objects.requireNonNull(toolToRemove);
            displayed.remove(toolToRemove);
            renderView.getActivity().getVm().setActiveTool(null);
        } else {
            // The first pass records every shape's owning list and index before anything is
            // removed. Removing first would shift the indices and make the undo entries restore
            // shapes to wrong places.
            int selectionCount = getSelection().size();
            SerializedRef[] removedEntries = new SerializedRef[selectionCount];

            for (int i = 0; i < selectionCount; ++i) {
                ShapeElement element = getSelection().get(i);
                element.setFilled(false);
                ArrayList selection = getSelection();
                // Children of a deleted shape that are not themselves selected are moved back to
                // layerList, so deleting a parent does not take its unselected children with it.
                // This runs before the index is read, because the inserted children shift the
                // parent's position.
                restoreChildren(selection, element);

                List targetList;
                if (element.hasParent()) {
                    ShapeElement parent = element.parent;
                    Objects.requireNonNull(parent);
                    targetList = parent.children;
                    Objects.requireNonNull(targetList);
                } else {
                    targetList = activity.getViewModel().layerList;
                }

                int idx = targetList.indexOf(element);
                removedEntries[i] = new SerializedRef(element, targetList, idx);
            }

            // Each shape is removed from its parent's children list when it has a parent, and from
            // layerList otherwise.
            for (ShapeElement shape : getSelection()) {
                List parentList;
                if (shape.hasParent()) {
                    ShapeElement parent = shape.parent;
                    Objects.requireNonNull(parent);
                    parentList = parent.children;
                    Objects.requireNonNull(parentList);
                } else {
                    parentList = activity.getViewModel().layerList;
                }
                parentList.remove(shape);
            }

            if (addToHistory) {
                ArrayList sel = getSelection();
                // The selection is copied for the undo entry because applyTransform(0, false)
                // clears the live list next.
                ArrayList copyList = new ArrayList<>(sel);
                CanvasViewModel me = activity.getViewModel();
                MyApp app = activity.getMyApp();
                CanvasViewModel.pushUndoAction(me, new PaintSettingAction(app, copyList, removedEntries));
            }
            applyTransform(0.0f, false);
            // endEditing(true) also clears the view model's layers list.
            endEditing(true);
        }

        activity.getViewModel().rebuildLayerMap();
        overlay.active = false;
        renderView.getFragment().refreshSelectedLayer(true);
        refreshView();
    }

    /**
     * Closes an editing pass: isHovering is reset, path views are cleared and every shape and
     * child on the current layer gets setFilled(false). With clearLayers, the view model's layers
     * list is emptied as well.
     */
    public final void endEditing(boolean clearLayers) {
        renderView.getActivity().getVm().isHovering = false;
        renderView.getFragment().clearPathViews();

        List<ShapeElement> shapes = (List) activity.getViewModel().layerMap.get(activity.getViewModel().currentLayerId);
        if (shapes != null) {
            for (ShapeElement shape : shapes) {
                shape.setFilled(false);
                if (shape.children != null) {
                    for (ShapeElement child : shape.children) {
                        child.setFilled(false);
                    }
                }
            }
        }

        if (clearLayers) {
            renderView.getActivity().getVm().layers.clear();
        }

        renderView.getFragment().updateMenuItems();
        renderView.invalidate();
    }

    /**
     * Does nothing when there is no active tool. Otherwise it clears the tool's selected point and
     * handle mode, dismantles any box, hides the overlay, releases the tool's copies and unsets
     * the tool.
     */
    public final void deselect() {
        ShapeElement activeTool = renderView.getActivity().getVm().activeTool;
        if (activeTool != null) {
            activity.dismissPopups();

            activeTool.selectedPoint = -1;
            if (renderView.getActivity().getVm().isMultiTouch) {
                applyTransform(0, false);
            }

            activeTool.handleMode = 0;
            overlay.active = false;
            activeTool.releaseCopies();
            renderView.getActivity().getVm().setActiveTool(null);

            renderView.invalidate();
        }
    }

    /**
     * Mirrors shapes across a center line, vertical when horizontal is true. A live selection is
     * mirrored about its box center. Otherwise the active tool and its children are mirrored about
     * the tool's bounds center, and with neither, every shape on the current layer, or on all
     * layers when allGroups is true, is mirrored about the center of the reference canvas.
     */
    public final void alignSelection(boolean horizontal, boolean allGroups) {
        if (!getSelection().isEmpty()) {
            SelectionBounds vt = this.getViewTransform();
            // pivotX holds the box's center x when horizontal is true and its center y otherwise.
            float pivotX = horizontal ? vt.original.centerX() : vt.original.centerY();

            for (ShapeElement shape : getSelection()) {
                ShapeElement outline = shape.outlineShape;
                Objects.requireNonNull(outline);
                // Only the outlines are mirrored here. The real shapes pick up the change when
                // applyHandleDrag rebuilds them from the outlines below.
                outline.mirrorAlong(pivotX, horizontal, getViewTransform().original, false);

                ShapeElement outlineFlip = shape.outlineShape;
                Objects.requireNonNull(outlineFlip);
                // flipState is copied back from the mirrored outline to the shape itself.
                shape.flipState = outlineFlip.flipState;

                Gradient strokeGradient = shape.strokeGradient;
                if (strokeGradient != null) {
                    strokeGradient.mirror(horizontal);
                }

                Gradient fillGradient = shape.fillGradient;
                if (fillGradient != null) {
                    fillGradient.mirror(horizontal);
                }
            }

            // The same steps as in setSelection reapply the unchanged box, so each shape is
            // redrawn from its newly mirrored outline.
            activeHandle = 0;
            saveSnapshots();
            activeHandle = -1;
            applyHandleDrag();

            // Copies of the box rects go into every undo entry, so later box edits do not change
            // them.
            RectF curRect = new RectF(getViewTransform().current);
            RectF initRect = new RectF(getViewTransform().original);
            int selectionCount = getSelection().size();

            ArrayList<Command> commands = new ArrayList<>(selectionCount);
            for (int i = 0; i < selectionCount; ++i) {
                commands.add(new ShapeMoveAnim(getSelection().get(i), curRect, initRect, getViewTransform().rotation, horizontal));
            }

            CanvasViewModel.pushUndoAction(activity.getViewModel(), new ActionBatch(commands));
        } else if (renderView.getActivity().getVm().activeTool != null) {
            ShapeElement activeTool = renderView.getActivity().getVm().activeTool;
            Objects.requireNonNull(activeTool);
            float pivotX = horizontal ? activeTool.bounds.centerX() : activeTool.bounds.centerY();
            // The tool and its direct children are put into the selection only for
            // distributeSelection and removed again afterwards.
            getSelection().clear();
            getSelection().add(renderView.getActivity().getVm().activeTool);
            ArrayList<ShapeElement> children = renderView.getActivity().getVm().activeTool.children;

            if (children != null) {
                for (ShapeElement child : children) {
                    getSelection().add(child);
                }
            }

            distributeSelection(pivotX, horizontal, null);
            getSelection().clear();
        } else {
            getSelection().clear();

            if (allGroups) {
                Iterable<LayerSettings> layers = activity.getViewModel().layerSettings.values();
                for (LayerSettings layer : layers) {
                    List<ShapeElement> shapes = (List) activity.getViewModel().layerMap.get(layer.id);
                    if (shapes != null) {
                        // Children are added before their parent, so each parent and all its
                        // children are mirrored the same way.
                        for (ShapeElement shape : shapes) {
                            if (shape.children != null) {
                                for (ShapeElement child : shape.children) {
                                    getSelection().add(child);
                                }
                            }
                            getSelection().add(shape);
                        }
                    }
                }
            } else {
                List<ShapeElement> shapes = (List) activity.getViewModel().layerMap.get(activity.getViewModel().currentLayerId);
                if (shapes != null) {
                    for (ShapeElement shape : shapes) {
                        if (shape.children != null) {
                            for (ShapeElement child : shape.children) {
                                getSelection().add(child);
                            }
                        }
                        getSelection().add(shape);
                    }
                }
            }

            // The reference size is scaled so the shorter side is 1. For example, a reference of
            // 24 by 12 gives a 2 by 1 rect, with a pivot of 1 when horizontal is true and 0.5
            // otherwise.
            float refSize = Math.min(ShapeElement.referenceWidth, ShapeElement.referenceHeight);
            float w = ShapeElement.referenceWidth / refSize;
            float h = ShapeElement.referenceHeight / refSize;
            float pivotX = horizontal ? w / 2f : h / 2f;
            RectF refRect = new RectF(0f, 0f, w, h);
            distributeSelection(pivotX, horizontal, refRect);
            getSelection().clear();
        }

        renderView.invalidate();
    }

    /**
     * Mirrors every selected shape about pivotX, committing each edit when a reference rect is
     * given. It then pushes one ActionBatch with one ShapeScaleAnim per shape and ends the editing
     * pass with layers cleared. An empty selection still pushes an ActionBatch with no commands.
     */
    public final void distributeSelection(float pivotX, boolean horizontal, RectF referenceRect) {
        if (referenceRect != null) {
            for (ShapeElement shape : getSelection()) {
                ShapeElement.mirrorShape(shape, pivotX, horizontal, referenceRect, 8);
                shape.commitEdit();
            }
        } else {
            for (ShapeElement shape : getSelection()) {
                ShapeElement.mirrorShape(shape, pivotX, horizontal, null, 12);
            }
        }

        int count = getSelection().size();
        ArrayList<Command> commands = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            commands.add(new ShapeScaleAnim(activity.getMyApp(), getSelection().get(i), pivotX, horizontal));
        }

        CanvasViewModel.pushUndoAction(activity.getViewModel(), new ActionBatch(commands));
        endEditing(true);
    }

    /**
     * Scans layerList and one level of children. It returns -1 when nothing is grouped, so callers
     * adding 1 get 0 as the first id. With ids -1, 2 and 5 in use it returns 5, and the next group
     * gets 6.
     */
    public final int maxGroupId() {
        int max = -1;
        ArrayList<ShapeElement> shapes = (ArrayList) activity.getViewModel().layerList;
        for (ShapeElement shape : shapes) {
            if (shape.children != null) {
                for (ShapeElement child : shape.children) {
                    if (child.linkedIndex > max) {
                        max = child.linkedIndex;
                    }
                }
            }
            if (shape.linkedIndex > max) {
                max = shape.linkedIndex;
            }
        }
        return max;
    }

    /**
     * Returns null when saveSnapshots has never stored a group. Otherwise it returns a new map
     * that pairs each group's saved points with a fresh copy of its current points, leaving the
     * snapshots map itself unchanged.
     */
    public final HashMap copySnapshots() {
        HashMap result = null;
        if (snapshots != null) {
            result = new HashMap();

            HashMap snaps = snapshots;
            Objects.requireNonNull(snaps);
            Set<Map.Entry<ShapeElement, List>> entries = snaps.entrySet();

            for (Map.Entry<ShapeElement, List> entry : entries) {
                ShapeElement key = entry.getKey();
                List value = entry.getValue();
                result.put(key, new FloatPair(value, key.copyPoints()));
            }
        }
        return result;
    }

    /**
     * Fills handlePoints with the nine handles of the box and the two outer extents. The array is
     * the shared field and is rewritten on each call, so callers should read it before calling
     * again.
     */
    public final float[] computeHandles() {
        RectF fullRect = CanvasViewModel.viewport;
        float smallest = Math.min(fullRect.width(), fullRect.height());
        RectF currentRect = getViewTransform().current;
        float cx = currentRect.centerX();
        float cy = currentRect.centerY();

        if (handlePoints == null) {
            handlePoints = new float[20];
        }

        // The minimum starts at positive infinity and the maximum at negative infinity, so the
        // first value BoundsCollector gathers replaces each.
        Bounds minY = new Bounds();
        minY.value = Float.POSITIVE_INFINITY;
        Bounds maxY = new Bounds();
        maxY.value = Float.NEGATIVE_INFINITY;

        BoundsCollector collector = new BoundsCollector(this, cx, cy, smallest, maxY, minY);

        // nine handles as x/y pairs in slots 0..17, slots 18 and 19 hold the outer extents
        collector.collect(currentRect.left, currentRect.top, 0, 1);
        collector.collect(currentRect.centerX(), currentRect.top, 2, 3);
        collector.collect(currentRect.right, currentRect.top, 4, 5);
        collector.collect(currentRect.left, currentRect.centerY(), 6, 7);
        collector.collect(currentRect.right, currentRect.centerY(), 8, 9);
        collector.collect(currentRect.left, currentRect.bottom, 10, 11);
        collector.collect(currentRect.centerX(), currentRect.bottom, 12, 13);
        collector.collect(currentRect.right, currentRect.bottom, 14, 15);
        collector.collect(currentRect.centerX(), currentRect.centerY(), 16, 17);

        // Slot 18 gets the collected maximum and slot 19 the collected minimum, each pushed out by
        // twice the touch margin.
        float margin = CanvasViewModel.touchMargin * 2F;

        // Example: a touch margin of 10 gives a margin of 20, so a collected maximum of 900 stores
        // 920 and a minimum of 100 stores 80.
        float outerHeight = maxY.value + margin;
        float outerWidth = minY.value - margin;

        float[] handles = handlePoints;
        Objects.requireNonNull(handles);
        handles[18] = outerHeight;

        handles = handlePoints;
        Objects.requireNonNull(handles);
        handles[19] = outerWidth;

        return handlePoints;
    }

    /**
     * The selection list belongs to the fragment's Document and is fetched again on every call. A
     * presenter that is not a Document throws ClassCastException, and a null presenter fails the
     * null check.
     */
    public final ArrayList<ShapeElement> getSelection() {
        Document document = (Document) renderView.getFragment().getPresenter();
        Objects.requireNonNull(document);
        return (ArrayList) document.selection;
    }

    /**
     * Returns copies of the current layer's shapes whose invertedColors is false, with parent
     * links reconciled so each picked child either travels inside its picked parent or stands
     * alone. When multiTouch is true, the whole layer is marked invertedColors first and each
     * shape of the live selection gets setFilled(false), and setFilled(false) runs over the whole
     * layer again at the end.
     */
    public final ArrayList collectSelection(boolean multiTouch, boolean relink) {
        if (multiTouch) {
            List<ShapeElement> shapes = (List) activity.getViewModel().layerMap.get(activity.getViewModel().currentLayerId);
            if (shapes != null) {
                for (ShapeElement shape : shapes) {
                    if (shape.children != null) {
                        for (ShapeElement child : shape.children) {
                            child.invertedColors = true;
                        }
                    }
                    shape.invertedColors = true;
                }
            }

            for (ShapeElement shape : getSelection()) {
                shape.setFilled(false);
            }
        }

        ArrayList<ShapeElement> selected = new ArrayList<>();
        ArrayList<ShapeElement> allCopies = new ArrayList<>();

        List<ShapeElement> shapes = (List) activity.getViewModel().layerMap.get(activity.getViewModel().currentLayerId);
        if (shapes != null) {
            for (ShapeElement shape : shapes) {
                // Only top-level shapes are copied; children are reached through the copies'
                // children lists.
                allCopies.add(shape.copy(true));
            }
        }

        for (ShapeElement copy : allCopies) {
            if (!copy.invertedColors) {
                selected.add(copy);
            }

            if (copy.children != null) {
                for (ShapeElement child : copy.children) {
                    if (!child.invertedColors) {
                        selected.add(child);
                    }
                }
            }
        }

        // drop children that were not picked themselves
        for (ShapeElement shape : selected) {
            if (shape.children != null) {
                int childCount = shape.children.size();
                // The loop runs backwards, so removing a child does not shift the children still
                // to be visited.
                for (int i = childCount - 1; i > -1; --i) {
                    ArrayList shapeChildren = shape.children;
                    Objects.requireNonNull(shapeChildren);
                    ShapeElement child = (ShapeElement) shapeChildren.get(i);
                    Objects.requireNonNull(child);
                    int selectedCount = selected.size();
                    boolean found = false;
                    for (int j = 0; j < selectedCount; ++j) {
                        ShapeElement other = selected.get(j);
                        if (StringEquality.same(other, child)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        child.parent = null;
                        ArrayList shapeChildren2 = shape.children;
                        if (shapeChildren2 != null) {
                            shapeChildren2.remove(child);
                        }
                    }
                }
            }
        }

        // children whose parent is picked travel with it, the others become top-level
        for (int i = selected.size() - 1; i > -1; --i) {
            ShapeElement current = selected.get(i);
            if (current.hasParent()) {
                ShapeElement parent = current.parent;
                Objects.requireNonNull(parent);

                int selectedCount = selected.size();
                boolean found = false;
                for (int j = 0; j < selectedCount; ++j) {
                    ShapeElement other = selected.get(j);
                    if (StringEquality.same(other, parent)) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    selected.remove(current);
                } else {
                    ShapeElement p = current.parent;
                    Objects.requireNonNull(p);
                    // A child copied without its parent takes the parent's layer style and is
                    // detached, so it keeps its look as a top-level shape.
                    MainActivity.copyLayerStyle(p, current);
                    current.parent = null;
                }
            }
        }

        // With relink, each picked child left without a parent is pointed back at the live layer
        // shape at the same index as its parent's copy. When the layer has no shape list,
        // allCopies is empty and nothing is relinked.
        if (relink) {
            int index = 0;
            for (ShapeElement copy : allCopies) {
                int i = index++;
                if (i < 0) {
                    ListChecks.throwIndexOverflow();
                    throw null;
                }

                if (copy.children != null) {
                    for (ShapeElement child : copy.children) {
                        if (selected.contains(child) && child.parent == null) {
                            child.parent = shapes.get(i);
                        }
                    }
                }
            }
        }

        // Only the working list is cleared; the copies held in the result are kept.
        allCopies.clear();

        if (multiTouch) {
            shapes = (List) activity.getViewModel().layerMap.get(activity.getViewModel().currentLayerId);
            if (shapes != null) {
                for (ShapeElement shape : shapes) {
                    if (shape.children != null) {
                        for (ShapeElement child : shape.children) {
                            child.setFilled(false);
                        }
                    }
                    shape.setFilled(false);
                }
            }
        }

        return selected;
    }

    /**
     * The box lives in the same Document as the selection, so the fragment and this editor read
     * and write the same rects.
     */
    public final SelectionBounds getViewTransform() {
        Document document = (Document) renderView.getFragment().getPresenter();
        Objects.requireNonNull(document);
        return document.selectionBounds;
    }

    /**
     * An empty list returns without a message. Otherwise the active tool is deselected, each shape
     * stores the rotation in lastScale, and all shapes get one new id, one above the highest in
     * use: with ids 0 and 3 already taken, the group gets 4.
     */
    public final void groupShapes(List shapes, float rotation) {
        Objects.requireNonNull(shapes);
        if (shapes.isEmpty()) return;

        deselect();

        for (Object obj : shapes) {
            ((ShapeElement) obj).lastScale = rotation;
        }

        int maxId = maxGroupId();
        int newId = maxId + 1;

        for (Object obj : shapes) {
            ((ShapeElement) obj).linkedIndex = newId;
        }

        // isDragging marks the selection as a whole group. An existing box is only redrawn;
        // without one, the shapes become the selection and a box is built at the given rotation.
        renderView.getActivity().getVm().isDragging = true;
        if (renderView.getActivity().getVm().isMultiTouch) {
            renderView.invalidate();
        } else {
            getSelection().clear();
            getSelection().addAll(shapes);
            applyTransform(rotation, true);
        }

        activity.showMessage(R.string.grouped, true);
    }

    public final void onCommandUndone(EditAction command) {
        // After an undo, the box is dismantled unless the command was a move, scale, rotate, nudge
        // or batch, in which case the box is kept.
        if (!(command instanceof MoveCommand) && !(command instanceof ScaleCommand) && !(command instanceof RotateCommand) && !(command instanceof NudgeCommand)) {
            if (command instanceof ActionBatch) return;
            applyTransform(0.0f, false);
        }
    }

    /**
     * Records the start of a drag: the active handle's position relative to the viewport origin,
     * plus the box and its rotation. For example, a handle at (560, 370) in a viewport at (20,
     * 100) gives (540, 270). All three drag points start equal, so the first applyHandleDrag call
     * sees no movement.
     */
    public final void saveSnapshots() {
        float[] handles = computeHandles();
        RectF fullRect = CanvasViewModel.viewport;
        float ox = fullRect.left;
        float oy = fullRect.top;

        float hx = handles[activeHandle * 2] - ox;
        float hy = handles[activeHandle * 2 + 1] - oy;

        dragStart.set(hx, hy);
        dragCurrent.set(hx, hy);
        dragLast.set(hx, hy);

        startBounds.set(getViewTransform().current);
        startRotation = getViewTransform().rotation;

        // Entries from earlier calls stay in the map; a group that is snapshotted again simply has
        // its entry overwritten.
        for (ShapeElement shape : getSelection()) {
            if (shape.isGroup()) {
                if (snapshots == null) {
                    snapshots = new HashMap();
                }

                ArrayList<ShapeElement> groups = new ArrayList<>();
                shape.collectGroups(groups);

                for (Object obj : groups) {
                    // Every entry produced by collectGroups is cast to ArcShape, so collectGroups
                    // must yield only ArcShape instances.
                    ArcShape group = (ArcShape) obj;
                    HashMap snaps = snapshots;
                    Objects.requireNonNull(snaps);
                    snaps.put(group, group.copyPoints());
                }
            }
        }
    }

    /**
     * Returns true only when every given shape carries the first shape's linkedIndex and the
     * current layer, counting one level of children, holds exactly that many shapes with it.
     * Ungrouped shapes are matched against -2, so a selection of -1 shapes never counts. An empty
     * list returns true unless some shape on the layer carries -2.
     */
    public final boolean isWholeGroup(ArrayList shapes) {
        Objects.requireNonNull(shapes);

        int groupId = -1;
        if (!shapes.isEmpty()) {
            groupId = ((ShapeElement) shapes.get(0)).linkedIndex;
        }
        if (groupId == -1) {
            groupId = -2;
        }

        boolean allMatch = true;

        for (Object obj : shapes) {
            ShapeElement child = (ShapeElement) obj;
            if (child.linkedIndex != groupId) {
                allMatch = false;
                break;
            }
        }

        int matchCount = 0;
        List<ShapeElement> shapes2 = (List) activity.getViewModel().layerMap.get(activity.getViewModel().currentLayerId);
        if (shapes2 != null) {
            for (ShapeElement shape2 : shapes2) {
                if (shape2.children != null) {
                    for (ShapeElement child : shape2.children) {
                        Objects.requireNonNull(child);
                        if (child.linkedIndex == groupId) {
                            ++matchCount;
                        }
                    }
                }
                if (shape2.linkedIndex == groupId) {
                    ++matchCount;
                }
            }
        }

        return allMatch && matchCount == shapes.size();
    }

    public final void selectShape(ShapeElement shapeElement, boolean checkExisting) {
        Objects.requireNonNull(shapeElement);

        // Tapping another member of the group that already has a box changes nothing, unless
        // checkExisting is true.
        if (renderView.getActivity().getVm().isDragging && !getSelection().isEmpty() && shapeElement.linkedIndex == getSelection().get(0).linkedIndex && !checkExisting) return;

        ShapeElement activeTool = renderView.getActivity().getVm().activeTool;
        // Pending edits to an active tool or an open group box are committed before the new
        // selection replaces them.
        if (activeTool != null || renderView.getActivity().getVm().isDragging) {
            renderView.getFragment().commitEdit();
        }

        // An ungrouped shape, or any shape when checkExisting is true, becomes the active tool on
        // its own. Otherwise every member of its group on the current layer, children included, is
        // selected and boxed.
        if (checkExisting || shapeElement.linkedIndex == -1) {
            renderView.getActivity().getVm().setActiveTool(shapeElement);
        } else {
            getSelection().clear();

            int linkedIndex = shapeElement.linkedIndex;
            List<ShapeElement> shapes = (List) activity.getViewModel().layerMap.get(activity.getViewModel().currentLayerId);
            if (shapes != null) {
                for (ShapeElement shape : shapes) {
                    if (shape.children != null) {
                        for (ShapeElement child : shape.children) {
                            Objects.requireNonNull(child);
                            if (child.linkedIndex == linkedIndex) {
                                getSelection().add(child);
                            }
                        }
                    }
                    if (shape.linkedIndex == linkedIndex) {
                        getSelection().add(shape);
                    }
                }
            }

            renderView.getActivity().getVm().isDragging = true;
            // The box takes the rotation stored in the first member's lastScale. The shape must be
            // on the current layer, or the selection stays empty and get(0) throws.
            applyTransform(getSelection().get(0).lastScale, true);
        }

        overlay.active = false;

        // After selecting, drawing-type tools get their overlay placed again. Text tools, when the
        // tool panel is enabled, load their lines into the text field joined by newlines with the
        // cursor at the end, or clear the field when there are no lines.
        ShapeElement tool = renderView.getActivity().getVm().activeTool;
        if (tool instanceof CornerShape || tool instanceof ShapeDrawingItem) {
            ShapeElement activeTool3 = renderView.getActivity().getVm().activeTool;
            Objects.requireNonNull(activeTool3);
            placeOverlay(activeTool3);
        } else if (tool instanceof SvgTextShape) {
            FragmentBindings binding = renderView.getFragment().binding;
            Objects.requireNonNull(binding);
            boolean enabled = binding.toolPanel.isEnabled();
            if (enabled) {
                MainFragment fragment = renderView.getFragment();
                Object selected = ((MainActivity) fragment.requireActivity()).getVm().activeTool;

                if (selected instanceof SvgTextShape) {
                    SvgTextShape textShape = (SvgTextShape) ((MainActivity) fragment.requireActivity()).getVm().activeTool;
                    Objects.requireNonNull(textShape);
                    String[] lines = textShape.style.lines;

                    if (lines.length == 0) {
                        FragmentBindings binding2 = fragment.binding;
                        Objects.requireNonNull(binding2);
                        binding2.textInput.setText("");
                    } else {
                        String joined = ArrayUtils.join(lines, "\n", null, 62);

                        FragmentBindings binding2 = fragment.binding;
                        Objects.requireNonNull(binding2);
                        binding2.textInput.setText(joined);

                        FragmentBindings binding3 = fragment.binding;
                        Objects.requireNonNull(binding3);
                        binding3.textInput.setSelection(joined.length());
                    }
                }

                renderView.getFragment().showSearchBar();
            }
        }

        renderView.setShowHandles(true);
        refreshView();
    }

    /**
     * Moves the shape past the nearest shape in the chosen direction that is on the current layer,
     * skipping shapes on other layers, and does nothing when there is none. Example: with a on L1,
     * b on L2 and c on L1, moving a up targets index 2, and removing then inserting gives b, c, a.
     */
    public final void moveLayer(ShapeElement shapeElement, boolean moveUp) {
        Objects.requireNonNull(shapeElement);
        CanvasViewModel me = activity.getViewModel();
        ArrayList<ShapeElement> shapes = (ArrayList) me.layerList;
        int zOrder = me.currentLayerId;
        int index = shapes.indexOf(shapeElement);

        Integer target = null;

        // nearest index above or below that belongs to the current layer
        if (moveUp) {
            Iterator iterator = new IntSpan(index + 1, shapes.size() - 1, 1).iterator();
            while (((StepIterator) iterator).hasMore) {
                Object next = ((IntIteratorBase) iterator).next();
                if (shapes.get(((Number) next).intValue()).zOrder == zOrder) {
                    target = (Integer) next;
                    break;
                }
            }
        } else {
            int start = index - 1;
            // Walks the indices from index - 1 down to 0, one step at a time.
            StepIterator lowIndices = new StepIterator(start, ProgressionUtils.lastElement(start, 0, -1), -1);
            while (lowIndices.hasMore) {
                Object next = lowIndices.next();
                if (shapes.get(((Number) next).intValue()).zOrder == zOrder) {
                    target = (Integer) next;
                    break;
                }
            }
        }

        if (target == null) return;
        int targetIndex = target;

        // Removing first and then inserting at the target index puts the shape just past the
        // target in either direction. Example: moving c down in a, b, c targets index 0 and gives
        // c, a, b.
        ShapeElement removed = shapes.remove(index);
        shapes.add(targetIndex, removed);

        ((MainActivity) renderView.getFragment().requireActivity()).getViewModel().rebuildLayerMap();
        renderView.getFragment().refreshSelectedLayer(true);
        renderView.invalidate();
    }

    /**
     * Starts an endpoint drag on a shape. The shape counts as the active shape when pendingHandle
     * is -2 or equals the active tool's selected point; if so GroupAction handles the drag with
     * point indices, and otherwise ShapeMoveAction handles it with the first or last point.
     */
    public final void startHandleDrag(ShapeElement shapeElement, int handle) {
        ShapeMoveAction moveAction = new ShapeMoveAction(this);
        GroupAction groupAction = new GroupAction(this);

        boolean isActiveShape = true;

        PointF startPoint = shapeElement.getPoint(0);
        PointF endPoint = shapeElement.getPoint(shapeElement.getPointCount() - 1);

        if (pendingHandle != -2) {
            ShapeElement activeTool = renderView.getActivity().getVm().activeTool;
            Objects.requireNonNull(activeTool);
            if (activeTool.selectedPoint != pendingHandle) {
                isActiveShape = false;
            }
        }

        // Handle 0 leaves the points in place. Handle 1 and any handle other than 0, 1 or 2 clear
        // the points first, and handle 2 does not. Each handle passes its own pattern of boolean
        // flags to the chosen action.
        if (handle != 0) {
            if (handle != 1) {
                if (handle != 2) {
                    if (isActiveShape) {
                        shapeElement.clearPoints(true);
                        ShapeElement tool = renderView.getActivity().getVm().activeTool;
                        Objects.requireNonNull(tool);
                        groupAction.handle(shapeElement, 0, tool.getPointCount() - 1, false, true, false);
                    } else {
                        shapeElement.clearPoints(true);
                        moveAction.handle(shapeElement, endPoint, false, true, false);
                    }
                } else if (isActiveShape) {
                    ShapeElement tool = renderView.getActivity().getVm().activeTool;
                    Objects.requireNonNull(tool);
                    groupAction.handle(shapeElement, 0, tool.getPointCount() - 1, false, false, false);
                } else {
                    moveAction.handle(shapeElement, startPoint, false, false, false);
                }
            } else if (isActiveShape) {
                shapeElement.clearPoints(true);
                groupAction.handle(shapeElement, shapeElement.getPointCount() - 1, 0, true, false, true);
            } else {
                shapeElement.clearPoints(true);
                moveAction.handle(shapeElement, startPoint, true, false, true);
            }
        } else if (isActiveShape) {
            groupAction.handle(shapeElement, shapeElement.getPointCount() - 1, 0, false, false, true);
        } else {
            moveAction.handle(shapeElement, endPoint, false, false, true);
        }
    }

    /**
     * Updates the box from the drag and rebuilds every selected shape from its outline to fit it.
     * `current` is reset from startBounds on each call, so the drag is applied to the box as it
     * was when the drag started rather than on top of the previous move.
     */
    public final void applyHandleDrag() {
        PointF last = dragLast;
        float lx = last.x;
        float ly = last.y;
        float rotation = -getViewTransform().rotation;
        PointRotator.rotateInto(dragCurrent, scratchPoint, lx, ly, rotation);
        PointF rotatedCurrent = scratchPoint;

        RectF fullRect = CanvasViewModel.viewport;
        float smallest = Math.min(fullRect.width(), fullRect.height());

        // Dividing by the viewport's shorter side turns screen pixels into drawing units, the
        // reverse of placeOverlay. For example, 108 px with a shorter side of 1080 becomes 0.1.
        float dx = (rotatedCurrent.x - last.x) / smallest;
        float dy = (rotatedCurrent.y - last.y) / smallest;

        RectF startRect = startBounds;
        getViewTransform().current.set(startRect);

        // Handles 0 to 7 move the edges in the order computeHandles writes them: the top corners
        // and middle, the left and right middles, then the bottom corners and middle. Handle 8
        // moves the whole box, and any other value rotates it.
        switch (activeHandle) {
            case 0:
                getViewTransform().current.top += dy;
                getViewTransform().current.left += dx;
                break;
            case 1:
                getViewTransform().current.top += dy;
                break;
            case 2:
                getViewTransform().current.right += dx;
                getViewTransform().current.top += dy;
                break;
            case 3:
                getViewTransform().current.left += dx;
                break;
            case 4:
                getViewTransform().current.right += dx;
                break;
            case 5:
                getViewTransform().current.left += dx;
                getViewTransform().current.bottom += dy;
                break;
            case 6:
                getViewTransform().current.bottom += dy;
                break;
            case 7:
                if (MainFragment.sFirstLaunch) {
                    // keep the aspect ratio of the starting box
                    float ratio = startRect.width() / startRect.height();
                    float avg = (dx + dy) / 2f;
                    RectF currentRect = getViewTransform().current;
                    currentRect.right += avg;
                    currentRect.bottom += avg / ratio;
                } else {
                    getViewTransform().current.right += dx;
                    getViewTransform().current.bottom += dy;
                }
                break;
            case 8:
                // The move handle uses the unrotated dragCurrent, so the box follows the finger in
                // screen directions.
                float moveX = (dragCurrent.x - last.x) / smallest;
                float moveY = (dragCurrent.y - last.y) / smallest;
                getViewTransform().current.offset(moveX, moveY);
                break;
            default:
                // The center is converted to pixels so it matches the drag points, which
                // saveSnapshots measured from the viewport origin. The new rotation is the start
                // rotation plus the angle from dragStart to dragLast around that center.
                float centerX = getViewTransform().current.centerX() * smallest;
                float centerY = getViewTransform().current.centerY() * smallest;

                float atan2Neg = -((float) Math.atan2(last.y - centerY, last.x - centerX));

                PointF start = dragStart;
                Objects.requireNonNull(start);
                float atan2PosNeg = -((float) Math.atan2(start.y - centerY, start.x - centerX));

                float angleDiff = atan2PosNeg - atan2Neg;
                float newRotation;
                if (AppUtils.hasFlag(CanvasViewModel.sizeFactor, 2)) {
                    // snap to whole degrees
                    float rounded = (float) Math.rint(PointRotator.toDegrees(angleDiff));
                    newRotation = 3.1415927F * (rounded / 180f);
                } else {
                    newRotation = angleDiff;
                }

                getViewTransform().rotation = startRotation + newRotation;
                break;
        }

        // Runs for every handle below 8, which includes -1. The resized box is moved so its center
        // becomes the new center rotated about the starting center by the box rotation. With
        // rotation 0 the box is not moved.
        if (activeHandle < 8) {
            scratchPoint.set(getViewTransform().current.centerX(), getViewTransform().current.centerY());

            PointRotator.rotateInPlace(scratchPoint, startRect.centerX(), startRect.centerY(), getViewTransform().rotation);

            getViewTransform().current.offsetTo(scratchPoint.x - getViewTransform().current.width() / 2f, scratchPoint.y - getViewTransform().current.height() / 2f);

            // Dragging an edge past its opposite edge would give a negative width or height, so
            // the edges are swapped and the scale stays positive. For example, left 0.5 and right
            // 0.3 become 0.3 and 0.5.
            if (getViewTransform().current.left > getViewTransform().current.right) {
                float temp = getViewTransform().current.left;
                getViewTransform().current.left = getViewTransform().current.right;
                getViewTransform().current.right = temp;
            }

            if (getViewTransform().current.top > getViewTransform().current.bottom) {
                float temp = getViewTransform().current.top;
                getViewTransform().current.top = getViewTransform().current.bottom;
                getViewTransform().current.bottom = temp;
            }
        }

        for (ShapeElement shape : getSelection()) {
            // Example: `original` (0, 0, 1, 1) and `current` (0.1, 0.2, 1.1, 1.7) give an offset
            // of (0.1, 0.2), a scaleX of 1 and a scaleY of 1.5.
            float dx2 = getViewTransform().current.left - getViewTransform().original.left;
            float dy2 = getViewTransform().current.top - getViewTransform().original.top;

            // A zero-sized original box makes these scales infinite or NaN.
            float scaleX = getViewTransform().current.width() / getViewTransform().original.width();
            float scaleY = getViewTransform().current.height() / getViewTransform().original.height();

            PointRotator.centerInto(getViewTransform().current, scratchPoint);

            ShapeElement outline = shape.outlineShape;
            Objects.requireNonNull(outline);
            // Each shape is rebuilt from its fixed outline on every call, so repeated moves do not
            // pile up changes.
            shape.copyPointsFrom(outline);
            shape.curved = outline.curved;

            shape.scalePoints(scaleX, scaleY, getViewTransform().original, false);
            shape.translate(dx2, dy2, false);
            // The shape's rotation is cleared before its geometry is rotated about the box center,
            // and then set to the outline's rotation plus the box rotation.
            shape.rotation = 0.0f;

            ShapeElement.rotateShape(shape, getViewTransform().rotation, scratchPoint, 8);

            shape.rotation = outline.rotation + getViewTransform().rotation;
            shape.finishGroup();
            shape.updateCopy();

            // The stroke scales with the average of both scales. For example, scales of 1 and 1.5
            // turn an outline stroke of 0.02 into 0.025.
            float averageScale = (scaleX + scaleY) / 2f;
            shape.setStrokeWidth(averageScale * outline.strokeWidth);
            shape.updatePath(shape.path, true, shape.curved);
        }
    }

    /**
     * Takes each child out of layerList and points its parent back at shapeElement, undoing what
     * restoreChildren does for unselected children.
     */
    public final void ungroupChildren(ShapeElement shapeElement) {
        Objects.requireNonNull(shapeElement);
        ArrayList<ShapeElement> children = shapeElement.children;
        if (children != null) {
            for (ShapeElement child : children) {
                activity.getViewModel().layerList.remove(child);
                child.parent = shapeElement;
            }
        }
    }

    /**
     * Redraws the canvas and updates the menu, which depends on the selection and tool state
     * changed by the callers.
     */
    public final void refreshView() {
        renderView.invalidate();
        renderView.getFragment().updateMenuItems();
    }

    /**
     * Moves each child of shapeElement that is not in exclude back into layerList at the parent's
     * index, after giving it the parent's layer style and clearing its parent link. Each child
     * goes in at the same index, so children A then B end up as B, A, parent. The children stay in
     * the parent's children list. shapeElement must be in layerList whenever a child is moved,
     * because an index of -1 makes the insert throw.
     */
    public final void restoreChildren(ArrayList exclude, ShapeElement shapeElement) {
        Objects.requireNonNull(exclude);
        Objects.requireNonNull(shapeElement);

        int parentIndex = activity.getViewModel().layerList.indexOf(shapeElement);

        ArrayList<ShapeElement> children = shapeElement.children;
        if (children != null) {
            for (ShapeElement child : children) {
                boolean found = false;
                for (Object obj : exclude) {
                    ShapeElement ex = (ShapeElement) obj;
                    if (StringEquality.same(ex, child)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    child.parent = null;
                    MainActivity.copyLayerStyle(shapeElement, child);
                    activity.getViewModel().layerList.add(parentIndex, child);
                }
            }
        }
    }
}
