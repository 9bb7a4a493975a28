// Stand-in for the Google Mobile Ads SDK (AdMob): the interstitial ad loader (InterstitialAd.load) under a renamed
// name. It shows none: every load fails with "no fill".
package unnamed;

import android.content.Context;

public final class InterstitialAdLoader {
    private InterstitialAdLoader() {
    }

    public static void load(Context context, String adUnitId, AdRequestWrapper request, LoadCallback callback) {
        callback.onLoadFailed(new LoadError(3, "No fill."));
    }
}
