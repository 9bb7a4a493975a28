/*
 * Runs one of two store operations as a suspend block, chosen by which constructor built it. The
 * fields first and second hold different types per kind, and invoke casts them back, so each
 * constructor's kind must stay paired with its field layout.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class DataStoreUpdater : suspend () -> Any? {

    // Selects which of the two operations this block runs
    val kind: Byte
    val store: c20
    val first: Any?
    val second: Any?

    constructor(store: c20, scope: CoroutineContext, block: suspend (Any?) -> Any?) {
        kind = 1
        this.store = store
        first = scope
        second = block
    }

    constructor(mutator: Ref.ObjectRef<Any?>, store: c20, existing: Ref.IntRef) {
        kind = 0
        first = mutator
        this.store = store
        second = existing
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        return when (kind) {
            // Only kind 0 takes the read path; every other value falls through to updateStore.
            0.toByte() -> updateFirst(first as Ref.ObjectRef<Any?>, store, second as Ref.IntRef)
            else -> updateStore(store, first as CoroutineContext, second as suspend (Any?) -> Any?)
        }
    }

    // Reads the value and its version; on corrupt data the current value is written again
    private suspend fun updateFirst(
        mutator: Ref.ObjectRef<Any?>, store: c20, existing: Ref.IntRef
    ) {
        try {
            mutator.element = store.j.value.a(m10(3, null))
            val candidateKey = store.c()
            existing.element = candidateKey.a()
        } catch (e: ox) {
            // This writes back whatever mutator holds, which is its earlier value if the first
            // read threw; the write's return value becomes existing.
            existing.element = store.i(mutator.element, true)
        }
    }

    // Applies the block to the current data and writes the result when it changed
    private suspend fun updateStore(store: c20, scope: CoroutineContext, block: suspend (Any?) -> Any?): Any? {
        val data = store.h(true)
        val result = withContext(scope, hg(block, data, null, 3))
        val currentData = data.b
        // data.c is compared with a fresh hash of data.b, with null counting as 0; a mismatch
        // means the block changed the object in place, so nothing is written and the call throws.
        if ((currentData?.hashCode() ?: 0) == data.c) {
            // This is an equals check, so a result equal to the current data skips the write but
            // is still returned.
            if (data.b != result) {
                store.i(result, true)
            }
            return result
        }
        throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
    }


}
