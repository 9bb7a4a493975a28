// Stand-in for a renamed piece of an outside SDK's dependency-injection graph that only a library role of the
// merged MainBinding class (and the SDK roles of a few merged classes) uses. The plainest form that lets its callers
// compile and run.
package unnamed;

import android.content.Context;
import java.util.concurrent.Executor;

/** The SDK's service connection; it never connects. */
public class ServiceClient {
    public ServiceClient(Context context, Executor executor, Object action, Object statusListener, int kind) {
    }

    public boolean isReady() {
        return false;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
    }
}
