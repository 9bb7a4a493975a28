/*
 * Implements a collector with two modes, fixed by which constructor built it. In mode 0, values
 * are dropped while a predicate returns true. On the first value it rejects, a shared `ChangeFlag`
 * is set, and that value and every later one go straight to the next collector, as `dropWhile`
 * does. In mode 1, each value is emitted through `withContextUndispatched` under a captured
 * context into a `CollectorLambda`, passing the value `ThreadContextUtils.countElements` gave for
 * that context. Mode 0 keeps its progress in a `ConditionalFlowContinuation` frame so a suspended
 * predicate or downstream emit can resume.
 */
package unnamed

class ConditionalFlow : CoroutineScope2 {
    /**
     * 0 selects predicate filtering and 1 selects the context path; the meaning of `condition`,
     * `next` and `body` depends on it.
     */
    @JvmField
    val mode: Byte

    @JvmField
    val condition: Any?

    @JvmField
    val next: Any?

    @JvmField
    val body: SuspendLambda

    /**
     * Mode 0: `condition` is the shared flag, `next` the downstream collector and `body` the
     * predicate.
     */
    constructor(condition: ChangeFlag, next: CoroutineScope2, body: PredicateLambda) {
        mode = 0
        this.condition = condition
        this.next = next
        this.body = body
    }

    /**
     * Mode 1: `condition` holds the context, `next` its element count and `body` a
     * `CollectorLambda` over the downstream collector.
     */
    constructor(downstream: CoroutineScope2, context: CoroutineContext2) {
        mode = 1
        condition = context
        next = ThreadContextUtils.countElements(context)
        body = CollectorLambda(downstream, null, 21)
    }

    override fun emit(value: Any?, continuation: Continuation2?): Any? {
        var flow = this
        var item = value
        var unit: Any? = UnitValue.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val frame: ConditionalFlowContinuation =
                    if (continuation is ConditionalFlowContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                        continuation.label -= Int.MIN_VALUE
                        continuation
                    } else {
                        ConditionalFlowContinuation(this, continuation)
                    }
                // Labels 1 and 3 resume after a downstream emit and only need to check the result.
                // Label 2 resumes after the predicate, whose Boolean arrives as the frame result.
                var outcome = frame.result
                val label = frame.label
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(outcome)
                        return unit
                    }
                    if (label != 2) {
                        if (label != 3) {
                            ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(outcome)
                        return unit
                    }
                    // Restores the value and owner stored before the predicate suspended.
                    item = frame.value
                    flow = frame.owner
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // Once the flag is set, every value goes straight to the next collector.
                    if ((condition as ChangeFlag).value) {
                        val downstream = next as CoroutineScope2
                        frame.label = 1
                        if (downstream.emit(item, frame) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    val predicate = body as PredicateLambda
                    frame.owner = this
                    frame.value = item
                    frame.label = 2
                    outcome = predicate.invoke(item, frame)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A true predicate drops the value. For example, with a predicate x < 3 on 1, 2,
                // 5, 1, the values 1 and 2 are dropped, 5 is emitted here, and the last 1 goes
                // through the flag path without being tested.
                if (outcome as Boolean) {
                    return unit
                }
                (flow.condition as ChangeFlag).value = true
                val downstream = flow.next as CoroutineScope2
                frame.owner = null
                frame.value = null
                frame.label = 3
                if (downstream.emit(item, frame) !== suspended) {
                    return unit
                }
                unit = suspended
                return unit
            }

            else -> {
                val outcome = UndispatchedUtils.withContextUndispatched(
                    condition as CoroutineContext2,
                    item,
                    next,
                    body as CollectorLambda,
                    continuation,
                )
                // Any outcome other than the suspension marker is replaced by the unit value.
                return if (outcome === suspended) outcome else unit
            }
        }
    }
}
