// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, DriveApiClient.
package unnamed;

public class ListenerRunnable {
    public ListenerRunnable(PendingResult a0, ResultForwarder a1, byte a2) {}
    public ListenerRunnable() {}
}
