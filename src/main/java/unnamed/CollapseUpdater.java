package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shrinks a view's height to 0 as the animation runs. At the end the view is hidden, its height put
 * back, and the action (if any) runs.
 */
public final class CollapseUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View view;
    public final int height;
    public final Action action;

    public CollapseUpdater(View view, int height, Action action) {
        this.view = view;
        this.height = height;
        this.action = action;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (fraction <= 0.0f) {
            view.setVisibility(View.GONE);
            params.height = height;
            view.setLayoutParams(params);
            if (action != null) {
                action.invoke();
            }
            return;
        }
        params.height = (int) (height * fraction);
        view.setLayoutParams(params);
    }
}
