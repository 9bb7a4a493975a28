// Stand-in for a kotlinx-coroutines flow internal (channel-flow production) that only TaskContinuation
// tag 0 uses; it hands on to the public flow and channel API.
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

object FlowChannels {
    @JvmStatic
    suspend fun emitAllImpl(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean) {
        collector.emitAll(channel)
    }
}
