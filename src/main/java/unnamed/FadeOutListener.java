package unnamed;

import android.view.View;
import android.view.animation.Animation;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Ends a fade-out: the faded view is hidden once its animation ends (AppUtils.fadeOutView). The (owner, kind)
 * form is the listener of an action-mode bar's fade, which has nothing left to do at its end.
 */
public final class FadeOutListener implements Animation.AnimationListener, ViewPropertyAnimatorListener {
    public final View view;
    public final Object owner;
    public final int kind;

    public FadeOutListener(View view) {
        this.view = view;
        this.owner = null;
        this.kind = 0;
    }

    public FadeOutListener(Object owner, int kind) {
        this.view = null;
        this.owner = owner;
        this.kind = kind;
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

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
