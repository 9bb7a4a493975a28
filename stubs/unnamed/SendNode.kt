// Stand-in for kotlinx.coroutines' ChildHandleNode (a list node holding a child job) under a renamed name; only
// ChannelCollector (an orphan) uses it.
package unnamed

class SendNode(@JvmField val payload: Any?) : QueueLink()
