// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ClientFactory {
    public ClientFactory(ConstantProvider a0, Object a1, Object a2, CachedProvider a3, CachedProvider a4, byte a5) {}
    public ClientFactory() {}
}
