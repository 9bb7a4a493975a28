// Stand-in for the Google Mobile Ads SDK (AdMob): a built ad request (AdRequest) under a renamed name.
package unnamed;

public class AdRequestWrapper {
    public final AdRequestBuilder builder;

    public AdRequestWrapper(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
