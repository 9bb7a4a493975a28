/*
 * Wraps two suspend calls as a three-argument lambda, building a fresh instance on every invoke.
 * Mode 0 awaits `ProjectOwner.onCompletion` and returns the unit value. Mode 1 awaits
 * `ParentFragment.process` on the collector argument and returns that call's result. The `invoked`
 * flag marks that the call has been made, so a resumption only rethrows a failed result.
 */
package unnamed

class SuspendAdapter : SuspendLambda, LambdaFunction3 {
    @JvmField
    var invoked = false

    /**
     * 0 -> completion callback of a ProjectOwner
     * 1 -> processing of a ParentFragment
     */
    @JvmField
    val mode: Byte

    @JvmField
    var target: Any? = null

    /**
     * Builds mode 1; `invoke` sets `target` afterwards.
     */
    constructor(arity: Int, completion: Continuation2?) : super(arity, completion) {
        mode = 1
    }

    /**
     * Builds mode 0, capturing the owner and always using arity 3.
     */
    constructor(owner: ProjectOwner?, completion: Continuation2?) : super(3, completion) {
        mode = 0
        target = owner
    }

    /**
     * The value argument is unused in both modes. Mode 1 takes its target from the collector
     * argument, while mode 0 reuses this instance's target.
     */
    override fun invoke(collector: Any?, value: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (mode.toInt()) {
            0 -> {
                val continuation = completion as Continuation2?
                return SuspendAdapter(target as ProjectOwner?, continuation).invokeSuspend(Result.success(unit))
            }

            else -> {
                val connection = collector as ParentFragment?
                val continuation = completion as Continuation2?
                val adapter = SuspendAdapter(3, continuation)
                adapter.target = connection
                return adapter.invokeSuspend(Result.success(unit))
            }
        }
    }

    public override fun invokeSuspend(resultValue: Result<Any?>): Any? {
        val result: Any? = resultValue.getOrThrow()
        var outcome: Any? = null
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val resumed = invoked
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val owner = target as ProjectOwner
                    invoked = true
                    // The value `onCompletion` returns is discarded unless it is the suspension
                    // marker.
                    if (owner.onCompletion(this) === suspended) {
                        return suspended
                    }
                }
                outcome = UnitValue.INSTANCE
                return outcome
            }

            else -> {
                var value: Any? = result
                val resumed = invoked
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val connection = target as ParentFragment
                    invoked = true
                    // Unlike mode 0, the result of `process` is returned as it is, whether a value
                    // or the suspension marker.
                    value = ParentFragment.process(connection, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
        }
    }
}
