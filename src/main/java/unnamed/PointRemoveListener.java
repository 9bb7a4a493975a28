package unnamed;

import android.graphics.PointF;

import com.pellania.fragments.MainFragment;

/**
 * The point options dialog's remove action where the dialog has no point editor (a handle of the
 * selection box, or a point whose removal the dialog's editor does not take): nothing is moved, the
 * pressed handle or point is let go and the canvas redrawn. point (in units of the canvas, whose
 * shorter side is unit pixels) and index say which one the dialog was opened for.
 */
public final class PointRemoveListener implements PointCallback {
    public final PointF point;
    public final float unit;
    public final MainFragment fragment;
    public final int index;

    public PointRemoveListener(PointF point, float unit, MainFragment fragment, int index) {
        this.point = point;
        this.unit = unit;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onPoint(float x, float y, float degrees, boolean resetRotation) {
        fragment.getRenderView().clearHandleSelection();
        fragment.updateMenuItems();
    }
}
