// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class ResultForwarder {
    public ResultForwarder(AppStateHolder a0, LoadListener a1, byte a2) {}
    public ResultForwarder() {}
}
