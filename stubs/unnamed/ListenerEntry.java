// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class ListenerEntry {
    public ListenerEntry(AdMediator a0, TaskExecutor a1) {}
    public ListenerEntry() {}
}
