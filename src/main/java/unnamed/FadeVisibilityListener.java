/*
 * Swaps visibility between two views around a fade animation. When show is true, onAnimationStart
 * makes fromView visible and hides toView at alpha 0. When show is false, onAnimationEnd hides
 * fromView and shows toView at full alpha. The values 0 and 4 are View.VISIBLE and View.INVISIBLE.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeVisibilityListener extends AnimatorListenerAdapter {
    public final boolean show;
    public final View fromView;
    public final View toView;

    public FadeVisibilityListener(boolean z, View view, View view2) {
        this.show = z;
        this.fromView = view;
        this.toView = view2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.show) {
            this.fromView.setVisibility(4);
            this.toView.setAlpha(1.0f);
            this.toView.setVisibility(0);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.show) {
            this.fromView.setVisibility(0);
            this.toView.setAlpha(0.0f);
            this.toView.setVisibility(4);
        }
    }
}
