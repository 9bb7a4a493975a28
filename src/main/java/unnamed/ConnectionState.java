/*
 * Holds a started flag, false at first, and a connection callback.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConnectionState {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public ConnectionCallback callback;

    public ConnectionState() {
    }
}
