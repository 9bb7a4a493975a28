// Stand-in for a library internal that only a library role of the merged dispatch classes uses;
// the plainest form that lets that code compile.
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendTaskContinuation(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Unit

    /** As a flow source it emits nothing and completes. */
    fun collect(collector: Any?, continuation: Any?): Any? = Unit
}
