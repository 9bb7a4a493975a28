/*
 * Starts a component from a backup flag, a Context and a provider callback; it may throw
 * StartException.
 */
package unnamed;

import android.content.Context;

public interface Startable {
    void start(boolean backupEnabled, Context context, ProviderCallback otaProvider) throws StartException;
}
