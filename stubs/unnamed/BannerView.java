// Stand-in for the Google Mobile Ads SDK (AdMob) banner view (AdView): ads show none, so loadAd loads nothing.
package unnamed;

public class BannerView {
    public BannerAdListener adListener;

    public void setAdListener(BannerAdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequestData request) {
    }
}
