package unnamed;

import android.graphics.PointF;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.RenderView;

/**
 * OK of the point options dialog for a handle of the selection box (index 0..9, see
 * ShapeEditor.computeHandles). Positions are typed in the drawing's units (scale per unit of the
 * canvas, whose shorter side is unit pixels): the handle is dragged from point to the typed place,
 * as a finger would, and the drag is ended the same way, so it is recorded in the history. Index 9,
 * the rotation handle, takes the typed angle in degrees instead.
 */
public final class PointApplyListener implements PointCallback {
    public final float scale;
    public final int index;
    public final PointF point;
    public final float unit;
    public final MainFragment fragment;

    public PointApplyListener(float scale, int index, PointF point, float unit, MainFragment fragment) {
        this.scale = scale;
        this.index = index;
        this.point = point;
        this.unit = unit;
        this.fragment = fragment;
    }

    @Override
    public final void onPoint(float x, float y, float degrees, boolean resetRotation) {
        RenderView view = fragment.getRenderView();
        ShapeEditor editor = view.getCa();
        editor.handleIndex = index;
        editor.computeTouchStart();
        if (index == 9) {
            // The finger goes round the box centre by the difference between the typed and the
            // current angle (angles run the other way on screen).
            float centerX = editor.selectionState().current.centerX() * unit;
            float centerY = editor.selectionState().current.centerY() * unit;
            PointF touch = editor.touchPoint;
            float radius = (float) Math.hypot(touch.x - centerX, touch.y - centerY);
            float startAngle = -(float) Math.atan2(touch.y - centerY, touch.x - centerX);
            float angle = startAngle + (float) Math.toRadians(degrees) - editor.startRotation;
            editor.anchorPoint.set(centerX + radius * (float) Math.cos(-angle), centerY + radius * (float) Math.sin(-angle));
        } else {
            editor.anchorPoint.set(x / scale * unit, y / scale * unit);
        }
        editor.rotatedPoint.set(editor.anchorPoint);
        editor.updateHandleDrag();
        view.handleTouchUp();
        fragment.updateMenuItems();
    }
}
