// Stand-in for library internals that merged classes reach under one renamed name: AndroidX SavedStateRegistry
// (register a provider, consume a restored bundle), a map of pending tasks of Firebase Auth, and a holder of
// three values. The plainest form that compiles and runs: nothing is restored.
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PendingTaskMap {
    public final Map<Object, Object> tasks = new HashMap<>();
    public final Map<String, Object> providers = new HashMap<>();
    public final Map<String, Bundle> restored = new HashMap<>();
    public Object first;
    public Object second;
    public Object third;

    public PendingTaskMap() {
    }

    public PendingTaskMap(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void register(String key, Object provider) {
        providers.put(key, provider);
    }

    public Bundle consume(String key) {
        return restored.remove(key);
    }

    public Bundle consumeBundle(String key) {
        return consume(key);
    }
}
