/*
 * Bundles many small adapter interfaces in one class whose instances differ only by a tag byte.
 * The companion object holds shared instances for tags 0, 1 and 3 to 12. Only equals and hashCode
 * read the tag; every other method behaves the same for all instances. Most methods cast, wrap or
 * copy byte arrays, a few do nothing, and the WebView boundary methods always throw.
 * forEachSuspend is a resumable state machine that collects actions and runs all of them, keeping
 * the first error and attaching the rest to it.
 */
package unnamed

import android.content.Context
import android.webkit.WebView
import com.google.firebase.iid.Registrar
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays

class ByteArrayHandler(@JvmField val tag: Byte) : BufferClassProvider, RangeCopier, ByteArrayWriter, ReaderFactory, MenuCallback, DigestUpdater, ByteArrayCaster, ListClearer, ItemFilter, OpenHelperFactory, ComponentCreator, WebViewFactory, NamesProvider, ItemSizer, ByteBufferWrapper {

    /**
     * Both arguments are discarded; the instance always gets tag 23.
     */
    constructor(host: HostModel, listener: HostListener) : this(23)

    override fun createProvider(config: OpenHelperConfig): OpenHelper =
            FrameworkOpenHelper(config.context as Context, config.name as String, config.callback as OpenHelperCallback, config.useNoBackupDirectory)

    /**
     * The cast throws ClassCastException for anything that is not a SizedItem; every SizedItem
     * gets true.
     */
    override fun isSupported(o: Any): Boolean {
        (o as SizedItem).javaClass
        return true
    }

    /**
     * Returns 5 for every SizedItem, after the same cast check as isSupported.
     */
    override fun getElementSize(o: Any): Int {
        (o as SizedItem).javaClass
        return 5
    }

    override fun clearList(o: Any): Unit = (o as MutableList<*>).clear()

    /**
     * A plain cast with no copy, so the caller shares the array it passed in.
     */
    override fun toByteArray(o: Any): ByteArray = o as ByteArray

    /**
     * ByteBuffer.wrap shares the array, so writes through the buffer change bs.
     */
    override fun toByteBuffer(bs: ByteArray): Any = ByteBuffer.wrap(bs)

    override fun getEmptyArray():Array<String> = EMPTY_STRINGS

    override fun setNoOp(menu: MenuModel, z: Boolean) {

    }

    override fun isNullable(menu: MenuModel): Boolean = false

    override fun identity(bs: ByteArray): Any = bs

