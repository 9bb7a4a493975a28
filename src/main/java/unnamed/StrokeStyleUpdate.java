/*
 * A menu callback that sets the stroke join (mode 0) or the stroke cap (any other mode) from the
 * chosen menu item's id. An undo action is recorded before anything changes. When the document
 * selection is non-empty, each selected item is unwrapped to its root and changed as one
 * ActionBatch; otherwise only the target item changes. Afterwards the render view is invalidated,
 * the activity's q() is called, and the UnitValue singleton is returned.
 */
package unnamed;

import android.graphics.Paint;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;

public final class StrokeStyleUpdate implements ActionCallback {
    /**
     * 0 selects the stroke join branch; any other value selects the stroke cap branch.
     */
    public final byte mode;
    public final MainFragment fragment;
    public final PathItem target;

    public StrokeStyleUpdate(MainFragment mainFragment, PathItem pathItem, byte mode) {
        this.mode = mode;
        this.fragment = mainFragment;
        this.target = pathItem;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        // Index for the second selection loop; each branch starts it from this 0 and uses it once.
        int i = 0;
        PathItem pathItem = this.target;
        MainFragment mainFragment = this.fragment;
        MenuItemState menuItemState = (MenuItemState) obj;
        switch (mode) {
            case 0:
                // BEVEL is the fallback for ids other than round and square; R.id.round gives
                // ROUND and R.id.square gives MITER.
                Paint.Join join = Paint.Join.BEVEL;
                int i2 = menuItemState.id;
                if (i2 != R.id.round) {
                    if (i2 == R.id.square) {
                        join = Paint.Join.MITER;
                    }
                } else {
                    join = Paint.Join.ROUND;
                }
                // The first loop only records each item's old join for undo, and the second loop
                // then applies the new value, so the undo batch holds the values from before the
                // change.
                if (!((Document) mainFragment.getPresenter()).selection.isEmpty()) {
                    ArrayList arrayList = new ArrayList();
                    ArrayList selection = ((Document) mainFragment.getPresenter()).selection;
                    int size = selection.size();
                    int i1 = 0;
                    while (i1 < size) {
                        Object item = selection.get(i1);
                        i1++;
                        PathItem unwrapToRoot = MainFragment.unwrapToRoot((PathItem) item);
                        arrayList.add(new StrokeStyleChange(unwrapToRoot, unwrapToRoot.strokeJoin, join));
                    }
                    CanvasViewModel.pushUndoAction(((MainActivity) mainFragment.S()).M(), new ActionBatch(arrayList));
                    ArrayList selection2 = ((Document) mainFragment.getPresenter()).selection;
                    int size2 = selection2.size();
                    // i is still 0 here because nothing in this branch has advanced it yet.
                    while (i < size2) {
                        Object item = selection2.get(i);
                        i++;
                        PathItem unwrapToRoot2 = MainFragment.unwrapToRoot((PathItem) item);
                        unwrapToRoot2.strokeJoin = join;
                    }
                } else {
                    // With no selection, only the target item changes, as a single undo step.
                    CanvasViewModel.pushUndoAction(((MainActivity) mainFragment.S()).M(), new StrokeStyleChange(pathItem, pathItem.strokeJoin, join));
                    pathItem.strokeJoin = join;
                }
                // Redraw so the canvas shows the new join.
                mainFragment.getRenderView().invalidate();
                ((MainActivity) mainFragment.S()).q();
                return unit;
            default:
                // BUTT is the fallback cap; round maps to ROUND and square to SQUARE.
                Paint.Cap cap = Paint.Cap.BUTT;
                int i3 = menuItemState.id;
                if (i3 != R.id.round) {
                    if (i3 == R.id.square) {
                        cap = Paint.Cap.SQUARE;
                    }
                } else {
                    cap = Paint.Cap.ROUND;
                }
                if (!((Document) mainFragment.getPresenter()).selection.isEmpty()) {
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList selection = ((Document) mainFragment.getPresenter()).selection;
                    int size = selection.size();
                    int i1 = 0;
                    while (i1 < size) {
                        Object item = selection.get(i1);
                        i1++;
                        PathItem unwrapToRoot3 = MainFragment.unwrapToRoot((PathItem) item);
                        arrayList2.add(new StrokeStyleChange(unwrapToRoot3, unwrapToRoot3.strokeCap, cap));
                    }
                    CanvasViewModel.pushUndoAction(((MainActivity) mainFragment.S()).M(), new ActionBatch(arrayList2));
                    ArrayList selection2 = ((Document) mainFragment.getPresenter()).selection;
                    int size2 = selection2.size();
                    while (i < size2) {
                        Object item = selection2.get(i);
                        i++;
                        // The cap is set through setStrokeCap, where the join branch writes the
                        // strokeJoin field directly.
                        MainFragment.unwrapToRoot((PathItem) item).setStrokeCap(cap);
                    }
                } else {
                    CanvasViewModel.pushUndoAction(((MainActivity) mainFragment.S()).M(), new StrokeStyleChange(pathItem, pathItem.strokeCap, cap));
                    pathItem.setStrokeCap(cap);
                }
                mainFragment.getRenderView().invalidate();
                ((MainActivity) mainFragment.S()).q();
                return unit;
        }
    }
}
