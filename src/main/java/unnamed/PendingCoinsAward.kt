/*
 * Runs one of two coroutine bodies chosen by `mode`, each making one suspend call that the
 * `invoked` flag marks as started. Mode 0 awards coins through the activity's
 * `coinsStorageManager`. On `AwardSuccess` it stores the coin count in the activity's `fontIndex`
 * and runs the callback, and on `AwardSkipped` it only runs the callback. Otherwise it saves
 * `pending_coins` as 1 through the callback's owner. Mode 1 saves a thumbnail for the layer at
 * `index` with the canvas size and background, then runs a `RenderTargetTask` for the render
 * target on the main dispatcher.
 */
package unnamed

import com.pellania.fragments.MainFragment
import kotlinx.coroutines.CoroutineScope
import com.pellania.fragments.MyCoinsFragment
import com.pellania.vectorassetcreator.MainActivity

/**
 * `host` and `state` are cast by mode: `MainActivity` and `PendingCoinsCallback` for 0,
 * `MainFragment` and `RenderTarget` for any other mode.
 */
class PendingCoinsAward(
    @JvmField val host: Any?,
    @JvmField val index: Int,
    @JvmField val state: Any?,
    completion: Continuation2?,
    @JvmField val mode: Byte,
) : SuspendLambda(2, completion), LambdaFunction2 {
    @JvmField
    var invoked = false

    /**
     * Copies `host`, `index` and `state` into a new instance; the branches differ only in the
     * casts they check and the explicit mode they pass.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        when (mode.toInt()) {
            0 -> {
                val activity = host as MainActivity?
                val callback = state as PendingCoinsCallback?
                return PendingCoinsAward(activity, index, callback, completion, 0)
            }

            else -> {
                val fragment = host as MainFragment?
                val renderTarget = state as RenderTarget?
                return PendingCoinsAward(fragment, index, renderTarget, completion, 1)
            }
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val taskScope = scope as CoroutineScope?
        val continuation = completion as Continuation2?
        when (mode.toInt()) {
            // Both modes start a fresh copy with a unit result; the scope is cast but not used by
            // `create`.
            0 -> return (create(taskScope, continuation) as PendingCoinsAward).invokeSuspend(Result.success(unit))
            else -> return (create(taskScope, continuation) as PendingCoinsAward).invokeSuspend(Result.success(unit))
        }
    }

    public override fun invokeSuspend(resultValue: Result<Any?>): Any? {
        val result: Any? = resultValue.getOrThrow()
        var unit: Any? = UnitValue.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val activity = host as MainActivity
                val award = state as PendingCoinsCallback
                var outcome: Any? = result
                val resumed = invoked
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val manager = activity.coinsStorageManager
                    // Set before `awardCoins` so that a suspension resumes at the result handling
                    // below.
                    invoked = true
                    outcome = manager.awardCoins(index, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A null result, or one that is neither `AwardSuccess` nor `AwardSkipped`, falls
                // through to saving `pending_coins` without running the callback.
                val awardResult = outcome as AwardResult?
                if (awardResult != null) {
                    if (awardResult is AwardSuccess) {
                        activity.fontIndex = awardResult.coins
                        award.run()
                        return unit
                    }
                    if (awardResult is AwardSkipped) {
                        award.run()
                        return unit
                    }
                }
                // With `kind` 7 the owner is cast to `MainActivity`, which also gets `fontIndex`
                // reset to 0. Any other kind casts the owner to `MyCoinsFragment` and saves
                // through its activity.
                when (award.kind) {
                    7 -> {
                        val confirmedActivity = award.owner as MainActivity
                        AppUtils.savePreferenceInt(1, confirmedActivity, "pending_coins")
                        confirmedActivity.fontIndex = 0
                    }
                    else -> AppUtils.savePreferenceInt(1, (award.owner as MyCoinsFragment).S() as MainActivity, "pending_coins")
                }
                return unit
            }

            else -> {
                val resumed = invoked
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val viewModel = ((host as MainFragment).S() as MainActivity).vm
                    // Width and height come from `PathItem`'s reference dimensions, truncated by
                    // `toInt`, so 512.9 becomes 512.
                    val bundle = ProjectData().apply {
                        width = PathItem.referenceWidth.toInt()
                        height = PathItem.referenceHeight.toInt()
                        backgroundColor = viewModel.getBgBox().fillColor
                        backgroundPath = viewModel.currentBackground?.path
                    }
                    // The thumbnail is saved in the coroutine's current context, before the switch
                    // to the main dispatcher.
                    viewModel.saveLayerThumbnail(bundle, viewModel.layerList, index)
                    val dispatcher = MainDispatcherHolder.dispatcher
                    val task = RenderTargetTask(state as RenderTarget?, index, null, 0)
                    invoked = true
                    // Only a suspension is passed up; any other value `withContext` returns is
                    // replaced by the unit value.
                    if (ContextSwitcher.withContext(dispatcher, task as kotlin.Function2<Any?, Any?, Any?>, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
        }
    }
}
