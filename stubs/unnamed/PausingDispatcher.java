// Stand-in for androidx.lifecycle.PausingDispatcher under its renamed name: hands on to it. The
// dispatch queue is typed Object because the served class is internal to the lifecycle library.
package unnamed;

import androidx.annotation.NonNull;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public class PausingDispatcher extends CoroutineDispatcher {
    public final androidx.lifecycle.PausingDispatcher dispatcher = new androidx.lifecycle.PausingDispatcher();
    public final Object dispatchQueue = dispatcher.dispatchQueue;

    @Override
    public boolean isDispatchNeeded(@NonNull CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(@NonNull CoroutineContext context, @NonNull Runnable block) {
        dispatcher.dispatch(context, block);
    }
}
