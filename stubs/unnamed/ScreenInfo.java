// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class ScreenInfo {
    public Object cutouts;
    public Object widthDp;
    public Object heightDp;
    public Object density;
    public ScreenInfo(byte a0) {}
    public ScreenInfo() {}
}
