// Stand-in for the coroutine body that TypedHolder2.onCancel launches on the IO dispatcher
// (CoinCancelTask(repository, job, null, 0)). No file in the project constructs that role or says what the body
// does, so it does nothing; it is a suspend block so that CoroutineLauncher.launch accepts it.
package unnamed

import kotlinx.coroutines.CoroutineScope

class CoinCancelTask(
    @JvmField val repository: Any?,
    @JvmField val job: Any?,
    @JvmField val completion: Any?,
    @JvmField val label: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
