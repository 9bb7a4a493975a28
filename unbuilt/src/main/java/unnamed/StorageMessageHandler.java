/*
 * onMessage reads string entries from the map. Kind 0 copies a non-empty "persistentData" onto
 * target and saves it through the current settings. Other kinds store "extras" with an expiry and
 * commit. Each write holds target's lock across both the field update and the save or commit.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * Stores persistent data or extras received in a message, depending on the kind.
 */
public final class StorageMessageHandler implements PayloadHandler {

  public final SharedDataStore target;
  public final int kind;

    public StorageMessageHandler(SharedDataStore target, int id) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final void onMessage(Object specimen, Map map) {
        switch (kind) {
            case 0:
                    // A null map, a missing key or an empty value leaves target untouched, and a
                    // non-string value fails the cast.
                    if (map != null && map.containsKey("persistentData")
                        && !TextUtils.isEmpty((CharSequence) map.get("persistentData"))) {
                        String persistentData = (String) map.get("persistentData");
                        synchronized (target) {
                            target.persistentData = persistentData;
                            AppServices.instance.settings.current().savePersistentData(target.persistentData);
                        }
                    }
                    break;
            default:
                    if (map != null && map.containsKey("extras")) {
                        // An absent or unparseable "expires" keeps Long.MAX_VALUE: "3600" stores
                        // 3600, while "soon" or a null value stays at the maximum.
                        long expires = Long.MAX_VALUE;
                        if (map.containsKey("expires")) {
                            try {
                                expires = Long.parseLong((String) map.get("expires"));
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        String extras = (String) map.get("extras");
                        synchronized (target) {
                            target.extras = extras;
                            target.extrasExpiry = expires;
                            target.commit();
                        }
                    }
        }
    }
}
