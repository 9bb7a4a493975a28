// Stand-in for the coroutine body that TypedHolder.launchInScope starts in the activity's lifecycle scope
// (ActivityJob(activity, 1, adapter, null, 0)). No file in the project says what that body does, so it does
// nothing; it is a suspend block so that CoroutineLauncher.launch accepts it.
package unnamed

import kotlinx.coroutines.CoroutineScope

class ActivityJob(
    @JvmField val activity: Any?,
    @JvmField val kind: Int,
    @JvmField val adapter: Any?,
    @JvmField val completion: Any?,
    @JvmField val label: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
