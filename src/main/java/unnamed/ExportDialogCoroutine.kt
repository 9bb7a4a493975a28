/*
 * Fills an output list, a ratio and export settings by running CollectItemsCoroutine on the IO
 * dispatcher, then hides the loading indicator. If nothing was collected or no settings were
 * built, it shows an error or an empty-folder toast. Otherwise it sizes the output from stored
 * preferences and the collected ratio, picks a title and configures the export dialog. An already
 * attached dialog with the same tag is reused instead of shown again.
 */
package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * This coroutine asynchronously prepares and displays the export dialog.
 */
class ExportDialogCoroutine(
    private val fragment: MyProjectsFragment,
    private val isMulti: Boolean,
    private val selectedItems: List<FileEntry>
) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val helper = MultiTypeWrapper(fragment.requireActivity() as MainActivity)
        val outputList = ArrayList<ListEntry>()
        val result = Ref.ObjectRef<ExportSettings?>()
        val widthRef = Ref.FloatRef()
        // Starts at 1.0, because only the single-project path writes a ratio.
        widthRef.element = 1.0f

        // Gather all items to be exported on a background thread.
        withContext(
            Dispatchers.IO,
            CollectItemsCoroutine(fragment, isMulti, selectedItems, widthRef, outputList, helper, result)
        )

        // Hide the loading indicator.
        (fragment.requireActivity() as MainActivity).hideLoading()

        // Handle cases where the export settings could not be prepared or there are no items.
        if (result.element == null && !outputList.isEmpty()) {
            (fragment.requireActivity() as MainActivity).showError()
        } else if (outputList.isEmpty()) {
            // An empty multi selection gives the empty-folder toast, while an empty single
            // selection counts as an error.
            if (isMulti) (fragment.requireActivity() as MainActivity).showToast(
                R.string.empty_folder,
                true
            )
            else (fragment.requireActivity() as MainActivity).showError()
        } else {
            // Prepare parameters for the export dialog.
            val settings = result.element!!
            val ratio = widthRef.element
            val isContainer: Boolean = MyProjectsFragment.isMultiOrUntitled(selectedItems)
            // The stored width under "luw", or 1024 when none is saved.
            val defaultWidth =
                AppUtils.getIntPref(1024, fragment.requireActivity() as MainActivity, "luw")
            // Example: width 1024 with ratio 2.0 gives height 512; containers keep a square size.
            val height = if (isContainer) defaultWidth else (defaultWidth / ratio).toInt()
            val title: String
            if (selectedItems.size == 1) {
                val file = selectedItems.get(0)
                title = file.name ?: fragment.getString(R.string.my_drawing)
            } else {
                // Assumes a current folder exists whenever several items are selected; level 0
                // always uses the generic title.
                val folderState = (fragment.getPresenter() as MyProjectsViewModel).currentFolder!!
                title = if (folderState.level != 0) {
                    folderState.name ?: fragment.getString(R.string.my_projects)
                } else {
                    fragment.getString(R.string.my_projects)
                }
            }
            // Looking the dialog up by tag and showing it only when absent keeps a second dialog
            // from stacking on top.
            val existingDialog: ExportDialogFragment? =
                fragment.findFragmentByTag("ExportProjectDialog") as? ExportDialogFragment
            val dialog: ExportDialogFragment = existingDialog ?: ExportDialogFragment()
            dialog.isCancelable = false
            dialog.multiFolder = isContainer
            dialog.ratio = ratio
            dialog.width = defaultWidth
            dialog.height = height
            dialog.title = title
            dialog.forceTextWarning = settings.forceTextWarning
            dialog.showTextWarning = settings.showTextWarning
            dialog.showSweepWarning = settings.showSweepWarning
            dialog.showArcWarning = settings.showArcWarning
            dialog.showBlurWarning = settings.showBlurWarning
            dialog.includeBgColor = AppUtils.getBooleanPref(
                fragment.requireActivity() as MainActivity,
                "ibc",
                true
            )
            dialog.exportType = AppUtils.getIntPref(
                1,
                fragment.requireActivity() as MainActivity,
                "et"
            )
            dialog.pngJpgFormat = AppUtils.getIntPref(
                0,
                fragment.requireActivity() as MainActivity,
                "eif"
            )
            // Both callbacks get the same outputList that was collected above.
            dialog.project = ProjectExportCallback(fragment, isContainer, outputList)
            dialog.settings = SettingsExportCallback(fragment, isContainer, outputList)
            if (existingDialog == null) dialog.show(
                (fragment.requireActivity() as MainActivity).supportFragmentManager,
                "ExportProjectDialog"
            )
        }
    }
}
