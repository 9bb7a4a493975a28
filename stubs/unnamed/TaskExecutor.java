// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, EventRelay, TaskResultMapper.
package unnamed;

public class TaskExecutor {
    public void post(LoadTask a0) { }
    public PendingResult submit(SourceCallable a0) { return null; }
}
