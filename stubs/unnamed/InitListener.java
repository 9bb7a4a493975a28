// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, BackgroundTask.
package unnamed;

public class InitListener {
    public void onSkipped() throws android.os.RemoteException { }
    public void onFailure(String a0) throws android.os.RemoteException { }
}
