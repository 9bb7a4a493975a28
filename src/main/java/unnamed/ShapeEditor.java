/*
 * Edits the shapes of the current drawing as a single selected shape or as a multi-shape selection
 * whose state lives on the Document presenter: a list of shapes plus a SelectionBounds holding an
 * original box, a current box and a rotation. updateSelection and setSelection take an unrotated
 * snapshot of each selected shape relative to the original box. computeTouchStart then records
 * where a drag begins on one of ten handles, and each updateHandleDrag resets the current box to
 * that start, applies the drag, and rebuilds every shape from its snapshot. So a drag needs a
 * selection with snapshots, then computeTouchStart, then updateHandleDrag calls. The remaining
 * methods create, copy, delete, group, flip and reorder shapes, and most of them push an undo
 * action to CanvasViewModel and refresh the view.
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
 * Selection, transformation and editing operations on the shapes shown by a {@link RenderView}.
 */
public final class ShapeEditor {
	public final MainActivity activity;
	public final RenderView renderView;
	public final SelectionOverlay selectionOverlay;
	/**
	 * All three points are set to the pressed handle by computeTouchStart, in pixels from the
	 * canvas rectangle's top-left corner. updateHandleDrag measures the drag as the difference
	 * between them, so if they are equal the shapes do not move.
	 */
	public final PointF anchorPoint = new PointF(), rotatedPoint = new PointF(), touchPoint = new PointF();
	/**
	 * handleIndex selects the branch in updateHandleDrag and, doubled, the pair of entries in
	 * handlePoints: 0 to 7 resize, 8 moves, any other value rotates, and -1 means no handle is
	 * held. pressedIndex is compared with the selected item's touchedPoint in startHandleDrag, and
	 * -2 skips that comparison.
	 */
	public int pressedIndex = -1, handleIndex = -1;
	/**
	 * Copies of the current box and rotation at touch start; updateHandleDrag goes back to them on
	 * every call, so each update applies the whole drag once rather than adding to the previous
	 * update.
	 */
	public final RectF startBounds = new RectF();
	public float startRotation;
	
	/**
	 * Twenty floats, reused between calls: nine x,y pairs for the box corners, edge midpoints and
	 * centre (entries 0 to 17), then the rotation handle at 18 and 19.
	 */
	public float[] handlePoints;
	/**
	 * Maps each arc shape inside the selection to the point list it had at touch start; stays null
	 * until computeTouchStart meets a selected shape that contains arcs.
	 */
	public HashMap savedPaths;
	public PathItem anchorShape, dragTarget, pendingTarget;
	public float zoomX = 1f, zoomY = 1f;
	/**
	 * Rotation pivot of a drag, the rubber-band rectangle of a dynamic selection (pixels from the
	 * canvas origin), and copies of the items a drag changes, taken at touch start for undo.
	 */
	public final PointF pivot = new PointF();
	public final RectF selectionRect = new RectF();
	public HashMap snapshots;
	
	public float lastX, lastY;
	
	/**
	 * Scratch objects shared by several methods (tempPoint in updateHandleDrag, tempRect in
	 * addShape), so their contents only last until the next call that uses them.
	 */
	public final PointF tempPoint = new PointF();
	public final RectF tempRect = new RectF();
	
	public ShapeEditor(MainActivity activity, RenderView renderView) {
		this.activity = activity;
		this.renderView = renderView;
		// One overlay per editor; several methods move it or toggle its visible flag instead of
		// creating a new one.
		selectionOverlay = new SelectionOverlay(activity);
	}
	
	/** Hands the snapshots of the finished drag over (to an undo step) and forgets them. */
	public final HashMap snapshotSelection() {
		// A second call returns null until the field is set again.
		HashMap taken = this.snapshots;
		this.snapshots = null;
		return taken;
	}

	/**
	 * Both accessors fetch the presenter on every call, so they hand back the objects the Document
	 * holds, and changes made through them change the Document's selection state directly.
	 */
	public final SelectionBounds selectionState() {
		return ((Document) this.renderView.getFragment().getPresenter()).selectionBounds;
	}
	
	public final ArrayList<PathItem> selectionList() {
		return ((Document) this.renderView.getFragment().getPresenter()).selection;
	}
	
	/**
	 * Used after each selection change so that the redraw and the menu items both reflect the new
	 * state.
	 */
	public final void refreshView() {
		renderView.invalidate();
		renderView.getFragment().updateMenuItems();
	}
	
	/**
	 * With select false the selection is emptied. With select true the original box and the
	 * snapshots are rebuilt from the selected shapes. The rotation argument only counts when no
	 * single item is selected; a selected item's own rotation replaces it.
	 */
	public final void updateSelection(float rotation, boolean select) {
		if (!select) {
			for (PathItem pathItem : this.selectionList()) {
				// Snapshots are let go before the list is cleared, so shapes leaving the selection
				// do not keep their reference copies.
				pathItem.releaseSnapshot();
			}
			this.selectionList().clear();
			this.handleIndex = -1;
			if (((Document) this.renderView.getFragment().getPresenter()).selectedItem != null) {
				PathItem item = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
				// These two kinds put the overlay at their last point again once the
				// multi-selection is gone.
				if (item instanceof TriangleShape || item instanceof ShapeDrawingItem) {
					item = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
					this.snapOverlayToEnd(item);
				}
			}
			((Document) this.renderView.getFragment().getPresenter()).groupSelected = false;
		} else {
			// Nothing to select: the method falls back to the clearing branch, which also sets
			// multiSelection to false.
			if (((Document) this.renderView.getFragment().getPresenter()).selectedItem == null && selectionList().isEmpty()) {
				if (((Document) this.renderView.getFragment().getPresenter()).editMode) {
					this.endEditing(false);
				}
				deselectAll(this, false);
				return;
			}
			RectF original = this.selectionState().original;
			original.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
			SelectionBounds selectionState = this.selectionState();
			if (((Document) this.renderView.getFragment().getPresenter()).selectedItem != null) {
				// A single selected item with an empty list seeds the selection with the item and
				// its direct children, so its children move with it.
				if (this.selectionList().size() == 0) {
					ArrayList<PathItem> list = this.selectionList();
					PathItem item = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
					list.add(item);
					item = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
					ArrayList<ShapeElement> children = item.children;
					if (children != null) {
						for (PathItem child : children) {
							this.selectionList().add(child);
						}
					}
				}
				PathItem item = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
				rotation = item.rotation;
			}
			selectionState.rotation = rotation;
			RectF bounds = this.selectionState().original;
			ArrayList<PathItem> list = this.selectionList();
			float currentRotation = this.selectionState().rotation;
			RectF thisBounds;
			// An unrotated selection takes its box straight from the shapes. A rotated one
			// measures copies turned back by the rotation about the origin, and then moves the box
			// to where that unrotated frame sits on screen.
			if (currentRotation == 0f) {
				thisBounds = ShapeMath.computeBounds(list, false);
			} else {
				PointF center = new PointF(0f, 0f);
				thisBounds = new RectF();
				for (PathItem pathItem : list) {
					float angle = -currentRotation;
					PathItem snapshot = pathItem.snapshot;
					if (snapshot != null) {
						snapshot.dispose();
					}
					PathItem.rotate(pathItem.snapshot = pathItem.copy(false), angle, center, 12);
					if (pathItem.snapshot.isGroup()) {
						pathItem.snapshot.recomputeCurves();
					}
				}
				thisBounds.set(ShapeMath.computeBounds(list, true));
				PathItem first = list.get(0);
				// The first snapshot is turned back about the box centre c rather than the origin.
				// If rotate turns points about the given centre, a live point p comes out at p −
				// R·c + c. Offsetting the box by the negative of that difference moves its centre
				// from c to R·c, which is the live position of the box centre.
				PathItem.rotate(first.snapshot, currentRotation, AppUtils.centerOf(thisBounds), 8);
				float shiftX = first.snapshot.getPoint(0).x - first.getPoint(0).x;
				thisBounds.offset(-shiftX, -(first.snapshot.getPoint(0).y - first.getPoint(0).y));
			}
			bounds.set(thisBounds);
			// The copies used only for measuring are released here; the loop below takes the
			// lasting snapshots about the box centre instead of the origin.
			for (PathItem pathItem : this.selectionList()) {
				pathItem.releaseSnapshot();
			}
			// Keep an unrotated copy of every selected shape as the reference for later transforms
			for (PathItem pathItem : this.selectionList()) {
				float angle = -this.selectionState().rotation;
				PointF center = AppUtils.centerOf(this.selectionState().original);
				PathItem snapshot = pathItem.snapshot;
				if (snapshot != null) {
					snapshot.dispose();
				}
				PathItem.rotate(pathItem.snapshot = pathItem.copy(false), angle, center, 12);
			}
			// current starts equal to original, so an update with no drag gives scale 1, shift 0
			// and the original rotation, and the shapes are rebuilt unchanged.
			this.selectionState().current.set(this.selectionState().original);

			if (((Document) this.renderView.getFragment().getPresenter()).editMode) {
				this.endEditing(false);
			}
			this.selectionOverlay.visible = false;
			((Document) this.renderView.getFragment().getPresenter()).groupSelected = this.selectionShapesMatch(this.selectionList());
		}
		((Document) this.renderView.getFragment().getPresenter()).multiSelection = select;
		this.refreshView();
	}
	
