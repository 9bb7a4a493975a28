// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class SourceCallable {
    public SourceCallable(TaskSource a0, byte a1) {}
    public SourceCallable() {}
}
