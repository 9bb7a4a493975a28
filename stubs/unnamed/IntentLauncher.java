// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class IntentLauncher {
    public int openInCustomTab(android.content.Context a0, android.net.Uri a1, android.os.Bundle a2) { return 0; }
    public static void startWithInfo(android.content.Context a0, android.content.Intent a1, LaunchInfo a2, String a3) { }
    public static void start(android.content.Context a0, android.content.Intent a1) { }
    public static void applyDefaults(android.content.Context a0, android.content.Intent a1) { }
}
