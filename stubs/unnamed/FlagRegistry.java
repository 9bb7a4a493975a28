// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class FlagRegistry {
    public static FlagRegistry INSTANCE = new FlagRegistry();
    public Object values;
    public static Object DEFAULT;
    public static java.util.List SOURCES;
    public static FlagRegistry instance = new FlagRegistry();
    public FlagReader reader;
    public static ConfigFlag nativeImageFlag;
    public int store;
    public static Flag BACKGROUND_LOAD;
    public static void ensureLoaded(android.content.Context a0) { }
}
