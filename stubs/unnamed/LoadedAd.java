// Stand-in for the Google Mobile Ads SDK (AdMob): a loaded full-screen ad under a renamed name.
package unnamed;

import android.app.Activity;

public interface LoadedAd {
    /** Shows the ad; onReward runs when the user earned the reward. */
    void show(Activity activity, Runnable onReward);
}
