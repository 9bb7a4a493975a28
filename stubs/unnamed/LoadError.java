// Stand-in for the Google Mobile Ads SDK (AdMob): a failed ad load (LoadAdError) under a renamed name.
package unnamed;

public class LoadError {
    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
