/*
 * An Evaluator whose behaviour is picked by kind. Kinds 0 and 1 are search predicates run over a
 * shape and then its children. Each call writes the visited shape into pathRef, may write
 * getShapeAt(index) into targetPathRef, and may set a shared MutableInt code, returning true once
 * that code is not 3. Any other kind takes an Integer menu id for the point at index and selects
 * that point, removes it, or splits the active path in two while recording undo. The holders are
 * shared objects, so they must be filled before remove_point or the split reads them.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.MyApp;
import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class PathEditAction implements Evaluator {
    /**
     * 0 and 1 pick the search predicate, and 1 also requires a non-negative index; any other value
     * runs the menu handler in the default branch.
     */
    public final int kind;
    /**
     * A MainFragment for kind 2 and a MutableInt result code for kinds 0 and 1; each branch of
     * invoke casts it to the type it expects.
     */
    public final Object context;
    public final int index;
    /**
     * Receives the shape under examination; for remove_point it is the outer shape whose point is
     * removed.
     */
    public final OutputHolder pathRef;
    /**
     * Receives the shape returned by getShapeAt(index), the one whose own point list is edited.
     */
    public final OutputHolder targetPathRef;

    /**
     * Menu-handler form: kind is fixed at 2, so invoke must be given an Integer menu id.
     */
    public PathEditAction(MainFragment mainFragment, int i, OutputHolder target, OutputHolder realPath) {
        this.kind = 2;
        this.context = mainFragment;
        this.index = i;
        this.pathRef = target;
        this.targetPathRef = realPath;
    }

    /**
     * Search-predicate form: the MutableInt is the code shared with the caller and read back after
     * each call.
     */
    public PathEditAction(OutputHolder target, int i, OutputHolder realPath, MutableInt mutableInt, int kind) {
        this.kind = kind;
        this.pathRef = target;
        this.index = i;
        this.targetPathRef = realPath;
        this.context = mutableInt;
    }

    /**
     * The argument is a ShapeElement for kinds 0 and 1 and an Integer menu id otherwise; the
     * predicates return a Boolean and the menu handler returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        int i2 = this.index;
        Object obj2 = this.context;
        OutputHolder outputHolder = this.pathRef;
        OutputHolder outputHolder2 = this.targetPathRef;
        switch (i) {
            case 0:
                MutableInt mutableInt = (MutableInt) obj2;
                ShapeElement shapeElement = (ShapeElement) obj;
                // getClass() dereferences the argument, so a null shape fails here before any
                // holder is written.
                shapeElement.getClass();
                // Written on every call, matching or not, so after a failed search pathRef holds
                // the last shape tried.
                outputHolder.value = shapeElement;
                // For an end point nothing more is written, and the result depends only on the
                // code's current value.
                if (!shapeElement.isEndPoint(i2)) {
                    outputHolder2.value = shapeElement.getShapeAt(i2);
                    // Code 0 means the index is one of this shape's own points.
                    if (shapeElement.isOwnPoint(i2)) {
                        mutableInt.value = 0;
                    } else {
                        Object obj3 = outputHolder2.value;
                        // If the holder is still null the check is reached, and throw null raises
                        // NullPointerException even if the helper returns.
                        if (obj3 == null) {
                            StringEquality.checkNotNull("targetPath");
                            throw null;
                        }
                        ShapeElement shapeElement2 = (ShapeElement) obj3;
                        // Code 1 is set only for CornerShape or ShapeDrawingItem targets where the
                        // index, mapped into the target by mapIndex, is not one of the target's
                        // end points; otherwise the code keeps its earlier value.
                        if (shapeElement2 instanceof CornerShape || shapeElement2 instanceof ShapeDrawingItem) {
                            if (!((ShapeElement) outputHolder2.value).isEndPoint(shapeElement.mapIndex((ShapeElement) outputHolder2.value, i2))) {
                                mutableInt.value = 1;
                            }
                        }
                    }
                }
                // A caller seeding 3 gets true only after a match set 0 or 1; a seed of 2 makes
                // every call return true.
                return Boolean.valueOf(mutableInt.value != 3);
            case 1:
                MutableInt mutableInt2 = (MutableInt) obj2;
                ShapeElement shapeElement3 = (ShapeElement) obj;
                shapeElement3.getClass();
                outputHolder.value = shapeElement3;
                // Unlike kind 0, a negative index skips the lookup entirely, so with index -2 only
                // pathRef is written.
                if (i2 >= 0 && !shapeElement3.isEndPoint(i2)) {
                    outputHolder2.value = shapeElement3.getShapeAt(i2);
                    if (shapeElement3.isOwnPoint(i2)) {
                        mutableInt2.value = 0;
                    } else {
                        Object obj4 = outputHolder2.value;
                        if (obj4 == null) {
                            StringEquality.checkNotNull("targetPath");
                            throw null;
                        }
                        ShapeElement shapeElement4 = (ShapeElement) obj4;
                        if (shapeElement4 instanceof CornerShape || shapeElement4 instanceof ShapeDrawingItem) {
                            if (!((ShapeElement) outputHolder2.value).isEndPoint(shapeElement3.mapIndex((ShapeElement) outputHolder2.value, i2))) {
                                mutableInt2.value = 1;
                            }
                        }
                    }
                }
                return Boolean.valueOf(mutableInt2.value != 3);
            default:
                MainFragment mainFragment = (MainFragment) obj2;
                int intValue = ((Integer) obj).intValue();
                int i4 = this.index;
                // Ids other than move_point, remove_point and split_path do nothing and fall
                // through to the Unit return.
                if (intValue != R.id.move_point) {
                    if (intValue != R.id.remove_point) {
                        if (intValue == R.id.split_path) {
                            // The split acts on the host view model's active tool, not on pathRef.
                            ShapeElement shapeElement5 = ((MainActivity) mainFragment.getHostActivity()).getVm().activeTool;
                            shapeElement5.getClass();
                            // The live list of displayed paths; it is edited in place below and
                            // also handed to the undo record.
                            final List<ShapeElement> displayedItems = (List) mainFragment.getCurrentPaths(false);
                            // A closed path split at an end point creates no new shapes: a
                            // PathUndoAction with mode 1 is applied at once via redo() and then
                            // pushed.
                            if (shapeElement5.closed && shapeElement5.isEndPoint(i4)) {
                                PathUndoAction open = new PathUndoAction(null, shapeElement5, 1);
                                open.redo();
                                CanvasViewModel.pushUndoAction(((MainActivity) mainFragment.getHostActivity()).getViewModel(), open);
                            } else {
                                // Seed 2 for index -2, so the search returns true on the active
                                // tool itself; otherwise seed 3, so it runs until a shape claims
                                // the point. Example: with index 5, if the second child owns point
                                // 5, the code becomes 0 and the loop breaks there.
                                MutableInt mutableInt3 = new MutableInt();
                                mutableInt3.value = i4 == -2 ? 2 : 3;
                                OutputHolder outputHolder3 = new OutputHolder();
                                OutputHolder outputHolder4 = new OutputHolder();
                                PathEditAction pathEditAction = new PathEditAction(outputHolder3, i4, outputHolder4, mutableInt3, 1);
                                // The active tool is tested first, then its direct children in
                                // order, stopping at the first true.
                                if (!((Boolean) pathEditAction.invoke(shapeElement5)).booleanValue()) {
                                    ArrayList arrayList = shapeElement5.children;
                                    if (arrayList != null && !arrayList.isEmpty()) {
                                        int size = arrayList.size();
                                        for (int i5 = 0; i5 < size; i5++) {
                                            if (((Boolean) pathEditAction.invoke((ShapeElement) arrayList.get(i5))).booleanValue()) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                // pathRef now holds the shape to split, or the last one tried if
                                // none matched.
                                Object obj5 = outputHolder3.value;
                                if (obj5 == null) {
                                    StringEquality.checkNotNull("path");
                                    throw null;
                                }
                                ShapeElement shapeElement6 = (ShapeElement) obj5;
                                // Writes the point at the split index back to its own position via
                                // setPointDirect before the sub-shapes are collected.
                                shapeElement6.setPointDirect(i4, shapeElement6.getPoint(i4));
                                ArrayList arrayList2 = new ArrayList();
                                Object obj6 = outputHolder3.value;
                                if (obj6 == null) {
                                    StringEquality.checkNotNull("path");
                                    throw null;
                                }
                                ((ShapeElement) obj6).collectShapes(arrayList2);
                                Object obj7 = outputHolder4.value;
                                if (obj7 == null) {
                                    StringEquality.checkNotNull("targetPath");
                                    throw null;
                                }
                                // The target's position in the collected list marks the cut. With
                                // 4 shapes and the target at 1, the first half merges items 0 to 1
                                // and the second merges items 2 to 3. An absent target gives -1,
                                // which leaves the first range empty.
                                int indexOf = arrayList2.indexOf((ShapeElement) obj7);
                                ShapeElement mergePaths = (ShapeElement) MainFragment.mergePaths(arrayList2, 0, indexOf + 1);
                                MainActivity mainActivity = (MainActivity) mainFragment.getHostActivity();
                                Object obj8 = outputHolder3.value;
                                if (obj8 == null) {
                                    StringEquality.checkNotNull("path");
                                    throw null;
                                }
                                // Both halves take the original's layer style and have their
                                // mirror link cleared.
                                MainActivity.copyLayerStyle((ShapeElement) obj8, mergePaths);
                                mergePaths.mirror = null;
                                ShapeElement mergePaths2 = (ShapeElement) MainFragment.mergePaths(arrayList2, indexOf + 1, arrayList2.size());
                                MainActivity mainActivity2 = (MainActivity) mainFragment.getHostActivity();
                                Object obj9 = outputHolder3.value;
                                if (obj9 == null) {
                                    StringEquality.checkNotNull("path");
                                    throw null;
                                }
                                MainActivity.copyLayerStyle((ShapeElement) obj9, mergePaths2);
                                mergePaths2.mirror = null;
                                // rectF is scratch space reused for each child; rectF2 and rectF3
                                // receive the two halves' bounds.
                                RectF rectF = new RectF();
                                RectF rectF2 = new RectF();
                                RectF rectF3 = new RectF();
                                mergePaths.computeBounds2(rectF2);
                                mergePaths2.computeBounds2(rectF3);
                                Object obj10 = outputHolder3.value;
                                if (obj10 == null) {
                                    StringEquality.checkNotNull("path");
                                    throw null;
                                }
                                // Children of the original that neither half already holds go to
                                // the first half only when their bounds lie wholly inside its
                                // bounds. All others, including any that straddle the cut, go to
                                // the second half.
                                ArrayList arrayList3 = ((ShapeElement) obj10).children;
                                if (arrayList3 != null) {
                                    int size2 = arrayList3.size();
                                    for (int i6 = 0; i6 < size2; i6++) {
                                        ShapeElement shapeElement7 = (ShapeElement) arrayList3.get(i6);
                                        ArrayList arrayList4 = mergePaths.children;
                                        if (!(arrayList4 != null && arrayList4.contains(shapeElement7))) {
                                            ArrayList arrayList5 = mergePaths2.children;
                                            if (!(arrayList5 != null && arrayList5.contains(shapeElement7))) {
                                                shapeElement7.computeBounds2(rectF);
                                                if (rectF2.contains(rectF)) {
                                                    mergePaths.addChild(shapeElement7);
                                                } else {
                                                    mergePaths2.addChild(shapeElement7);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Each child of each half, whether merged or added above, gets its
                                // parent set to that half.
                                ArrayList arrayList6 = mergePaths.children;
                                if (arrayList6 != null) {
                                    int size3 = arrayList6.size();
                                    for (int i7 = 0; i7 < size3; i7++) {
                                        ((ShapeElement) arrayList6.get(i7)).parent = mergePaths;
                                    }
                                }
                                ArrayList arrayList7 = mergePaths2.children;
                                if (arrayList7 != null) {
                                    int size4 = arrayList7.size();
                                    for (int i8 = 0; i8 < size4; i8++) {
                                        ((ShapeElement) arrayList7.get(i8)).parent = mergePaths2;
                                    }
                                }
                                // Both halves are finalised in the same order: releaseCopies,
                                // commitEdit, then updatePath from their own path and curved flag.
                                mergePaths.releaseCopies();
                                mergePaths.commitEdit();
                                mergePaths.updatePath(mergePaths.path, true, mergePaths.curved);
                                mergePaths2.releaseCopies();
                                mergePaths2.commitEdit();
                                mergePaths2.updatePath(mergePaths2.path, true, mergePaths2.curved);
                                Object obj11 = outputHolder3.value;
                                if (obj11 == null) {
                                    StringEquality.checkNotNull("path");
                                    throw null;
                                }
                                ShapeElement shapeElement8 = (ShapeElement) obj11;
                                ShapeElement shapeElement9 = shapeElement8.parent;
                                // The halves inherit the original's parent only when it has one.
                                if (shapeElement9 != null) {
                                    mergePaths.parent = shapeElement9;
                                    mergePaths2.parent = shapeElement8.parent;
                                }
                                // The index is taken before removal so the undo record knows the
                                // original's old slot.
                                int indexOf2 = displayedItems.indexOf(shapeElement8);
                                Object obj12 = outputHolder3.value;
                                if (obj12 == null) {
                                    StringEquality.checkNotNull("path");
                                    throw null;
                                }
                                displayedItems.remove((ShapeElement) obj12);
                                // Both halves take the active tool's zOrder and are appended at
                                // the end of the list, not inserted at the old index.
                                mergePaths.setZOrder(shapeElement5.zOrder);
                                mergePaths2.setZOrder(shapeElement5.zOrder);
                                displayedItems.add(mergePaths);
                                displayedItems.add(mergePaths2);
                                ((MainActivity) mainFragment.getHostActivity()).getVm().setActiveTool(mergePaths2);
                                // The second half has just become the active tool. The undo record
                                // gets the app, both halves, the original, its old index and the
                                // list.
                                MyApp myApp = ((MainActivity) mainFragment.getHostActivity()).getMyApp();
                                Object obj13 = outputHolder3.value;
                                if (obj13 == null) {
                                    StringEquality.checkNotNull("path");
                                    throw null;
                                }
                                CanvasViewModel.pushUndoAction(((MainActivity) mainFragment.getHostActivity()).getViewModel(), new SplitPathUndo(myApp, mergePaths, mergePaths2, (ShapeElement) obj13, indexOf2, displayedItems));
                            }
                            ((MainActivity) mainFragment.getHostActivity()).getViewModel().rebuildLayerMap();
                            // Both split branches end by rebuilding the layer map, then refreshing
                            // the selected layer, the menu and the canvas.
                            mainFragment.refreshSelectedLayer(true);
                            mainFragment.updateMenuItems();
                            mainFragment.getRenderView().invalidate();
                        }
                    } else {
                        // This branch relies on pathRef and targetPathRef having been filled
                        // beforehand; a null holder ends in an exception.
                        Object obj14 = outputHolder.value;
                        if (obj14 == null) {
                            StringEquality.checkNotNull("path");
                            throw null;
                        }
                        ShapeElement shapeElement10 = (ShapeElement) obj14;
                        Object obj15 = outputHolder2.value;
                        if (obj15 == null) {
                            StringEquality.checkNotNull("targetPath");
                            throw null;
                        }
                        // mapIndex turns the outer shape's index into a position in the target's
                        // own point list; the point removed there is kept for the undo record.
                        int mapIndex = shapeElement10.mapIndex((ShapeElement) obj15, i4);
                        Object obj16 = outputHolder2.value;
                        if (obj16 == null) {
                            StringEquality.checkNotNull("targetPath");
                            throw null;
                        }
                        PointF pointF = (PointF) ((ShapeElement) obj16).points.remove(mapIndex);
                        Object obj17 = outputHolder2.value;
                        if (obj17 == null) {
                            StringEquality.checkNotNull("targetPath");
                            throw null;
                        }
                        ShapeElement shapeElement11 = (ShapeElement) obj17;
                        // The target is rebuilt and committed, then the outer shape is too, before
                        // the canvas redraws.
                        shapeElement11.updatePath(shapeElement11.path, true, shapeElement11.curved);
                        Object obj18 = outputHolder2.value;
                        if (obj18 == null) {
                            StringEquality.checkNotNull("targetPath");
                            throw null;
                        }
                        ((ShapeElement) obj18).commitEdit();
                        Object obj19 = outputHolder.value;
                        if (obj19 == null) {
                            StringEquality.checkNotNull("path");
                            throw null;
                        }
                        ShapeElement shapeElement12 = (ShapeElement) obj19;
                        shapeElement12.updatePath(shapeElement12.path, true, shapeElement12.curved);
                        Object obj20 = outputHolder.value;
                        if (obj20 == null) {
                            StringEquality.checkNotNull("path");
                            throw null;
                        }
                        ((ShapeElement) obj20).commitEdit();
                        mainFragment.getRenderView().invalidate();
                        CanvasViewModel viewModel = ((MainActivity) mainFragment.getHostActivity()).getViewModel();
                        Object obj21 = outputHolder2.value;
                        if (obj21 == null) {
                            StringEquality.checkNotNull("targetPath");
                            throw null;
                        }
                        ShapeElement shapeElement13 = (ShapeElement) obj21;
                        Object obj22 = outputHolder.value;
                        if (obj22 == null) {
                            StringEquality.checkNotNull("path");
                            throw null;
                        }
                        // The undo record gets the outer shape only when it differs from the
                        // target, and null otherwise, plus the removed point and its mapped index.
                        CanvasViewModel.pushUndoAction(viewModel, new TabSpec(shapeElement13, shapeElement13.equals((ShapeElement) obj22) ? null : (ShapeElement) outputHolder.value, pointF, mapIndex));
                        mainFragment.updateUndoRedoState();
                    }
                } else {
                    // This only marks the point as selected on the active tool and redraws; no
                    // undo entry is pushed.
                    ShapeElement shapeElement14 = ((MainActivity) mainFragment.getHostActivity()).getVm().activeTool;
                    shapeElement14.selectedPoint = i4;
                    mainFragment.getRenderView().invalidate();
                }
                // Kind 2 returns Unit.INSTANCE whatever the id.
                return Unit.INSTANCE;
        }
    }
}
