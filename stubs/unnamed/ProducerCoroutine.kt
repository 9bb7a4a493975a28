// Stand-in for a kotlinx-coroutines flow internal (channel-flow production) that only TaskContinuation
// tag 0 uses; it hands on to the public flow and channel API.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/** Runs a producer block in its own coroutine and closes the channel when the block ends. */
class ProducerCoroutine(
    private val context: CoroutineContext,
    override val channel: Channel<Any?>,
) : ProducerScope<Any?>, Channel<Any?> by channel {
    override val coroutineContext: CoroutineContext get() = context

    fun start(start: CoroutineStart, receiver: ProducerScope<Any?>, block: suspend (ProducerScope<Any?>) -> Unit) {
        CoroutineScope(context).launch(start = start) {
            try {
                block(receiver)
                channel.close()
            } catch (e: Throwable) {
                channel.close(e)
            }
        }
    }
}
