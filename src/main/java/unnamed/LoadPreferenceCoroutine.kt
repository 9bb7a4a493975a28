/*
 * Runs one preference operation for a single key as a resumable suspend lambda. Variant 0 reads
 * the first emission of the repository's data store and returns the stored value, or defaultValue
 * when there is none. Any other variant writes through store.edit, with an ImportCoroutine wrapped
 * in a TransformSuspendLambda of variant 1. The started flag splits each run into the step before
 * the suspending call and the step after it resumes.
 */
package unnamed

import java.util.Arrays

class LoadPreferenceCoroutine(
    @JvmField val repo: PreferenceRepository,
    @JvmField val key: PrefKey,
    @JvmField val defaultValue: Long?,
    completion: Continuation2?,
    @JvmField val variant: Byte,
) : SuspendLambda(2, completion), CoroutineScope2 {

    @JvmField
    var started = false

    override fun create(o: Any?, completion: Continuation2) =
        LoadPreferenceCoroutine(repo, key, defaultValue, completion, variant)

    /**
     * Builds a fresh instance for each call, so started never carries over between runs.
     */
    override fun invoke(o: Any?, completion: Any?): Any? =
            (create(o, completion as Continuation2) as LoadPreferenceCoroutine).invokeSuspend(Result.success(UnitValue.INSTANCE))

    public override fun invokeSuspend(resultValue: Result<Any?>): Any? {
        val o: Any? = resultValue.getOrThrow()
        return when (variant) {
            0.toByte() -> {
                // Reads the stored value for the key, falling back to the default
                var result = o
                if (started) {
                    if (started.not()) {
                        ErrorLogger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelper.throwOnFailure(o)
                } else {
                    ResultHelper.throwOnFailure(o)

                    val flow = repo.store.dataStore.getData()
                    started = true
                    // A null result, such as when the flow ends without emitting, leaves
                    // defaultValue as the answer.
                    result = FlowOps.firstOrNull(flow, this)
                    if (result === SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                var value: Any? = defaultValue
                val prefs = result as MutablePrefs?
                if (prefs != null) {
                    var stored = prefs.values[key]
                    if (stored is ByteArray) {
                        // A copy is returned so that changes by the caller cannot reach the array
                        // held in the stored preferences.
                        stored = Arrays.copyOf(stored, stored.size)
                    }
                    // A missing key keeps defaultValue, which may itself be null.
                    if (stored != null) {
                        value = stored
                    }
                }
                value
            }
            else -> {
                // Stores the value for the key
                var result = o
                if (started) {
                    if (started) {
                        ResultHelper.throwOnFailure(o)
                    } else {
                        ErrorLogger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultHelper.throwOnFailure(o)
                    val store = repo.store
                    // key and defaultValue go to ImportCoroutine, which variant 1 of
                    // TransformSuspendLambda runs on a mutable copy of the preferences.
                    val action = ImportCoroutine(key, defaultValue, null)
                    started = true
                    result = store.edit(TransformSuspendLambda(action, null, 1), this)
                    if (result === SuspendMarker.COROUTINE_SUSPENDED) {
                        result = SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                result
            }
        }
    }

}
