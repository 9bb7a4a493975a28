/*
 * Load callback that reports the outcome back into MainActivity: success stores the ad in
 * rewardedAd and failure clears it. Both paths then clear the loading flag, run any pending share
 * request once, drop it and stamp interstitialLoadTime with the current time, so a waiting share
 * goes ahead whether or not an ad arrived.
 */
package unnamed;

import com.pellania.vectorassetcreator.MainActivity;

public final class InterstitialLoadCallback extends LoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onLoadFailed(LoadError loadAdError) {
        MainActivity mainActivity = this.activity;
        mainActivity.rewardedAd = null;
        mainActivity.isInterstitialLoading = false;
        SlideStartCallback slideStartCallback = mainActivity.pendingShareRequest;
        if (slideStartCallback != null) {
            slideStartCallback.invoke();
        }
        mainActivity.pendingShareRequest = null;
        mainActivity.interstitialLoadTime = System.currentTimeMillis();
    }

    @Override
    public final void onLoaded(Object obj) {
        LoadedAd ad = (LoadedAd) obj;
        // getClass() throws NullPointerException on a null ad before anything in the activity
        // changes.
        ad.getClass();
        LoadedAdImpl loadedAd = (LoadedAdImpl) ad;
        MainActivity mainActivity = this.activity;
        mainActivity.rewardedAd = loadedAd;
        mainActivity.isInterstitialLoading = false;
        SlideStartCallback slideStartCallback = mainActivity.pendingShareRequest;
        if (slideStartCallback != null) {
            slideStartCallback.invoke();
        }
        mainActivity.pendingShareRequest = null;
        mainActivity.interstitialLoadTime = System.currentTimeMillis();
    }
}
