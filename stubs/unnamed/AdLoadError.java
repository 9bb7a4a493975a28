// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of ResponseInfoParcel.
package unnamed;

public class AdLoadError {
    public AdLoadError(int a0, String a1, String a2, AdErrorInfo a3, ResponseInfoWrapper a4) {}
    public AdLoadError() {}
}
