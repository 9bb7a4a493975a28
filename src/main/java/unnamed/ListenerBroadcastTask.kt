/*
 * Hands each listener in the set one Broadcaster, which shares a mutex, a completion flag and the
 * owner's locked value. It then returns that value, its hash and the owner's count.
 */
package unnamed

import kotlin.jvm.internal.Ref

// Runs every pending listener once, then marks the run complete under the mutex.
suspend fun ListenerBroadcastTask(
    owner: ProjectOwner,
    listenerSet: ConsentDialog
): ResultTriple {
    val broadcastMutex = ReentrantMutex()
    val channelGuard = Ref.BooleanRef()
    val sourceHandle = Ref.ObjectRef<Any?>()

    sourceHandle.element = owner.lock(true).value
    val broadcaster = Broadcaster(broadcastMutex, channelGuard, sourceHandle, owner)

    listenerSet.listeners?.forEach { it.invoke(broadcaster) }
    // A later call on the same set finds no listeners left to run.
    listenerSet.listeners = null

    broadcastMutex.lock()
    try {
        channelGuard.element = true
    } finally {
        broadcastMutex.unlock(null)
    }

    // A null value gives a hash of 0.
    return ResultTriple(
        sourceHandle.element,
        sourceHandle.element.hashCode(),
        owner.count().fetch()
    )
}
