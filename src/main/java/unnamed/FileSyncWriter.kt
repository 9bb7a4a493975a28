/*
 * Serializes a value into the file with `PrefsSerializer` and forces the bytes to disk with
 * `FileDescriptor.sync` before closing the stream. Progress lives in a
 * `FileSyncWriterContinuation` frame, where label 1 holds the open stream so a resumed call can
 * finish the sync and close. Every failure after the stream opens closes it through
 * `CloseUtils.closeFinally` with the thrown error, then lets that error propagate.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation

class FileSyncWriter(
    file: File,
    config: PrefsSerializer,
) : ParentFragment(file, config) {

    fun writeFile(value: Any?, continuation: Continuation<Any?>?): Any? {
        // A frame whose label has the sign bit set is a resumption, so the bit is cleared and the
        // existing frame reused.
        val frame: FileSyncWriterContinuation =
            if (continuation is FileSyncWriterContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                FileSyncWriterContinuation(this, continuation)
            }
        val result = frame.result
        val label = frame.label
        val unit: Any? = UnitValue.INSTANCE
        val stream: FileOutputStream
        val output: FileOutputStream
        if (label != 0) {
            if (label != 1) {
                ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Both fields hold the same `FileOutputStream`, stored at label 0.
            stream = frame.syncStream
            output = frame.stream
            try {
                ResultUtils.throwOnFailure(result)
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    CloseUtils.closeFinally(output, e)
                }
            }
        } else {
            ResultUtils.throwOnFailure(result)
            // A closed scope stops here, before `FileOutputStream` opens and truncates the file.
            if (closed.get()) {
                ErrorLogger.fail("This scope has already been closed.")
                return null
            }
            stream = FileOutputStream(file)
            try {
                val serializer = config as PrefsSerializer
                val target = PrefsOutputStream(stream)
                // Stored before `writeTo` so a resumption at label 1 can reach the stream.
                frame.stream = stream
                frame.syncStream = stream
                frame.label = 1
                serializer.writeTo(value, target)
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    CloseUtils.closeFinally(stream, e)
                }
            }
            // Only the unit value is compared here; the result of writeTo is not checked.
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (unit === suspended) {
                return suspended
            }
            output = stream
        }
        try {
            // `sync` asks the system to push buffered file data to the storage device before the
            // stream is closed.
            stream.fd.sync()
        } catch (e: Throwable) {
            try {
                throw e
            } finally {
                CloseUtils.closeFinally(output, e)
            }
        }
        // A null cause closes the stream normally, with nothing to attach a close error to.
        CloseUtils.closeFinally(output, null)
        return unit
    }
}
