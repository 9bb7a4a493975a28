// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AdSettingsHolder {
    public static AdSettingsHolder.Settings settings;
    public static class Settings {
        public AdSettingsHolder.Settings.SettingsFlags flags;
        public static class SettingsFlags {
            public Object get(BooleanFlag a0) { return null; }
        }
    }
}
