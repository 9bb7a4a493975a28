/*
 * Scroll listener wrapper that holds the real listener only weakly, so registering it on a
 * ViewTreeObserver does not keep that listener alive. While the listener exists each scroll is
 * forwarded to it; once it has been collected, the next scroll callback unregisters the wrapper
 * from the view's observer.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakScrollChangedListener extends SetObserverBase implements ViewTreeObserver.OnScrollChangedListener {
   public final WeakReference<ViewTreeObserver.OnScrollChangedListener> listenerRef;

   public WeakScrollChangedListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
      super(view);
      this.listenerRef = new WeakReference<>(listener);
   }

   public final void attachTo(ViewTreeObserver observer) {
      // Registration is not done by the constructor, so attachTo must be called for any callbacks
      // to arrive.
      observer.addOnScrollChangedListener(this);
   }

   @Override
   public void onScrollChanged() {
      ViewTreeObserver.OnScrollChangedListener listener = this.listenerRef.get();
      ViewTreeObserver observer = null;
      if (listener != null) {
         listener.onScrollChanged();
      } else {
         // viewRef comes from the base class; if the view is also gone, the wrapper stays
         // registered because no observer is reachable.
         View view = (View)((WeakReference)this.viewRef).get();
         if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            observer = viewTreeObserver;
            if (viewTreeObserver != null) {
               // A dead observer is skipped, since removing a listener from one throws
               // IllegalStateException.
               if (!viewTreeObserver.isAlive()) {
                  observer = null;
               } else {
                  observer = viewTreeObserver;
               }
            }
         }

         if (observer != null) {
            observer.removeOnScrollChangedListener(this);
         }
      }
   }
}
