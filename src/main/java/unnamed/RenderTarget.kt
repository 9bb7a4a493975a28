package unnamed

import kotlinx.coroutines.CoroutineScope

/** Receives the index of the pending layers once they are rendered. */
fun interface RenderTarget {
    fun onRendered(index: Int)
}

/** Hands the rendered index to its target on the dispatcher it runs on. */
class RenderTargetTask(
    private val target: RenderTarget?,
    private val index: Int,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        target?.onRendered(index)
        return Unit
    }
}
