/*
 * Sets a view to GONE when its animation ends, so it no longer takes layout space; start and
 * repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/** Hides the view once its fade-out animation ends. */
public final class FadeListener implements Animation.AnimationListener {

    public final View view;

    public FadeListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
