/*
 * Packs many unrelated callback and adapter roles into one class, and which role an instance plays
 * depends on the constructor that built it. Each constructor stores a role number in kind and
 * fills the two untyped slots primary and secondary, and each method casts those slots to the
 * types it expects, so calling a method meant for another role fails at the cast. Most methods
 * forward to the object in primary and send failures or side work to the object in secondary:
 * result sending with RemoteException reporting, fragment lifecycle dispatch up to a parent
 * manager, frame logging through a java.util.logging Logger, and loader success or failure checked
 * against the current load. All state lives in the two slots, and getCacheDir is the only method
 * that replaces a slot after construction.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.View
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level
import java.util.logging.Logger
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.coroutineContext

class TypedHolder2 : ArgumentAwareParam, RequestListener, CallableTask, SuspendBlockRunner, StreamWritable, ResultCallback, OnCompleteListener<Any?>, CredentialListener, ResultSender, UrlLoadListener, TokenCallback, EventSink, PendingRequestHandler, HttpStackFactory, ErrorListener {
    // Selects which of the merged roles this instance plays.
    @JvmField
    val kind: Int
    /**
     * The main collaborator for the constructed role, such as the forwarding target, the Logger,
     * the owning holder or the load task. It is nullable because some constructors leave it unset,
     * and getCacheDir fills it lazily.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Every constructor assigns this slot, but it may still hold null, for example when the
     * kind-26 constructor finds no image.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * The argument order is reversed here: o goes to secondary and o1 to primary, unlike the
     * four-argument constructor. wrap relies on this to put the request in secondary and its body
     * in primary.
     */
    constructor(i: Int, o: Any?, o1: Any?) {
        kind = i
        secondary = o
        primary = o1
    }

    /**
     * Keeps the arguments in their given order, with o in primary and o1 in secondary.
     */
    constructor(o: Any?, o1: Any?, i: Int, z: Boolean) {
        kind = i
        primary = o
        secondary = o1
    }

    /**
     * Kind 4 sets only secondary. setShadowPadding reads the CardView from there, and primary
     * stays null.
     */
    constructor(c: CardView) {
        kind = 4
        secondary = c
    }

    /**
     * Kind 20 backs the send* forwarders: primary receives each call and secondary reports a
     * RemoteException. Both arguments are checked for null before they are stored.
     */
    constructor(b: ResultSender, c: ErrorReporter) {
        kind = 20
        ArgumentChecker.checkNotNull(b)
        primary = b
        ArgumentChecker.checkNotNull(c)
        secondary = c
    }

    /**
     * Kind 26 reads ad image data through remote calls. Each call has its own try, so a
     * RemoteException in one call does not stop the later calls, and the constructor itself never
     * throws RemoteException.
     */
    constructor(b: RemoteAdService) {
        kind = 26
        primary = b
        var imageIcon: Drawable? = null
        try {
            val wrapped = b.getImage()
            if (wrapped != null) {
                // The wrapped image is unwrapped and cast to Drawable. If getImage returns null or
                // throws, imageIcon stays null, and so does secondary.
                imageIcon = ObjectWrapper.unwrap(wrapped) as Drawable
            }
        } catch (e: RemoteException) {
            val logLevel = AppLog.level
        }
        secondary = imageIcon

        try {
            b.fetchUri()
        } catch (e: RemoteException) {
            val logLevel = AppLog.level
        }
        try {
            b.fetchScale()
        } catch (e: RemoteException) {
            val logLevel = AppLog.level
        }
        try {
            b.fetchWidth()
        } catch (e: RemoteException) {
            val logLevel = AppLog.level
        }
        try {
            b.fetchHeight()
        } catch (e: RemoteException) {
            val logLevel = AppLog.level
        }
        // The extras are fetched only when the shared flag store reads the native image flag as
        // true. A RemoteException from that call is caught and nothing else happens.
        val gd: AdFlag = AdFlags2.nativeImageFlag
        if (BaseParam.shared.flags.read(gd) as Boolean) {
            try {
                b.fetchExtras()
            } catch (e: RemoteException) {
            }
        }
    }

    constructor(b: StreamWritable, c: ByteSource) {
        kind = 9
        primary = b
        secondary = c
    }

    /**
     * Kind 23 keeps the URL string in primary and the listener in secondary; onLoadError reads
     * both.
     */
    constructor(adContext: AdContext, b: String, c: AdListener) {
        kind = 23
        primary = b
        secondary = c
    }

    /**
     * Kind 22 starts with primary set to null, so getCacheDir builds the cache directory on its
     * first call.
     */
    constructor(context: Context) {
        kind = 22
        secondary = context
        primary = null
    }

    /**
     * Kind 8 pairs the NavHost with an empty copy-on-write list that every dispatch method
     * iterates. Copy-on-write iterators walk a snapshot, so the list may change during a dispatch
     * without a ConcurrentModificationException.
     */
    constructor(b: NavHost) {
        kind = 8
        primary = b
        val copyOnWriteArrayList = CopyOnWriteArrayList<Any?>()
        secondary = copyOnWriteArrayList
    }

    /**
     * Kind 18 puts the completion source in primary and the map that holds it in secondary, so
     * onComplete can remove the entry. requireNonNull throws on a null map before secondary is
     * assigned.
     */
    constructor(b: PendingTaskMap, c: TaskCompletionSource<*>) {
        kind = 18
        primary = c
        Objects.requireNonNull(b)
        secondary = b
    }

    /**
     * Kind 13 takes the URL and the ApiConfig out of the holder by cast. The holder's bytes and
     * track must therefore hold those types, or the constructor throws. toString prints this URL.
     */
    constructor(uh: ObjectHolder) {
        kind = 13
        primary = uh.bytes as RequestUrl
        val config = uh.track as ApiConfig
        secondary = PreferencesStore(config)
    }

    /**
     * Kind 17 keeps the database and a WorkerFactoryHelper built from the same database.
     */
    constructor(b: WorkDatabase_Impl) {
        kind = 17
        primary = b
        secondary = WorkerFactoryHelper(b, 3)
    }

    /**
     * Kind 12 builds a frame logger, kind 21 builds a byte buffer with a data stream on top, and
     * any other value builds an observer registry and a router seeded with fallbackCache.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            12 -> {
                val level = Level.FINE
                val logger = Logger.getLogger(FrameLogger::class.java.getName())
                // Each value is checked for null before it is stored: the level goes in secondary
                // and the logger in primary, which matches the casts in isLoggable2 and the log*
                // methods.
                HashUtils.checkNotNull(level, "level")
                secondary = level
                HashUtils.checkNotNull(logger, "logger")
                primary = logger
            }
            21 -> {
                // The 512 is only the buffer's starting capacity, and it grows as the
                // DataOutputStream writes. primary keeps the raw buffer so the written bytes can
                // be read back later.
                val byteArrayOutputStream = ByteArrayOutputStream(512)
                primary = byteArrayOutputStream
                val dataOutputStream = DataOutputStream(byteArrayOutputStream)
                secondary = dataOutputStream
            }
            else -> {
                // handleRequest casts both slots, so the registry and the router must be assigned
                // before fallbackCache is passed in.
                primary = ObserverRegistry<Any?>()
                secondary = RequestRouter()
                handleRequest(fallbackCache)
            }
        }
    }

    /**
     * Kind 10 keeps the MenuCacheHolder with an empty HashSet beside it.
     */
    constructor(b: MenuCacheHolder) {
        kind = 10
        secondary = HashSet<Any?>()
        primary = b
    }

    /**
     * Returns true when the Logger in primary would log at the Level in secondary. Every log*
     * method checks this first, so message strings and hex previews are built only when they will
     * be written.
     */
    fun isLoggable2(): Boolean {
        return (primary as Logger).isLoggable(secondary as Level)
    }

    /**
     * Every argument is registered with the observer registry first. Then at most one router step
     * follows: a BoundedCache is attached itself, otherwise an EventWithData has only its data
     * attached, and any other type is only registered.
     */
    fun handleRequest(b: GeometryUtils) {
        val router = secondary as RequestRouter
        (primary as ObserverRegistry<*>).register(b)
        if (b is BoundedCache) {
            router.attach(b)
            return
        }
        if (b is EventWithData) {
            router.attachData(b.data)
        }
    }

    /**
     * Runs the suspend block in primary with a SafeValueCollector bound to the caller's coroutine
     * context, then hands the original, unwrapped collector to the runner in secondary.
     */
    override suspend fun collect(collector: ValueCollector) {
        val safeCollector = SafeValueCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (primary as suspend (SafeValueCollector) -> Unit).invoke(safeCollector)
        } finally {
            // Because release sits in finally, it runs even when the block throws or is cancelled.
            // In that case the exception propagates, and the secondary runner is never called.
            safeCollector.releaseIntercepted()
        }
        (secondary as SuspendBlockRunner).collect(collector)
    }

    /**
     * Logs the failure with the adapter's class name and then notifies the MediationCallback in
     * primary three times, in a fixed order: error info, then code with message, then code alone.
     * A RemoteException from any of these calls skips the ones after it.
     */
    override fun onMediationAdFailed(error: MediationError) {
        try {
            val canonicalName = (secondary as MediationAdapterHolder).adapter.javaClass.canonicalName
            val code = error.code
            val message = error.message as String?
            val domain = error.domain as String?
            val capacity = canonicalName.toString().length + 41 + code.toString().length + 17 +
                    message.toString().length + 16 + domain.toString().length
            AppLog.error(StringBuilder(capacity).append(canonicalName).append("failed to load mediation ad: ErrorCode = ")
                    .append(code).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain).toString())
            val callback = primary as MediationCallback
            callback.onFailureInfo(error.toErrorInfo())
            callback.onFailure(code, message)
            callback.onFailureCode(code)
        } catch (e: RemoteException) {
            val logLevel = AppLog.level
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        // Reserves room for "onConnectionSuspended: " (23 characters) plus the digits of cause.
        // For example, cause 3 gives 24 characters and the message "onConnectionSuspended: 3".
        val capacity = cause.toString().length + 23
        val message = TextJoiner.appendInt(StringBuilder(capacity), "onConnectionSuspended: ", cause)
        val error = RuntimeException(message)
        (primary as ConnectionCallback).fail(error)
    }

    /**
     * Hands the remote service to the ConnectionCallback in primary. Only a DeadObjectException is
     * turned into fail; any other exception leaves this method unhandled.
     */
    override fun onConnected() {
        try {
            (primary as ConnectionCallback).deliver(((secondary as ServiceHolder).client as RemoteClient).getService() as RemoteService)
        } catch (e: DeadObjectException) {
            (primary as ConnectionCallback).fail(e)
        }
    }

    /**
     * Tells the app's callback first, through the mode wrapped by the host, and only then tears
     * down the window's action mode UI.
     */
    fun onDestroyActionMode(mode: BaseActionMode) {
        val host = primary as ActionModeHost
        (host.callback as ActionMode.Callback).onDestroyActionMode(host.wrap(mode))
        val delegate = secondary as ActionModeWindow
        if (delegate.actionModePopup != null) {
            // Removing the pending show runnable stops the popup from appearing after the mode has
            // ended.
            delegate.window.decorView.removeCallbacks(delegate.showPopupRunnable)
        }
        // Cancels any fade that is still running and starts a fade to alpha 0. The new animator is
        // stored in fadeAnimation so a later call can cancel it in turn.
        if (delegate.actionModeView != null) {
            val running = delegate.fadeAnimation
            running?.cancel()
            val animator = ViewAnimators.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnimation = animator
            animator.setListener(FadeOutListener(this, 2))
        }
        // actionMode is cleared before insets are requested again and refreshState runs, so both
        // see the window without an action mode.
        delegate.actionMode = null
        val view: View = delegate.subDecor
        view.requestApplyInsets()
        delegate.refreshState()
    }

    fun onPrepareActionMode(mode: BaseActionMode, menu: Menu): Boolean {
        // Insets are requested again before the callback runs, so the layout reflects the mode as
        // it is being prepared.
        val view: View = (secondary as ActionModeWindow).subDecor
        view.requestApplyInsets()
        val host = primary as ActionModeHost
        val callback = host.callback as ActionMode.Callback
        val wrappedMode = host.wrap(mode)
        val menus = host.menus as MenuCache
        // The cache maps each raw menu to one MenuWrapper. Repeated prepare calls for the same
        // menu therefore reuse the wrapper instead of creating a new one each time.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(host.context as Context, menu as SupportMenuBase)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    /**
     * Stores the four values in d, then passes each one to CardView.a increased by the matching
     * side of c. For example, left 4 with c.left 8 gives 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = secondary as CardView
        cardView.d.set(left, top, right, bottom)
        val padding: Rect = cardView.c
        CardView.a(cardView, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom)
    }

    /**
     * Starts CoinCancelTask on a new scope backed by the IO dispatcher and returns without waiting
     * for it to finish.
     */
    override fun onCancel() {
        val repository = primary as CoinRepository
        val job = secondary as JobHandle
        CoroutineLauncher.launch(ScopeFactory.create(IoDispatcher.INSTANCE), null, CoinCancelTask(repository, job, null, 0), 3)
    }

    /**
     * Like every send* method here, this forwards to the ResultSender in primary and turns a
     * RemoteException into a fixed message for the ErrorReporter in secondary. The exception is
     * not rethrown.
     */
    override fun sendFailureStatus(status: Status?) {
        try {
            (primary as ResultSender).sendFailureStatus(status)
        } catch (e: RemoteException) {
            (secondary as ErrorReporter).report("RemoteException when sending failure result.")
        }
    }

    override fun sendMfaFailure(dx: PendingTaskMap?) {
        try {
            (primary as ResultSender).sendMfaFailure(dx)
        } catch (e: RemoteException) {
            (secondary as ErrorReporter).report("RemoteException when sending failure result for mfa")
        }
    }

    /**
     * The compare-and-set lets only the first call move the ActiveCall from NOT_RUN to STARTED and
     * run the task in secondary. Every later call gets a cancelled future instead, reusing the
     * shared instance when one exists.
     */
    override fun call(): ListenableFuture<*> {
        if (!(primary as ActiveCall).compareAndSet(RunState.NOT_RUN, RunState.STARTED)) {
            return CancelledFuture.instance ?: CancelledFuture()
        }
        return (secondary as CallableTask).call()
    }

    override fun onConfirm(qz: SessionEvent) {
        (secondary as JobHandle).onConfirm(qz)
    }

    @Throws(IOException::class)
    override fun writeGzipped(b: OutputStream) {
        // The sink is wrapped in a GZIPOutputStream, and use closes it after primary has written.
        // Closing finishes the gzip stream, and it also runs when the write throws.
        val gZIPOutputStream = GZIPOutputStream(GzipSink(b))
        gZIPOutputStream.use { (primary as StreamWritable).writeGzipped(it) }
    }

    override fun onLoadError(b: LoadError) {
        val url = primary as String?
        val error = b.toString()
        // 21 covers "Failed to load URL: " (20 characters) plus the newline. For a 10-character
        // URL and a 30-character error, the capacity is 61.
        val stringBuilder = StringBuilder(
                url.toString().length + 21 + error.length)
        stringBuilder.append("Failed to load URL: ").append(url)
        stringBuilder.append("\n")
        stringBuilder.append(error)
        val message = stringBuilder.toString()
        val logLevel = AppLog.level
        AppLog.warn(message)
        (secondary as AdListener).onResult(null)
    }

    override fun onFailure(e: Exception) {
        // Results are acted on only when the loader's current loadData is this exact task,
        // compared by identity. A failure from a superseded task is dropped.
        val current = (secondary as Loader).loadData
        if (current != null && current === primary) {
            val loader = secondary as Loader
            val task = primary as LoadTask
            val fetcher = task.fetcher
            loader.callback.onFetchFailed(loader.originalKey, e, fetcher, fetcher.dataSource())
        }
    }

    override fun handleCredential(event: TokenEvent) {
        val owner = primary as TypedHolder2
        val dm = event as TokenPayload
        // A non-empty pending credential means a second factor is required. The owner reports it
        // as an MFA failure, and no account lookup happens.
        if (!TextUtils.isEmpty(dm.pendingCredential)) {
            owner.sendMfaFailure(PendingTaskMap(dm.pendingCredential, dm.pendingInfo, null))
            return
        }

        val tokenResult = TokenResult(dm.accessToken, dm.refreshToken, dm.expiresIn)
        (secondary as PreferencesStore).getAccountInfo(tokenResult, null, null, dm.isNewUser, null, owner, this)
    }

    override fun sendTokenResult(result: TokenResult?) {
        try {
            (primary as ResultSender).sendTokenResult(result)
        } catch (e: RemoteException) {
            (secondary as ErrorReporter).report("RemoteException when sending token result.")
        }
    }

    override fun onSuccess(value: Any?) {
        val current = (secondary as Loader).loadData
        // Uses the same identity check as onFailure, so a result from a superseded task is
        // ignored.
        if (current != null && current === primary) {
            val loader = secondary as Loader
            val task = primary as LoadTask
            val strategy = loader.helper.cacheStrategy
            // A null value, or a data source the cache strategy does not accept, is delivered
            // directly. Otherwise the value is parked in dataToCache, and the callback runs again
            // on an executor with runReason set to 2.
            if (value == null || !strategy.isCacheable(task.fetcher.dataSource())) {
                val callback = loader.callback
                val sourceKey = task.sourceKey
                val fetcher = task.fetcher
                callback.onFetchReady(sourceKey, value, fetcher, fetcher.dataSource(), loader.originalKey)
            } else {
                loader.dataToCache = value
                val callback = loader.callback
                callback.runReason = 2
                val executors = callback.executorHost
                // The callback runs on the unlimited executor when useUnlimitedPool is set, and on
                // the source executor otherwise.
                val executorService = if (executors.useUnlimitedPool) executors.unlimitedExecutor else executors.sourceExecutor
                executorService.execute(callback)
            }
        }
    }

    // Each dispatch forwards to the parent first; only the first registered callback is consulted.
    fun dispatchCreated(host: FragmentHost, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            // The parent manager is always called with true, whatever strict value this call
            // received.
            parent.parentManager().lifecycleDispatcher.dispatchCreated(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            // A null first entry throws NullPointerException instead of being skipped. With an
            // empty list, nothing happens beyond the parent call.
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    fun dispatchSaveInstanceState(host: FragmentHost, state: Bundle?, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchSaveInstanceState(host, state, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    fun dispatchResumed(host: FragmentHost, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchResumed(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    fun dispatchPaused(host: FragmentHost, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchPaused(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    fun dispatchViewCreated(host: FragmentHost, view: View, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchViewCreated(host, view, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    fun dispatchStopped(host: FragmentHost, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchStopped(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    fun dispatchDestroyed(host: FragmentHost, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchDestroyed(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    fun dispatchStarted(host: FragmentHost, strict: Boolean) {
        val navHost = primary as NavHost
        val current = navHost.controller.current
        val parent = navHost.parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchStarted(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    override fun sendCredentialFailure(lr: StatusBundle?) {
        try {
            (primary as ResultSender).sendCredentialFailure(lr)
        } catch (e: RemoteException) {
            (secondary as ErrorReporter).report("RemoteException when sending failure result with credential")
        }
    }

    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        ((secondary as PendingTaskMap).tasks as MutableMap<Any?, Any?>).remove(primary as TaskCompletionSource<*>)
    }

    /**
     * Sends the bridge's channel a map with only messageType "htmlLoaded" and the id taken from
     * the map in secondary. The id is null when that map has no "id" key.
     */
    override fun onPageLoaded(url: String?, error_code: Int, error_description: String?, failingUrl: Boolean) {
        val bridge = primary as WebViewBridge
        val map = (secondary as Map<*, *>)
        val hashMap = HashMap<String, String?>()
        hashMap["messageType"] = "htmlLoaded"
        hashMap["id"] = map.get("id") as String?
        bridge.channel.send(hashMap)
    }

    fun dispatchPreAttached(host: FragmentHost, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchPreAttached(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    fun dispatchAttached(host: FragmentHost, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchAttached(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    fun dispatchPreCreated(host: FragmentHost, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchPreCreated(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    fun dispatchActivityCreated(host: FragmentHost, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchActivityCreated(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    /**
     * Only kinds 6 and 13 have their own text. Kind 13 prints, for example, "Request{url=<url>}",
     * and every other kind falls back to the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            6 -> return (secondary as CallableTask).toString()
            13 -> return "Request{url=" + (primary as RequestUrl) + "}"
            else -> return super.toString()
        }
    }

    fun dispatchViewDestroyed(host: FragmentHost, strict: Boolean) {
        val navHost = primary as NavHost
        val current = navHost.controller.current
        val parent = navHost.parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchViewDestroyed(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    fun dispatchDetached(host: FragmentHost, strict: Boolean) {
        val parent = (primary as NavHost).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchDetached(host, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            Log2.dispatch()
        }
    }

    override fun sendTokenAndAccountInfo(jn: TokenResult?, tm: TokenAccountResponse?) {
        try {
            (primary as ResultSender).sendTokenAndAccountInfo(jn, tm)
        } catch (e: RemoteException) {
            (secondary as ErrorReporter).report("RemoteException when sending get token and account info user response")
        }
    }

    override fun sendRecaptchaConfig(mn: RecaptchaConfig?) {
        try {
            (primary as ResultSender).sendRecaptchaConfig(mn)
        } catch (e: RemoteException) {
            (secondary as ErrorReporter).report("RemoteException when sending get recaptcha config response.")
        }
    }

    override fun sendResult(status: Status?, wz: ResultInfo?) {
        try {
            (primary as ResultSender).sendResult(status, wz)
        } catch (e: RemoteException) {
            (secondary as ErrorReporter).report("RemoteException when sending failure result.")
        }
    }

    fun logData(direxion: Int, sid: Int, src: FrameBuffer, byteCount: Int, endStream: Boolean) {
        if (isLoggable2()) {
            (primary as Logger).log((secondary as Level), FormatHelper.directionName(direxion) + " DATA: streamId=" + sid + " endStream=" + endStream + " length=" + byteCount + " bytes=" + previewBytes(src))
        }
    }

    fun logGoAway(direxion: Int, lastStreamId: Int, errorCode: FrameErrorCode, debugData: FrameReader) {
        if (isLoggable2()) {
            val logger = primary as Logger
            val level = secondary as Level
            val direction = FormatHelper.directionName(direxion)
            val error = errorCode.toString()
            val length = debugData.size()
            // The debug data is copied into a fresh FrameBuffer so that previewBytes has a buffer
            // to snapshot.
            val buffer = FrameBuffer()
            buffer.write(debugData)

            logger.log(level, direction + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + error + " length=" + length + " bytes=" + previewBytes(buffer))
        }
    }

    fun logPing(direxion: Int, ping: Long) {
        if (isLoggable2()) {
            (primary as Logger).log((secondary as Level), FormatHelper.directionName(direxion) + " PING: ack=false bytes=" + ping)
        }
    }

    fun logRstStream(direxion: Int, sid: Int, error: FrameErrorCode) {
        if (isLoggable2()) {
            (primary as Logger).log((secondary as Level), FormatHelper.directionName(direxion) + " RST_STREAM: streamId=" + sid + " errorCode=" + error)
        }
    }

    fun logSettings(direction: Int, settings: FrameSettings) {
        if (isLoggable2()) {
            val logger = primary as Logger
            val level = secondary as Level
            val builder = StringBuilder().append(FormatHelper.directionName(direction)).append(" SETTINGS: ack=false settings=")
            // Only setting ids that are set appear in the log. EnumMap lists them in the order
            // SettingId declares them, whatever order they were set in.
            val enumMap = EnumMap<SettingId, Int>(SettingId::class.java)
            for (setting in SettingId.values()) {
                if (settings.isSet(setting.id)) {
                    enumMap.put(setting, settings.values[setting.id])
                }
            }
            logger.log(level, builder.append(enumMap.toString()).toString())
        }
    }

    fun logWindowUpdate(direxion: Int, sid: Int, windowSizeIncrement: Long) {
        if (isLoggable2()) {
            val logger = primary as Logger
            val level = secondary as Level
            val direction = FormatHelper.directionName(direxion)

            logger.log(level, direction + " WINDOW_UPDATE: streamId=" + sid + " windowSizeIncrement=" + windowSizeIncrement)
        }
    }

    /**
     * The first call creates File(cacheDir, "volley") from the Context in secondary and stores it
     * in primary. Later calls return that same File object. This method does not create the
     * directory on disk.
     */
    override fun getCacheDir(): File {
        if ((primary as File?) == null) {
            val context = secondary as Context
            primary = File(context.getCacheDir(), "volley")
        }
        return primary as File
    }

    /**
     * Wraps the stack from the factory in secondary in a NetworkStack, together with the config's
     * identifier, version, context and a CacheWrapper built from the same config.
     */
    override fun createHttpStack(): HttpStack {
        val config = primary as ClientConfig
        val stack = (secondary as HttpStackFactory).createHttpStack()
        val delivery = CacheWrapper(config)
        val s: String = config.identifier
        val i: Int = config.version
        val a: Context = config.context

        return NetworkStack(a, stack, s, i, config, delivery)
    }

    override fun sendPasswordResetResponse() {
        try {
            (primary as ResultSender).sendPasswordResetResponse()
        } catch (e: RemoteException) {
            (secondary as ErrorReporter).report("RemoteException when sending password reset response.")
        }
    }

    /**
     * Turns the message into a Status and sends it through the owning holder's sendFailureStatus,
     * so a RemoteException is reported there instead of being thrown here.
     */
    override fun failWithMessage(s: String?) {
        val status = CursorUtil.toStatus(s)
        (primary as TypedHolder2).sendFailureStatus(status)
    }

    companion object {

        @JvmField
        val sharedCache = BoundedCache(10)
        @JvmField
        val fallbackCache = BoundedCacheAlt(10)

        // Hex preview of at most the first 64 bytes.
        @JvmStatic
        fun previewBytes(buffer: FrameBuffer): String {
            val size = buffer.size
            // Buffers of up to 64 bytes are shown in full. A 100-byte buffer shows its first 64
            // bytes followed by "...".
            if (size <= 64L) {
                return buffer.snapshot().hex()
            }
            return buffer.snapshot(Math.min(size, 64L).toInt()).hex() + "..."
        }

        @JvmStatic
        fun wrap(b: Request): TypedHolder2 {
            return TypedHolder2(0, b, RequestBody.create(b.payload()))
        }

    }

}
