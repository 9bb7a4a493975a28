package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

    (fragment.requireActivity() as MainActivity).getVm().rebuildLayerMap()
    (fragment.requireActivity() as MainActivity).getVm().bgBox = entry

    val rootView = fragment.view

    // The view is null once the fragment's view is gone; then nothing is posted.
    rootView?.post(TaskRunnable(fragment, 25))
}
