package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The recently opened projects, kept in the preferences: each project folder key holds the set of
 * project names opened from it, countKey the number of names kept and lastNameKey the last one.
 */
public final class RecentFiles {
    public static final Key countKey = new Key("recent_files_count");
    public static final Key lastNameKey = new Key("recent_files_last");

    private RecentFiles() {
    }

    /** The key whose set holds name, or null. */
    public static Key findKeyContaining(PreferenceEditor editor, String name) {
        for (Map.Entry<Key, Object> entry : ((Map<Key, Object>) editor.asMap()).entrySet()) {
            if (entry.getValue() instanceof Set && ((Set) entry.getValue()).contains(name)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Takes name out of every set that holds it. */
    public static void removeName(PreferenceEditor editor, String name) {
        for (Map.Entry<Key, Object> entry : ((Map<Key, Object>) editor.asMap()).entrySet()) {
            if (entry.getValue() instanceof Set && ((Set) entry.getValue()).contains(name)) {
                HashSet names = new HashSet((Set) entry.getValue());
                names.remove(name);
                editor.set(entry.getKey(), names);
            }
        }
    }
}
