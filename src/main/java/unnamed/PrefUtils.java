package unnamed;

/** Reads preference values with a default. */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static Object getOrDefault(PreferenceEditor editor, Key key, Object defaultValue) {
        Object value = editor.map.get(key);
        return value != null ? value : defaultValue;
    }
}
