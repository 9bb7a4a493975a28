/*
 * Loads a saved project result into the canvas editor's view model: it awaits the result, parses
 * its shapes and config, then turns its background path into a thumbnail unless snap is enabled
 * for the pending intent. Every exit, early or not, sets _isFlashingBg to 10, while any Exception
 * thrown on the way sets it to 9 instead.
 */
package unnamed

public class ClearHistoryTask(
    private val viewModel: CanvasEditorViewModel,
) {
    public suspend fun run() {
        try {
            // A null result ends the task before any shape or config is touched.
            val projectInfo = CanvasEditorViewModel.awaitResult(viewModel) ?: run {
                viewModel._isFlashingBg.value = 10
                return
            }
            val shapes = ArrayList<Shape>()
            val shapesData = projectInfo.shapes
            if (shapesData != null) {
                val reader = ShapesReader()
                reader.load(shapesData)
                // Parsing fills a local list outside the lock, so SHAPES_LOCK is held only for the
                // append and the map rebuild.
                viewModel.loadShapes(shapes, reader)
            }
            synchronized(CanvasEditorViewModel.SHAPES_LOCK) {
                viewModel.shapes.addAll(shapes)
                // Shapes are appended, not replaced, and the map is rebuilt even when nothing was
                // added.
                viewModel.rebuildShapeMap()
            }
            val configData = projectInfo.config
            if (configData != null) {
                val config = ProjectConfig()
                config.load(configData)
                viewModel.currentProject = config
            }
            // Skips the background, though shapes and config are already applied.
            if (viewModel.isSnapEnabled(viewModel.pendingIntent)) {
                viewModel._isFlashingBg.value = 10
                return
            }
            val base64Thumbnail = projectInfo.background
            if (base64Thumbnail == null) {
                viewModel._isFlashingBg.value = 10
                return
            }
            val path = MediaFileHelper.stripFileScheme(base64Thumbnail)
            val size = CanvasEditorViewModel.BACKGROUND_SIZE
            val background = MediaFileHelper.KIND_4.generateThumbnail(path, size)
            if (background != null) {
                // The old background is released only once a new thumbnail exists; a null
                // thumbnail leaves the current one in place.
                viewModel.releaseBackground()
                viewModel.background = background
                CanvasEditorViewModel.redraw(viewModel, null, null, 7)
            }
            viewModel._isFlashingBg.value = 10
        } catch (e: Exception) {
            viewModel._isFlashingBg.value = 9
        }
    }
}
