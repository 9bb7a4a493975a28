/*
 * Consumer that forwards a configuration change or an incoming Intent to the owner's controller by
 * calling notifyChanged; type 0 expects a Configuration and any other type an Intent.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

public final class ConfigurationConsumer implements ObjectConsumer {
    public final int type;
    public final HostActivity owner;

    public ConfigurationConsumer(final HostActivity owner, final int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object o) {
        // The casts make an argument of the wrong type throw ClassCastException before the
        // controller is notified.
        switch (this.type) {
            default: {
                final Intent intent = (Intent) o;
                this.owner.controller.notifyChanged();
                break;
            }
            case 0: {
                final Configuration configuration = (Configuration) o;
                this.owner.controller.notifyChanged();
                break;
            }
        }
    }
}
