package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Runs block once lifecycle is at least STARTED (kind 10): it is held while the lifecycle is below
 * that state and cancelled when the lifecycle is destroyed.
 */
class MainThreadTask(
    @JvmField val lifecycle: Lifecycle,
    @JvmField val block: suspend (Any?) -> Any?,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        TaskContinuation(LifecycleTarget(lifecycle, Lifecycle.State.STARTED), block, 10.toByte()).invoke(scope)
}
