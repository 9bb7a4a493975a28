/*
 * Serves as a pre-draw listener in one of two modes chosen by the constructor. Mode 0 asks a
 * CoordinatorLayout to recompute its child views before each draw. Mode 1 holds a ViewSizeResolver
 * weakly and, once width and height both resolve to usable values, hands them to every waiting
 * SizeCallback. It then unregisters the resolver's listener and clears the callbacks. Both modes
 * return true, so the draw always goes ahead.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final Object target;

    public PreDrawCallback(CoordinatorLayout coordinatorLayout) {
        this.mode = 0;
        this.target = coordinatorLayout;
    }

    /**
     * The weak reference lets the resolver be collected while this listener is still registered;
     * once the reference is cleared, onPreDraw does nothing.
     */
    public PreDrawCallback(ViewSizeResolver sizeResolver) {
        this.mode = 1;
        target = new WeakReference(sizeResolver);
    }

    @Override
    public final boolean onPreDraw() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ((CoordinatorLayout) target).onChildViewsChanged(0);
                return true;
            default:
                ViewSizeResolver sizeResolver = (ViewSizeResolver) ((WeakReference) target).get();
                if (sizeResolver != null) {
                    ArrayList callbacks = sizeResolver.callbacks;
                    View view = sizeResolver.view;
                    if (!callbacks.isEmpty()) {
                        // Missing layout params count as a requested size of 0, and the padding on
                        // both sides is passed along with it.
                        int width = sizeResolver.resolveDimension(
                                view.getWidth(),
                                view.getLayoutParams() != null ? view.getLayoutParams().width : 0,
                                view.getPaddingLeft() + view.getPaddingRight()
                        );
                        int height = sizeResolver.resolveDimension(
                                view.getHeight(),
                                view.getLayoutParams() != null ? view.getLayoutParams().height : 0,
                                view.getPaddingTop() + view.getPaddingBottom()
                        );
                        // Integer.MIN_VALUE stands for a size that is accepted as is.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Callbacks run over a copy, so a callback that changes the original
                            // list does not disturb this loop.
                            ArrayList callbacksCopy = new ArrayList(callbacks);
                            int size = callbacksCopy.size();
                            for (int i = 0; i < size; i++) {
                                ((SizeCallback) callbacksCopy.get(i)).onSizeResolved(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // A dead observer cannot be changed, so removal is skipped. The field
                            // and list are cleared either way, and the empty list keeps the
                            // callbacks from running again.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(sizeResolver.preDrawListener);
                            }
                            sizeResolver.preDrawListener = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
        }
    }
}
