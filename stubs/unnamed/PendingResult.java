// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, DriveApiClient, RequestHandler.
package unnamed;

public class PendingResult {
    public void addListener(ListenerRunnable a0, TaskExecutor a1) { }
}
