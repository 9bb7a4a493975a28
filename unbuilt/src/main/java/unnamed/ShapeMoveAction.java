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
        if (isReversed) {
            second = ((EditorViewModel) view.getFragment().getViewModel()).selectedShape;
        } else {
            ShapeElement selected = ((EditorViewModel) view.getFragment().getViewModel()).selectedShape;
            second = first;
            first = selected;
        }
        MainActivity activity = editor.activity;
        List list = view.getFragment().getShapes(false);
        int firstIndex = list.indexOf(first);
        int secondIndex = list.indexOf(second);
        // Record the move of the selected shape before merging
        MoveAction move = new MoveAction(Objects.requireNonNull(((EditorViewModel) view.getFragment().getViewModel()).selectedShape), editor.activeHandle, editor.snapshot());
        ShapeElement selected = ((EditorViewModel) view.getFragment().getViewModel()).selectedShape;
        PointF position = selected.position;
        move.from.set(position);
        move.to.set(point);
        HistoryUtils.record(activity.getHistory(), move);
        ShapeElement current = ((EditorViewModel) view.getFragment().getViewModel()).selectedShape;
        current.moveTo(editor.activeHandle, point);
        ShapeGroup group = MainActivity.combine(first, second, isReversed, list);
        MergeAction merge = new MergeAction(activity.getDocument(), group, firstIndex, secondIndex, fillFirst, fillSecond, list, isReversed);
        HistoryUtils.record(activity.getHistory(), merge);
        ((EditorViewModel) view.getFragment().getViewModel()).select(group);
        editor.dragState.active = false;
        view.getFragment().refreshPanels();
        ((MainActivity) view.getFragment().getHostActivity()).getHistory().updateButtons();
        view.getFragment().setModified(true);
        view.invalidate();
    }
}
