/*
 * Holds one current value and lets any number of collectors follow it, dropping intermediate
 * values. Writes go through compareAndSet, which swaps _state and bumps sequence under the
 * object's lock, then walks the slots outside the lock to flag or resume waiting collectors. Each
 * collect call takes a slot, emits the current state whenever it differs from the last one
 * emitted, and parks in its slot until an update flags it. The slots array and sequence are shared
 * by writers and collectors; sequence parity shows whether a delivery pass is running.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

class StateFlowImpl<T>(initialState: Any) : AbstractSharedFlow<StateFlowSlot>(), Flow<T>, FusibleFlow<T>, FlowCollector<T> {
    @Volatile
    private var _state: Any? = initialState

    /**
     * Even means no delivery pass is running and odd means one is. An update that lands during a
     * pass adds 2, so the parity stays odd and the running pass can tell that something changed.
     */
    @JvmField
    var sequence = 0

    var value: T
        get() {
            val state = _state
            @Suppress("UNCHECKED_CAST")
            return (if (state === NULL) null else state) as T
        }
        set(value) {
            // Passing null as expect skips the comparison, so a plain assignment always stores
            // unless the value is equal.
            compareAndSet(null, value ?: NULL)
        }

    // ------ FlowCollector interface ------

    override suspend fun emit(value: T) {
        this.value = value
    }

    fun compareAndSet(expect: Any?, update: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val current = _state
            // Comparison uses equals, not identity, so an equal but distinct object still matches
            // expect.
            if (expect != null && current != expect) return false
            // Storing an equal value changes nothing and wakes no collector.
            if (current == update) return true
            _state = update
            val oldSequence = sequence
            // Example: the sequence is 5 while a pass runs, so this update sets it to 7 and
            // returns; the running pass later sees 7 instead of 5 and loops again.
            if (oldSequence and 1 != 0) {
                // Another update is being delivered; it picks this one up
                sequence = oldSequence + 2
                return true
            }
            curSequence = oldSequence + 1
            sequence = curSequence
            // The slots are read under the same lock as the state, so the pass covers every
            // collector that existed when this state was stored.
            curSlots = slots
        }
        // Force reevaluation for all waiting collectors to recheck their readiness
        while (true) {
            curSlots?.forEach { slot ->
                if (slot != null) {
                    val pending = slot.a
                    while (true) {
                        // A NONE entry is turned into PENDING so the collector skips suspending. A
                        // stored continuation is swapped for NONE before it is resumed, so only
                        // one updater resumes it.
                        val state = pending.get() ?: break // slot is free
                        if (state === PENDING) break // already pending
                        if (state === NONE) {
                            if (pending.compareAndSet(state, PENDING)) break
                        } else if (pending.compareAndSet(state, NONE)) {
                            // a collector is suspended here, wake it up
                            @Suppress("UNCHECKED_CAST")
                            (state as CancellableContinuationImpl<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            // If no update arrived during the pass, the sequence goes back to even (5 becomes 6).
            // Otherwise the pass repeats with fresh slots and the new sequence.
            synchronized(this) {
                if (sequence == curSequence) {
                    sequence = curSequence + 1
                    return true
                }
                curSlots = slots
                curSequence = sequence
            }
        }
    }

    override fun newSlot(): StateFlowSlot {
        return StateFlowSlot()
    }

    /**
     * The first slot array has room for two collectors.
     */
    override fun newArray(): Array<StateFlowSlot?> = arrayOfNulls<StateFlowSlot>(2)

    /**
     * For these buffer settings the conflated behaviour is unchanged, so no channel stage is
     * added; any other setting wraps this flow in ChannelFlowOperatorImpl.
     */
    override fun fuse(capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // These combinations change nothing for a state flow
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST ||
            (capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND
        ) {
            return this
        }
        return ChannelFlowOperatorImpl(this, EmptyCoroutineContext, capacity, onBufferOverflow)
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        val slot = allocateSlot()
        try {
            val collectorJob = coroutineContext[Job]
            // Stored states are never null, so a null here forces the first loop pass to emit.
            var latestState: Any? = null // the first state is always emitted
            while (true) {
                // see if state updated
                val state = _state
                // Cancellation is checked on each pass, so a cancelled collector stops even when
                // updates keep waking it.
                if (collectorJob != null && !collectorJob.isActive) {
                    throw collectorJob.getCancellationException()
                }
                // A changed-then-restored value that compares equal to the last emission is not
                // emitted again.
                if (latestState == null || latestState != state) {
                    @Suppress("UNCHECKED_CAST")
                    collector.emit((if (state === NULL) null else state) as T)
                    latestState = state
                }
                // now suspend, unless an update is already pending
                val pending = slot.a.getAndSet(NONE)!!
                if (pending !== PENDING) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        while (!slot.a.compareAndSet(NONE, cont)) {
                            if (slot.a.get() !== NONE) {
                                cont.resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
        } finally {
            // The slot is released on every exit, including cancellation and exceptions thrown by
            // the downstream collector.
            freeSlot(slot)
        }
    }
}
