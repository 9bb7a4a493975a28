package unnamed

import com.pellania.fragments.MyProjectsFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * A job of the My projects screen, by kind: 0 deletes the marked entries and reloads, 1 saves the
 * open project and then runs the action that waited for it, 2 leaves for the editor with a new
 * project in the chosen folder. For the editor's view model: kind 2 loads the saved-session project
 * string (arg) and sets the state idle, kind 3 reads the saved session (session.txt) into arg, an
 * ObjectRef.
 */
class LoadCoroutine private constructor(
    private val fragment: MyProjectsFragment?,
    private val viewModel: CanvasEditorViewModel?,
    private val arg: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> kotlin.Unit {
    constructor(fragment: MyProjectsFragment, @Suppress("UNUSED_PARAMETER") continuation: Any?, kind: Byte) :
        this(fragment, null, null, kind.toInt())

    constructor(viewModel: CanvasEditorViewModel, arg: Any?, @Suppress("UNUSED_PARAMETER") continuation: Any?, kind: Int) :
        this(null, viewModel, arg, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = viewModel ?: return ProjectsFragmentJob(kind + 1, 0, fragment!!)
        if (kind == 3) {
            val file = File(viewModel.app.filesDir, "session.txt")
            (arg as ObjectRef).value = try {
                if (file.exists()) CanvasEditorViewModel.jsonToBundle(JSONObject(file.readText())) else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            return
        }
        // "currProj" as saveSession writes it: fields joined by "@%#".
        val s = arg as String?
        if (!s.isNullOrEmpty()) {
            val parts = s.split("@%#")
            ShapeElement.referenceWidth = parts[5].toFloat()
            ShapeElement.referenceHeight = parts[6].toFloat()
            val shapes = ArrayList<ShapeElement>()
            ShapeParser.parseInto(viewModel.app, parts[4].takeIf { it != "null" }, shapes)
            viewModel.normalizeShapes(shapes)
            synchronized(CanvasEditorViewModel.renderLock) {
                viewModel.shapes.clear()
                viewModel.shapes.addAll(shapes)
                viewModel.layers.clear()
                if (parts.size > 8 && parts[8].isNotEmpty()) {
                    CanvasEditorViewModel.parseLayers(parts[8], viewModel.layers)
                }
                viewModel.bgBox.fillColor = parts[0].toInt()
                viewModel.rebuildShapeMap()
            }
        }
        viewModel.uiState.postValue(0)
    }
}
