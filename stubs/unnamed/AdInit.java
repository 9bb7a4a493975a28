// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AdInit {
    public static BooleanFlag registerAttributionFlag;
    public static Object LAUNCH_WITH_INFO;
    public static Object CUSTOM_TABS_OPT_OUT;
    public static Object APPLY_INTENT_DEFAULTS;
    public static Object ccgEnabled;
    public static void initialize(android.content.Context a0) { }
}
