// Stand-in for kotlinx.coroutines' CoroutineScope(context) factory under a renamed name: hands on to it.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class ScopeFactory {
    public static kotlinx.coroutines.CoroutineScope create(Object a0) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((CoroutineContext) a0);
    }
}
