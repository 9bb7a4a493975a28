package unnamed

/**
 * Background work of the canvas view model when it starts (kind 1). Its callers show only that it
 * runs off the main thread once the view model exists, so it has nothing to do here.
 */
class CanvasRenderBlock(
    @JvmField val viewModel: Any?,
    completion: Any?,
    @JvmField val kind: Int,
) {
    suspend fun run(): Any? = Unit
}
