/*
 * Moves the active shape's selected handle to a given point and merges that shape with another
 * one. It pushes two undo entries in order, first the point move and then the merge. Afterwards
 * the combined group becomes the active tool, the overlay is switched off, the fragment and view
 * are refreshed, and the document is flagged as changed.
 */
package unnamed;

import android.graphics.PointF;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.RenderView;

import java.util.List;
import java.util.Objects;

public final class ShapeMoveAction implements ActionHandler {
    public final Object owner;

    public ShapeMoveAction(Object owner) {
        this.owner = owner;
    }

    public void handle(Object shape0, Object point0, Object fillMode0, Object fillMode1, Boolean reversed) {
        VectorEditor editor = (VectorEditor) this.owner;
        ShapeElement first = (ShapeElement) shape0;
        PointF point = (PointF) point0;
        boolean fillFirst = (Boolean) fillMode0;
        boolean fillSecond = (Boolean) fillMode1;
        boolean isReversed = reversed;
        RenderView view = editor.renderView;
        ShapeElement second;
        // When reversed, the passed shape stays first and the active shape is second; otherwise
        // the active shape comes first, so combine and MergeAction get the pair in the order
        // matching isReversed.
        if (isReversed) {
            second = view.getActivity().getVm().activeTool;
        } else {
            ShapeElement selected = view.getActivity().getVm().activeTool;
            second = first;
            first = selected;
        }
        MainActivity activity = editor.activity;
        List list = view.getFragment().getCurrentPaths(false);
        // Both positions are looked up before combine runs, so MergeAction gets indices from the
        // list as it stood before the merge; indexOf yields -1 for a shape not in the list.
        int firstIndex = list.indexOf(first);
        int secondIndex = list.indexOf(second);
        // Record the move of the selected shape before merging
        PointMoveAction move = new PointMoveAction(Objects.requireNonNull(view.getActivity().getVm().activeTool), editor.activeHandle, editor.copySnapshots());
        ShapeElement selected = view.getActivity().getVm().activeTool;
        PointF position = selected.dragStart;
        // The recorded move spans from the shape's dragStart to the drop point.
        move.oldPoint.set(position);
        move.newPoint.set(point);
        CanvasViewModel.pushUndoAction(activity.getHistory(), move);
        ShapeElement current = view.getActivity().getVm().activeTool;
        // The point is set on the active shape, which is either first or second, before combine is
        // called, so combine receives that shape with the new point already applied.
        current.setPoint(editor.activeHandle, point, true);
        PathItem group = MainActivity.combine(first, second, isReversed, list);
        MergeAction merge = new MergeAction(activity.getDocument(), group, firstIndex, secondIndex, fillFirst, fillSecond, list, isReversed);
        CanvasViewModel.pushUndoAction(activity.getHistory(), merge);
        view.getActivity().getVm().setActiveTool((ShapeElement) group);
        editor.overlay.active = false;
        view.getFragment().refreshAfterUpdate();
        view.getFragment().updateUndoRedoState();
        // Marks the document as having unsaved changes.
        CanvasViewModel.saveChanges = true;
        view.invalidate();
    }
}
