// Stand-in for kotlinx.coroutines' LockFreeLinkedListNode (a node of a job's circular node list) under a renamed
// name; only ChannelCollector (an orphan) uses it. The plainest form: a list of one node.
package unnamed

open class QueueLink {
    @JvmField
    var following: QueueLink = this

    fun next(): Any? = following

    fun nextNode(): QueueLink = following
}
