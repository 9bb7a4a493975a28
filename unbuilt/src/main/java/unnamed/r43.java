/*
 * Animator and transition listener that passes a stored value for one view to g43.b when an
 * animation or transition ends, and calls iy4.j on the view's parent with true while it runs and
 * false afterwards. Once onAnimationCancel has run, the end callbacks, b and e stop calling g43.b
 * but still reset the parent through g; only the reversed start ignores the cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class r43 extends AnimatorListenerAdapter implements cw2 {
    /**
     * Last value sent to iy4.j, so g calls it only when the wanted value changes.
     */
    public boolean e;
    /**
     * Set by onAnimationCancel and never cleared.
     */
    public boolean f = false;
    public final View a;
    public final int b;
    public final ViewGroup c;
    /**
     * Always true here, so g is gated only by e and the parent.
     */
    public final boolean d;

    public r43(View view, int visibility) {
        this.a = view;
        this.b = visibility;
        // The parent is read once at construction and must be a ViewGroup or the cast throws; a
        // view with no parent leaves it null and g then does nothing.
        this.c = (ViewGroup) view.getParent();
        this.d = true;
        // Starts by sending true to iy4.j for the parent.
        this.g(true);
    }

    @Override
    public final void a(ew2 transition) {
    }

    @Override
    public final void b() {
        // Sends false through g, then the stored value to g43.b unless cancelled.
        this.g(false);
        if (!this.f) {
            g43.b(this.a, this.b);
        }
    }

    @Override
    public final void c(ew2 transition) {
        // Passes this listener to the transition's y method.
        transition.y(this);
    }

    @Override
    public final void e() {
        // Mirrors b with true for g and 0 in place of the stored value.
        this.g(true);
        if (!this.f) {
            g43.b(this.a, 0);
        }
    }

    @Override
    public final void f(ew2 transition) {
    }

    public final void g(boolean suppress) {
        // e is updated only when a parent exists, so with a null parent every call stays a no-op.
        if (this.d && this.e != suppress) {
            ViewGroup parent = this.c;
            if (parent != null) {
                this.e = suppress;
                iy4.j(parent, suppress);
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.f = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.f) {
            g43.b(this.a, this.b);
            ViewGroup parent = this.c;
            if (parent != null) {
                parent.invalidate();
            }
        }

        // The parent is set back to false even after a cancel.
        this.g(false);
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        // A reversed end does nothing; a forward end acts like the one-argument version.
        if (!isReverse) {
            if (!this.f) {
                g43.b(this.a, this.b);
                ViewGroup parent = this.c;
                if (parent != null) {
                    parent.invalidate();
                }
            }

            this.g(false);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        // Only a reversed start acts, passing 0 to g43.b whatever f holds.
        if (isReverse) {
            g43.b(this.a, 0);
            ViewGroup parent = this.c;
            if (parent != null) {
                parent.invalidate();
            }
        }
    }
}
