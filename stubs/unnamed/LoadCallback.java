// Stand-in for the Google Mobile Ads SDK (AdMob): the load callback of an ad (AdLoadCallback) under a renamed name.
package unnamed;

public abstract class LoadCallback {

    public void onLoadFailed(LoadError error) {
    }

    public void onLoaded(Object ad) {
    }
}
