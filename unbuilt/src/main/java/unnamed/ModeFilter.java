/*
 * Decides, according to a fixed mode byte, whether a request's constraints involve this filter
 * (accepts) and whether an observed state fails it (rejects). The two switches must stay aligned
 * because they share the same mode numbers.
 */
package unnamed;

import android.os.Build;

public final class ModeFilter extends BaseFilter {
    public final byte mode;

    public ModeFilter(FilterConfig config, byte mode) {
        super(config);
        this.mode = mode;
    }

    @Override
    public final boolean accepts(RequestState requestState) {
        // Modes 0 and 1 check the charging and battery flags, modes 2 and 3 check network types,
        // and any other value checks storage.
        switch (this.mode) {
            case 0:
                return requestState.constraints.requiresCharging;
            case 1:
                return requestState.constraints.requiresBatteryNotLow;
            case 2:
                return requestState.constraints.networkType == 2;
            case 3:
                int mode = requestState.constraints.networkType;
                if (mode == 3) {
                    return true;
                }
                // Type 6 counts for mode 3 only from API level 30; before that, only type 3
                // matches.
                if (Build.VERSION.SDK_INT >= 30 && mode == 6) {
                    return true;
                }
                return false;
        }
        return requestState.constraints.requiresStorageNotLow;
    }

    @Override
    public final boolean rejects(Object gateState) {
        boolean z = false;
        switch (this.mode) {
            case 0:
                return !((Boolean) gateState).booleanValue();
            case 1:
                return !((Boolean) gateState).booleanValue();
            case 2:
                PermissionFlags flags = (PermissionFlags) gateState;
                // From API level 26 a network must be both connected and validated; on older
                // levels, being connected is enough.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (!flags.connected || !flags.validated) {
                        z = true;
                    }
                    return z;
                }
                return !flags.connected;
            case 3:
                PermissionFlags flags2 = (PermissionFlags) gateState;
                // Mode 3 rejects any state that is disconnected or metered.
                if (!flags2.connected || flags2.metered) {
                    z = true;
                }
                return z;
        }
        // The fallback mode reads a Boolean and rejects on false, as modes 0 and 1 do.
        return !((Boolean) gateState).booleanValue();
    }
}
