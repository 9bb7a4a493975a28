// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class FetchConfig {
    public Object context;
    public Object name;
    public Object version;
}
