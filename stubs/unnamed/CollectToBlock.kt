// Stand-in for a kotlinx-coroutines flow internal (channel-flow production) that only TaskContinuation
// tag 0 uses; it hands on to the public flow and channel API.
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/** Collects the flow into the producer's channel. */
class CollectToBlock(
    @JvmField val flow: Flow<Any?>,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        flow.collect { scope.send(it) }
    }
}
