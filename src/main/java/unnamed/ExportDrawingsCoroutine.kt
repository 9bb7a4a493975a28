/*
 * Runs a drawing export and reports the outcome on screen. It builds a subfolder path for an
 * export of all, then ProjectExporter does the work on the IO dispatcher. ProjectExporter fills a
 * shared result list, a skipped-count holder and a too-large flag, and the branches after it read
 * them. A single export saves its result path as a preference and scrolls to it. An export of all
 * shows a summary dialog.
 */
package unnamed

import android.content.Context
import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

class ExportDrawingsCoroutine(
    private val fragment: MyProjectsFragment,
    private val exportAll: Boolean,
    private val baseName: String,
    private val useExternal: Boolean,
    private val drawings: ArrayList<ListEntry>,
    private val activity: MainActivity,
    private val widthPx: Int,
    private val heightPx: Int,
    private val dpi: Int,
    private val includeBackground: Boolean,
    private val exportFlags: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val exporter = MultiTypeWrapper(fragment.requireActivity() as MainActivity)
        var folderPath = ""
        // Only an export of all gets a subfolder, made by joining baseName with the localized
        // drawing name and ending in a slash; a single export keeps folderPath empty.
        if (exportAll) {
            folderPath = PathUtils.join(baseName, fragment.getString(R.string.my_drawing)) + "/"
        }
        val results = ArrayList<ImportResult>()
        // These holders are passed by reference to ProjectExporter; below they supply the count of
        // drawings not exported and whether an image was too large.
        val skipCount = Ref.IntRef()
        val sizeFlag = Ref.BooleanRef()
        // The export itself runs off the main thread and fills the results and counters
        withContext(Dispatchers.IO) {
            ProjectExporter(
                fragment,
                drawings,
                exportAll,
                activity,
                baseName,
                folderPath,
                useExternal,
                exporter,
                widthPx,
                heightPx,
                dpi,
                includeBackground,
                exportFlags,
                results,
                skipCount,
                sizeFlag
            ).invoke(this)
        }
        (fragment.requireActivity() as MainActivity).hideLoading()
        // A coin is spent only when an export of all produced at least one result.
        if (exportAll && results.isNotEmpty()) {
            (fragment.requireActivity() as MainActivity).onLeaveScreen()
            (fragment.requireActivity() as MainActivity).coinsStorageManager.spendCoin()
        }
        if (!exportAll) {
            // A single export uses only the first result; with none it shows the too-large message
            // if sizeFlag is set, else a generic error.
            val first = results.firstOrNull()
            if (first != null) {
                // When search is visible, the view model is marked as opened from search and
                // search mode is reset before scrolling.
                if ((fragment.requireActivity() as MainActivity).isSearchVisible()) {
                    val viewModel = fragment.getPresenter() as MyProjectsViewModel
                    viewModel.openFromSearch = true
                    MainActivity.setSearchModeDefault(fragment.requireActivity() as MainActivity, false, false, 4)
                }
                val path = first.asString()
                AppUtils.savePreferenceString(fragment.requireActivity() as MainActivity, "lcd", path)
                val root = fragment.view
                // post defers the scroll to the view's message queue; a null view skips it.
                root?.post(ScrollRunnable(fragment, path, 0.toByte()))
            } else {
                val msg = if (!sizeFlag.element) R.string.something_went_wrong else R.string.image_too_large
                (fragment.requireActivity() as MainActivity).showToast(msg, true)
            }
        } else {
            val count = results.size
            val context = exporter.primary as Context
            // The folder shown depends on scoped storage and useExternal; for example, scoped plus
            // useExternal gives the Pictures app path followed by folderPath.
            val path = if (MediaFileHelper.isScopedStorage()) {
                if (useExternal) {
                    MediaFileHelper.getPicturesAppPath(context) + folderPath
                } else {
                    MediaFileHelper.getDownloadsAppPath(context, folderPath)
                }
            } else {
                if (useExternal) {
                    File(MediaFileHelper.getOrCreatePicturesDir(context), folderPath).absolutePath
                } else {
                    (exporter.tertiary as CanvasViewModel).getProjectDirectory(folderPath).absolutePath
                }
            }
            var report = fragment.getString(R.string.drawings_exported, count, path)
            // The skipped count follows a blank line and the too-large note a single line break,
            // each added only when it applies.
            if (skipCount.element > 0) {
                report = PathJoiner.join(report, "\n\n", fragment.getString(R.string.drawings_not_exported, skipCount.element))
            }
            if (sizeFlag.element) {
                report = PathJoiner.join(report, "\n", fragment.getString(R.string.image_too_large))
            }
            AppUtils.showAlertDialogWithCallback(fragment.requireActivity() as MainActivity, fragment.getString(R.string.export), report, null, 12)
        }
    }
}
