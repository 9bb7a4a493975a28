package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The loading of a project from My projects, as a coroutine block for Java callers. */
class ProjectLoadTask(
    private val entry: FileEntry,
    private val fragment: MyProjectsFragment,
    private val projectId: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProjectLoadTask(entry, fragment, projectId)
    }
}

/** Reads the project's full row from appDb into contextRef. */
private fun loadOpenProjectCoroutine(fragment: MyProjectsFragment, contextRef: Ref.ObjectRef<ProjectData?>, projectId: Int, entry: FileEntry) {
    val context = (fragment.requireActivity() as MainActivity).applicationContext
    contextRef.element = DbProvider.getDatabase(context).projectDao().getProject(projectId)
    // The screen moves to the project's own folder, which returnToMain then gives the editor, so a
    // project opened from a search elsewhere is saved where it is.
    (fragment.getPresenter() as MyProjectsViewModel).loadProjects(DbProvider.getDatabase(context), contextRef.element!!.folderId)
}

suspend fun ProjectLoadTask(entry: FileEntry, fragment: MyProjectsFragment, projectId: Int) {
    val contextRef = Ref.ObjectRef<ProjectData?>()

    withContext(Dispatchers.IO) {
        loadOpenProjectCoroutine(fragment, contextRef, projectId, entry)
    }

    // Throws if the load step left the reference unset.
    val data = contextRef.element!!

    // Strip the file:// scheme from the stored paths
    val rawPath = data.backgroundPath
    if (rawPath != null && rawPath.startsWith("file://")) {
        data.backgroundPath = rawPath.substring(7)
    }

    val entryPath = entry.bgImagePath
    if (entryPath != null && entryPath.startsWith("file://")) {
        entry.bgImagePath = entryPath.substring(7)
    }

    val vm = (fragment.requireActivity() as MainActivity).getVm()
    val layers = (fragment.requireActivity() as MainActivity).getVm().layerList
    vm.renderAndSave(layers, data)
    // The project's background picture replaces the previous drawing's, as the session resume
    // brings it back.
    vm.recycleBackground()
    val bgBitmap = data.backgroundPath?.let { MediaFileHelper.KIND_4.generateThumbnail(it, CanvasViewModel.defaultCanvasSize) }
    if (bgBitmap != null) {
        vm.currentBackground = ImportResult(bgBitmap as android.graphics.Bitmap, data.backgroundPath, 0)
        CanvasViewModel.fitBackgroundRect(vm, null, null, 7)
    }

    (fragment.requireActivity() as MainActivity).getVm().rebuildLayerMap()
    (fragment.requireActivity() as MainActivity).getVm().projectInfo = entry

    val rootView = fragment.view

    // The view is null once the fragment's view is gone; then nothing is posted.
    rootView?.post(PostAction(fragment, 25))
}
