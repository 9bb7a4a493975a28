/*
 * Collects the `source` flow into the given collector and then calls the catch handler, resuming
 * across suspensions through a `CatchingCollectorContinuation` frame whose label names the next
 * step. At step 1 it collects `source`. If that throws, the error is wrapped in a
 * `FailedCollector` and given with the handler to `FlowErrorUtils.invokeCatchHandler` at step 2,
 * and then rethrown. If collection ends normally, a `CheckedCollector` over the downstream
 * collector and the frame's context goes to the handler with a null second argument at step 3. Its
 * interception is released at the end, on success or on error. Before each call that may suspend,
 * the code stores what it needs in `frame.saved` and `frame.collector`.
 */
package unnamed

class CatchingCollector(
    @JvmField val source: SuspendTaskContinuation,
    @JvmField val catchHandler: SuspendAdapter,
) : Collector {

    override fun collect(
        collector: CoroutineScope2,
        continuation: Continuation2,
    ): Any? {
        var owner = this
        var downstream = collector
        // A frame whose label has the sign bit set is a resumption of this call, so the bit is
        // cleared and the frame reused. For example, label `0x80000001` becomes 1 and resumes
        // after upstream collection. Any other continuation gets wrapped in a new frame.
        val frame: CatchingCollectorContinuation =
            if (continuation is CatchingCollectorContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                CatchingCollectorContinuation(this, continuation)
            }
        val result = frame.result
        val label = frame.label
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val checked: ContinuationImpl = run completed@{
            run upstreamDone@{
                lateinit var failure: Throwable
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            // Resumed after the handler ran for a failure: an error raised by the
                            // handler is thrown first by `throwOnFailure`, otherwise the original
                            // upstream error is rethrown.
                            val cause = frame.saved as Throwable
                            ResultUtils.throwOnFailure(result)
                            throw cause
                        }
                        if (label == 3) {
                            val resumed = frame.saved as CheckedCollector
                            try {
                                ResultUtils.throwOnFailure(result)
                                return@completed resumed
                            } catch (e: Throwable) {
                                // The `CheckedCollector` is released even when the handler resumed
                                // with an error.
                                resumed.releaseIntercepted()
                                throw e
                            }
                        }
                        ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Label 1 means the upstream collect suspended and has resumed, so the
                    // collector and owner stored before that call are restored.
                    downstream = frame.collector
                    owner = frame.saved as CatchingCollector
                    try {
                        ResultUtils.throwOnFailure(result)
                        return@upstreamDone
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        val upstream = source
                        // These must be written before `collect`, because a suspended collect
                        // comes back into this method with only the frame.
                        frame.saved = this
                        frame.collector = collector
                        frame.label = 1
                        if (upstream.collect(collector, frame) !== suspended) {
                            return@upstreamDone
                        }
                        return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The upstream failed: hand the error to the catch handler, then rethrow it.
                val throwing = FailedCollector(failure)
                val handler = owner.catchHandler
                // The failure is kept in `saved` so a resumption at label 2 can still rethrow it.
                frame.saved = failure
                frame.collector = null
                frame.label = 2
                if (FlowErrorUtils.invokeCatchHandler(throwing, handler, failure, frame) !== suspended) {
                    throw failure
                }
                return suspended
            }
            // Reached only when upstream collection finished without throwing.
            val created = CheckedCollector(downstream, frame.context)
            val outcome: Any?
            try {
                val handler = owner.catchHandler
                frame.saved = created
                frame.collector = null
                frame.label = 3
                outcome = handler.invoke(created, null, frame)
            } catch (e: Throwable) {
                created.releaseIntercepted()
                throw e
            }
            if (outcome === suspended) {
                return suspended
            }
            created
        }
        // Reached when the handler returned without suspending, or when label 3 resumed
        // successfully.
        checked.releaseIntercepted()
        return UnitValue.INSTANCE
    }
}
