// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of RequestQueue.
package unnamed;

public class AdLoadException {
    public AdLoadException(int a0, String a1) {}
    public AdLoadException() {}
}
