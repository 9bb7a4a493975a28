/*
 * Runs PasteProjectsWork on the IO dispatcher, which reports a new folder id through a shared
 * reference. A null id is treated as failure: the clipboard id is cleared, loading is hidden, an
 * error toast is shown and the menu is refreshed. On success it shows a toast, marks the new id
 * for selection and reloads the view model.
 */
package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class ProjectPasteCoroutine(
    private val fragment: MyProjectsFragment,
    private val projectId: Int,
    private val destinationFolderId: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    // Launches the paste operation and handles the result.
    override suspend fun invoke(scope: CoroutineScope) {
        // Stays null unless the paste work writes an id, and null is read as failure.
        val newFolderId = Ref.ObjectRef<Int?>()

        // Execute the paste work on a background thread.
        withContext(Dispatchers.IO, PasteProjectsWork(fragment, projectId, destinationFolderId, newFolderId))
        // Process the result on the UI thread.
        if (newFolderId.element == null) {
            MyProjectsViewModel.clipboardId = null
            (fragment.requireActivity() as MainActivity).hideLoading()
            (fragment.requireActivity() as MainActivity).showToast(R.string.something_went_wrong, true)
            fragment.updateMenuState()
        } else {
            (fragment.requireActivity() as MainActivity).showToast(R.string.pasted, true)
            // Set before reload, so the reloaded list can select the pasted item.
            fragment.pendingSelection = newFolderId.element
            (fragment.getPresenter() as MyProjectsViewModel).reload()
        }
    }
}
