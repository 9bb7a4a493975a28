/*
 * Holds seven single-call coroutine bodies in one class, chosen by `mode`, each making one suspend
 * call on `target`. Modes 0, 3 and 4 return the unit value after `ProjectOwner.onStart`, or after
 * running a `CanvasViewModelTask` or `MainActivityTask` on the IO dispatcher. Mode 1 runs the
 * `DatabaseOwner`'s task only while its database is open. Mode 2 turns the first preferences
 * snapshot from the settings data store into a map. Modes 5 and 6 return the importer's or
 * channel's result unchanged. Every mode sets `invoked` before its call, so a resumed body only
 * rethrows a failure and finishes with the value it received.
 */
package unnamed

import com.pellania.vectorassetcreator.MainActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * `target` is cast per mode: `ProjectOwner`, `DatabaseOwner`, `DataHolder`, `CanvasViewModel`,
 * `MainActivity` and `ImportCommand` for 0 to 5, and `ChannelSource` for any other mode.
 */
class SuspendWorker(
    @JvmField val target: Any?,
    completion: Continuation2?,
    @JvmField val mode: Byte,
) : SuspendLambda(2, completion), LambdaFunction2 {
    /**
     * False until the body makes its one suspend call; true means this `invokeSuspend` is a
     * resumption.
     */
    @JvmField
    var invoked = false

    /**
     * Copies `target` with the same mode. Any mode outside 0 to 5 is rebuilt as mode 6, and the
     * first argument is not used.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        when (mode.toInt()) {
            0 -> return SuspendWorker(target as ProjectOwner?, completion, 0)
            1 -> return SuspendWorker(target as DatabaseOwner?, completion, 1)
            2 -> return SuspendWorker(target as DataHolder?, completion, 2)
            3 -> return SuspendWorker(target as CanvasViewModel?, completion, 3)
            4 -> return SuspendWorker(target as MainActivity?, completion, 4)
            5 -> return SuspendWorker(target as ImportCommand?, completion, 5)
            else -> return SuspendWorker(target as ChannelSource?, completion, 6)
        }
    }

    /**
     * The scope casts differ by mode, but `create` ignores the scope; each call starts a new copy
     * with a unit result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (mode.toInt()) {
            0 -> return (create(scope as CoroutineScope2?, completion as Continuation2?) as SuspendWorker).invokeSuspend(Result.success(unit))
            1 -> return (create(scope as TaskScope?, completion as Continuation2?) as SuspendWorker).invokeSuspend(Result.success(unit))
            2 -> return (create(scope as TaskScope?, completion as Continuation2?) as SuspendWorker).invokeSuspend(Result.success(unit))
            3 -> return (create(scope as TaskScope?, completion as Continuation2?) as SuspendWorker).invokeSuspend(Result.success(unit))
            4 -> return (create(scope as TaskScope?, completion as Continuation2?) as SuspendWorker).invokeSuspend(Result.success(unit))
            5 -> return (create(scope as TaskScope?, completion as Continuation2?) as SuspendWorker).invokeSuspend(Result.success(unit))
            else -> return (create(scope as TaskScope?, completion as Continuation2?) as SuspendWorker).invokeSuspend(Result.success(unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var unit: Any? = UnitValue.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // `getOrThrow` rethrows a failed resumption before any mode-specific step runs.
        var outcome: Any? = result.getOrThrow()
        when (mode.toInt()) {
            0 -> {
                val resumed = invoked
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(outcome)
                    } else {
                        ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val owner = target as ProjectOwner
                    invoked = true
                    // The value `onStart` returns is discarded; only a suspension is passed up.
                    if (owner.onStart(this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }

            1 -> {
                val resumed = invoked
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(outcome)
                        return unit
                    }
                    ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val owner = target as DatabaseOwner
                    invoked = true
                    // The closed flag is checked before the task runs. A closed database goes to
                    // `ErrorLogger.fail` and the body returns null instead of running the task.
                    if (!(owner.database.closeState.closed as AtomicBoolean).get()) {
                        val taskResult = owner.task.run(this)
                        // The task's value becomes unit unless it is the suspension marker, which
                        // is passed up as `COROUTINE_SUSPENDED`.
                        if ((if (taskResult !== suspended) unit else taskResult) === suspended) {
                            unit = suspended
                        }
                        return unit
                    }
                    ErrorLogger.fail("Database is closed")
                }
                return null
            }

            2 -> {
                val resumed = invoked
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val data = (target as DataHolder).settings.dataStore.data
                    invoked = true
                    // The snapshot or null from `firstOrNull` arrives here directly, or through
                    // `outcome` when the body resumes.
                    outcome = FlowUtils.firstOrNull(data, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A null snapshot yields `EmptyMapValue.INSTANCE` rather than null.
                val preferences = outcome as PreferenceSnapshot?
                return if (preferences != null) {
                    preferences.asMap()
                } else {
                    EmptyMapValue.INSTANCE
                }
            }

            3 -> {
                val resumed = invoked
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(outcome)
                    } else {
                        ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // The task runs on the IO dispatcher. Whatever `withContext` returns becomes
                    // unit unless it suspends.
                    val dispatcher = IoDispatcher.INSTANCE
                    val task = CanvasViewModelTask(target as CanvasViewModel?, null, 2)
                    invoked = true
                    if (ContextSwitcher.withContext(dispatcher, task, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }

            4 -> {
                val resumed = invoked
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(outcome)
                    } else {
                        ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // Same pattern as mode 3, with a `MainActivityTask` built over the activity.
                    val dispatcher = IoDispatcher.INSTANCE
                    val task = MainActivityTask(target as MainActivity?, null, 2)
                    invoked = true
                    if (ContextSwitcher.withContext(dispatcher, task, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }

            5 -> {
                val resumed = invoked
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(outcome)
                    } else {
                        ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val importer = (target as ImportCommand).importer
                    invoked = true
                    // The importer's value, including the suspension marker, is returned unchanged
                    // as the body's result.
                    outcome = importer.execute(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            else -> {
                val resumed = invoked
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(outcome)
                    } else {
                        ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val source = target as ChannelSource
                    invoked = true
                    // The value `receive` returns is the body's result; a suspension marker goes
                    // straight up to the caller.
                    outcome = source.receive(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
