// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class FetchOptions {
    public FetchOptions(FetchConfig a0, boolean a1) {}
    public FetchOptions() {}
}