	/**
	 * Point coordinates are fractions of the canvas's shorter side. Example: canvas 200×100 at
	 * left 10, top 20 gives size 100, so the point (0.5, 0.25) puts the overlay's top-left corner
	 * at (60, 45). A shape with no points leaves the overlay where it is and does not change its
	 * visibility.
	 */
	public final void snapOverlayToEnd(PathItem item) {
		int count = item.getPointCount();
		if (count == 0) {
			return;
		}
		PointF last = item.getPoint(count - 1);
		RectF rectF = CanvasViewModel.canvasRect;
		float size = Math.min(rectF.width(), rectF.height());
		float x = last.x * size + rectF.left;
		float y = last.y * size + rectF.top;
		SelectionOverlay overlay = selectionOverlay;
		overlay.bounds.offsetTo(x, y);
		overlay.visible = true;
	}
	
	/**
	 * Rebuilds a selection from stored state: the shapes are already at currentBounds, and the
	 * snapshots are derived from them instead of from savedBounds. An empty list clears the
	 * selection.
	 */
	public final void setSelection(ArrayList<PathItem> selectedShapes, RectF savedBounds, RectF currentBounds, float initialRotation) {
		if (selectedShapes.isEmpty()) {
			updateSelection(0f, false);
			return;
		}
		selectionList().clear();
		((Document) renderView.getFragment().getPresenter()).multiSelection = true;
		selectionList().addAll(selectedShapes);
		// The shapes sit in currentBounds already; their snapshots take them back to savedBounds, unrotated.
		for (PathItem pathItem : selectionList()) {
			pathItem.releaseSnapshot();
			new BoundsTransform(initialRotation, savedBounds, currentBounds).invoke(pathItem.snapshot = pathItem.copy(false));
			PathItem.rotate(pathItem.snapshot, -initialRotation, AppUtils.centerOf(savedBounds), 12);
		}
		selectionState().original.set(savedBounds);
		selectionState().current.set(currentBounds);
		selectionState().rotation = initialRotation;
		// Only the first shape is checked: if it belongs to a group, every selected shape gets the
		// initial rotation as its group rotation.
		if (selectedShapes.get(0).linkedIndex != -1) {
			for (PathItem pathItem : selectionList()) {
				pathItem.groupRotation = initialRotation;
			}
		}
		// handleIndex is briefly 0 so computeTouchStart reads a valid handle pair (at -1 it would
		// index entry -2). At -1, updateHandleDrag takes the rotation branch with touch and anchor
		// equal, so the delta is 0 (also when snapped, since rint(0) is 0). The rotation stays as
		// it is, and each shape is rebuilt at currentBounds.
		handleIndex = 0;
		computeTouchStart();
		handleIndex = -1;
		updateHandleDrag();
	}
	
	/**
	 * Any multi-selection is dropped first. Then every shape on the current layer, and each of its
	 * children, is marked excluded, and the original box is reduced to a zero-size rectangle.
	 */
	public final void enterEditMode() {
		((Document) renderView.getFragment().getPresenter()).editMode = true;
		if (((Document) renderView.getFragment().getPresenter()).multiSelection) {
			updateSelection(0f, false);
		}
		List<PathItem> paths = (List<PathItem>) this.activity.getVm().layerMap.get(this.activity.getVm().currentLayerId);
		if (paths != null) {
			for (PathItem pathItem : paths) {
				pathItem.excluded = true;
				ArrayList<ShapeElement> list = pathItem.children;
				if (list != null) {
					for (PathItem child : list) {
						child.excluded = true;
					}
				}
			}
		}
		this.selectionState().original.set(-8f, -8f, -8f, -8f);
		this.refreshView();
	}
	
	/**
	 * Only ArcShape items are affected. The choice is stored under key_lar, which createShape
	 * reads with a default of true; undo is recorded only when isLive.
	 */
	public final void applyLarSetting(PathItem item, boolean newSetting, boolean isLive) {
		ArcShape lar = item instanceof ArcShape ? (ArcShape) item : null;
		if (lar == null) {
			return;
		}
		// The flag is stored first, then handles, endpoints and path are rebuilt in that order, so
		// the new path follows the new flag.
		lar.largeArcFlag = newSetting;
		lar.onChanged();
		lar.updateHandles();
		lar.recomputeEndpoints();
		lar.buildPath(lar.path, true, lar.curved);
		AppUtils.putBoolean(activity, "key_lar", newSetting);
		if (isLive) {
			CanvasViewModel.pushUndoAction(activity.getVm(), new ResizeAnimation(activity.getMyApp(), item, newSetting, (byte) 1));
		}
		refreshView();
	}
	
	/**
	 * A linkedIndex of -1 marks a shape as belonging to no group. With a multi-selection already
	 * active, only a redraw is needed. Otherwise the list becomes the selection at the given
	 * rotation.
	 */
	public final void ungroup(ArrayList<PathItem> list, float rotation) {
		if (list.size() > 0) {
			for (PathItem pathItem : list) {
				pathItem.linkedIndex = -1;
			}
			((Document) renderView.getFragment().getPresenter()).groupSelected = false;
			if (((Document) renderView.getFragment().getPresenter()).multiSelection) {
				renderView.invalidate();
			} else {
				selectionList().clear();
				selectionList().addAll(list);
				updateSelection(rotation, true);
			}
			int loading = MainActivity.counter;
			activity.showToast(R.string.ungrouped, true);
		}
	}
	
	public final void reorderLayers(ArrayList<PathItem> list) {
		// The counter starts one past the highest group index in use and is held in a MutableInt,
		// so every invocation of the visitor reads the same holder. All shapes and children have
		// their excluded flag cleared both before and after the visits.
		MutableInt nextGroup = new MutableInt();
		nextGroup.value = this.maxGroupIndex() + 1;
		ShapeVisitor fixOne = new ShapeVisitor(list, nextGroup, (byte) 0);
		for (PathItem pathItem : list) {
			pathItem.setExcluded(false);
			ArrayList<ShapeElement> list2 = pathItem.children;
			if (list2 != null) {
				for (PathItem item : list2) {
					item.setExcluded(false);
				}
			}
		}
		for (PathItem pathItem : list) {
			fixOne.invoke(pathItem);
			ArrayList<ShapeElement> list2 = pathItem.children;
			if (list2 != null) {
				for (PathItem item : list2) {
					fixOne.invoke(item);
				}
			}
		}
		for (PathItem pathItem : list) {
			pathItem.setExcluded(false);
			ArrayList<ShapeElement> list2 = pathItem.children;
			if (list2 != null) {
				for (PathItem item : list2) {
					item.setExcluded(false);
				}
			}
		}
	}
	
	/**
	 * A batch, a missing action, an action without a target, or a target on another layer leads to
	 * a full reload. The cheaper path, which only rebuilds the layer map and refreshes the current
	 * layer, covers any UndoAction and single actions whose target is on the current layer.
	 */
	public final void onUndoRedo(EditAction action) {
		boolean isBatch = action instanceof ActionBatch;
		PathItem target;
		if ((isBatch || action == null || (target = action.target) == null || target.zOrder != this.activity.getVm().currentLayerId) && !(action instanceof UndoAction)) {
			renderView.getFragment().launchLoading();
		} else {
			activity.getVm().rebuildLayerMap();
			renderView.getFragment().refreshSelectedLayer(true);
		}
	}
	
