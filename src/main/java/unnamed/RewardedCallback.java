package unnamed;

import com.pellania.vectorassetcreator.MainActivity;

/** Keeps a loaded rewarded ad in the activity and tells the caller whether one is ready. */
public final class RewardedCallback extends LoadCallback {
    public final MainActivity activity;
    public final ResultCallback callback;

    public RewardedCallback(MainActivity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLoadFailed(LoadError error) {
        activity.rewardedAd = null;
        callback.invoke(Boolean.FALSE);
    }

    @Override
    public void onLoaded(Object ad) {
        activity.rewardedAd = (LoadedAdImpl) ad;
        callback.invoke(Boolean.TRUE);
    }
}
