// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class TrackerTask {
    public TrackerTask(LoadTracker a0, byte a1) {}
    public TrackerTask() {}
}