	public static void deselectAll(ShapeEditor editor, boolean select) {
		editor.updateSelection(0.0f, select);
	}
	
	/**
	 * Arguments go to BoundsTransform in the same order as in setSelection, so each item is mapped
	 * from bounds to targetBounds, turned by rotation.
	 */
	public static void transformAll(ArrayList list, RectF bounds, RectF targetBounds, float rotation) {
		BoundsTransform transform = new BoundsTransform(rotation, targetBounds, bounds);
		for (Object item : list) {
			transform.invoke(item);
		}
	}
	
	/**
	 * Closes the path by moving one end point onto the other and records the change for undo.
	 */
	public final void joinEndpoints(PathItem item, boolean toEnd) {
		// The old closed state is kept for the undo step, since closed is set to true right away.
		boolean wasClosed = item.closed;
		item.joined = true;
		item.closed = true;
		PointF first = item.getPoint(0);
		PointF last = item.getPoint(item.getPointCount() - 1);
		int pointIndex;
		int removedIndex;
		// Example, five points: with toEnd the first point takes the last point's position, the
		// moved point is 4 and index 0 is the one recorded as removed. Without toEnd the roles
		// swap.
		if (toEnd) {
			first.set(last);
			pointIndex = item.getPointCount() - 1;
			removedIndex = 0;
		} else {
			last.set(first);
			removedIndex = item.getPointCount() - 1;
			pointIndex = 0;
		}
		item.rebuildPath();
		item.buildPath(item.path, true, item.curved);
		item.updateBounds();
		// The join and the closing go into one ActionBatch, so a single undo reverses both.
		// buildSavedPaths is null unless a touch start saved arc points.
		JoinPointsAction joinAction = new JoinPointsAction(item, removedIndex, buildSavedPaths());
		joinAction.savedAnchor.set(item.dragStart);
		joinAction.savedPoint.set(item.getPoint(pointIndex));
		ResizeAnimation closeAction = new ResizeAnimation(item, wasClosed);
		ArrayList<Object> actions = new ArrayList<>(2);
		actions.add(joinAction);
		actions.add(closeAction);
		CanvasViewModel.pushUndoAction(activity.getVm(), new ActionBatch(actions));
	}
	
	/**
	 * The clipboard is the view model's layers list and is emptied first. A single selected item
	 * is copied deeply; a child has its parent's transform applied and is detached, and its group
	 * link is removed so the pasted copy is ungrouped.
	 */
	public final void copySelection(boolean forLocked) {
		activity.getVm().clearLayers();
		if (((Document) renderView.getFragment().getPresenter()).selectedItem != null) {
			PathItem item = ((Document) renderView.getFragment().getPresenter()).selectedItem;
			item = item.copy(true);
			if (item.hasParent()) {
				PathItem parent = ((Document) renderView.getFragment().getPresenter()).selectedItem.parent;
				MainActivity.applyParentTransform(parent, item);
				item.parent = null;
			}
			item.linkedIndex = -1;
			activity.getVm().layers.add(item);
			activity.showToast(R.string.copied_to_clipboard, true);
			activity.getVm().selectionBox = null;
		} else {
			// With a multi-selection only the selected shapes are collected; without one, every
			// shape on the current layer that is not excluded is collected.
			ArrayList list = collectShapes(((Document) renderView.getFragment().getPresenter()).multiSelection, false);
			activity.getVm().layers.addAll(list);
			// Only the local list is cleared; the clipboard keeps its own references to the
			// copies.
			list.clear();
			if (!activity.getVm().layers.isEmpty()) {
				activity.showToast(R.string.copied_to_clipboard, true);
			} else {
				activity.showToast(R.string.nothing_selected, true);
			}
			if (!((Document) renderView.getFragment().getPresenter()).multiSelection) {
				selectionState().rotation = -2048.0f;
			}
			CanvasViewModel vm = activity.getVm();
			SelectionBounds bounds = selectionState();
			// Both boxes are new RectF copies of current, so later drags do not change the box
			// stored with the clipboard.
			RectF rectF = new RectF(bounds.current);
			RectF rectF2 = new RectF(bounds.current);
			float rotation = bounds.rotation;
			vm.selectionBox = new SelectionBounds(rotation, rectF, rectF2);
			if (forLocked) {
				updateSelection(0.0f, false);
			}
		}
		refreshView();
	}
	
	/**
	 * Returns deep copies of the current layer's shapes that are not excluded. With forLocked, the
	 * whole layer is excluded first and the selection is then re-included, so only selected shapes
	 * pass. Excluded flags are cleared again at the end. Parents come out with only the children
	 * that were collected, and a child whose parent was not collected is turned into a top-level
	 * shape.
	 */
	public final ArrayList collectShapes(boolean forLocked, boolean exclude) {
		if (forLocked) {
			List<PathItem> paths = (List<PathItem>) this.activity.getVm().layerMap.get(this.activity.getVm().currentLayerId);
			if (paths != null) {
				for (PathItem pathItem : paths) {
					ArrayList<ShapeElement> list = pathItem.children;
					if (list != null) {
						for (PathItem item : list) {
							item.excluded = true;
						}
					}
					pathItem.excluded = true;
				}
			}
			for (PathItem pathItem : selectionList()) {
				pathItem.setExcluded(false);
			}
		}
		ArrayList<PathItem> list = new ArrayList<>();
		List<PathItem> paths = (List<PathItem>) this.activity.getVm().layerMap.get(this.activity.getVm().currentLayerId);
		ArrayList<PathItem> list2 = new ArrayList<>();
		if (paths != null) {
			Iterator<PathItem> iterator = paths.iterator();
			while (iterator.hasNext()) {
				list2.add(iterator.next().copy(true));
			}
		}
		// The copies are filtered by their own excluded flag; a parent and its children are
		// checked separately, so both can end up in the list.
		for (PathItem pathItem : list2) {
			if (!pathItem.excluded) {
				list.add(pathItem);
			}
			ArrayList<ShapeElement> list3 = pathItem.children;
			if (list3 != null) {
				for (PathItem item : list3) {
					if (!item.excluded) {
						list.add(item);
					}
				}
			}
		}
		// Children that are not collected themselves are removed from their collected parents
		for (PathItem pathItem : list) {
			ArrayList<ShapeElement> list3 = pathItem.children;
			if (list3 != null) {
				// Walking backwards lets children be removed from the list being walked without
				// skipping the next one.
				int i = list3.size() - 1;
				while (-1 < i) {
					ArrayList<ShapeElement> list4 = pathItem.children;
					PathItem item = list4.get(i);
					if (!list.contains(item)) {
						item.parent = null;
						ArrayList<ShapeElement> list5 = pathItem.children;
						if (list5 != null) {
							list5.remove(item);
						}
					}
					i--;
				}
			}
		}
		// A child is dropped here if its parent is also in the list, since it already travels
		// inside the parent. Otherwise the parent's transform is applied to it and it is detached.
		for (int i = list.size() - 1; -1 < i; i--) {
			PathItem pathItem = list.get(i);
			if (pathItem.hasParent()) {
				PathItem item = pathItem.parent;
				if (list.contains(item)) {
					list.remove(pathItem);
				} else {
					PathItem item2 = pathItem.parent;
					MainActivity.applyParentTransform(item2, pathItem);
					pathItem.parent = null;
				}
			}
		}
		// list2 was built in the same order as paths, so index points each copied parent at the
		// live shape in the same position. Collected detached children are linked to that live
		// parent.
		if (exclude) {
			int i = 0;
			for (PathItem pathItem : list2) {
				int index = i++;
				ArrayList<ShapeElement> list3 = pathItem.children;
				if (list3 != null) {
					for (PathItem item : list3) {
						if (list.contains(item) && item.parent == null) {
							item.parent = (ShapeElement) paths.get(index);
						}
					}
				}
			}
		}
		list2.clear();
		if (forLocked) {
			List<PathItem> paths2 = (List<PathItem>) this.activity.getVm().layerMap.get(this.activity.getVm().currentLayerId);
			if (paths2 != null) {
				for (PathItem pathItem : paths2) {
					ArrayList<ShapeElement> list3 = pathItem.children;
					if (list3 != null) {
						for (PathItem item : list3) {
							item.setExcluded(false);
						}
					}
					pathItem.setExcluded(false);
				}
			}
		}
		return list;
	}
	
