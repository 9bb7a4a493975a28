package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The render step of CanvasEditorViewModel.renderAsync (kind 1): makes the layer thumbnails of the
 * project that are still missing, on the dispatcher it runs on.
 */
class RenderCoroutine(
    private val shapes: MutableList<ShapeElement>,
    private val viewModel: CanvasEditorViewModel,
    private val project: ProjectData,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.generateAllThumbnails(project, shapes)
    }
}
