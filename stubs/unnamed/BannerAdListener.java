// Stand-in for the Google Mobile Ads SDK (AdMob) banner listener (AdListener) of the activity: no ad ever loads, so
// it is never called.
package unnamed;

import com.pellania.vectorassetcreator.MainActivity;

public class BannerAdListener {
    public final MainActivity activity;
    public final int kind;

    public BannerAdListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