	/**
	 * The new shape becomes the selected item. With no selection it goes to the top level.
	 * Otherwise it becomes a child of the selected shape, or of that shape's parent, so nesting
	 * stays one level deep.
	 */
	public final void addShape(int type, boolean saveAction) {
		this.updateSelection(0.0f, false);
		this.selectionOverlay.visible = false;
		((Document) renderView.getFragment().getPresenter()).creating = false;
		Document document = (Document) this.renderView.getFragment().getPresenter();
		PathItem shape;
		if (((Document) renderView.getFragment().getPresenter()).selectedItem == null) {
			shape = this.createShape(type);
			this.activity.getVm().layerList.add(shape);
			this.activity.getVm().rebuildLayerMap();
		} else {
			shape = this.createShape(type);
			Path path = shape.path;
			PathItem pathItem = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
			if (pathItem.hasParent()) {
				pathItem = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
				pathItem = pathItem.parent;
			} else {
				pathItem = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
			}
			shape.buildPath(path, true, shape.curved = !pathItem.curved);
			RectF rectF = this.tempRect;
			pathItem.getBounds(rectF);
			RectF rectF2 = new RectF();
			shape.getBounds(rectF2);
			// Example: a 100×10 parent has max 100 and minSize 20. Its height 10 is at most 20, so
			// the area becomes 100×50 around the same centre.
			float max = Math.max(rectF.width(), rectF.height());
			PointF pointF = AppUtils.centerOf(rectF);
			float minSize = 0.2f * max;
			// Give a very thin parent a usable area to place the new shape in
			if (rectF.width() <= minSize) {
				rectF.set(0.0f, 0.0f, max / 2f, rectF.height());
				rectF.offset(pointF.x - rectF.centerX(), pointF.y - rectF.centerY());
			}
			if (rectF.height() <= minSize) {
				rectF.set(0.0f, 0.0f, rectF.width(), max / 2f);
				rectF.offset(pointF.x - rectF.centerX(), pointF.y - rectF.centerY());
			}
			float centerX = rectF2.centerX();
			float centerY = rectF2.centerY();
			// Only the middle half of the new shape must fit. If it does not, the shape is scaled
			// to half the area's width and centred on it. Example: shape width 1, area width 0.4
			// gives scale 1/(2.5·2) = 0.2, so a width of 0.2.
			float quarterWidth = rectF2.width() / 4f;
			float quarterHeight = rectF2.height() / 4f;
			rectF2.set(centerX - quarterWidth, centerY - quarterHeight, centerX + quarterWidth, centerY + quarterHeight);
			if (!rectF.contains(rectF2)) {
				RectF rectF3 = new RectF();
				shape.getBounds(rectF3);
				float scale = 1f / (rectF3.width() / rectF.width() * 2f);
				shape.scale(scale, scale, rectF3, true);
				shape.getBounds(rectF3);
				// The translation is the area centre minus the shape centre on each axis, because
				// left plus half the width is the shape's centre.
				shape.translate(-(rectF3.left - rectF.centerX() + rectF3.width() / 2f), -(rectF3.top - rectF.centerY() + rectF3.height() / 2f), true);
				shape.updateBounds();
			}
			// The child joins the parent's group and takes the parent's group rotation.
			shape.linkedIndex = pathItem.linkedIndex;
			shape.groupRotation = pathItem.groupRotation;
			pathItem.addChild(shape);
			pathItem = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
			pathItem.activeSegment = 0;
			shape.updateBounds();
			shape.buildPath(path, true, shape.curved);
		}
		document.setSelectedItem(shape);
		if (saveAction) {
			CanvasViewModel vm2 = this.activity.getVm();
			// The undo step stores the new shape together with the paths as they stand after the
			// insertion.
			PathItem parentShape = Objects.requireNonNull(((Document) this.renderView.getFragment().getPresenter()).selectedItem);
			CanvasViewModel.pushUndoAction(vm2, new CreateAction(this.activity.getMyApp(), parentShape, this.renderView.getFragment().getCurrentPaths(false)));
		}
		this.renderView.getFragment().refreshSelectedLayer(true);
		this.refreshView();
	}
	
	/**
	 * Each point is given as a pair of fractions between 0 and 1, passed through the
	 * DispatchFunction. Types 3, 4 and 10 take opposite corners, 0 a horizontal line at
	 * mid-height, 1 and 5 four points, 2, 6 and 7 three points, and 9 spans 0.8 by 0.5.
	 */
	public final PathItem createShape(int type) {
		Float quarter = 0.25f;
		Float one = 1.0f;
		Float half = 0.5f;
		Float zero = 0.0f;
		DispatchFunction function = new DispatchFunction(this, (byte) 0);
		SvgText text = null;
		PathItem shape;
		switch (type) {
			case 0: {
				PathShape line = new PathShape(activity.getMyApp(), 0);
				shape = line;
				line.setPoints((PointF) function.invoke(zero, half), (PointF) function.invoke(one, half));
				break;
			}
			case 1: {
				CurveShape curve = new CurveShape(activity.getMyApp(), 1, (byte) 0);
				shape = curve;
				curve.setPoints((PointF) function.invoke(zero, half), (PointF) function.invoke(quarter, zero), (PointF) function.invoke(0.75f, zero), (PointF) function.invoke(one, half));
				break;
			}
			case 2: {
				CurveShape curve = new CurveShape(activity.getMyApp(), 2, (byte) 1);
				shape = curve;
				curve.setPoints((PointF) function.invoke(zero, half), (PointF) function.invoke(half, zero), (PointF) function.invoke(one, half));
				break;
			}
			case 3: {
				PolygonShape polygon = new PolygonShape(activity.getMyApp());
				shape = polygon;
				polygon.setPoints((PointF) function.invoke(zero, zero), (PointF) function.invoke(one, one));
				break;
			}
			case 4: {
				EllipseShape ellipse = new EllipseShape(activity.getMyApp());
				shape = ellipse;
				ellipse.setPoints((PointF) function.invoke(zero, zero), (PointF) function.invoke(one, one));
				break;
			}
			case 5: {
				// Reads the last value applyLarSetting stored, or true if it has never been set.
				boolean largeArc = AppUtils.getBoolean(activity, "key_lar", true);
				ArcShape larShape = new ArcShape(activity.getMyApp());
				larShape.largeArcFlag = largeArc;
				larShape.setPoints((PointF) function.invoke(zero, half), (PointF) function.invoke(zero, zero), (PointF) function.invoke(one, one), (PointF) function.invoke(one, half));
				shape = larShape;
				break;
			}
			case 6: {
				ShapeDrawingItem arc = new ShapeDrawingItem(activity.getMyApp());
				arc.setPoints((PointF) function.invoke(zero, half), (PointF) function.invoke(half, quarter), (PointF) function.invoke(one, half));
				snapOverlayToEnd(arc);
				shape = arc;
				break;
			}
			case 7: {
				TriangleShape triangle = new TriangleShape(activity.getMyApp(), 7);
				triangle.setPoints((PointF) function.invoke(zero, half), (PointF) function.invoke(half, quarter), (PointF) function.invoke(one, half));
				snapOverlayToEnd(triangle);
				shape = triangle;
				break;
			}
			case 9: {
				SvgText svgText = new SvgText(activity.getMyApp());
				shape = svgText;
				svgText.lockAspect = true;
				svgText.setPoints((PointF) function.invoke(zero, zero), (PointF) function.invoke(0.8f, half));
				break;
			}
			case 10: {
				RoundedRectTool rect = new RoundedRectTool(activity.getMyApp());
				shape = rect;
				rect.setPoints((PointF) function.invoke(zero, zero), (PointF) function.invoke(one, one));
				break;
			}
			default:
				shape = null;
				break;
		}
		// New shapes take the style of the last shape drawn
		if (!activity.getVm().layerList.isEmpty()) {
			ArrayList paths = activity.getVm().layerList;
			PathItem item = (PathItem) paths.get(ListUtils.lastIndex(paths));
			boolean closed = shape.closed;
			item.copyStyleTo(shape);
			shape.closed = closed;
			shape.alpha = 255;
			shape.linkedIndex = -1;
			shape.fillGradient = null;
			shape.strokeGradient = null;
			shape.joined = false;
			shape.trimOffset = 0.0f;
			shape.mirrorFlags = 0;
			if (shape instanceof SvgText) {
				text = (SvgText) shape;
			}
			if (text != null) {
				text.scaleFactor = 1.0f;
			}
		}
		// The new shape goes on the current layer, also when it is the drawing's first shape.
		shape.setZOrder(activity.getVm().currentLayerId);
		shape.rotation = 0.0f;
		// A stroke width of zero is replaced with 0.01, so the new shape always has a visible
		// stroke.
		if (shape.strokeWidth == 0.0f) {
			shape.setStrokeWidth(0.01f);
		}
		shape.updateBounds();
		return shape;
	}
	
