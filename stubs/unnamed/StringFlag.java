// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, AppUtils2.
package unnamed;

public class StringFlag {
    public int platform;
    public Object sdkVersion;
    public Object model;
    public StringFlag(String a0, int a1, String a2) {}
    public StringFlag(int a0) {}
    public StringFlag() {}
}
