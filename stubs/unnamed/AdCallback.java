// Stand-in for a Google Mobile Ads (AdMob) SDK callback interface (name as its callers spell it); the plainest
// form that lets its callers compile: ads show none, so nothing ever calls it back.
package unnamed;

import android.os.RemoteException;

public interface AdCallback {
    default void onError(Throwable error) { }
    default void onResult(AdResult result) { }
    default void notifyEvent() throws RemoteException { }
}