	/**
	 * With a single item, the undo record takes the item's index before removal, so undo can put
	 * it back in the same position. With a multi-selection, every record is built before any shape
	 * is removed.
	 */
	public final void deleteSelection(boolean isLive) {
		this.activity.dismissPopups();
		if (((Document) this.renderView.getFragment().getPresenter()).selectedItem != null) {
			updateSelection(0.0f, false);
			FragmentBindings viewBinding = this.renderView.getFragment().binding;
			if (viewBinding.textPanel.isEnabled()) {
				this.renderView.getFragment().hideKeyboardPanel();
			}
			List paths = this.renderView.getFragment().getCurrentPaths(false);
			if (isLive) {
				PathItem item = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
				PathItem item2 = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
				int index = paths.indexOf(item2);
				SerializedRef ref = new SerializedRef(item, paths, index);
				CanvasViewModel.pushUndoAction(this.activity.getVm(), ref);
			}
			PathItem item = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
			paths.remove(item);
			((Document) this.renderView.getFragment().getPresenter()).setSelectedItem(null);
		} else {
			int size = this.selectionList().size();
			SerializedRef[] refs = new SerializedRef[size];
			for (int i = 0; i < size; i++) {
				PathItem pathItem = this.selectionList().get(i);
				pathItem.setExcluded(false);
				// Children of a selected parent that are not selected themselves are moved to the
				// top level first, so they survive the parent's deletion. The recorded index is
				// taken after that move.
				this.restoreChildren(this.selectionList(), pathItem);
				List paths;
				if (pathItem.hasParent()) {
					PathItem item = pathItem.parent;
					paths = item.children;
				} else {
					paths = this.activity.getVm().layerList;
				}
				int index = paths.indexOf(pathItem);
				refs[i] = new SerializedRef(pathItem, paths, index);
			}
			for (PathItem pathItem : this.selectionList()) {
				List paths;
				if (pathItem.hasParent()) {
					PathItem item = pathItem.parent;
					paths = item.children;
				} else {
					paths = this.activity.getVm().layerList;
				}
				paths.remove(pathItem);
			}
			if (isLive) {
				ArrayList<PathItem> selectedShapes = this.selectionList();
				// The list is copied because the selection is cleared right after.
				ArrayList<PathItem> list2 = new ArrayList<>(selectedShapes);
				CanvasViewModel vm = this.activity.getVm();
				MyApp app = this.activity.getMyApp();
				CanvasViewModel.pushUndoAction(vm, new DeleteAction(app, list2, refs));
			}
			this.updateSelection(0.0f, false);
			this.endEditing(true);
		}
		activity.getVm().rebuildLayerMap();
		selectionOverlay.visible = false;
		renderView.getFragment().refreshSelectedLayer(true);
		refreshView();
	}
	
	/**
	 * Turns off edit mode, clears the excluded flag on the current layer's shapes and their
	 * children, and with isLiveAction also empties the Document's selection list.
	 */
	public final void endEditing(boolean isLiveAction) {
		((Document) this.renderView.getFragment().getPresenter()).editMode = false;
		this.renderView.getFragment().clearPathViews();
		List<PathItem> paths = (List<PathItem>) this.activity.getVm().layerMap.get(this.activity.getVm().currentLayerId);
		if (paths != null) {
			for (PathItem pathItem : paths) {
				pathItem.setExcluded(false);
				ArrayList<ShapeElement> list = pathItem.children;
				if (list != null) {
					for (PathItem item : list) {
						item.setExcluded(false);
					}
				}
			}
		}
		if (isLiveAction) {
			((Document) this.renderView.getFragment().getPresenter()).selection.clear();
		}
		this.renderView.getFragment().updateMenuItems();
		this.renderView.invalidate();
	}
	
	/**
	 * Does nothing without a selected item. Otherwise it drops any multi-selection, resets the
	 * touched point and active segment, releases the snapshot and clears the selected item.
	 */
	public final void finishDrag() {
		PathItem item = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
		if (item != null) {
			this.activity.dismissPopups();
			item.touchedPoint = -1;
			if (((Document) this.renderView.getFragment().getPresenter()).multiSelection) {
				this.updateSelection(0.0f, false);
			}
			item.activeSegment = 0;
			this.selectionOverlay.visible = false;
			item.releaseSnapshot();
			((Document) this.renderView.getFragment().getPresenter()).setSelectedItem(null);
			this.renderView.invalidate();
		}
	}
	
	/**
	 * Flips shapes across the centre line of a box. A multi-selection is flipped in its snapshots
	 * and then rebuilt. A single item is flipped across its frame's centre. With nothing selected,
	 * the whole page is flipped: every layer in pageMode, otherwise only the current layer.
	 */
	public final void alignSelection(boolean horizontal, boolean pageMode) {
		if (!this.selectionList().isEmpty()) {
			RectF rectF = this.selectionState().original;
			float axis = horizontal ? rectF.centerX() : rectF.centerY();
			for (PathItem pathItem : this.selectionList()) {
				PathItem snapshot = pathItem.snapshot;
				// Only the snapshot is mirrored; the handleIndex 0/-1 sequence below rebuilds the
				// live shapes from it at the current box.
				snapshot.mirror(axis, horizontal, this.selectionState().original, false);
				pathItem.flipState = pathItem.snapshot.flipState;
				Gradient strokeGradient = pathItem.strokeGradient;
				if (strokeGradient != null) {
					strokeGradient.flip(horizontal);
				}
				Gradient fillGradient = pathItem.fillGradient;
				if (fillGradient != null) {
					fillGradient.flip(horizontal);
				}
			}
			this.handleIndex = 0;
			this.computeTouchStart();
			this.handleIndex = -1;
			this.updateHandleDrag();
			// Copies are taken so the undo steps keep the boxes as they are now.
			RectF currentBounds = new RectF(this.selectionState().current);
			RectF originalBounds = new RectF(this.selectionState().original);
			int size = this.selectionList().size();
			ArrayList<Object> list2 = new ArrayList<>(size);
			for (int i = 0; i < size; i++) {
				list2.add(new AlignAction(this.selectionList().get(i), currentBounds, originalBounds, this.selectionState().rotation, horizontal));
			}
			CanvasViewModel.pushUndoAction(this.activity.getVm(), new ActionBatch(list2));
		} else if (((Document) this.renderView.getFragment().getPresenter()).selectedItem != null) {
			PathItem item = ((Document) this.renderView.getFragment().getPresenter()).selectedItem;
			RectF frame = item.frame;
			float axis = horizontal ? frame.centerX() : frame.centerY();
			// The selection list is borrowed for the call and cleared afterwards, so no
			// multi-selection remains.
			this.selectionList().clear();
			this.selectionList().add(((Document) this.renderView.getFragment().getPresenter()).selectedItem);
			ArrayList<ShapeElement> list4 = ((Document) this.renderView.getFragment().getPresenter()).selectedItem.children;
			if (list4 != null) {
				for (PathItem item2 : list4) {
					this.selectionList().add(item2);
				}
			}
			this.scaleSelection(axis, horizontal, null);
			this.selectionList().clear();
		} else {
			this.selectionList().clear();
			if (pageMode) {
				for (LayerSettings groupEntry : this.activity.getVm().layerSettings.values()) {
					List<PathItem> itemsFromLayer = (List<PathItem>) this.activity.getVm().layerMap.get(groupEntry.id);
					if (itemsFromLayer != null) {
						for (PathItem pathItem : itemsFromLayer) {
							ArrayList<ShapeElement> list5 = pathItem.children;
							if (list5 != null) {
								for (PathItem item2 : list5) {
									selectionList().add(item2);
								}
							}
							selectionList().add(pathItem);
						}
					}
				}
			} else {
				List<PathItem> layerPaths = (List<PathItem>) this.activity.getVm().layerMap.get(this.activity.getVm().currentLayerId);
				if (layerPaths != null) {
					for (PathItem pathItem : layerPaths) {
						ArrayList<ShapeElement> list5 = pathItem.children;
						if (list5 != null) {
							for (PathItem item2 : list5) {
								this.selectionList().add(item2);
							}
						}
						this.selectionList().add(pathItem);
					}
				}
			}
			// The page box is scaled so its shorter side is 1. Example: reference 24×48 gives a
			// 1×2 box, and a horizontal flip uses the axis x = 0.5.
			float n = Math.min(PathItem.referenceWidth, PathItem.referenceHeight);
			float width = PathItem.referenceWidth / n;
			float height = PathItem.referenceHeight / n;
			this.scaleSelection(horizontal ? width / 2.0f : height / 2.0f, horizontal, new RectF(0.0f, 0.0f, width, height));
			this.selectionList().clear();
		}
		this.renderView.invalidate();
	}
	
