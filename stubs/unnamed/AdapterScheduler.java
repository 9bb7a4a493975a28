// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of RequestQueue.
package unnamed;

public class AdapterScheduler {
    public void cancel(AdapterConfig a0) { }
    public void finishWith(AdapterConfig a0) { }
}
