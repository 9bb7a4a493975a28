// Stand-in for the ad library's overlay host (AdMob, not served by a registry) that ViewPositionTracker moves.
package unnamed;

import android.view.View;

public interface OverlayHost {
    View getOwnerView();
}
