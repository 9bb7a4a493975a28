package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;

/**
 * OK of the point options dialog for a point of the active path. Positions are typed in the
 * drawing's units (scale, the shorter viewport side, per unit of the canvas): the point moves
 * from point to the typed place, recorded in the history. Index -3 stands for the path's rotation:
 * the path is turned to the typed angle, or its rotation reset to 0.
 */
public final class PointConfirmListener implements PointCallback {
    public final float scale;
    public final PointF point;
    public final MainFragment fragment;
    public final float tapX;
    public final float tapY;
    public final int index;

    public PointConfirmListener(float scale, PointF point, MainFragment fragment, float tapX, float tapY, int index) {
        this.scale = scale;
        this.point = point;
        this.fragment = fragment;
        this.tapX = tapX;
        this.tapY = tapY;
        this.index = index;
    }

    @Override
    public final void onPoint(float x, float y, float degrees, boolean resetRotation) {
        CanvasViewModel vm = ((MainActivity) fragment.requireActivity()).getVm();
        ShapeElement tool = vm.activeTool;
        if (tool == null) {
            return;
        }
        if (index == -3) {
            if (resetRotation) {
                tool.rotation = 0;
            } else {
                RectF bounds = new RectF();
                tool.computeBounds2(bounds);
                RotateAction turn = new RotateAction(degrees - tool.rotation, tool, new PointF(bounds.centerX(), bounds.centerY()));
                turn.redo();
                CanvasViewModel.pushUndoAction(vm, turn);
            }
        } else {
            PointMoveAction move = new PointMoveAction(tool, index, null);
            move.oldPoint.set(point);
            move.newPoint.set(x / scale, y / scale);
            tool.setPoint(index, move.newPoint, true);
            CanvasViewModel.pushUndoAction(vm, move);
        }
        fragment.getRenderView().invalidate();
        fragment.updateMenuItems();
    }
}
