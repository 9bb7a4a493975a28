// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class CutoutRect {
    public Object left;
    public Object right;
    public Object top;
    public Object bottom;
}
