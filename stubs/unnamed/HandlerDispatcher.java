// Stand-in for the kotlinx-coroutines Android handler dispatcher internal that only ActionLambda kind 3
// uses: it holds the Handler that tasks are posted to.
package unnamed;

import android.os.Handler;

public class HandlerDispatcher {
    public Handler handler;
}
