/*
 * One SharedPreferences change listener with four roles, chosen by the constructor and held in
 * kind. Kinds 0 and 1 scan a registry's list under its lock. When an entry tracks the changed key
 * under this listener's name, they mark ad settings stale or record a timestamp. Kind 2 reloads a
 * preference holder on every change. Kind 3 mirrors selected keys and their current values into a
 * JSONObject.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * 0 means an observer registry, 1 a watcher registry, 2 a preference holder, and 3 the JSON
     * mirror; set only by the constructor.
     */
    public final byte kind;
    /**
     * For kind 3, the no-argument constructor leaves this null. It must be set to a List of
     * watched keys before the first change with a non-null key, or the contains call fails.
     */
    public Object source;
    /**
     * This holds the group name for kinds 0 to 2 and the JSONObject mirror for kind 3.
     */
    public final Object value;

    public PreferenceChangeListener() {
        this.kind = (byte) 3;
        this.value = new JSONObject();
    }

    public PreferenceChangeListener(String str, PreferenceHolder preferenceHolder) {
        this.kind = (byte) 2;
        this.source = preferenceHolder;
        this.value = str;
    }

    public PreferenceChangeListener(PreferenceObserverRegistry observerRegistry, String str) {
        this.kind = (byte) 0;
        Objects.requireNonNull(observerRegistry);
        this.source = observerRegistry;
        this.value = str;
    }

    public PreferenceChangeListener(PreferenceWatcherRegistry watcherRegistry, String str) {
        this.kind = (byte) 1;
        Objects.requireNonNull(watcherRegistry);
        this.source = watcherRegistry;
        this.value = str;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        switch (this.kind) {
            case 0:
                // Locks the registry itself, so code that also synchronizes on it cannot change
                // the list during the scan.
                synchronized (((PreferenceObserverRegistry) this.source)) {
                    ArrayList observers = ((PreferenceObserverRegistry) this.source).observers;
                    int size = observers.size();
                    int index = 0;
                    while (index < size) {
                        PreferenceObserver observer = (PreferenceObserver) observers.get(index);
                        index++;
                        String str2 = (String) this.value;
                        HashMap hashMap = observer.keys;
                        // The check matches when the entry's keys map has this listener's name and
                        // its set holds the changed key. For example, value "a" and keys {"a":
                        // {"x"}} match a change to "x" but not to "y".
                        if (hashMap.containsKey(str2) && ((Set) hashMap.get(str2)).contains(str)) {
                            // Several matching observers just repeat the same stale mark.
                            AdsRuntime.INSTANCE.core.settings().setUpToDate(false);
                        }
                    }
                }
                return;
            case 1:
                synchronized (((PreferenceWatcherRegistry) this.source)) {
                    ArrayList watchers = ((PreferenceWatcherRegistry) this.source).watchers;
                    int size2 = watchers.size();
                    int index2 = 0;
                    while (index2 < size2) {
                        PreferenceWatcher watcher = (PreferenceWatcher) watchers.get(index2);
                        index2++;
                        String str3 = (String) this.value;
                        watcher.registry.getClass();
                        if (watcher.keys.containsKey(str3) && ((Set) watcher.keys.get(str3)).contains(str)) {
                            ChangeTracker tracker = watcher.registry.tracker;
                            ((WallClock) tracker.clock).getClass();
                            // Each matching watcher records -1 with the current wall-clock time in
                            // milliseconds.
                            long currentTimeMillis = System.currentTimeMillis();
                            ((ChangeStore) tracker.store).record(-1, currentTimeMillis);
                        }
                    }
                }
                return;
            case 2:
                PreferenceHolder preferenceHolder = (PreferenceHolder) this.source;
                String str4 = (String) this.value;
                // Ignores which key changed and rereads the stored name through PreferenceReader,
                // replacing holder.current.
                preferenceHolder.current.set(PreferenceReader.read(preferenceHolder.context, str4));
                return;
            default:
                // A null key, or one not in the watched list, leaves the mirror untouched.
                if (str != null && ((List) this.source).contains(str)) {
                    try {
                        // The value comes from getAll(); null means the key no longer exists, so
                        // it is removed from the JSON too.
                        Object obj = sharedPreferences.getAll().get(str);
                        JSONObject jSONObject = (JSONObject) this.value;
                        if (obj == null) {
                            jSONObject.remove(str);
                            return;
                        } else {
                            jSONObject.put(str, obj);
                            return;
                        }
                    } catch (JSONException e) {
                        AdsRuntime.INSTANCE.core.reportException("InspectorSharedPreferenceCollector.onSharedPreferenceChanged", e);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
