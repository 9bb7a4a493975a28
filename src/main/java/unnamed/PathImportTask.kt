/*
 * Runs import work on Dispatchers.IO and applies the result back on the caller's context. The uri
 * overload adds the read paths to the canvas layer list under CanvasViewModel.syncLock, makes them
 * the selection, refreshes the view and spends a coin. The list overload clears the busy flag and
 * reports a count to a callback. The last overload runs a block on a context rebuilt from the
 * current dispatcher and resumes a continuation with its value.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import com.pellania.fragments.MainFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.MyApp
import com.pellania.vectorassetcreator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

suspend fun PathImportTask(
    fragment: MainFragment,
    resolver: ContentResolver,
    uri: Uri,
    vm: MyApp
) {
    val importedPaths = try {
        withContext(Dispatchers.IO) { ImportCoroutine(resolver, uri, vm, null, 1).invokeSuspend(kotlin.Unit) as ArrayList<PathItem>? }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (fragment.isHostAttached()) {
            (fragment.requireActivity() as MainActivity).showError()
        }
        return
    }

    // The fragment may have left its activity during the IO work, so this is checked again before
    // any UI use.
    if (!fragment.isHostAttached() || importedPaths == null) return

    if (importedPaths.isEmpty()) {
        val act = fragment.requireActivity() as MainActivity
        act.showToast(R.string.import_no_paths_found, true)
        return
    }

    val layers = (fragment.presenter as Document).selectedItems
    layers.clear()

    synchronized(CanvasViewModel.syncLock) {
        val canvasHost = fragment.requireActivity() as MainActivity
        val vmCanvas = canvasHost.getVm()
        // New ids start above the largest existing shapeId, or above 0 on an empty canvas: with
        // ids 3 and 7 present, three imported paths get 8, 9 and 10.
        val globalSeed = vmCanvas.layerList.maxOfOrNull { it.shapeId } ?: 0

        importedPaths.forEachIndexed { idx, item ->
            item.shapeId = idx + globalSeed + 1
            item.setZOrder(vmCanvas.currentLayerId)
            vmCanvas.layerList.add(item)
            layers.add(item)

            // Children join the selection but are not added to layerList themselves.
            item.children?.forEach { child -> layers.add(child) }
        }

        vmCanvas.rebuildLayerMap()
    }
    // The added paths are an unsaved change, so New or Open asks to save them first.
    CanvasViewModel.saveChanges = true

    fragment.refreshSelectedLayer(true)

    val canvasState = fragment.canvasState
    ShapeEditor.deselectAll(canvasState, false)
    fragment.getRenderView().invalidate()

    fragment.updateMenuItems()

    val actCtx = fragment.requireActivity() as MainActivity
    val successMsg = actCtx.getString(R.string.import_paths_added, importedPaths.size)
    MainActivity.showCenteredToast(actCtx, successMsg)
    actCtx.coinsStorageManager.spendCoin()

    actCtx.enableAdsAndShowInterstitial()
    actCtx.onLeaveScreen()
}

suspend fun PathImportTask(
    parentCanvasVM: DrawingsViewModel,
    hostFragment: DrawingsFragmentCallback,
    pathsToImport: List<*>,
    resolver: DocumentFileAccess
) {
    val addedCount = withContext(Dispatchers.IO) {
        ImportCoroutine(pathsToImport, resolver, parentCanvasVM, null, 2).invokeSuspend(kotlin.Unit) as Int
    }

    // The busy flag is cleared before the callback sees the count, and before the view model is
    // notified.
    parentCanvasVM.isBusy = false
    hostFragment.invoke(addedCount)
    parentCanvasVM.notifyUpdate()
}

/**
 * The drawings deletion above as a coroutine block, for Java callers that launch it; the completion
 * argument is not used and variant 1 is the only one.
 */
class PathImportTask(
    private val parentCanvasVM: DrawingsViewModel,
    private val hostFragment: DrawingsFragmentCallback,
    private val pathsToImport: List<*>,
    private val resolver: DocumentFileAccess,
    completion: Any?,
    private val variant: Byte
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PathImportTask(parentCanvasVM, hostFragment, pathsToImport, resolver)
    }
}

suspend fun PathImportTask(
    capture: ProjectRecord,
    result: ResultContinuation,
    block: CoroutineBlock
) {
    // The context must hold a Dispatcher2 under ContextKey; anything else, including no element at
    // all, makes the cast throw.
    val appDispatcher = coroutineContext[ContextKey] as Dispatcher2
    val combinedDispatcher = appDispatcher + ContextElement(appDispatcher)
    val threadLocalPreserving = capture.threadLocal
    val runningContext = combinedDispatcher + ThreadLocalContextElement(combinedDispatcher, threadLocalPreserving)

    val finalResult = withContext(runningContext, block)
    // The continuation is resumed only when the block returns; an exception from withContext
    // propagates without resuming it.
    result.resumeWith(Result.success(finalResult))
}
