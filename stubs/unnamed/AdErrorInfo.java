// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of ResponseInfoParcel.
package unnamed;

public class AdErrorInfo {
    public AdErrorInfo(int a0, String a1, String a2, Object a3) {}
    public AdErrorInfo() {}
}
