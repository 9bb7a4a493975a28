package unnamed

// Emits the payload of the node held by the source, or of every such node in its queue.
suspend fun YieldScope.ChannelCollector(source: ChannelSource) {
    val value = source.currentState()

    if (value is SendNode) {
        yield(value.payload)
        return
    }

    if (value !is ReceiveResult) return

    val head = value.queueHead()
    if (head == null) return

    // The queue is circular: the walk starts after the head and ends on reaching it again, so the
    // head itself is never emitted.
    var current = head.next() as QueueLink

    while (current != head) {
        if (current is SendNode) {
            yield(current.payload)
        }

        current = current.nextNode()
    }
}
