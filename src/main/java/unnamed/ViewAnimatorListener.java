/*
 * Finishes one item change animation. When the property animation ends, it detaches itself from
 * the animator, restores the view to full alpha and zero translation, and reports the holder to
 * the owning ItemChangeAnimator. It then drops that holder from the owner's running change
 * animations and lets the owner signal completion. Mode 0 acts on the change's old holder and any
 * other mode on its new holder.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener extends AnimatorListenerAdapter
{
    public final ChangeRecord change;
    public final View view;
    public final ItemChangeAnimator owner;
    public final ViewPropertyAnimator animator;
    public final int mode;
    
    public ViewAnimatorListener(ItemChangeAnimator owner, ChangeRecord change, ViewPropertyAnimator animator, View view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.change = change;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch(this.mode) {
            case 0:
                // Clearing the listener first keeps this callback from firing again if the same
                // view animator runs a later animation.
                this.animator.setListener(null);
                this.view.setAlpha(1.0F);
                this.view.setTranslationX(0.0F);
                this.view.setTranslationY(0.0F);
                this.owner.dispatchAnimationFinished(this.change.oldHolder);
                // Removing the holder before dispatchFinishedWhenDone lets the owner's check see
                // this change as no longer running.
                this.owner.changeAnimations.remove(this.change.oldHolder);
                this.owner.dispatchFinishedWhenDone();
                break;
            default:
                this.animator.setListener(null);
                this.view.setAlpha(1.0F);
                this.view.setTranslationX(0.0F);
                this.view.setTranslationY(0.0F);
                this.owner.dispatchAnimationFinished(this.change.newHolder);
                this.owner.changeAnimations.remove(this.change.newHolder);
                this.owner.dispatchFinishedWhenDone();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Both branches only call getClass on the owner, which has no effect beyond throwing if
        // the owner is null.
        switch(this.mode) {
            case 0:
                this.owner.getClass();
                break;
            default:
                this.owner.getClass();
        }
    }
}
