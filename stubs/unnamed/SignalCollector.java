// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class SignalCollector {
    public SignalCollector.Signals signals;
    public static class Signals {
        public java.util.Map collect() { return null; }
        public java.util.Map collectWithView(android.content.Context a0, android.view.View a1) { return null; }
    }
    public void enrich(java.util.HashMap a0) { }
}
