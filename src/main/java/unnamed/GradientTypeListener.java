package unnamed;

import android.widget.RadioGroup;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.R;

/**
 * The linear / radial / sweep buttons of the colour panel: the selected paint takes the type picked
 * (1 linear, 2 radial, 3 sweep) and is applied to the selection, the stroke in mode 6, else the fill.
 */
public final class GradientTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final MainFragment fragment;

    public GradientTypeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        GradientPaint paint = fragment.getSelectedPaint();
        paint.type = checkedId == R.id.radio_linear ? 1 : checkedId == R.id.radio_radial ? 2 : 3;
        fragment.applyToPaths(paint, ((Document) fragment.getPresenter()).isMode(6));
        fragment.getRenderView().invalidate();
    }
}
