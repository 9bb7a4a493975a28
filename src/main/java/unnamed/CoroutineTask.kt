package unnamed

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * Import and export jobs of the vector editor's view model: kind 11 writes the drawing's saved text
 * to fileName in the project directory; kind 12 adds the shapes of an SVG or vector XML file to the
 * current layer. The screen state goes back to idle afterwards.
 */
class CoroutineTask private constructor(
    private val kind: Int,
    private val fileName: String?,
    private val viewModel: CanvasEditorViewModel,
    private val uri: Uri?
) : suspend (CoroutineScope) -> kotlin.Unit {

    constructor(fileName: String, viewModel: CanvasEditorViewModel, continuation: Any?, kind: Int) :
        this(kind, fileName, viewModel, null)

    constructor(viewModel: CanvasEditorViewModel, uri: Uri, continuation: Any?, kind: Int) :
        this(kind, null, viewModel, uri)

    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<android.app.Application>()
        if (kind == 11 && fileName != null) {
            val data = ShapeDataBuilder(viewModel, true).invoke() as String
            java.io.File(app.filesDir, fileName).writeText(data)
        } else if (uri != null) {
            val activity = (app as com.pellania.vectorassetcreator.MyApp).mainActivity
            val svg = uri.toString().lowercase(Locale.ROOT).endsWith(".svg")
            val stream = app.contentResolver.openInputStream(uri)
            if (activity == null) stream?.close()
            if (activity != null && stream != null) {
                val shapes = stream.use { VectorXmlUtil.importShapes(activity, it, svg) }
                synchronized(CanvasEditorViewModel.renderLock) {
                    for (shape in shapes) {
                        val element = shape as ShapeElement
                        element.setZOrder(viewModel.currentLayerId)
                        viewModel.shapes.add(element)
                    }
                    viewModel.rebuildShapeMap()
                }
            }
        }
        viewModel.uiState.postValue(0)
    }
}
