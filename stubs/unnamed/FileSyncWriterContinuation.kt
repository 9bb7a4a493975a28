// Stand-in for the continuation frame that the Kotlin compiler generates for AndroidX DataStore's file write
// (FileSyncWriter.writeFile): its label, the result it resumes with and the open stream.
package unnamed

import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class FileSyncWriterContinuation(
    @JvmField val writer: FileSyncWriter,
    @JvmField val completion: Continuation<Any?>?,
) : Continuation<Any?> {
    @JvmField var label = 0
    @JvmField var result: Any? = null
    lateinit var stream: FileOutputStream
    lateinit var syncStream: FileOutputStream

    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        label = label or Int.MIN_VALUE
        completion?.resumeWith(runCatching { result.getOrThrow(); writer.writeFile(null, this) })
    }
}
