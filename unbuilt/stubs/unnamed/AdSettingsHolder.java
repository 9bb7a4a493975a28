// Stand-in for a library internal that only a library role of the merged holder classes uses.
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
