/*
 * Extends NestedScrollBase with a touch-scroll callback that receives consumed and unconsumed
 * distances, a type and a consumed array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallback extends NestedScrollBase {
    void onTouchScroll(View target, int consumedX, int consumedY,
                       int unconsumedX, int unconsumedY, int type, int[] consumed);
}