	/**
	 * Mirrors every shape in the selection list across the value on the given axis, records one
	 * AxisAlignAction per shape in a single batch, and then ends editing, which empties the
	 * Document's selection list.
	 */
	public final void scaleSelection(float targetAxisValue, boolean horizontal, RectF alignRect) {
		if (alignRect != null) {
			for (PathItem pathItem : selectionList()) {
				PathItem.mirrorWithDefaults(pathItem, targetAxisValue, horizontal, alignRect, 8);
				pathItem.updateBounds();
			}
		} else {
			for (PathItem pathItem : selectionList()) {
				PathItem.mirrorWithDefaults(pathItem, targetAxisValue, horizontal, null, 12);
			}
		}
		int size = this.selectionList().size();
		ArrayList<Object> editList = new ArrayList<>(size);
		for (int i = 0; i < size; ++i) {
			editList.add(new AxisAlignAction(this.activity.getMyApp(), this.selectionList().get(i), targetAxisValue, horizontal));
		}
		CanvasViewModel.pushUndoAction(this.activity.getVm(), new ActionBatch(editList));
		this.endEditing(true);
	}
	
	/**
	 * Scans top-level shapes and their children. Returns -1 when no group exists, so the first new
	 * group gets index 0.
	 */
	public final int maxGroupIndex() {
		int maxGroupIndex = -1;
		ArrayList<PathItem> allPaths = this.activity.getVm().layerList;
		for (PathItem pathItem : allPaths) {
			ArrayList<ShapeElement> paths = pathItem.children;
			if (paths != null) {
				for (PathItem item : paths) {
					if (item.linkedIndex > maxGroupIndex) {
						maxGroupIndex = item.linkedIndex;
					}
				}
			}
			if (pathItem.linkedIndex > maxGroupIndex) {
				maxGroupIndex = pathItem.linkedIndex;
			}
		}
		return maxGroupIndex;
	}
	
	/**
	 * Returns null when no arc points were saved. Otherwise each saved arc is paired with its
	 * starting points and a copy of its points now.
	 */
	public final HashMap buildSavedPaths() {
		if (this.savedPaths == null) {
			return null;
		}
		HashMap map = new HashMap<>();
		HashMap paths = this.savedPaths;
		for (Map.Entry entry : (Set<Map.Entry>) paths.entrySet()) {
			PathItem key = (PathItem) entry.getKey();
			List value = (List) entry.getValue();
			map.put(key, new PointsSnapshot(value, key.copyPoints()));
		}
		return map;
	}
	
	public final boolean selectionShapesMatch(ArrayList<PathItem> list) {
		if (list.isEmpty()) {
			return false;
		}
		// An ungrouped first shape (linkedIndex -1) turns the target into -2, which no ungrouped
		// shape carries, so a selection of ungrouped shapes does not count as a group.
		int groupIndex = list.isEmpty() ? -1 : list.get(0).linkedIndex;
		if (groupIndex == -1) {
			groupIndex = -2;
		}
		boolean allSameGroup = true;
		for (PathItem pathItem : list) {
			if (pathItem.linkedIndex != groupIndex) {
				allSameGroup = false;
				break;
			}
		}
		List<PathItem> paths = (List<PathItem>) this.activity.getVm().layerMap.get(this.activity.getVm().currentLayerId);
		int matchCount = 0;
		if (paths != null) {
			for (PathItem pathItem : paths) {
				ArrayList<ShapeElement> list2 = pathItem.children;
				if (list2 != null) {
					for (PathItem item : list2) {
						if (item.linkedIndex == groupIndex) {
							++matchCount;
						}
					}
				}
				if (pathItem.linkedIndex == groupIndex) {
					++matchCount;
				}
			}
		}
		// The selection matches a whole group only if it holds every shape of that group
		if (allSameGroup && matchCount == list.size()) {
			return true;
		}
		return false;
	}
	
	public final void selectItem(PathItem item, boolean ignoreGroup) {
		// Tapping another member of an already selected group keeps the group selection, unless
		// ignoreGroup is set.
		if (((Document) renderView.getFragment().getPresenter()).groupSelected && !selectionList().isEmpty() && item.linkedIndex == selectionList().get(0).linkedIndex && !ignoreGroup) {
			return;
		}
		if (((Document) renderView.getFragment().getPresenter()).selectedItem != null || ((Document) renderView.getFragment().getPresenter()).multiSelection) {
			renderView.getFragment().commitEdit();
		}
		int groupId;
		// A grouped item pulls in every member of its group on the current layer (children before
		// their parent) and rotates the box by the first member's group rotation.
		if (!ignoreGroup && (groupId = item.linkedIndex) != -1) {
			selectionList().clear();
			List<PathItem> paths = (List<PathItem>) this.activity.getVm().layerMap.get(this.activity.getVm().currentLayerId);
			if (paths != null) {
				for (PathItem pathItem : paths) {
					ArrayList<ShapeElement> children = pathItem.children;
					if (children != null) {
						for (PathItem child : children) {
							if (child.linkedIndex == groupId) {
								selectionList().add(child);
							}
						}
					}
					if (pathItem.linkedIndex == groupId) {
						selectionList().add(pathItem);
					}
				}
			}
			((Document) renderView.getFragment().getPresenter()).groupSelected = true;
			updateSelection(selectionList().get(0).groupRotation, true);
		} else {
			((Document) renderView.getFragment().getPresenter()).setSelectedItem(item);
		}
		this.selectionOverlay.visible = false;
		if (!(((Document) renderView.getFragment().getPresenter()).selectedItem instanceof TriangleShape) && !(((Document) renderView.getFragment().getPresenter()).selectedItem instanceof ShapeDrawingItem)) {
			if (((Document) renderView.getFragment().getPresenter()).selectedItem instanceof SvgText) {
				FragmentBindings viewBinding = renderView.getFragment().binding;
				if (viewBinding.textPanel.isEnabled()) {
					MainFragment fragment = renderView.getFragment();
					if (((Document) fragment.getPresenter()).selectedItem instanceof SvgText) {
						PathItem selected = ((Document) fragment.getPresenter()).selectedItem;
						// The text's lines are joined with newlines into the editor, and the caret
						// is placed at the end; an empty array clears the editor.
						String[] lines = (String[]) ((SvgText) selected).textStyle.topSamples;
						if (lines.length == 0) {
							fragment.binding.textEdit.setText("");
						} else {
							String text = ArrayUtils.join(lines, "\n", null, 62);
							fragment.binding.textEdit.setText(text);
							fragment.binding.textEdit.setSelection(text.length());
						}
					}
					renderView.getFragment().showSearchBar();
				}
			}
		} else {
			PathItem selected = ((Document) renderView.getFragment().getPresenter()).selectedItem;
			snapOverlayToEnd(selected);
		}
		renderView.setShowHandles(true);
		refreshView();
	}
	
