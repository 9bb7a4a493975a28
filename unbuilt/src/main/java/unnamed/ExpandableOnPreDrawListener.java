/*
 * One-shot pre-draw hook. Just before the anchor view's next draw, it calls behavior.v for the FAB
 * holder if the behavior's a field still equals the captured state.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

      public final ExpandableView fabHolder;
      public final ExpandableBehavior behavior;
      public final View anchorView;
      public final byte expandedState;

   public ExpandableOnPreDrawListener(ExpandableBehavior behavior, View anchorView, int expandedState, ExpandableView fabHolder) {
      this.behavior = behavior;
      this.anchorView = anchorView;
      this.expandedState = (byte)expandedState;
      this.fabHolder = fabHolder;
   }

   @Override
   public final boolean onPreDraw() {
      // Unregisters itself first, so it runs at most once for each registration even when the
      // state does not match.
      this.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
      ExpandableBehavior behavior = this.behavior;
      if (behavior.a == this.expandedState) {
         // The holder must be a FloatingActionButton, because it is cast to that type and to View.
         FloatingActionButton fabHolder = (FloatingActionButton) this.fabHolder;
         behavior.v((View) this.fabHolder, this.anchorView, fabHolder.I.a, false);
      }

      // Returning false cancels the current draw pass.
      return false;
   }
}
