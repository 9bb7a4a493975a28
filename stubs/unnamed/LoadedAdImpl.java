// Stand-in for the Google Mobile Ads SDK (AdMob): a loaded ad under a renamed name. No ad
// is ever loaded on this machine; only a test may make one and hand it to RewardedAdLoader.
package unnamed;

import android.app.Activity;

public class LoadedAdImpl implements LoadedAd {
    public final String adUnitId;

    public LoadedAdImpl(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void show(Activity activity, Runnable onReward) {
        if (onReward != null) {
            onReward.run();
        }
    }
}
