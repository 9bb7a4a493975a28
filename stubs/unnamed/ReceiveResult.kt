// Stand-in for kotlinx.coroutines' Incomplete job state (with its node list) under a renamed name; only
// ChannelCollector (an orphan) uses it.
package unnamed

interface ReceiveResult {
    fun queueHead(): QueueLink?
}
