// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class ContextFetcher implements Fetcher {
    public ContextFetcher(Object a0, Object a1, Object a2, Object a3, FetchConfig a4, FetchOptions a5) {}
    public ContextFetcher() {}
}
