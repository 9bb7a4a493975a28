package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Preferences being edited: keys and their values. asMap and getMap give a copy, so a caller may
 * change the preferences while it walks that copy.
 */
public class PreferenceEditor {
    public final Map<Key, Object> map = new LinkedHashMap<>();

    public final void set(Key key, Object value) {
        markChanged();
        map.put(key, value);
    }

    public final void put(Key key, Object value) {
        set(key, value);
    }

    public final Map asMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public final Map getMap() {
        return asMap();
    }

    public void markChanged() {
    }
}
