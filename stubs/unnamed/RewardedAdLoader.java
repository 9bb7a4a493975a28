// Stand-in for the Google Mobile Ads SDK (AdMob): the rewarded ad loader (RewardedAd.load) under a renamed
// name. It shows none: every load fails with "no fill", unless a test has set testAd, which the next load
// hands over once.
package unnamed;

import android.content.Context;

public final class RewardedAdLoader {
    /** Set by a test only: the ad that the next load delivers. */
    public static LoadedAdImpl testAd;

    private RewardedAdLoader() {
    }

    public static void load(Context context, String adUnitId, AdRequestWrapper request, LoadCallback callback) {
        LoadedAdImpl ad = testAd;
        testAd = null;
        if (ad != null) {
            callback.onLoaded(ad);
        } else {
            callback.onLoadFailed(new LoadError(3, "No fill."));
        }
    }
}
