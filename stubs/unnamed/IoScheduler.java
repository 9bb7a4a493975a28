// Stand-in for kotlinx.coroutines.Dispatchers.IO under a renamed name.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoScheduler {
    public static final CoroutineDispatcher instance = Dispatchers.getIO();

    private IoScheduler() {
    }
}
