/*
 * Stores the next store sequence number in the shared counter, waits on writeFile with the key and
 * this continuation, then, if notifyEvent is set, dispatches the key, its hash and that number.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

class CounterEmitter(
    private val counter: Ref.IntRef,
    private val store: ProjectOwner,
    private val key: Any?,
    private val notifyEvent: Boolean
) {
    suspend fun invokeSuspend(opCounter: FileSyncWriter) {
        counter.element = store.getCounterSource().state.sequence.incrementAndGet()
        suspendCoroutineUninterceptedOrReturn<Any?> { opCounter.writeFile(key, it) }
        if (notifyEvent) {
            store.events.dispatch(ResultTriple(key, key.hashCode(), counter.element))
        }
    }
}