	public final void onCommandFinished(EditAction action) {
		// A selected item that the step took off its layer is let go first.
		PathItem item = ((Document) renderView.getFragment().getPresenter()).selectedItem;
		if (item != null && !renderView.getFragment().getCurrentPaths(false).contains(item)) {
			finishDrag();
		}
		// These action types and batches keep the current multi-selection; any other finished
		// action clears it.
		if (action instanceof PasteAction || action instanceof CopyAction || action instanceof RotateEdit || action instanceof ClearEdit) {
			return;
		}
		if (action instanceof ActionBatch) {
			return;
		}
		this.updateSelection(0.0f, false);
	}
	
	/**
	 * finishDrag drops the single selection first. Example: with groups 0 and 2 in use, the new
	 * group gets index 3.
	 */
	public final void group(ArrayList<PathItem> list, float rotation) {
		if (!list.isEmpty()) {
			finishDrag();
			for (PathItem pathItem : list) {
				pathItem.groupRotation = rotation;
			}
			int index = this.maxGroupIndex() + 1;
			for (PathItem pathItem : list) {
				pathItem.linkedIndex = index;
			}
			((Document) this.renderView.getFragment().getPresenter()).groupSelected = true;
			if (((Document) this.renderView.getFragment().getPresenter()).multiSelection) {
				this.renderView.invalidate();
			} else {
				this.selectionList().clear();
				this.selectionList().addAll(list);
				this.updateSelection(rotation, true);
			}
			this.activity.showToast(R.string.grouped, true);
		}
	}
	
	public final void computeTouchStart() {
		float[] handles = computeHandles();
		// Each handle takes two entries. Example: handle 3 reads entries 6 and 7. The handle is
		// stored relative to the canvas rectangle, the same origin the drag uses.
		int i = this.handleIndex << 1;
		float x = handles[i];
		RectF rectF = CanvasViewModel.canvasRect;
		float left = x - rectF.left;
		float y = handles[i + 1] - rectF.top;
		this.anchorPoint.set(left, y);
		this.rotatedPoint.set(left, y);
		this.touchPoint.set(left, y);
		this.startBounds.set(this.selectionState().current);
		this.startRotation = this.selectionState().rotation;
		// Arc points are saved for every selected shape containing arcs, keyed by arc. Touching
		// again replaces an arc's entry.
		for (PathItem pathItem : this.selectionList()) {
			if (pathItem.containsArcs()) {
				if (this.savedPaths == null) {
					this.savedPaths = new HashMap<>();
				}
				ArrayList list2 = new ArrayList<>();
				pathItem.collectArcs(list2);
				for (Object arc : list2) {
					PathItem shape = (ArcShape) arc;
					HashMap savedPaths = this.savedPaths;
					savedPaths.put(shape, shape.copyPoints());
				}
			}
		}
	}
	
	/**
	 * Returns the shared handlePoints array, so the next call overwrites what an earlier caller
	 * holds. The order of the handles matches the handleIndex branches in updateHandleDrag: for
	 * example, entry pair 0 is the top-left corner (branch 0), pair 7 the bottom-right (branch 7),
	 * pair 8 the centre (move) and pair 9 the rotation handle.
	 */
	public final float[] computeHandles() {
		RectF r = CanvasViewModel.canvasRect;
		float u = Math.min(r.width(), r.height());
		RectF ref = selectionState().current;
		float centerX = ref.centerX();
		float centerY = ref.centerY();
		
		if (handlePoints == null) {
			handlePoints = new float[20];
		}
		
		FloatHolder minValue = new FloatHolder();
		minValue.value = Float.POSITIVE_INFINITY;
		FloatHolder maxValue = new FloatHolder();
		maxValue.value = Float.NEGATIVE_INFINITY;
		
		CornerCollector collector = new CornerCollector(this, centerX, centerY, u, maxValue, minValue);
		
		collector.place(ref.left, ref.top, 0, 1);
		collector.place(ref.centerX(), ref.top, 2, 3);
		collector.place(ref.right, ref.top, 4, 5);
		collector.place(ref.left, ref.centerY(), 6, 7);
		collector.place(ref.right, ref.centerY(), 8, 9);
		collector.place(ref.left, ref.bottom, 10, 11);
		collector.place(ref.centerX(), ref.bottom, 12, 13);
		collector.place(ref.right, ref.bottom, 14, 15);
		collector.place(ref.centerX(), ref.centerY(), 16, 17);
		
		// The rotation handle sits beyond the farthest corner
		float offset = CanvasViewModel.handleSize * 2.0f;
		// The rotation handle is offset by twice the handle size from the extremes the collector
		// recorded. Example: handle size 10, maximum 300 and minimum 50 give (320, 30).
		float rotationHandleX = maxValue.value + offset;
		float rotationHandleY = minValue.value - offset;
		
		float[] fArr = handlePoints;
		fArr[18] = rotationHandleX;
		float[] fArr2 = handlePoints;
		fArr2[19] = rotationHandleY;
		
		float[] fArr3 = handlePoints;
		return fArr3;
	}
	
	/**
	 * The item's first and last points are read before any reversal. The shift handler is used
	 * when the pressed index matches the selected item's touched point, or is -2; otherwise the
	 * resize handler is used. Hits 1 and above 2 reverse the item first. Unless pressedIndex is
	 * -2, a selected item must exist.
	 */
	public final void startHandleDrag(PathItem item, int hit) {
		boolean onSelected = false;
		ResizeHandler resizeHandler = new ResizeHandler(this, (byte) 0);
		ShiftHandler shiftHandler = new ShiftHandler(this);
		Integer zero = 0;
		PointF first = item.getPoint(0);
		PointF last = item.getPoint(item.getPointCount() - 1);
		int pressed = this.pressedIndex;
		if (pressed != -2) {
			PathItem selected = ((Document) renderView.getFragment().getPresenter()).selectedItem;
			if (selected.touchedPoint == this.pressedIndex) {
				onSelected = true;
			}
		} else {
			onSelected = true;
		}
		if (onSelected) {
			switch (hit) {
				case 0:
					shiftHandler.shift(item, item.getPointCount() - 1, zero, false, false, true);
					break;
				case 1:
					item.setReversed(true);
					shiftHandler.shift(item, item.getPointCount() - 1, zero, true, false, true);
					break;
				case 2: {
					PathItem selected = ((Document) renderView.getFragment().getPresenter()).selectedItem;
					shiftHandler.shift(item, zero, selected.getPointCount() - 1, false, false, false);
					break;
				}
				default: {
					item.setReversed(true);
					PathItem selected = ((Document) renderView.getFragment().getPresenter()).selectedItem;
					shiftHandler.shift(item, zero, selected.getPointCount() - 1, false, true, false);
					break;
				}
			}
		} else {
			switch (hit) {
				case 0:
					resizeHandler.resize(item, last, false, false, true);
					break;
				case 1:
					item.setReversed(true);
					resizeHandler.resize(item, first, true, false, true);
					break;
				case 2:
					resizeHandler.resize(item, first, false, false, false);
					break;
				default:
					item.setReversed(true);
					resizeHandler.resize(item, last, false, true, false);
					break;
			}
		}
	}
	
