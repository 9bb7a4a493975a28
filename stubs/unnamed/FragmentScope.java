// Stand-in for the AndroidX lifecycle LifecycleCoroutineScope under a renamed name: hands on to it.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public class FragmentScope implements CoroutineScope {
    public final CoroutineScope scope;

    public FragmentScope(CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
