package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.pellania.vectorassetcreator.MainActivity;

/**
 * A touch on a screen's list closes the activity's vertical toolbar when it is open (kind 2 the
 * drawings screen, kind 3 the projects screen); the touch still reaches the list.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final BaseFragment fragment;
    public final byte kind;

    public TouchHandler(BaseFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && fragment.isAdded()) {
            MainActivity activity = (MainActivity) fragment.requireHostActivity();
            if (activity.getRvToolbarVer().getVisibility() == View.VISIBLE) {
                activity.updateToolbarVisibility(false);
            }
        }
        return false;
    }
}
