package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The main-thread step of loading a project into the canvas (kind 1), run after the shape list
 * and state were reset. The callers give no more of its work than that it runs on the main thread
 * between the reset and the loading, so it has nothing to do here.
 */
class CanvasMainTask(
    @JvmField val viewModel: Any?,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}
