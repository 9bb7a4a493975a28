// Stand-in for the Google Mobile Ads SDK (AdMob) ad request (AdRequest) built from an AdRequestBuilder.
package unnamed;

public class AdRequestData {
    public final AdRequestBuilder builder;

    public AdRequestData(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