	public final void updateHandleDrag() {
		PointF touchPoint = this.touchPoint;
		float x = touchPoint.x, y = touchPoint.y;
		float angle = -selectionState().rotation;
		PointF rotatedPoint = this.rotatedPoint;
		PointF tempPoint = this.tempPoint;
		AppUtils.rotateInto(rotatedPoint, tempPoint, x, y, angle);
		RectF canvasRect = CanvasViewModel.canvasRect;
		float u = Math.min(canvasRect.width(), canvasRect.height());
		// The drag is measured in the box's own axes and divided by the canvas's shorter side,
		// giving the same fractional units as the bounds. Example: a 50 px offset on a 500 px side
		// is 0.1.
		float dx = (tempPoint.x - touchPoint.x) / u;
		float dy = (tempPoint.y - touchPoint.y) / u;
		// Start again from the bounds the drag began with
		RectF ref = selectionState().current;
		RectF rectF = this.startBounds;
		ref.set(rectF);
		switch (handleIndex) {
			case 0:
				selectionState().current.top += dy;
				selectionState().current.left += dx;
				break;
			case 1:
				selectionState().current.top += dy;
				break;
			case 2:
				selectionState().current.right += dx;
				selectionState().current.top += dy;
				break;
			case 3:
				selectionState().current.left += dx;
				break;
			case 4:
				selectionState().current.right += dx;
				break;
			case 5:
				selectionState().current.left += dx;
				selectionState().current.bottom += dy;
				break;
			case 6:
				selectionState().current.bottom += dy;
				break;
			case 7:
				// When this flag is set, the corner keeps the box's aspect ratio. Example: a
				// 0.4×0.2 box has ratio 2; dx 0.1 and dy 0.05 give delta 0.075, so it becomes
				// 0.475×0.2375, still ratio 2.
				if (MainFragment.sFirstLaunch) {
					float ratio = rectF.width() / rectF.height();
					float delta = (dx + dy) / 2.0f;
					selectionState().current.right += delta;
					selectionState().current.bottom += delta / ratio;
					break;
				}
				selectionState().current.right += dx;
				selectionState().current.bottom += dy;
				break;
			case 8: {
				// Moving uses the screen offset without turning it into the box's axes, because a
				// translation does not depend on the box's rotation.
				float offsetX = (rotatedPoint.x - touchPoint.x) / u;
				float offsetY = (rotatedPoint.y - touchPoint.y) / u;
				selectionState().current.offset(offsetX, offsetY);
				break;
			}
			default: {
				// The centre is converted to pixels, the units touch and anchor use, and the angle
				// is the difference between the directions from the centre to the two points.
				float centerX = selectionState().current.centerX() * u;
				float centerY = selectionState().current.centerY() * u;
				float startAngle = -(float) Math.atan2(touchPoint.y - centerY, touchPoint.x - centerX);
				PointF anchorPoint = this.anchorPoint;
				float delta = -(float) Math.atan2(anchorPoint.y - centerY, anchorPoint.x - centerX) - startAngle;
				// Snap to whole degrees when that option is active
				float applied = AppUtils.hasFlag(CanvasViewModel.sizeFactor, 2) ? 3.1415927f * ((float) Math.rint(AppUtils.toDegrees(delta)) / 180.0f) : delta;
				selectionState().rotation = startRotation + applied;
				break;
			}
		}
		// Resizing handles keep the opposite side fixed in rotated space
		if (this.handleIndex < 8) {
			// The resized box's centre is turned about the start box's centre by the rotation, so
			// the sides that were not dragged stay in place on screen. At rotation 0 the centre
			// does not move.
			tempPoint.set(selectionState().current.centerX(), selectionState().current.centerY());
			AppUtils.rotatePoint(tempPoint, rectF.centerX(), rectF.centerY(), this.selectionState().rotation);
			this.selectionState().current.offsetTo(tempPoint.x - this.selectionState().current.width() / 2.0f, tempPoint.y - this.selectionState().current.height() / 2.0f);
			// Dragging past the opposite side would give negative widths or heights; swapping the
			// sides keeps the box well-formed.
			if (this.selectionState().current.left > this.selectionState().current.right) {
				float left = this.selectionState().current.left;
				this.selectionState().current.left = this.selectionState().current.right;
				this.selectionState().current.right = left;
			}
			if (this.selectionState().current.top > this.selectionState().current.bottom) {
				float top = this.selectionState().current.top;
				this.selectionState().current.top = this.selectionState().current.bottom;
				this.selectionState().current.bottom = top;
			}
		}
		// Each shape starts again from its snapshot. It is then scaled from the original box to
		// the current one, shifted by the change of the top-left corner, and turned about the
		// current centre. Example: a 0.2×0.2 original and a 0.4×0.3 current box give scales 2 and
		// 1.5, and a 0.01 stroke becomes 0.0175.
		for (PathItem pathItem : this.selectionList()) {
			float shiftX = selectionState().current.left - selectionState().original.left;
			float shiftY = selectionState().current.top - selectionState().original.top;
			float scaleX = selectionState().current.width() / selectionState().original.width();
			float scaleY = selectionState().current.height() / selectionState().original.height();
			AppUtils.centerInto(selectionState().current, tempPoint);
			PathItem snapshot = pathItem.snapshot;
			pathItem.copyFrom(snapshot);
			pathItem.curved = snapshot.curved;
			pathItem.scale(scaleX, scaleY, selectionState().original, false);
			pathItem.translate(shiftX, shiftY, false);
			// The rotation field is zeroed before the geometric turn and set to the snapshot's
			// rotation plus the selection's rotation afterwards.
			pathItem.rotation = 0.0f;
			PathItem.rotate(pathItem, selectionState().rotation, tempPoint, 8);
			pathItem.rotation = snapshot.rotation + selectionState().rotation;
			pathItem.rebuildPath();
			pathItem.recomputeCurves();
			pathItem.setStrokeWidth((scaleX + scaleY) / 2.0f * snapshot.strokeWidth);
			pathItem.buildPath(pathItem.path, true, pathItem.curved);
		}
	}
	
	/**
	 * Each child not found in the selection gets its parent's transform applied and is inserted
	 * into layerList at the parent's index. Each later insertion at the same index goes in front
	 * of the earlier ones, so these children end up before the parent in reverse order.
	 */
	public final void restoreChildren(ArrayList selection, PathItem parent) {
		int index = this.activity.getVm().layerList.indexOf(parent);
		ArrayList<ShapeElement> list = parent.children;
		if (list != null) {
			int size = list.size();
			int i = 0;
			outer:
			while (i < size) {
				PathItem pathItem = list.get(i);
				i++;
				int selectionSize = selection.size();
				for (int j = 0; j < selectionSize; j++) {
					if (Checks2.areEqual(selection.get(j), pathItem)) {
						continue outer;
					}
				}
				pathItem.parent = null;
				MainActivity.applyParentTransform(parent, pathItem);
				this.activity.getVm().layerList.add(index, pathItem);
			}
		}
	}
	
	/**
	 * Takes each child out of the top-level list and points it at this item as its parent again.
	 */
	public final void detachChildren(PathItem item) {
		ArrayList<ShapeElement> list = item.children;
		if (list == null) {
			return;
		}
		for (PathItem child : list) {
			this.activity.getVm().layerList.remove(child);
			child.parent = (ShapeElement) item;
		}
	}
	
	/**
	 * Swaps the item past the next shape on the current layer, looking up (higher index) or down.
	 * Example, up: item at 2, index 4 on this layer: after removal the old item 4 sits at 3, and
	 * inserting at 4 puts the item just after it. When no shape is found, nothing changes.
	 */
	public final void moveLayer(PathItem item, boolean up) {
		ArrayList paths = this.activity.getVm().layerList;
		int layer = this.activity.getVm().currentLayerId;

		int itemIndex = paths.indexOf(item);

		Object found = null;
		Integer targetIndex;

		if (up) {
			Iterator iterator = new IntStepRange(itemIndex + 1, paths.size() - 1, 1).iterator();
			while (((IntStepIterator) iterator).hasMore) {
				Object index = ((IntValueIterator) iterator).next();
				if (((PathItem) paths.get(((Number) index).intValue())).zOrder == layer) {
					found = index;
					break;
				}
			}
			targetIndex = (Integer) found;
		} else {
			int start = itemIndex - 1;
			int end = ProgressionUtils.lastElement(start, 0, -1);
			IntStepIterator iterator = new IntStepIterator(start, end, -1);
			while (iterator.hasMore) {
				Object index = iterator.next();
				if (((PathItem) paths.get(((Number) index).intValue())).zOrder == layer) {
					found = index;
					break;
				}
			}
			targetIndex = (Integer) found;
		}

		if (targetIndex == null) {
			return;
		}
		// The item is removed before being inserted at the found index, and the layer map is
		// rebuilt after the move.
		PathItem movedItem = (PathItem) paths.remove(itemIndex);
		paths.add(targetIndex.intValue(), movedItem);
		((MainActivity) this.renderView.getFragment().S()).getVm().rebuildLayerMap();
		this.renderView.getFragment().refreshSelectedLayer(true);
		this.renderView.invalidate();
	}
}
