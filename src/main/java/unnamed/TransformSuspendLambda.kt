/*
 * Runs a block on a set of preferences as a resumable suspend lambda; savedState holds the value
 * passed to create. Variant 0 passes that value to the block unchanged and sets frozen on whatever
 * the block returns. Variant 1 copies the map into new, unfrozen MutablePrefs, runs the block on
 * the copy and returns the copy itself. The started flag separates the first entry from a resume
 * after the block suspended.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class TransformSuspendLambda(
    @JvmField val block: CoroutineScope2,
    completion: Continuation2?,
    @JvmField val variant: Byte,
) : SuspendLambda(2, completion), CoroutineScope2 {

    @JvmField
    var started = false
    @JvmField
    var savedState: Any? = null

    override fun create(value: Any?, completion: Continuation2) = when (variant) {
        // The two branches differ only in the variant passed on; both store the input in
        // savedState.
        0.toByte() -> TransformSuspendLambda(block, completion, 0).apply { savedState = value }
        else -> TransformSuspendLambda(block, completion, 1).apply { savedState = value }
    }

    override fun invoke(o: Any?, completion: Any?): Any? =
        (create(o, completion as Continuation2) as TransformSuspendLambda).invokeSuspend(Result.success(UnitValue.INSTANCE))

    public override fun invokeSuspend(resultValue: Result<Any?>): Any? {
        val o: Any? = resultValue.getOrThrow()
        return when (variant) {
            0.toByte() -> {
                // Runs the block on the saved preferences, then freezes the returned ones
                var result = o
                if (started) {
                    if (started.not()) {
                        ErrorLogger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelper.throwOnFailure(o)
                } else {
                    ResultHelper.throwOnFailure(o)
                    val current = savedState as MutablePrefs
                    started = true
                    result = block.invoke(current, this)
                    if (result === SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                val prefs = result as MutablePrefs
                // Freezing happens only after the block finishes, so the block itself works on
                // unfrozen preferences.
                prefs.frozen = true
                prefs
            }

            else -> {
                // Runs the block on a mutable copy of the saved preferences and returns that copy
                var result: Any? = null
                if (started) {
                    if (started) {
                        result = savedState as MutablePrefs
                        ResultHelper.throwOnFailure(o)
                    } else {
                        ErrorLogger.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultHelper.throwOnFailure(o)
                    val map = (savedState as MutablePrefs).asMap()
                    // The copy is shallow and keeps insertion order: new keys and entries stay out
                    // of the original, but shared values such as arrays are not copied.
                    val copy = LinkedHashMap(map)
                    result = MutablePrefs(copy, false)
                    savedState = result
                    started = true
                    // The block's return value is ignored; only suspension is checked, and the
                    // copy is the result.
                    if (block.invoke(result, this) === SuspendMarker.COROUTINE_SUSPENDED) {
                        result = SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                result
            }
        }
    }

}
