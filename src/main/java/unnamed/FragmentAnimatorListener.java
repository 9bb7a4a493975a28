/*
 * Animator listener that sets the owner's host animating flag: type 0 sets it true on start, and
 * type 1 clears it on end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FragmentAnimatorListener extends AnimatorListenerAdapter {
    public final int animationType;
    public final FragmentAnimationOwner owner;

    public FragmentAnimatorListener(FragmentAnimationOwner owner, int animationType) {
        super();
        this.animationType = animationType;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Other types fall back to the adapter's empty handler, so a type 0 listener never clears
        // the flag and a type 1 listener never sets it.
        switch (animationType) {
            case 1:
                this.owner.host.setAnimating(false);
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (animationType) {
            case 0:
                this.owner.host.setAnimating(true);
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
