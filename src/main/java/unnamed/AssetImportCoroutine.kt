package unnamed

import android.content.Intent
import com.pellania.fragments.MainFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal object AssetImportCoroutine {

    internal suspend fun importCanvas(receiver: CanvasViewModel) {
        try {
            val result = receiver.fetchInBackground() as android.os.Bundle?
            if (result != null) {

                val newItems = ArrayList<PathItem>()
                val projectPath = result.getString("currProj")
                if (projectPath != null) {
                    val projectData = ProjectData()
                    projectData.loadFrom(projectPath)
                    receiver.renderAndSave(newItems, projectData)
                }
                // Items are built in a local list first, so the lock covers only the append and
                // the map rebuild; rebuilding under the same lock keeps the map in step with
                // layerList.
                synchronized(CanvasViewModel.syncLock) {
                    receiver.layerList.addAll(newItems)
                    receiver.rebuildLayerMap()
                }

                val bgPath = result.getString("currProjInfo")
                if (bgPath != null) {
                    val bgItem = FileEntry()
                    bgItem.loadFrom(bgPath)
                    receiver.projectInfo = bgItem
                }
                receiver.currentLayerId = result.getInt("currIdLayer")
                receiver.folderState.level = result.getInt("currentFolderLevel")
                receiver.folderState.id = result.getInt("currentFolderId")
                receiver.folderState.name = result.getString("currentFolderTitle")
                receiver.folderState.path = result.getString("currentFolderPath")
                CanvasViewModel.saveChanges = result.getBoolean("saveChanges")

                if (!receiver.isImageIntent(receiver.pendingIntent)) {
                    val thumbPath = result.getString("bg2Path")
                    if (thumbPath != null) {
                        val cleanPath = MediaFileHelper.stripFileScheme(thumbPath)
                        val bgBitmap = MediaFileHelper.KIND_4.generateThumbnail(
                            cleanPath,
                            CanvasViewModel.defaultCanvasSize
                        )
                        if (bgBitmap != null) {
                            // The old bitmap is recycled before its reference is overwritten.
                            receiver.recycleBackground()
                            receiver.currentBackground = ImportResult(bgBitmap as android.graphics.Bitmap, cleanPath, 0)
                            CanvasViewModel.fitBackgroundRect(receiver, null, null, 7)
                        }
                    }
                }
            }
            // Also reached when result is null, so 10 is set whether or not anything was imported;
            // any Exception above sets 9 instead.
            receiver.processingState.value = 10
        } catch (e: Exception) {
            receiver.processingState.value = 9
        }
    }

    internal suspend fun loadIntent(fragment: MainFragment, intent: Intent) {
        fragment.resetProject(true, true)
        val file = (fragment.S() as MainActivity)
            .resolveIntentFile(intent)
        // With no file, only the viewport and menu are refreshed; the project was already reset.
        if (file == null) {
            fragment.onViewportChanged(
                PathItem.referenceWidth,
                PathItem.referenceHeight,
                PathItem.unitsIndex
            )
            fragment.updateMenuItems()
            (fragment.S() as MainActivity)
                .enableAdsAndShowInterstitial()
            return
        }

        // Cleared before rendering so no items or selection from the previous document remain.
        val presenter = fragment.getPresenter() as Document
        presenter.selectedItems.clear()
        presenter.dirty = false
        presenter.isEditing = false
        presenter.setSelectedItem(null)

        val newItems = ArrayList<PathItem>()
        val vm = (fragment.S() as MainActivity).getVm()
        vm.renderAndSave(newItems, file)
        synchronized(CanvasViewModel.syncLock) {
            (fragment.S() as MainActivity).getVm().layerList.addAll(newItems)
            (fragment.S() as MainActivity).getVm().rebuildLayerMap()
        }
        fragment.onViewportChanged(
            PathItem.referenceWidth,
            PathItem.referenceHeight,
            PathItem.unitsIndex
        )
        fragment.updateMenuItems()
        (fragment.S() as MainActivity)
            .enableAdsAndShowInterstitial()
    }

    internal suspend fun runWithLock(
        holder: DispatcherHolder,
        block: CoroutineScope2,
        scope: CoroutineScope
    ): Any? {
        // Checked before locking, so a cancelled scope fails without taking the mutex.
        CoroutineUtils.ensureActive(scope.coroutineContext)
        val mutex = holder.mutex as ReentrantMutex
        // Acquire the lock; if that completes at once, continue through a dispatched resume
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val acquire: suspend Mutex.() -> Unit = { lock() }
            if (acquire.startCoroutineUninterceptedOrReturn(mutex, continuation) !== COROUTINE_SUSPENDED) {
                continuation.intercepted().resumeWith(Result.success(Unit))
            }
            // Returned on both paths, so this call never completes synchronously and execution
            // always continues through a resume.
            COROUTINE_SUSPENDED
        }
        try {
            return CoroutineScope2Runner.runInSuspend(block)
        } finally {
            // Released in finally so the mutex is freed even when block throws or is cancelled.
            mutex.unlock()
        }
    }
}
