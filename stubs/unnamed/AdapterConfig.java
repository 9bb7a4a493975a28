// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of RequestQueue.
package unnamed;

public class AdapterConfig {
    public boolean exclusive;
    public String groupKey;
}
