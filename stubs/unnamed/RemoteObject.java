// Stand-in for the binder interface of a Google Mobile Ads (AdMob) SDK remote object (name as its callers spell it);
// the plainest form that lets its callers compile.
package unnamed;

public interface RemoteObject {
}
