package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Grows a view's height from 0 to height as the animation runs (kind 1: height given, kind 0: its own). */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View view;
    public final int height;
    public final int kind;

    public AnimationUpdater(View view, int height, int kind) {
        this.view = view;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (height * fraction);
        view.setLayoutParams(params);
    }
}
