// Stand-in for a library internal of Jetpack DataStore preferences (its protobuf model and serializer)
// under a renamed name; only a library role of AppHelper uses it. The plainest form that compiles and runs.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MutablePrefs {
    public final Map<PrefKey, Object> values;
    public boolean frozen;

    public MutablePrefs(boolean frozen) {
        this(new LinkedHashMap<>(), frozen);
    }

    public MutablePrefs(Map<PrefKey, Object> values, boolean frozen) {
        this.values = values;
        this.frozen = frozen;
    }

    public void checkNotFrozen() {
        if (frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    public void set(PrefKey key, Object value) {
        checkNotFrozen();
        values.put(key, value);
    }

    public Map<PrefKey, Object> asMap() {
        return Collections.unmodifiableMap(values);
    }
}