    /**
     * Collects the actions produced by [source] into a list, then runs every one of them.
     * A failure does not stop the remaining actions; the first one is thrown at the end,
     * later ones are attached to it as suppressed.
     */
    fun forEachSuspend(list: List<*>, source: FlowSource, continuation: SuspendContinuation): Any? {
        // A continuation with the sign bit set in its label is this method being resumed: the bit
        // is cleared and its saved state reused.
        val frame: ForEachContinuation =
            if (continuation is ForEachContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                ForEachContinuation(this, continuation)
            }
        val result = frame.result
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val errors: ObjectHolder
        val iterator: Iterator<*>
        var error: Throwable? = null
        // Label 0 is a fresh start, 1 resumes after collect suspended, and 2 resumes after an
        // action suspended, with that action's failure in result.
        when (frame.label) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                val collected = ArrayList<Any?>()
                val collector = ListCollector(list, collected, null)
                // The list is kept in the frame so that state 1 can find it after collect resumes.
                frame.saved = collected
                frame.label = 1
                if (source.collect(collector, frame) === suspended) {
                    return suspended
                }
                // The holder keeps the first error; it is created only once collection has
                // finished.
                errors = ObjectHolder()
                iterator = collected.iterator()
            }
            1 -> {
                val collected = frame.saved as List<*>
                ResultHelper.throwOnFailure(result)
                errors = ObjectHolder()
                iterator = collected.iterator()
            }
            2 -> {
                iterator = frame.iterator
                errors = frame.saved as ObjectHolder
                try {
                    ResultHelper.throwOnFailure(result)
                } catch (t: Throwable) {
                    error = t
                }
            }
            else -> {
                ErrorLogger.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            // For example, if actions A and C throw X and Y and B succeeds, all three run, and X
            // is thrown at the end with Y suppressed.
            if (error != null) {
                val previous = errors.value
                if (previous == null) {
                    errors.value = error
                } else {
                    ThrowableUtils.addSuppressed(previous as Throwable, error)
                }
                error = null
            }
            if (!iterator.hasNext()) {
                break
            }
            val action = iterator.next() as SuspendAction
            try {
                // The holder, iterator and label are stored before each action so that a suspended
                // action resumes into state 2 at the same position.
                frame.saved = errors
                frame.iterator = iterator
                frame.label = 2
                if (action.invoke(frame) === suspended) {
                    return suspended
                }
            } catch (t: Throwable) {
                error = t
            }
        }
        val failure = errors.value as Throwable?
        if (failure != null) {
            throw failure
        }
        return UnitValue.INSTANCE
    }

    override fun getDefaultReader(request: ReaderRequest): ValueReader = ValueReaders.NONE

    override fun getBufferClass(): Class<*> = ByteBuffer::class.java

    /**
     * Always throws, so any caller reaching it fails at once.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface =
            throw UnsupportedOperationException("This should never happen, "
                    + "if this method was called it means we're trying to "
                    + "reach into WebView APK code on an incompatible device. "
                    + "This most likely means the current method is being called "
                    + "too early, or is being called on start-up rather than lazily")

    /**
     * i is the start and i2 the length: for bs of size 10, i=2 and i2=3 give elements 2 to 4.
     * Arrays.copyOfRange pads with zeros past the end and throws when i exceeds the size.
     */
    override fun copyRange(bs: ByteArray, i: Int, i2: Int): ByteArray = Arrays.copyOfRange(bs, i, i + i2)

    /**
     * Passes i2 and then i to writeBytes and returns their sum; for example i=4 and i2=10 return
     * 14.
     */
    override fun writeTo(sink: ByteSink, i: Int, o: Any, i2: Int): Int {
        sink.writeBytes(o as ByteArray, i2, i)
        return i2+i
    }

    override fun updateDigest(bs: ByteArray, o: Any, messageDigest: MessageDigest) {

    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface =
            throw UnsupportedOperationException("This should never happen, "
                    + "if this method was called it means we're trying to "
                    + "reach into WebView APK code on an incompatible device. "
                    + "This most likely means the current method is being called "
                    + "too early, or is being called on start-up rather than lazily")

    override fun create(container: ComponentSource): Any = Registrar.`_lambda$getComponents$1$Registrar`(container)

    companion object {
        // Tag 0 is the only instance whose equality is not plain identity; see equals and
        // hashCode.
        @JvmField
        val DEFAULT_INSTANCE = ByteArrayHandler(0)
        @JvmField
        val INSTANCE_1 = ByteArrayHandler(1)
        @JvmField
        val EMPTY_STRINGS = arrayOf<String>()
        @JvmField
        val INSTANCE_3 = ByteArrayHandler(3)
        @JvmField
        val INSTANCE_4 = ByteArrayHandler(4)
        @JvmField
        val INSTANCE_5 = ByteArrayHandler(5)
        @JvmField
        val INSTANCE_6 = ByteArrayHandler(6)
        @JvmField
        val INSTANCE_7 = ByteArrayHandler(7)
        @JvmField
        val INSTANCE_8 = ByteArrayHandler(8)
        @JvmField
        val INSTANCE_9 = ByteArrayHandler(9)
        @JvmField
        val INSTANCE_10 = ByteArrayHandler(10)
        @JvmField
        val INSTANCE_11 = ByteArrayHandler(11)
        @JvmField
        val INSTANCE_12 = ByteArrayHandler(12)
    }

    override fun getStatics(): StaticsBoundaryInterface =
            throw UnsupportedOperationException("This should never happen, "
                    + "if this method was called it means we're trying to "
                    + "reach into WebView APK code on an incompatible device. "
                    + "This most likely means the current method is being called "
                    + "too early, or is being called on start-up rather than lazily")

    /**
     * Every tag-0 instance shares the hash of the class name; other tags keep the identity hash.
     */
    override fun hashCode(): Int {
        return when (tag) {
            0.toByte() -> ByteArrayHandler::class.java.name.hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * For tag 0 the result is true only when other is the DEFAULT_INSTANCE object itself.
     */
    override fun equals(other: Any?): Boolean {
        return when (tag) {
            0.toByte() -> other === DEFAULT_INSTANCE
            else -> super.equals(other)
        }
    }

}
