/*
 * Callback for the coins screen that shows a rewarded ad through the hosting MainActivity when ads
 * were available at construction. Otherwise it shows an alert with the no-ads string.
 */
package unnamed;

import com.pellania.fragments.MyCoinsFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

public final class AdsCallback implements LogSink {
    public final boolean adsAvailable;
    public final MyCoinsFragment fragment;

    public AdsCallback(boolean z, MyCoinsFragment myCoinsFragment) {
        this.adsAvailable = z;
        this.fragment = myCoinsFragment;
    }

    @Override // unnamed.LogSink
    public final Object invoke() {
        boolean z = this.adsAvailable;
        MyCoinsFragment myCoinsFragment = this.fragment;
        // adsAvailable is fixed at construction, so a later change in ad availability is not seen
        // by this instance.
        if (z) {
            ((MainActivity) myCoinsFragment.requireActivity()).showRewardedAd();
        } else {
            MainActivity activity = (MainActivity) myCoinsFragment.requireActivity();
            String message = myCoinsFragment.getString(R.string.no_ads_available);
            // getClass() forces a NullPointerException here if the string lookup returned null.
            message.getClass();
            AppUtils.showAlertDialogWithCallback(activity, null, message, null, 13);
        }
        // The LogSink contract wants an Object, so UnitValue.INSTANCE is returned on both
        // branches.
        return UnitValue.INSTANCE;
    }
}
