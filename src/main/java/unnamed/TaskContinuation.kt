/*
 * Runs one of eleven unrelated suspend tasks, chosen by the byte tag. The untyped scope, first and
 * second fields are cast to whatever that branch needs, so each tag is valid only with matching
 * arguments. The tasks include producing a flow through a channel, sending messages to an actor
 * queue, loading a project into the canvas model, and copying or sharing project files. Some tasks
 * wrap IO work between showLoading and hideLoading and also run a block under a pausing
 * dispatcher. Any tag above 10 completes a deferred with the result of a block.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.InputEvent
import androidx.core.content.FileProvider
import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext

/**
 * The opt-in is needed for ChannelFlow and newCoroutineContext.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class TaskContinuation(
    private val scope: Any?,
    private val first: Any?,
    private val second: Any?,
    private val tag: Byte,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Leaves scope null, so it only suits tags that never cast scope. Tags 1, 3, 5 to 9 need the
     * primary constructor.
     */
    constructor(first: Any?, second: Any?, tag: Byte) : this(null, first, second, tag)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(inputScope: CoroutineScope): Any? {
        if (tag == 0.toByte()) {
            val clientLogger = first as FlowCollector<Any?>
            val ansiLogs = second as ChannelFlow<Any?>
            // An optional channel (-3) is produced as a buffered one (-2)
            val actualCapacity = if (ansiLogs.capacity == -3) -2 else ansiLogs.capacity
            val sender = CollectToBlock(ansiLogs, null, 0)
            val channel = Channel<Any?>(actualCapacity, ansiLogs.onBufferOverflow)
            val input = ProducerCoroutine(inputScope.newCoroutineContext(ansiLogs.context), channel)
            // An ATOMIC start cannot be cancelled before the producer begins running the sender
            // block, so the channel always gets its producer.
            input.start(CoroutineStart.ATOMIC, input, sender)
            FlowChannels.emitAllImpl(clientLogger, input, true)
            return Unit
        }
        // The IntRef is read once here, so later changes to it do not reach the request.
        if (tag == 1.toByte()) {
            val ansiLogs = (scope as CoinsStorageManager).client as CoinsClient
            val projectsListener = first as String
            val urlsListener = (second as Ref.IntRef).element
            return ansiLogs.request(projectsListener, urlsListener)
        }
        if (tag == 2.toByte()) {
            val id = first as ProjectOwner
            val config = CompletableDeferred<Any?>()
            val kl =
                UpdateMessage(
                    (second as suspend (Any?) -> Any?),
                    config,
                    id.downstreamFlow.value,
                    inputScope.coroutineContext
                )
            val logs = id.actor
            // trySend never suspends. Its result is either closed, success or failure.
            val result = (logs.messageQueue as Channel<Any?>).trySend(kl)
            if (result.isClosed) {
                // A closed queue rethrows its close cause, or reports a normal close when there is
                // none.
                throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
            } else {
                // Throws IllegalStateException when the queue rejected the message without being
                // closed.
                check(result.isSuccess)
                // Only the sender that raises the counter from 0 launches a drain task. For
                // example, the first message sees 0 and launches one, and a second message sent
                // meanwhile sees 1 and only adds to the count.
                if ((logs.remainingMessages as AtomicCounter).value.getAndIncrement() == 0) {
                    (logs.scope as CoroutineScope).launch(block = ActorDrainTask(logs, null, 1))
                }
                // Suspends until the deferred carried inside the message is completed.
                return config.await()
            }
        }
        if (tag == 3.toByte()) {
            val list = scope as ArrayList<PathItem>
            val projectData = second as ProjectData
            val viewModel = first as CanvasViewModel
            val storageService = viewModel.layerSettings
            val context = viewModel.application // Application context

            // The item list and layers are emptied before the new project is applied, so nothing
            // from the previous project remains.
            list.clear()
            viewModel.clearLayers()
            // Runs the canvas step on the main thread, then continues on the caller's dispatcher.
            withContext(Dispatchers.Main, CanvasMainTask(viewModel, null, 1))

            viewModel.getBgBox().fillColor = projectData.backgroundColor
            viewModel.getBgBox().fillGradient = null
            // Clearing both stacks keeps undo from reaching actions of the previous project.
            CanvasViewModel.clearActions(viewModel.undoStack)
            CanvasViewModel.clearActions(viewModel.redoStack)
            // These are static fields on PathItem, so every item shares the new reference size and
            // units.
            PathItem.referenceWidth = projectData.width.toFloat()
            PathItem.referenceHeight = projectData.height.toFloat()
            PathItem.unitsIndex = projectData.viewportUnits
            AppUtils.savePreferenceInt(projectData.width, context, "vpw")
            AppUtils.savePreferenceInt(projectData.height, context, "vph")
            // Items are parsed only when itemsData is non-null and non-empty, so the list can stay
            // empty.
            if(!projectData.itemsData.isNullOrEmpty()) ImportUtil.loadLayers(context, projectData.itemsData, list)
            // Only the gradient and the box size come from the extracted box. The fill colour
            // stays the project's backgroundColor.
            val correct = CanvasViewModel.extractBackgroundBox(list)
            if (correct != null) {
                viewModel.getBgBox().fillGradient = correct.fillGradient
                viewModel.updateBgBoxSize()
            }
            // Storage is cleared on both paths. An empty layersData starts from ensureDefaultLayer
            // instead.
            if (projectData.layersData.isNotEmpty()) {
                storageService.clear()
                CanvasViewModel.parseLayerSettings(projectData.layersData, storageService)
            } else {
                storageService.clear()
                viewModel.ensureDefaultLayer()
            }
            // Keeps currentLayerId pointing at an existing key. Empty storage falls back to 0.
            if(!storageService.containsKey(viewModel.currentLayerId)) {
                // For example, with stored keys 3 and 5 and currentLayerId 0, the id becomes 3,
                // the first key in iteration order.
                viewModel.currentLayerId = storageService.keys.firstOrNull() ?: 0
            }
            FileHelper.prepare(FileHelper.workDir(context))
            // Thumbnails are saved after layers and items are in place.
            viewModel.saveAllLayerThumbnails(projectData, list)
            return Unit
        }
        if (tag == 4.toByte()) {
            val activity = first as MainActivity
            val imageUri = Ref.ObjectRef<Any?>()
            // The IO task is expected to fill imageUri. If it does not, the callback below
            // receives null.
            withContext(Dispatchers.IO, SuspendTaskContinuation(imageUri, activity, null, 7))
            // Loading is hidden before the callback runs, whatever the result.
            activity.hideLoading()
            (second as ResultCallback).invoke(imageUri.element)
            return Unit
        }
        if (tag == 5.toByte()) {
            val url = first as Uri
            val event = second as InputEvent
            (scope as MeasurementApi).manager.registerSource(url, event)
            return Unit
        }
        if (tag == 6.toByte()) {
            val res = scope as ParentFragment
            (res.requireActivity() as MainActivity).showLoading(null)
            (first as suspend CoroutineScope.() -> Any?).invoke(inputScope)
            // The fragment may have been detached while the block ran, and requireActivity would
            // then throw.
            if (res.isAdded) {
                (res.requireActivity() as MainActivity).hideLoading()
            }
            return Unit
        }
        if (tag == 7.toByte()) {
            val list = first as FileEntry
            val res = scope as MyProjectsFragment
            (res.requireActivity() as MainActivity).showLoading(null)
            // ImportCoroutine with tag 3 fills this count on the IO dispatcher.
            val count = Ref.IntRef()
            withContext(Dispatchers.IO) { ImportCoroutine(res, list, count, null, 3).invokeSuspend(Unit) }
            (res.requireActivity() as MainActivity).hideLoading()
            // The clipboard id is set even when the count is zero. Only the toast message depends
            // on the count.
            MyProjectsViewModel.clipboardId = list.id
            res.updateMenuState()
            if (count.element > 0) {
                (res.requireActivity() as MainActivity).showToast(R.string.copied_to_clipboard, true)
            } else {
                (res.requireActivity() as MainActivity).showToast(R.string.nothing_selected, true)
            }
            return Unit
        }
        if (tag == 8.toByte()) {
            val list = first as ArrayList<*>
            val res = scope as MyProjectsFragment
            (res.requireActivity() as MainActivity).showLoading(null)
            // The initial capacity is the number of selected entries. ImportCoroutine with tag 4
            // adds the files.
            val fileList = ArrayList<File>(list.size)
            withContext(Dispatchers.IO) { ImportCoroutine(res, list, fileList, null, 4).invokeSuspend(Unit) }
            (res.requireActivity() as MainActivity).hideLoading()

            val activity = res.requireActivity() as MainActivity
            // An empty file list shares nothing and shows no message.
            if (fileList.isNotEmpty()) {
                if (fileList.size == 1) {
                    activity.shareTextFile(fileList.first())
                } else {
                    // Each file gets a content URI under the authority packageName plus
                    // ".provider", which must match the provider the app declares.
                    val uris = fileList.map { file ->
                        FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
                    }
                    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                        type = "text/plain"
                        // Lets the receiving app read the shared URIs.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_with)))
                }
            }
            return Unit
        }
        if (tag == 9.toByte()) {
            val res = scope as MyProjectsFragment
            withContext(Dispatchers.IO) { ImportCoroutine(res, first as FileEntry, second as String, null, 5).invokeSuspend(Unit) }
            // The adapter gets the view model's current project list after the IO work finishes.
            res.getAdapter().submit((res.getPresenter() as MyProjectsViewModel).projects.value as List<*>?)
            return Unit
        }
        if (tag == 10.toByte()) {
            // The calling coroutine must have a Job. Without one, error throws
            // IllegalStateException.
            val parentJob = inputScope.coroutineContext[Job]
                ?: error("when[State] methods should have a parent job")
            val registry = PausingDispatcher()
            // The controller drives the dispatcher's queue for the target and is tied to the
            // parent job.
            val observer = LifecycleController(first as LifecycleTarget, registry.dispatchQueue, parentJob)
            // The controller is finished whether the block completes or fails
            return try {
                withContext(registry, second as suspend CoroutineScope.() -> Any?)
            } finally {
                observer.finish()
            }
        }
        // Fallback
        val element = first as CompletableDeferred<Any?>
        val coroutine = second as suspend CoroutineScope.() -> Any?
        val result = runCatching { coroutine.invoke(inputScope) }
        val error = result.exceptionOrNull()
        if (error == null) {
            element.complete(result.getOrNull())
        } else {
            element.completeExceptionally(error)
        }
        return Unit
    }
}
