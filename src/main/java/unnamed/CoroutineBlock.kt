/*
 * Runs one of twenty-two numbered suspend bodies, or a fallback, chosen by the caseIndex byte
 * fixed at construction. Each body casts the stored receiver and argument to the types it needs. A
 * receiver or argument of the wrong type therefore fails with a cast exception only when invoke
 * runs. The bodies cover credential sign-in, preference edits, image and font import from a Uri,
 * project saving, and transaction or tracker work. Most of them return Unit.
 */
package unnamed

import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import com.pellania.fragments.MainFragment
import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Suspend block shared by several call sites; [caseIndex] selects the body that runs. */
class CoroutineBlock(
    private val receiver: Any?,
    private val argument: Any?,
    completion: Continuation<*>?,
    private val caseIndex: Byte
) : suspend (Any?) -> Any? {

    /**
     * Secondary form for bodies that need no receiver: receiver becomes null, so any case that
     * casts receiver would fail on that cast.
     */
    constructor(argument: Any?, completion: Continuation<*>?, caseIndex: Byte) :
        this(null, argument, completion, caseIndex)

    // Cases 2, 4, 17, 19 and 21 work on the scope they are invoked with.
    override suspend fun invoke(scope: Any?): Any? {
        // Any index outside 0 to 21, negative bytes included, falls through to the default
        // text-handler body.
        return when (caseIndex.toInt()) {
            0 -> caseZero()
            1 -> caseOne()
            2 -> caseTwo(scope)
            3 -> caseThree()
            4 -> caseFour(scope)
            5 -> caseFive()
            6 -> caseSix()
            7 -> caseSeven()
            8 -> caseEight()
            9 -> caseNine()
            10 -> caseTen()
            11 -> caseEleven()
            12 -> caseTwelve()
            13 -> caseThirteen()
            14 -> caseFourteen()
            15 -> caseFifteen()
            16 -> caseSixteen()
            17 -> caseSeventeen(scope)
            18 -> caseEighteen()
            19 -> caseNineteen(scope)
            20 -> caseTwenty()
            21 -> caseTwentyOne(scope)
            else -> caseDefault()
        }
    }

    /**
     * Interactive sign-in reads the server client id resource, builds a request with one sign-in
     * option, and passes the returned credential and callback to handleCredential. Every exception
     * ends the body without reaching the callback, unlike case 1.
     */
    private suspend fun caseZero(): Any? {
        val callback = argument as SignInCallback
        val helper = receiver as GoogleSignInHelper
        val activity = helper.activity as MainActivity
        try {
            val serverClientId = activity.getString(R.string.default_web_client_id)
            // An empty resource string stops here with IllegalArgumentException, which the general
            // catch below absorbs.
            require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }

            val googleIdOption = GoogleSignInOption(serverClientId)

            val credentialRequest = CredentialRequest(arrayListOf(googleIdOption).toList())

            val response = (helper.credentialManager as CredentialManager).getCredential(activity, credentialRequest)
            helper.handleCredential(response.credential, callback)
        } catch (e: CredentialException) {
            // ignored
        } catch (e: Exception) {
            e.message
        }
        return Unit
    }

    /**
     * Same request as case 0 but with the silent callback. Any exception other than
     * CredentialException, including the empty-id check, calls callback.onFailure(). A
     * CredentialException returns quietly.
     */
    private suspend fun caseOne(): Any? {
        val callback = argument as SilentSignInCallback
        val helper = receiver as GoogleSignInHelper
        val activity = helper.activity as MainActivity
        try {
            val serverClientId = activity.getString(R.string.default_web_client_id)
            require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }

            val googleIdOption = GoogleSignInOption(serverClientId)

            val credentialRequest = CredentialRequest(arrayListOf(googleIdOption).toList())

            val response = (helper.credentialManager as CredentialManager).getCredential(activity, credentialRequest)
            helper.handleCredential(response.credential, callback)
        } catch (e: Exception) {
            if (e !is CredentialException) {
                e.message
                callback.onFailure()
            }
        }
        return Unit
    }

    private suspend fun caseTwo(scope: Any?): Any? {
        val target = scope as DispatchTarget
        ListDispatchers.DEFAULT.dispatch(argument as List<*>, target)
        return Unit
    }

    /**
     * Unwraps the ValueBox and forwards its value to the suspend block held as receiver, returning
     * whatever the block returns.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun caseThree(): Any? {
        val block = receiver as suspend (Any?) -> Any?
        return block.invoke((argument as ValueBox).value)
    }

    private suspend fun caseFour(scope: Any?): Any? {
        val target = scope as ProducerTarget
        (argument as Producer).produceInto(target, )
        return Unit
    }

    /**
     * Runs a preferences edit guarded by a thread-local flag. A nested edit on the same thread
     * fails at once with IllegalStateException, whose message cites deadlocks. The flag is cleared
     * in finally, so a throwing transform or update still resets it. The result is the updated
     * stored preferences.
     */
    private suspend fun caseFive(): Any? {
        val storage = receiver as JavaDataStorage
        val threadLocal = storage.editing
        if (threadLocal.get() == true) {
            error("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }
        threadLocal.set(true)
        try {
            val editTask = EditTask(argument as Function1<*, *>, null)
            return storage.store.update(TransformTask(editTask, null, 1)) as StoredPreferences
        } finally {
            threadLocal.set(false)
        }
    }

    /**
     * Runs the argument block through MainThreadTask on the immediate main dispatcher, together
     * with the lifecycle looked up for the receiver. Immediate means there is no extra dispatch
     * when the caller is already on the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun caseSix(): Any? {
        val lifecycle = LifecycleHolder.lifecycleOf(receiver)
        val block = argument as suspend (Any?) -> Any?
        withContext(Dispatchers.Main.immediate, MainThreadTask(lifecycle, block, null, 10))
        return Unit
    }

    /**
     * Loads the image for the receiver string at the default canvas size. On success the image is
     * stored in CanvasViewModel.loadedImage before 6 is posted, so observers reacting to 6 find it
     * set. Otherwise 7 is posted.
     */
    private suspend fun caseSeven(): Any? {
        val status = (argument as CanvasViewModel).processingState
        val videoId = receiver as String
        val ytVideo = ImageLoader.shared.load(videoId, CanvasViewModel.defaultCanvasSize) as LoadedImage?
        if (ytVideo != null) {
            CanvasViewModel.loadedImage = ytVideo
            status.postValue(6)
        } else {
            status.postValue(7)
        }
        return Unit
    }

    /**
     * Copies the picked Uri into the tempImages folder under the app files directory and opens the
     * copy. A null path from the copier posts 7, the same value case 7 posts when a load fails.
     */
    private suspend fun caseEight(): Any? {
        val viewModel = receiver as CanvasViewModel
        val context = viewModel.application
        // The result of mkdir is ignored, so a folder that already exists is fine.
        val dir = File(context.filesDir, "tempImages").apply { mkdir() }
        val path = UriFileCopier(context).copyToDir(argument as Uri, dir) as String?
        if (path != null) {
            viewModel.openImage(path)
        } else {
            viewModel.processingState.postValue(7)
        }
        return Unit
    }

    /**
     * Queries the status provider and resumes the waiting continuation with the success code. When
     * the result is not a QuerySuccess, it resumes with 0.
     */
    private suspend fun caseNine(): Any? {
        val continuation = argument as ResumableContinuation
        var i = 0
        val provider = (receiver as MainActivity).getStatusProvider()
        val result = provider.query() as QueryResult
        if (result is QuerySuccess) {
            i = result.code
        }
        // Resume only if the waiting continuation has not completed yet.
        if (continuation.currentState() is PendingState) {
            continuation.resumeWith(Result.success(i))
        }
        return Unit
    }

    /**
     * Reads the activity status as a Number and applies its Int value; a result that is not a
     * Number fails the cast.
     */
    private suspend fun caseTen(): Any? {
        val mainActivity = argument as MainActivity
        val status = mainActivity.queryStatus() as Number
        mainActivity.applyStatus(status.toInt())
        return Unit
    }

    /**
     * Imports a font. It shows progress, copies the Uri into files/temp, and answers names not
     * ending in .ttf or .otf with a dialog. A valid file is copied into files/fonts under its own
     * name. Progress is hidden on every path that ends normally, including a null path from the
     * copier.
     */
    private suspend fun caseEleven(): Any? {
        val mf = receiver as MainFragment
        val mainActivity = mf.requireActivity() as MainActivity
        mainActivity.showProgress(null)
        val context = mf.requireContext()
        val dir = File(mf.requireContext().filesDir, "temp").apply { mkdir() }
        val path = UriFileCopier(context).copyToDir(argument as Uri, dir) as String?
        if (path != null) {
            // The check is case-sensitive, so a name ending in .TTF is rejected.
            if (!path.endsWith(".ttf") && !path.endsWith(".otf")) {
                UiUtils.showDialog(mf.requireActivity() as MainActivity, R.string.invalid_font_title, R.string.invalid_font_body)
            } else {
                val fontsDir = File(mf.requireContext().filesDir, "fonts")
                if (!fontsDir.exists()) {
                    fontsDir.mkdir()
                }
                val fontsPath = fontsDir.path
                var copied = false
                try {
                    val file = File(fontsPath)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // Keeps the name after the last separator. For example, a temp path ending in
                    // /temp/a.ttf becomes fonts/a.ttf, and an existing font of that name is
                    // overwritten.
                    val destinationPath = fontsPath + File.separator + path.substring(path.lastIndexOf(File.separator) + 1)
                    FileInputStream(path).use { inputStream ->
                        FileOutputStream(destinationPath).use { outputStream ->
                            val buffer = ByteArray(1024)
                            var read: Int
                            // Copies in 1024-byte chunks until read returns -1 at end of stream;
                            // use closes both streams even when a write throws.
                            while (inputStream.read(buffer).also { read = it } != -1) {
                                outputStream.write(buffer, 0, read)
                            }
                            outputStream.flush()
                        }
                    }
                    // The temp copy is removed only after a complete copy; if copying throws, it
                    // stays in files/temp.
                    File(path).delete()
                    copied = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The list is refreshed whether or not the copy threw; the toast shows only after a
                // successful copy.
                mf.setFontListVisible(false)
                mf.loadFontList()
                if (copied) {
                    val activity = mf.requireActivity() as MainActivity
                    val toast = Toast.makeText(activity, activity.getString(R.string.font_added_successfully), Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.TOP, 0, UiUtils.dpToPx(activity, 64))
                    toast.show()
                }
            }
        }
        (mf.requireActivity() as MainActivity).hideProgress()
        return Unit
    }

    /**
     * Runs IoTask with the activity and list on the IO dispatcher. The font picker opens with the
     * same list only after that task completes.
     */
    private suspend fun caseTwelve(): Any? {
        val list = argument as ArrayList<*>
        val mainActivity = (receiver as MainFragment).requireActivity() as MainActivity
        withContext(Dispatchers.IO, IoTask(mainActivity, list, null, 4))
        (receiver as MainFragment).showFontPicker(list as ArrayList<FontEntry>)
        return Unit
    }

    /**
     * Saves the project under the given name, updates the title and the document name, then
     * reports the saved-as text. With notifyOnSave set, it uses a dialog when
     * CanvasViewModel.optionEnabled is true and a top toast otherwise. Without notifyOnSave, it
     * uses MainActivity.showMessage. The optional save listener runs last on every branch.
     */
    private suspend fun caseThirteen(): Any? {
        val string = argument as String
        val mainFragment = receiver as MainFragment
        val viewModel = (mainFragment.requireActivity() as MainActivity).getMainViewModel()
        viewModel.saveProject(string)
        mainFragment.showToolTitle()
        (mainFragment.getViewModel() as Document).projectName = string
        if ((mainFragment.getViewModel() as Document).notifyOnSave) {
            val savedAs = mainFragment.formatStringRes(arrayOf<Any?>((mainFragment.getViewModel() as Document).projectName), R.string.saved_as)
            if (CanvasViewModel.optionEnabled) {
                UiUtils.showMessageDialog(mainFragment.requireActivity() as MainActivity, null, savedAs, FragmentAction(mainFragment, 13))
            } else {
                val mainActivity = mainFragment.requireActivity() as MainActivity
                val toast = Toast.makeText(mainActivity, savedAs, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.TOP, 0, UiUtils.dpToPx(mainActivity, 64))
                toast.show()
            }
        } else {
            val mainActivity = mainFragment.requireActivity() as MainActivity
            val savedAs = mainFragment.formatStringRes(arrayOf<Any?>((mainFragment.getViewModel() as Document).projectName), R.string.saved_as)
            MainActivity.showMessage(mainActivity, savedAs)
        }
        mainFragment.onSaveListener?.invoke()
        return Unit
    }

    private suspend fun caseFourteen(): Any? {
        val importer = (receiver as ImportHolder).importer
        importer.importUri(argument as Uri)
        return Unit
    }

    /**
     * Runs the project IoTask on the IO dispatcher and reloads the projects view model only after
     * it finishes.
     */
    private suspend fun caseFifteen(): Any? {
        val fragment = receiver as MyProjectsFragment
        withContext(Dispatchers.IO, IoTask(fragment, argument as Project, null, 12))
        (fragment.getViewModel() as MyProjectsViewModel).reload()
        return Unit
    }

    /**
     * Like case 3, but passes the Payload itself rather than an unwrapped value.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun caseSixteen(): Any? {
        val block = receiver as suspend (Any?) -> Any?
        return block.invoke(argument as Payload)
    }

    /**
     * Runs the argument block only when the scope's context carries a TransactionElement. Without
     * one it throws IllegalStateException, so the block never runs outside that context.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun caseSeventeen(scope: Any?): Any? {
        val element = (scope as CoroutineScope).coroutineContext[TransactionElement.Key]
        return if (element != null) {
            (argument as suspend () -> Any?).invoke()
        } else {
            error("Expected a TransactionElement in the CoroutineContext but none was found.")
        }
    }

    private suspend fun caseEighteen(): Any? {
        val connection = (receiver as ConnectionHolder).connection
        // Returns the result of running the task on the receiver's connection.
        return connection.execute(argument as ConnectionTask)
    }

    private suspend fun caseNineteen(scope: Any?): Any? {
        val trackerScope = scope as TrackerScope
        // Returns the tracker's result for the scope cast to TrackerScope.
        return (argument as TableTracker).runIn(trackerScope)
    }

    private suspend fun caseTwenty(): Any? {
        val tracker = receiver as TableTracker
        tracker.refresh()
        return Unit
    }

    private suspend fun caseTwentyOne(scope: Any?): Any? {
        val sink = argument as ValueSink
        // Passes the invoke scope value, unchanged and possibly null, to the sink.
        sink.accept(scope)
        return Unit
    }

    /**
     * Fallback for any other index; the argument may be null and is handed to the handler as is.
     */
    private suspend fun caseDefault(): Any? {
        val handler = receiver as TextHandler
        val s = argument as String?
        handler.handle(s)
        return Unit
    }
}
