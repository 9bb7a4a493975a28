// Stand-in for a Kotlin coroutine intrinsic under its renamed name: runs a suspend block given as a
// two-argument function (receiver, continuation) in the calling coroutine.
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object CoroutineScope2Runner {
    @JvmStatic
    suspend fun runInSuspend(block: CoroutineScope2): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(null, continuation) }
}
