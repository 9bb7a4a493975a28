/*
 * Gathers many small callbacks into one class. The integer kind records what target holds, and
 * each method casts target to the type it needs, so a method called on a holder of another kind
 * fails with a ClassCastException. The work covers several areas: fitting an action-mode bar and a
 * status-bar guard view to window insets; reading big-endian values from a stream; writing 64
 * cipher state words out as bytes; binding SQL arguments; merging sample tables; turning
 * credential callbacks into coroutines; and reading or changing a coin wallet through cloud
 * functions and Firestore. The only shared state is target, plus the volatile instance field in
 * the companion object. The ProtoOutput constructor must set output.writer before writeMessage is
 * called.
 */
package unnamed

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.os.RemoteException
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.google.android.gms.common.api.Status
import com.google.firebase.firestore.FirebaseFirestore
import com.pellania.fragments.MainFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await

/**
 * Shared implementation of many small callbacks; what [target] holds depends on [kind].
 */
class TypedHolder private constructor(@JvmField val kind: Int, @JvmField val target: Any) : EventSink, ByteReader,
    ModelFactory, ResultCallback, KeyUpdater, InstanceProvider, InsetsListener, MetadataLoader, SqlQuery,
    ListenerHost, ErrorCallback, ClickCallback, BlockTransform, TimeIndexer, TrackListener, ReleaseCallback {

    /**
     * Chooses a fresh target from the kind code alone. Any code not listed, for example 3, gets a
     * CopyOnWriteArrayList. Kinds 7, 19, 22 and 24 create the objects that fetchCoinBalance,
     * updateDigest, cacheEntry/buildArrays and the consent methods later cast target to.
     */
    constructor(i: Int, b: Byte) : this(i, when (i) {
        // Kind 7 shares the one cached default Firestore instance instead of creating a new one,
        // so every holder of this kind talks to the same database object.
        7 -> defaultFirestore()
        9 -> ArrayList<Any>()
        10 -> {
            val map = HashMap<Any, Any>()
            HashMap<Any, Any>()
            map
        }
        // Kind 19 gets a 4-byte buffer that holds exactly one Int for updateDigest. It is reused
        // on every call, which is why updateDigest resets its position and locks on it.
        19 -> ByteBuffer.allocate(4)
        // Kind 22 uses a LinkedHashMap so that buildArrays concatenates tables in the order
        // cacheEntry first saw them.
        22 -> LinkedHashMap<Any, Any>()
        // Kind 24 starts with an empty consent map. A type with no entry reads back as UNSET in
        // toString.
        24 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        else -> CopyOnWriteArrayList<Any>()
    })

    /**
     * Stores the application context, not the context passed in, so target stays valid for the
     * whole process.
     */
    constructor(context: Context) : this(6, context.applicationContext)

    /**
     * Kind 14 wraps a zero-filled IntArray of length i. A negative i makes IntArray throw.
     */
    constructor(i: Int) : this(14, IntSlots(IntArray(i)))

    /**
     * Generic form: the caller supplies the kind code, and the argument order is reversed compared
     * with the primary constructor.
     */
    constructor(o: Any, i: Int) : this(i, o)

    /**
     * Kind 13 keeps a FrozenList built from list. checkIterator and checkIteratorWithTime later
     * iterate it.
     */
    constructor(list: ArrayList<*>, options: ListenerOptions) : this(13, FrozenList.copyOf(list))

    /**
     * Kind 26 stores the task returned by submitting a ContextTask to the given executor, so the
     * work starts as soon as the holder is built.
     */
    constructor(context: Context, executor: Executor) : this(26,
        AsyncTasks.submit(executor, ContextTask(context, 2))
    )

    /**
     * Kind 24 built from an existing map. The entries go into a new EnumMap, so later setConsent
     * calls change that new map, not the one passed in.
     */
    constructor(map: EnumMap<*, *>) : this(24, EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).apply {
        putAll(map as Map<out ConsentType, ConsentSource>)
    })

    /**
     * Kind 1 holds a LoaderRegistry assembled from the three registry parts.
     */
    constructor(store: RegistryStore, factory: RegistryFactory, extras: RegistryExtras) : this(1, LoaderRegistry(store, factory, extras))

    /**
     * Kind 28 keeps the EngineHolder whose engine accept releases.
     */
    constructor(holder: EngineHolder) : this(28, holder)

    /**
     * Kind 3 rejects a null output, then makes this holder the output's writer. writeMessage
     * passes out.writer to the schema, so nested writes come back through this object.
     */
    constructor(output: ProtoOutput) : this(3, output.also { ParamChecks.requireNonNull(it, "output") }) {
        output.writer = this
    }

    /**
     * Kind 21 keeps only the status callback. onFailed and releaseResources report to it.
     */
    constructor(adapter: ContinuationAdapter, callback: StatusCallback) : this(21, callback)

    /**
     * Kind 29 keeps the remote callback that forward reports errors to.
     */
    constructor(host: AdHost, callback: RemoteCallback) : this(29, callback)

    /**
     * Maps an integer code to a consent source and stores it for type. It works only on kind 24
     * holders. For example, -10 stores MANIFEST and 5 stores UNSET.
     */
    fun setConsentFromCode(type: ConsentType, code: Int) {
        // Both -20 and 0 map to API; any code not listed maps to UNSET.
        val source: ConsentSource = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            // A code of 0 is treated the same as -20.
            0 -> ConsentSource.API
            // Only exactly 30 gives INITIALIZATION; 29 or 31 give UNSET.
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    /**
     * Stores source directly, replacing any earlier value for type. A later toString reflects the
     * change.
     */
    fun setConsent(type: ConsentType, source: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    /**
     * Passes the unwrapped error to the remote callback.
     */
    override fun forward(error: RemoteError) {
        // A RemoteException from onError is swallowed, so forward itself never throws it.
        try {
            (target as RemoteCallback).onError(error.unwrap())
        } catch (e: RemoteException) {
            // The remote side is gone; nothing left to notify.
        }
    }

    /**
     * Builds a loader over the held Resources. It gets its own Uri-to-AssetFileDescriptor loader
     * from the registry at each call.
     */
    override fun createDrawable(registry: LoaderRegistry): SourceLoader {
        return ResourceIdLoader(target as Resources, registry.build(Uri::class.java, AssetFileDescriptor::class.java))
    }

    /**
     * Returns the SQL text of the bound query as this object's name.
     */
    override fun getName(): String {
        return (target as BoundQuery).sql
    }

    /**
     * Runs the timeline validation first. Then, if the frozen list holds anything, it throws the
     * error built from its first element. An empty list returns normally.
     */
    override fun checkIterator(timeline: Timeline, before: Snapshot, after: Snapshot) {
        IteratorErrors.validate(timeline, before, after)
        // A new iterator is taken on each call, so repeated checks always start from the first
        // element.
        val iterator = (target as FrozenList).iterator()
        if (iterator.hasNext()) {
            // The exception comes from IteratorErrors.firstError, which receives the iterator
            // positioned at the first element.
            throw IteratorErrors.firstError(iterator)
        }
    }

    /**
     * o must be an EngineRef, or the cast throws before anything is released. The engine released
     * is always the held one, not one taken from o.
     */
    override fun accept(o: Any) {
        // The cast only checks the type; the reference itself is not used further.
        val ref = o as EngineRef
        // Logs before releasing, so the message appears even if release throws.
        EngineLog.debug("Releasing engine reference.")
        (target as EngineHolder).engine.release()
    }

    /**
     * Delivers an activity result to the fragment that launched it. Launch records are taken first
     * in, first out, so each result pairs with the oldest pending launch.
     */
    override fun onResult(o: Any) {
        val outcome = o as ActivityOutcome
        val host = target as FragmentHost
        // pollFirst removes the record even if the fragment can no longer be found. If the deque
        // is empty, the result is dropped.
        val info = host.launchedFragments.pollFirst() as LaunchedInfo?
        if (info != null) {
            val who = info.who
            val requestCode = info.requestCode
            // The fragment is looked up by its who key, because the stored record holds only that
            // key and the request code, not the fragment itself.
            val fragment = host.store.findByWho(who)
            if (fragment != null) {
                // Passes the launch's request code together with the result code and data from the
                // outcome.
                fragment.onActivityResult(requestCode, outcome.resultCode, outcome.data)
            }
        }
    }

    /**
     * Forwards the listener to the held registry unchanged.
     */
    override fun addListener(listener: ChangeListener) {
        (target as ListenerRegistry).addListener(listener)
    }

    /**
     * Builds a fresh EventSchema on each call, using the current schema version, the provider's
     * context and the fixed name string.
     */
    override fun get(): Any {
        // The provider must return a Context; any other object fails the cast.
        val context = (target as ContextProvider).get() as Context
        val intValue = EventSchema.SCHEMA_VERSION
        return EventSchema(intValue, context, "com.google.android.datatransport.events")
    }

    /**
     * Converts the message into a Status and reports it as a failure to the stored callback.
     */
    override fun onFailed(s: String) {
        val status: Status = StatusMapper.fromMessage(s)
        (target as StatusCallback).onFailure(status)
    }

    /**
     * Fits the action-mode view and a status-bar guard view to the window insets. When the guard
     * is shown and overlay mode is off, it zeroes the top inset, then lets the view apply the
     * result.
     */
    override fun onApplyInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        var result = insets
        // The original top inset is kept so that the insets are rebuilt only if the top value
        // changes.
        val oldTop = insets.topInset()
        val delegate = target as ActivityDelegate
        val context = delegate.context
        var newTop = insets.topInset()
        val modeView = delegate.actionModeView
        var show: Boolean
        // Margins can only be adjusted when the action-mode view has margin layout params.
        // Otherwise the guard is hidden and the insets pass through.
        if (modeView != null && modeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
            val shown = delegate.actionModeView.isShown
            var updateLayoutMarginTop: Boolean
            if (shown) {
                // Both rectangles are allocated together on first use, so a non-null insetsRect
                // means outRect exists as well.
                if (delegate.insetsRect == null) {
                    delegate.insetsRect = Rect()
                    delegate.outRect = Rect()
                }
                val insetsRect = delegate.insetsRect
                val outRect = delegate.outRect
                // Starts from the raw system insets; the fit step may change them in place.
                insetsRect.set(insets.leftInset(), insets.topInset(), insets.rightInset(), insets.bottomInset())
                val group = delegate.contentRoot
                // From API 29 a helper computes the fit directly. Older levels reflect on the
                // hidden View method instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewFitApi29.computeFit(group, insetsRect, outRect)
                } else {
                    // The lookup runs at most once per process. resolved is set even if the method
                    // is missing, so a failed lookup is not retried.
                    if (!ViewFitCompat.resolved) {
                        ViewFitCompat.resolved = true
                        try {
                            val method = View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            ViewFitCompat.computeFitMethod = method
                            if (!method.isAccessible) {
                                method.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                        }
                    }
                    // If the method could not be found, or invoking it throws, insetsRect keeps
                    // the raw inset values.
                    val method = ViewFitCompat.computeFitMethod
                    if (method != null) {
                        try {
                            method.invoke(group, insetsRect, outRect)
                        } catch (e: Exception) {
                        }
                    }
                }
                // The top, left and right values left in insetsRect after the fit step become the
                // action-mode view's margins.
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                val group1 = delegate.contentRoot
                // Root insets give the guard's side margins. Without root insets, both margins
                // default to 0.
                val rootInsets: InsetsWrapper? = RootInsets.get(group1)
                val rootLeft = rootInsets?.leftInset() ?: 0
                val rootRight = rootInsets?.rightInset() ?: 0
                val marginsChanged: Boolean
                // Margins are rewritten only when they differ, so marginsChanged is false when
                // nothing moved.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left && layoutParams.rightMargin == right) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                // The guard is created only once, and only when there is a positive top margin. It
                // starts GONE and is added last, with height equal to the top margin.
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = View(context).also {
                        it.visibility = View.GONE
                    }
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        layoutParams.topMargin,
                        Gravity.TOP or Gravity.LEFT
                    ).apply {
                        leftMargin = rootLeft
                        rightMargin = rootRight
                    }
                    delegate.contentRoot.addView(delegate.statusGuard, -1, params)
                } else {
                    // An existing guard is resized when its height or side margins no longer
                    // match. Reassigning its layout params makes the change take effect.
                    val view2 = delegate.statusGuard
                    if (view2 != null) {
                        val layoutParams1 = view2.layoutParams as ViewGroup.MarginLayoutParams
                        val height = layoutParams1.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || layoutParams1.leftMargin != rootLeft || layoutParams1.rightMargin != rootRight) {
                            layoutParams1.height = topMargin
                            layoutParams1.leftMargin = rootLeft
                            layoutParams1.rightMargin = rootRight
                            delegate.statusGuard.layoutParams = layoutParams1
                        }
                    }
                }
                // show is true whenever a guard exists while the action-mode view is shown.
                val view2 = delegate.statusGuard
                show = view2 != null
                // The background is set only while the guard is not yet visible. When bit 0x2000
                // of the window's system UI flags is set, the light guard color is used instead of
                // the normal one.
                if (view2 != null && view2.visibility != View.VISIBLE) {
                    val view3 = delegate.statusGuard
                    view3.setBackgroundColor(
                        if ((view3.windowSystemUiVisibility and 0x2000) != 0) context.getColor(
                            R.color.abc_decor_view_status_guard_light
                        ) else context.getColor(R.color.abc_decor_view_status_guard)
                    )
                }
                // When the guard covers the status bar and overlay mode is off, the top inset is
                // reported as 0.
                if (!delegate.overlayMode && show) {
                    newTop = 0
                }
                // The action-mode view's params are reassigned only if its margins were actually
                // changed.
                updateLayoutMarginTop = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                show = false
                updateLayoutMarginTop = true
            } else {
                show = false
                updateLayoutMarginTop = false
            }
            if (updateLayoutMarginTop) {
                delegate.actionModeView.layoutParams = layoutParams
            }
        } else {
            show = false
        }
        // Guard visibility always follows show, including when the action-mode view is missing or
        // hidden.
        val view2 = delegate.statusGuard
        if (view2 != null) {
            view2.visibility = if (show) View.VISIBLE else View.GONE
        }
        // New insets are built only when the top changed. For example, top 63 with the guard shown
        // and overlay off becomes (left, 0, right, bottom).
        if (oldTop != newTop) {
            val left = insets.leftInset()
            val right = insets.rightInset()
            val bottom = insets.bottomInset()
            val sdk = Build.VERSION.SDK_INT
            // The builder matching the running API level is chosen, from the newest supported
            // level down to the base version.
            val builder: InsetsBuilder = when {
                sdk >= 36 -> InsetsBuilderApi36(insets)
                sdk >= 35 -> InsetsBuilderApi35(insets)
                sdk >= 34 -> InsetsBuilderApi34(insets)
                sdk >= 31 -> InsetsBuilderApi31(insets)
                sdk >= 30 -> InsetsBuilderApi30(insets)
                sdk >= 29 -> InsetsBuilderApi29(insets)
                else -> InsetsBuilderBase(insets)
            }
            builder.setSystemInsets(InsetValues.of(left, newTop, right, bottom))
            result = builder.build()
        }
        // When platform insets exist, the view's own onApplyWindowInsets runs. Its result is
        // wrapped only if it returned a different object.
        val platformInsets = result.unwrap()
        if (platformInsets != null) {
            val applied = view.onApplyWindowInsets(platformInsets)
            if (applied != platformInsets) {
                result = InsetsWrapper.wrap(view, applied)
            }
        }
        return result
    }

    /**
     * Shows a long toast near the top of the screen, then tells the fragment the error was shown.
     */
    override fun showRetryToast() {
        val fragment = target as MainFragment
        val context = fragment.requireHostActivity() as MainActivity
        val string = context.getString(R.string.error_try_again_later)
        val toast = Toast.makeText(context, string, Toast.LENGTH_LONG)
        // The vertical offset is 64 dp converted to pixels for this context.
        toast.setGravity(Gravity.TOP, 0, DisplayUnits.dpToPx(context, 64))
        toast.show()
        // onErrorShown runs after show returns, whether or not the toast is still on screen.
        fragment.onErrorShown()
    }

    /**
     * Starts an ActivityJob in the host activity's lifecycle scope. Its results go to a
     * ResultAdapter bound to the fragment.
     */
    override fun launchInScope(event: ViewEvent) {
        val fragment = target as MainFragment
        val activity = fragment.requireHostActivity() as MainActivity
        val adapter = ResultAdapter(fragment)
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(activity),
            null,
            ActivityJob(activity, 1, adapter, null, 0),
            3
        )
    }

    /**
     * Advances the cipher state by one step and writes its 64 state words, little-endian, into [output].
     */
    override fun processBlock(input: ByteArray, output: ByteArray) {
        // Several state fields are overwritten and then read again further down, for example aux7,
        // aux1, aux8, aux6 and aux2. Reordering these steps changes the output.
        val state = target as CipherState
        // The new word26 is kept in a local and is also the value written to output bytes 104 to
        // 107.
        val word26 = state.word26.inv()
        state.word26 = word26
        val t1 = state.aux0 xor state.aux1
        val aux2 = state.aux2
        val word40 = (t1 or aux2) xor state.aux3 xor state.aux4 xor state.aux5 xor state.word40
        state.word40 = word40
        val word33 = state.word33
        val aux6 = state.aux6
        val t7 = aux6.inv()
        val t8 = word33 and t7
        val t9 = word33 xor t8
        state.aux5 = t9
        val aux7 = state.aux7
        val word49 = state.word49
        val aux8 = state.aux8
        val t10 = ((t8 xor aux7) or word49) xor aux8 xor state.aux9
        state.aux9 = t10
        val t11 = aux7 xor word33
        state.aux4 = t11
        val t12 = t7 and t11
        val t13 = (word49 or t12) xor state.aux10
        state.aux3 = t13
        val t14 = (aux6 or t11) xor aux7
        val t15 = word49 or t14
        // aux7 is replaced here, and the next line reads the new value.
        state.aux7 = state.aux11 xor t15
        val t16 = state.aux7 xor state.aux12
        val aux13 = state.aux13
        val word36 = t10 xor (t16 or aux13) xor state.word36
        state.word36 = word36
        val t18 = state.aux14 xor (((word49 and t14) xor t14) or aux2)
        state.aux12 = t18
        // aux1 is replaced before t19 reads it on the next line.
        state.aux1 = t14 xor (word49 and t12)
        val t19 = ((aux8 xor (t12.inv() and word49)) or aux2) xor state.aux1
        state.aux10 = t19
        val t20 = aux2.inv()
        val word0 = t18 xor ((((t9 xor t15) and t20) xor state.aux15) or aux13) xor state.word0
        state.word0 = word0
        val t22 = state.aux16 xor t12 xor state.aux17
        state.aux17 = t22
        // aux8 is replaced and then immediately XORed into word14.
        state.aux8 = ((t22 xor (t22 and t20)) or aux13) xor state.aux18
        val word14 = state.aux8 xor state.word14
        state.word14 = word14
        val word18 = ((((((t12 xor state.aux19) or word49) xor word33) and t20) xor t13) or aux13) xor t19 xor state.word18
        state.word18 = word18
        val word9 = state.word9
        // aux6 is recomputed from word33 and word9, which was read just before, and then feeds
        // t26.
        state.aux6 = (word33.inv() and word9) xor state.aux20
        val t26 = (((aux2 and state.aux6) xor state.aux21) or state.aux22) xor state.aux23
        val word63 = state.word63
        // aux2 is replaced here, and the next line XORs the new value into word30.
        state.aux2 = (t26 and word63) xor state.aux24
        val word30 = state.aux2 xor state.word30
        state.word30 = word30
        // Each state word k is written as four bytes at 4k to 4k+3, lowest byte first, so output
        // must hold at least 256 bytes. For example, 0x11223344 becomes 44 33 22 11.
        output[0] = (word0 and 255).toByte()
        output[1] = (word0 ushr 8 and 255).toByte()
        output[2] = (word0 ushr 16 and 255).toByte()
        // Taking the top byte with shr rather than ushr gives the same result here, because toByte
        // keeps only the low 8 bits.
        output[3] = (word0 shr 24).toByte()
        val word1 = state.word1
        output[4] = (word1 and 255).toByte()
        output[5] = (word1 ushr 8 and 255).toByte()
        output[6] = (word1 ushr 16 and 255).toByte()
        output[7] = (word1 shr 24).toByte()
        val word2 = state.word2
        output[8] = (word2 and 255).toByte()
        output[9] = (word2 ushr 8 and 255).toByte()
        output[10] = (word2 ushr 16 and 255).toByte()
        output[11] = (word2 shr 24).toByte()
        val word3 = state.word3
        output[12] = (word3 and 255).toByte()
        output[13] = (word3 ushr 8 and 255).toByte()
        output[14] = (word3 ushr 16 and 255).toByte()
        output[15] = (word3 shr 24).toByte()
        val word4 = state.word4
        output[16] = (word4 and 255).toByte()
        output[17] = (word4 ushr 8 and 255).toByte()
        output[18] = (word4 ushr 16 and 255).toByte()
        output[19] = (word4 shr 24).toByte()
        val word5 = state.word5
        output[20] = (word5 and 255).toByte()
        output[21] = (word5 ushr 8 and 255).toByte()
        output[22] = (word5 ushr 16 and 255).toByte()
        output[23] = (word5 shr 24).toByte()
        val word6 = state.word6
        output[24] = (word6 and 255).toByte()
        output[25] = (word6 ushr 8 and 255).toByte()
        output[26] = (word6 ushr 16 and 255).toByte()
        output[27] = (word6 shr 24).toByte()
        val word7 = state.word7
        output[28] = (word7 and 255).toByte()
        output[29] = (word7 ushr 8 and 255).toByte()
        output[30] = (word7 ushr 16 and 255).toByte()
        output[31] = (word7 shr 24).toByte()
        val word8 = state.word8
        output[32] = (word8 and 255).toByte()
        output[33] = (word8 ushr 8 and 255).toByte()
        output[34] = (word8 ushr 16 and 255).toByte()
        output[35] = (word8 shr 24).toByte()
        // word9 was read before aux6 changed, and word9 itself is not modified in this step.
        output[36] = (word9 and 255).toByte()
        output[37] = (word9 ushr 8 and 255).toByte()
        output[38] = (word9 ushr 16 and 255).toByte()
        output[39] = (word9 shr 24).toByte()
        val word10 = state.word10
        output[40] = (word10 and 255).toByte()
        output[41] = (word10 ushr 8 and 255).toByte()
        output[42] = (word10 ushr 16 and 255).toByte()
        output[43] = (word10 shr 24).toByte()
        val word11 = state.word11
        output[44] = (word11 and 255).toByte()
        output[45] = (word11 ushr 8 and 255).toByte()
        output[46] = (word11 ushr 16 and 255).toByte()
        output[47] = (word11 shr 24).toByte()
        val word12 = state.word12
        output[48] = (word12 and 255).toByte()
        output[49] = (word12 ushr 8 and 255).toByte()
        output[50] = (word12 ushr 16 and 255).toByte()
        output[51] = (word12 shr 24).toByte()
        val word13 = state.word13
        output[52] = (word13 and 255).toByte()
        output[53] = (word13 ushr 8 and 255).toByte()
        output[54] = (word13 ushr 16 and 255).toByte()
        output[55] = (word13 shr 24).toByte()
        output[56] = (word14 and 255).toByte()
        output[57] = (word14 ushr 8 and 255).toByte()
        output[58] = (word14 ushr 16 and 255).toByte()
        output[59] = (word14 shr 24).toByte()
        val word15 = state.word15
        output[60] = (word15 and 255).toByte()
        output[61] = (word15 ushr 8 and 255).toByte()
        output[62] = (word15 ushr 16 and 255).toByte()
        output[63] = (word15 shr 24).toByte()
        val word16 = state.word16
        output[64] = (word16 and 255).toByte()
        output[65] = (word16 ushr 8 and 255).toByte()
        output[66] = (word16 ushr 16 and 255).toByte()
        output[67] = (word16 shr 24).toByte()
        val word17 = state.word17
        output[68] = (word17 and 255).toByte()
        output[69] = (word17 ushr 8 and 255).toByte()
        output[70] = (word17 ushr 16 and 255).toByte()
        output[71] = (word17 shr 24).toByte()
        output[72] = (word18 and 255).toByte()
        output[73] = (word18 ushr 8 and 255).toByte()
        output[74] = (word18 ushr 16 and 255).toByte()
        output[75] = (word18 shr 24).toByte()
        val word19 = state.word19
        output[76] = (word19 and 255).toByte()
        output[77] = (word19 ushr 8 and 255).toByte()
        output[78] = (word19 ushr 16 and 255).toByte()
        output[79] = (word19 shr 24).toByte()
        val word20 = state.word20
        output[80] = (word20 and 255).toByte()
        output[81] = (word20 ushr 8 and 255).toByte()
        output[82] = (word20 ushr 16 and 255).toByte()
        output[83] = (word20 shr 24).toByte()
        val word21 = state.word21
        output[84] = (word21 and 255).toByte()
        output[85] = (word21 ushr 8 and 255).toByte()
        output[86] = (word21 ushr 16 and 255).toByte()
        output[87] = (word21 shr 24).toByte()
        val word22 = state.word22
        output[88] = (word22 and 255).toByte()
        output[89] = (word22 ushr 8 and 255).toByte()
        output[90] = (word22 ushr 16 and 255).toByte()
        output[91] = (word22 shr 24).toByte()
        val word23 = state.word23
        output[92] = (word23 and 255).toByte()
        output[93] = (word23 ushr 8 and 255).toByte()
        output[94] = (word23 ushr 16 and 255).toByte()
        output[95] = (word23 shr 24).toByte()
        val word24 = state.word24
        output[96] = (word24 and 255).toByte()
        output[97] = (word24 ushr 8 and 255).toByte()
        output[98] = (word24 ushr 16 and 255).toByte()
        output[99] = (word24 shr 24).toByte()
        val word25 = state.word25
        output[100] = (word25 and 255).toByte()
        output[101] = (word25 ushr 8 and 255).toByte()
        output[102] = (word25 ushr 16 and 255).toByte()
        output[103] = (word25 shr 24).toByte()
        output[104] = (word26 and 255).toByte()
        output[105] = (word26 ushr 8 and 255).toByte()
        output[106] = (word26 ushr 16 and 255).toByte()
        output[107] = (word26 shr 24).toByte()
        val word27 = state.word27
        output[108] = (word27 and 255).toByte()
        output[109] = (word27 ushr 8 and 255).toByte()
        output[110] = (word27 ushr 16 and 255).toByte()
        output[111] = (word27 shr 24).toByte()
        val word28 = state.word28
        output[112] = (word28 and 255).toByte()
        output[113] = (word28 ushr 8 and 255).toByte()
        output[114] = (word28 ushr 16 and 255).toByte()
        output[115] = (word28 shr 24).toByte()
        val word29 = state.word29
        output[116] = (word29 and 255).toByte()
        output[117] = (word29 ushr 8 and 255).toByte()
        output[118] = (word29 ushr 16 and 255).toByte()
        output[119] = (word29 shr 24).toByte()
        output[120] = (word30 and 255).toByte()
        output[121] = (word30 ushr 8 and 255).toByte()
        output[122] = (word30 ushr 16 and 255).toByte()
        output[123] = (word30 shr 24).toByte()
        val word31 = state.word31
        output[124] = (word31 and 255).toByte()
        output[125] = (word31 ushr 8 and 255).toByte()
        output[126] = (word31 ushr 16 and 255).toByte()
        output[127] = (word31 shr 24).toByte()
        val word32 = state.word32
        output[128] = (word32 and 255).toByte()
        output[129] = (word32 ushr 8 and 255).toByte()
        output[130] = (word32 ushr 16 and 255).toByte()
        output[131] = (word32 shr 24).toByte()
        output[132] = (word33 and 255).toByte()
        output[133] = (word33 ushr 8 and 255).toByte()
        output[134] = (word33 ushr 16 and 255).toByte()
        output[135] = (word33 shr 24).toByte()
        val word34 = state.word34
        output[136] = (word34 and 255).toByte()
        output[137] = (word34 ushr 8 and 255).toByte()
        output[138] = (word34 ushr 16 and 255).toByte()
        output[139] = (word34 shr 24).toByte()
        val word35 = state.word35
        output[140] = (word35 and 255).toByte()
        output[141] = (word35 ushr 8 and 255).toByte()
        output[142] = (word35 ushr 16 and 255).toByte()
        output[143] = (word35 shr 24).toByte()
        output[144] = (word36 and 255).toByte()
        output[145] = (word36 ushr 8 and 255).toByte()
        output[146] = (word36 ushr 16 and 255).toByte()
        output[147] = (word36 shr 24).toByte()
        val word37 = state.word37
        output[148] = (word37 and 255).toByte()
        output[149] = (word37 ushr 8 and 255).toByte()
        output[150] = (word37 ushr 16 and 255).toByte()
        output[151] = (word37 shr 24).toByte()
        val word38 = state.word38
        output[152] = (word38 and 255).toByte()
        output[153] = (word38 ushr 8 and 255).toByte()
        output[154] = (word38 ushr 16 and 255).toByte()
        output[155] = (word38 shr 24).toByte()
        val word39 = state.word39
        output[156] = (word39 and 255).toByte()
        output[157] = (word39 ushr 8 and 255).toByte()
        output[158] = (word39 ushr 16 and 255).toByte()
        output[159] = (word39 shr 24).toByte()
        output[160] = (word40 and 255).toByte()
        output[161] = (word40 ushr 8 and 255).toByte()
        output[162] = (word40 ushr 16 and 255).toByte()
        output[163] = (word40 shr 24).toByte()
        val word41 = state.word41
        output[164] = (word41 and 255).toByte()
        output[165] = (word41 ushr 8 and 255).toByte()
        output[166] = (word41 ushr 16 and 255).toByte()
        output[167] = (word41 shr 24).toByte()
        val word42 = state.word42
        output[168] = (word42 and 255).toByte()
        output[169] = (word42 ushr 8 and 255).toByte()
        output[170] = (word42 ushr 16 and 255).toByte()
        output[171] = (word42 shr 24).toByte()
        val word43 = state.word43
        output[172] = (word43 and 255).toByte()
        output[173] = (word43 ushr 8 and 255).toByte()
        output[174] = (word43 ushr 16 and 255).toByte()
        output[175] = (word43 shr 24).toByte()
        val word44 = state.word44
        output[176] = (word44 and 255).toByte()
        output[177] = (word44 ushr 8 and 255).toByte()
        output[178] = (word44 ushr 16 and 255).toByte()
        output[179] = (word44 shr 24).toByte()
        val word45 = state.word45
        output[180] = (word45 and 255).toByte()
        output[181] = (word45 ushr 8 and 255).toByte()
        output[182] = (word45 ushr 16 and 255).toByte()
        output[183] = (word45 shr 24).toByte()
        val word46 = state.word46
        output[184] = (word46 and 255).toByte()
        output[185] = (word46 ushr 8 and 255).toByte()
        output[186] = (word46 ushr 16 and 255).toByte()
        output[187] = (word46 shr 24).toByte()
        val word47 = state.word47
        output[188] = (word47 and 255).toByte()
        output[189] = (word47 ushr 8 and 255).toByte()
        output[190] = (word47 ushr 16 and 255).toByte()
        output[191] = (word47 shr 24).toByte()
        val word48 = state.word48
        output[192] = (word48 and 255).toByte()
        output[193] = (word48 ushr 8 and 255).toByte()
        output[194] = (word48 ushr 16 and 255).toByte()
        output[195] = (word48 shr 24).toByte()
        output[196] = (word49 and 255).toByte()
        output[197] = (word49 ushr 8 and 255).toByte()
        output[198] = (word49 ushr 16 and 255).toByte()
        output[199] = (word49 shr 24).toByte()
        val word50 = state.word50
        output[200] = (word50 and 255).toByte()
        output[201] = (word50 ushr 8 and 255).toByte()
        output[202] = (word50 ushr 16 and 255).toByte()
        output[203] = (word50 shr 24).toByte()
        val word51 = state.word51
        output[204] = (word51 and 255).toByte()
        output[205] = (word51 ushr 8 and 255).toByte()
        output[206] = (word51 ushr 16 and 255).toByte()
        output[207] = (word51 shr 24).toByte()
        val word52 = state.word52
        output[208] = (word52 and 255).toByte()
        output[209] = (word52 ushr 8 and 255).toByte()
        output[210] = (word52 ushr 16 and 255).toByte()
        output[211] = (word52 shr 24).toByte()
        val word53 = state.word53
        output[212] = (word53 and 255).toByte()
        output[213] = (word53 ushr 8 and 255).toByte()
        output[214] = (word53 ushr 16 and 255).toByte()
        output[215] = (word53 shr 24).toByte()
        val word54 = state.word54
        output[216] = (word54 and 255).toByte()
        output[217] = (word54 ushr 8 and 255).toByte()
        output[218] = (word54 ushr 16 and 255).toByte()
        output[219] = (word54 shr 24).toByte()
        val word55 = state.word55
        output[220] = (word55 and 255).toByte()
        output[221] = (word55 ushr 8 and 255).toByte()
        output[222] = (word55 ushr 16 and 255).toByte()
        output[223] = (word55 shr 24).toByte()
        val word56 = state.word56
        output[224] = (word56 and 255).toByte()
        output[225] = (word56 ushr 8 and 255).toByte()
        output[226] = (word56 ushr 16 and 255).toByte()
        output[227] = (word56 shr 24).toByte()
        val word57 = state.word57
        output[228] = (word57 and 255).toByte()
        output[229] = (word57 ushr 8 and 255).toByte()
        output[230] = (word57 ushr 16 and 255).toByte()
        output[231] = (word57 shr 24).toByte()
        val word58 = state.word58
        output[232] = (word58 and 255).toByte()
        output[233] = (word58 ushr 8 and 255).toByte()
        output[234] = (word58 ushr 16 and 255).toByte()
        output[235] = (word58 shr 24).toByte()
        val word59 = state.word59
        output[236] = (word59 and 255).toByte()
        output[237] = (word59 ushr 8 and 255).toByte()
        output[238] = (word59 ushr 16 and 255).toByte()
        output[239] = (word59 shr 24).toByte()
        val word60 = state.word60
        output[240] = (word60 and 255).toByte()
        output[241] = (word60 ushr 8 and 255).toByte()
        output[242] = (word60 ushr 16 and 255).toByte()
        output[243] = (word60 shr 24).toByte()
        val word61 = state.word61
        output[244] = (word61 and 255).toByte()
        output[245] = (word61 ushr 8 and 255).toByte()
        output[246] = (word61 ushr 16 and 255).toByte()
        output[247] = (word61 shr 24).toByte()
        val word62 = state.word62
        output[248] = (word62 and 255).toByte()
        output[249] = (word62 ushr 8 and 255).toByte()
        output[250] = (word62 ushr 16 and 255).toByte()
        output[251] = (word62 shr 24).toByte()
        output[252] = (word63 and 255).toByte()
        output[253] = (word63 ushr 8 and 255).toByte()
        output[254] = (word63 ushr 16 and 255).toByte()
        output[255] = (word63 shr 24).toByte()
    }

    /**
     * Same check as checkIterator, but validated through the timed variant. l is passed in but not
     * read in this body.
     */
    override fun checkIteratorWithTime(timeline: Timeline, l: Long, before: Snapshot, after: Snapshot) {
        IteratorErrors.validateTimed(timeline, before, after)
        val iterator = (target as FrozenList).iterator()
        if (iterator.hasNext()) {
            throw IteratorErrors.firstError(iterator)
        }
    }

    /**
     * Converts l to an index as l times sampleRate divided by 1,000,000, clamped to [0,
     * sampleCount - 1]. For example, l=500000 at rate 44100 gives 22050, which is capped to 9999
     * when there are 10000 samples.
     */
    override fun toFrameIndex(l: Long): Long {
        val clock = target as SampleClock
        val scaled = l * clock.sampleRate
        val count = clock.sampleCount
        // When sampleCount is 0, the upper bound is -1 and max lifts the result to 0.
        return max(
            0L,
            min(scaled / 1000000L, count - 1L)
        )
    }

    /**
     * Runs metadata loading on a single background thread. With a core size of 0 and a 15-second
     * keep-alive, the thread exits once idle.
     */
    override fun initialize(callback: MetadataCallback) {
        val threadFactory = NamedThreadFactory(1, "EmojiCompatInitializer")
        val deque = LinkedBlockingDeque<Runnable>()
        val unit = TimeUnit.SECONDS
        // The deque is unbounded, so extra tasks queue behind the one worker instead of being
        // rejected.
        val executor = ThreadPoolExecutor(0, 1, 15L, unit, deque, threadFactory)
        executor.allowCoreThreadTimeOut(true)
        // The task receives this holder, the callback and the executor.
        executor.execute(LoaderTask(5, this, callback, executor))
    }

    /**
     * Hashes keyBytes and then the Int in big-endian order, for example 1 as 00 00 00 01. A null
     * value returns before anything, even the key, reaches the digest.
     */
    override fun updateDigest(keyBytes: ByteArray?, value: Any?, digest: MessageDigest) {
        val integer = value as Int? ?: return
        digest.update(keyBytes)
        // The 4-byte buffer is shared by every call on this holder. The lock stops two threads
        // from interleaving the reset and the write.
        synchronized(target as ByteBuffer) {
            (target as Buffer).position(0)
            digest.update((target as ByteBuffer).putInt(integer).array())
        }
    }

    /**
     * The outcome must be a SuccessOutcome, or the cast throws before onSuccess runs.
     */
    override fun releaseResources(outcome: TaskOutcome) {
        val success = outcome as SuccessOutcome
        (target as StatusCallback).onSuccess()
    }

    /**
     * Reads until count bytes arrive or the stream ends, and returns how many were read. It throws
     * only when end of stream is reached before any byte was read.
     */
    @Throws(EndOfStreamException::class)
    override fun readFully(buffer: ByteArray?, count: Int): Int {
        var total = 0
        var read = 0
        // A count of 0 skips the loop and returns 0 without throwing, because read still holds 0.
        while (total < count) {
            read = (target as InputStream).read(buffer, total, count - total)
            if (read == -1) {
                break
            }
            total += read
        }
        if (total == 0 && read == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    /**
     * Reads two bytes, high byte first. For example, 0x12 then 0x34 gives 0x1234, which is 4660.
     */
    @Throws(EndOfStreamException::class)
    override fun readShort(): Int {
        val high = readByte().toInt() shl 8
        return readByte().toInt() or high
    }

    /**
     * Returns one byte as 0 to 255. End of stream throws instead of returning -1.
     */
    @Throws(EndOfStreamException::class)
    override fun readByte(): Int {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read
    }

    /**
     * Skips up to l bytes and returns how many were actually skipped. A negative l returns 0.
     */
    override fun skip(l: Long): Long {
        val `in` = target as InputStream
        if (l < 0L) {
            return 0L
        }
        var remaining = l
        while (remaining > 0L) {
            var skipped = `in`.skip(remaining)
            // When skip makes no progress, one byte is read to tell a stalled stream from its end.
            // At end of stream the loop stops early.
            if (skipped <= 0L) {
                if (`in`.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return l - remaining
    }

    /**
     * Frames the message as a group: a start tag with wire type 3, the fields written through
     * out.writer, then an end tag with wire type 4 under the same field number.
     */
    @Throws(IOException::class)
    fun writeMessage(i: Int, o: Any?, schema: ProtoSchema) {
        val out = target as ProtoOutput
        val message = o as ProtoMessage
        out.writeTag(i, 3)
        schema.writeTo(message, out.writer)
        out.writeTag(i, 4)
    }

    /**
     * Binds each stored argument by the type code recorded for its position. Position 0 is never
     * bound.
     */
    override fun writeFields(program: SqlProgram) {
        val query = target as BoundQuery
        val length = query.bindingTypes.size
        for (i in 1 until length) {
            // Codes 1 to 5 select long, double, string, blob or null. Any other code leaves that
            // position unbound.
            when (query.bindingTypes[i]) {
                1 -> program.bindLong(i, query.longBindings[i])
                2 -> program.bindDouble(i, query.doubleBindings[i])
                3 -> program.bindString(i, query.stringBindings[i]!!)
                // The blob call takes the value first and the index second, the reverse of the
                // other bind calls.
                4 -> program.bindBlob(query.blobBindings[i]!!, i)
                5 -> program.bindNull(i)
            }
        }
    }

    /**
     * Registers a table under its first timestamp. Tables with no timestamps are ignored, and a
     * second table with the same first timestamp does not replace the first.
     */
    fun cacheEntry(table: SampleTable) {
        val timestamps = table.timestamps
        if (timestamps.size > 0) {
            val entries = target as LinkedHashMap<Long, SampleTable>
            if (!entries.containsKey(timestamps[0])) {
                entries[timestamps[0]] = table
            }
        }
    }

    /**
     * Concatenates all cached tables, in insertion order, into one SampleTable. For example,
     * tables with 3 and 5 flags give 8 merged flags, with the second table's flags starting at
     * offset 3.
     */
    fun buildArrays(): SampleTable {
        val arrayB = ArrayList<IntArray>()
        val arrayC = ArrayList<LongArray>()
        val arrayD = ArrayList<LongArray>()
        val arrayE = ArrayList<LongArray>()
        val values = (target as LinkedHashMap<Long, SampleTable>).values
        for (trackGroup in values) {
            arrayB.add(trackGroup.flags)
            arrayC.add(trackGroup.offsets)
            arrayD.add(trackGroup.durations)
            arrayE.add(trackGroup.timestamps)
        }
        val intArrays = arrayB.toTypedArray()
        // The total is summed as a Long so that a count beyond Int range can be detected rather
        // than silently wrapping.
        var total: Long = 0
        for (array: IntArray in intArrays) {
            total += array.size.toLong()
        }
        val size = total.toInt()
        // The check fails when narrowing to Int changed the value, before any merged array is
        // allocated.
        ArgChecks.checkArgument(
            total,
            "the total number of elements (%s) in the arrays must fit in an int",
            total == size.toLong()
        )
        val merged = IntArray(size)
        var offset = 0
        for (array in intArrays) {
            val length = array.size
            System.arraycopy(array, 0, merged, offset, length)
            offset += length
        }
        // Offsets, durations and timestamps are concatenated in the same table order as the flags,
        // so index i refers to the same sample in all four arrays.
        val longs = LongArrays.concat(arrayC.toTypedArray())
        val longs2 = LongArrays.concat(arrayD.toTypedArray())
        val longs3 = LongArrays.concat(arrayE.toTypedArray())
        return SampleTable(merged, longs, longs2, longs3)
    }

    /**
     * Turns the provider's callback API into a suspending call. Coroutine cancellation is
     * connected to the CancellationSignal given to the provider.
     */
    suspend fun getCredential(context: Context, request: GetRequest): Any? = suspendCancellableCoroutine<Any?> { continuation ->
        val signal = CancellationSignal()
        continuation.invokeOnCancellation(SignalCanceller(signal, 1))
        val adapter = ResultAdapter(continuation)
        val executor = InlineExecutor(1)
        // If no provider matches the request, the error is sent through the adapter at once and
        // the provider is never called.
        val provider = ProviderFactory.find(ProviderFactory(context, 6), request)
        if (provider == null) {
            adapter.onError(
                CredentialError("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added", 2)
            )
        } else {
            provider.onGetCredential(context, request, signal, executor, adapter)
        }
    }

    /**
     * Same pattern as getCredential for clearing. The provider lookup uses target as a
     * MainActivity, so only holders that store one can call this.
     */
    suspend fun clearCredential(request: ClearRequest) {
        suspendCancellableCoroutine<Any?> { continuation ->
            val signal = CancellationSignal()
            continuation.invokeOnCancellation(SignalCanceller(signal, 0))
            val adapter = ContinuationAdapter(continuation, 6)
            val executor = InlineExecutor(1)
            val provider = ProviderFactory.find(ProviderFactory(target as MainActivity, 6), request.body)
            if (provider == null) {
                adapter.onError(NoProviderError())
            } else {
                provider.onClearCredential(request, signal, executor, adapter)
            }
        }
    }

    /**
     * Calls the "consumeCoins" cloud function.
     * @return The coin count reported by the function, or a failure
     */
    suspend fun consumeCoins(userId: String, amount: Int): Result<Int> {
        // Negative amounts fail before any network call; 0 is passed on.
        if (amount < 0) {
            val e = IllegalArgumentException("Amount must be positive")
            return Result.failure(e)
        }
        return try {
            val functions = Services.functions()
            val task = functions.call("consumeCoins", hashMapOf("amount" to amount), CallOptions())
            val result = task.await() as CallResult
            // A reply that is not a map, or that lacks a true success flag, takes the failure
            // branch.
            val m = result.data as? Map<*, *>
            val success = m?.get("success") as? Boolean
            if (success != null && success) {
                // A success reply with a missing or non-numeric coins value yields 0.
                val coins = (m!!.get("coins") as? Number)?.toInt() ?: 0
                Result.success(coins)
            } else {
                val s2 = (m?.get("message") as? String) ?: "Failed to consume coins"
                // The message is matched case-insensitively, so that case maps to
                // InsufficientCoinsException while other messages stay plain Exceptions.
                if (s2.contains("Insufficient coins", ignoreCase = true)) {
                    Result.failure(InsufficientCoinsException(s2))
                } else {
                    Result.failure(Exception(s2))
                }
            }
        } catch (e: Exception) {
            // Any thrown exception becomes a plain Exception carrying only its message, with a
            // fixed fallback text when the message is null.
            Result.failure(Exception(e.message ?: "Failed to consume coins"))
        }
    }

    /**
     * Fetch user's coin balance from Firestore
     * @param userId The user ID
     * @return Coin balance or 0 if not found, or a failure
     */
    suspend fun fetchCoinBalance(userId: String): Result<Int> {
        return try {
            // Requires a kind 7 holder, whose target is the shared default Firestore.
            val firestore = target as FirebaseFirestore
            firestore.h.b()
            val users = PathSegments.parse("users")
            val usersSegments = users.segments
            val usersQuery = PathQuery.atPath(users)
            // A collection path needs an odd number of segments. "users" has 1, so this check
            // passes.
            if (usersSegments.size % 2 != 1) {
                throw IllegalArgumentException(
                    "Invalid collection reference. Collection references must have an odd number of segments, but " + users.canonical() + " has " + usersSegments.size
                )
            }
            NullChecks.checkNotNull(userId, "Provided document path must not be null.")
            // The user document path is users plus the parsed userId.
            val userDoc = DocRef.at(usersQuery.path.append(PathSegments.parse(userId)) as PathSegments, firestore)
            val wallet = userDoc.key.path.append(PathSegments.parse("wallet")) as PathSegments
            val walletSegments = wallet.segments
            val walletFirestore = userDoc.firestore
            val walletQuery = PathQuery.atPath(wallet)
            // users/userId/wallet has 3 segments, which passes the same odd-count rule.
            if (walletSegments.size % 2 != 1) {
                throw IllegalArgumentException(
                    "Invalid collection reference. Collection references must have an odd number of segments, but " + wallet.canonical() + " has " + walletSegments.size
                )
            }
            // Reads the coins document in the wallet collection and suspends until the fetch
            // completes.
            val task = DocRef.at(walletQuery.path.append(PathSegments.parse("coins")) as PathSegments, walletFirestore).fetch()
            val snapshot = task.await() as DocSnapshot
            // A missing document and a document without an amount both give a successful 0.
            if (snapshot.document != null) {
                val balance = snapshot.amount()
                Result.success(if (balance != null) balance.toInt() else 0)
            } else {
                Result.success(0)
            }
        } catch (e: Exception) {
            // Failures are returned unchanged, unlike the cloud-function calls, which rewrap them.
            Result.failure(e)
        }
    }

    /**
     * Call Cloud Function to reward user for watching an ad
     * @return Updated coin balance, or a failure on error
     */
    suspend fun rewardAdCoin(userId: String): Result<Int> {
        // Calls the reward function with no data and reads the same success, coins and message
        // fields as consumeCoins.
        return try {
            val task = Services.functions().call("rewardAdCoin", null, CallOptions())
            val result = task.await() as CallResult
            val m = result.data as? Map<*, *>
            val success = m?.get("success") as? Boolean
            if (success != null && success) {
                val coins = (m!!.get("coins") as? Number)?.toInt() ?: 0
                Result.success(coins)
            } else {
                // Without a message the failure uses the fixed reward text; unlike consumeCoins,
                // there is no special insufficient-coins case.
                val s2 = (m?.get("message") as? String) ?: "Failed to grant ad reward"
                Result.failure(Exception(s2))
            }
        } catch (e: Exception) {
            Result.failure(Exception(e.message ?: "Failed to grant ad reward"))
        }
    }

    override fun toString(): String {
        when (kind) {
            // For kind 24 the result is "1" followed by each type's source code, in enum order. A
            // type with no stored value adds UNSET's code.
            24 -> {
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var source = (target as EnumMap<ConsentType, ConsentSource>)[type]
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(source.code)
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Volatile, so a value written on one thread is seen by the others.
         */
        @Volatile
        @JvmField
        var instance: TypedHolder? = null

        @JvmField
        val SIZE_HINT = SizeHint(3)

        /**
         * Loads on a background executor only when both the switch and the background flag are
         * true. Otherwise it loads directly through RemoteLoader.
         */
        @JvmStatic
        fun load(context: Context, request: LoadRequest, listener: LoadListener) {
            // The flags are loaded before they are read, so the two checks below see values for
            // this context.
            FlagRegistry.ensureLoaded(context)
            if (FlagSwitches.LOAD_ENABLED.get() as Boolean) {
                val flag: Flag = FlagRegistry.BACKGROUND_LOAD
                if (FlagStore.INSTANCE.reader.read(flag) as Boolean) {
                    BackgroundExecutors.DEFAULT.execute(LoadTask(context, request, listener))
                    return
                }
            }
            RemoteLoader(0, context, request.payload).load(listener)
        }

        // Returns the cached default Firestore instance, creating it on first use.
        private fun defaultFirestore(): FirebaseFirestore {
            // Fails with the given message when the app has no Firestore component.
            val component = AppRegistry.getDefault().getComponent(FirestoreComponent::class.java) as FirestoreComponent?
            NullChecks.checkNotNull(component, "Firestore component is not present.")
            // Locking on the component means two first callers cannot both create a default
            // instance.
            synchronized(component!!) {
                var firestore = component.instances.get("(default)") as FirebaseFirestore?
                if (firestore == null) {
                    firestore = FirebaseFirestore.a(
                        component.context,
                        component.app,
                        component.authProvider,
                        component.appCheckProvider,
                        component.metadataProvider
                    )
                    // Caches the new instance under "(default)", so later calls and kind 7 holders
                    // share it.
                    component.instances.put("(default)", firestore)
                }
                return firestore!!
            }
        }
    }
}
