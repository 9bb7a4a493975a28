// Stand-in for an AndroidX DataStore internal (its single-writer actor) that only TaskContinuation tag 2
// uses; the plainest form that lets that code compile.
package unnamed

import kotlinx.coroutines.CoroutineScope

class ActorDrainTask(
    @JvmField val actor: Any?,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
