/*
 * Runs a coroutine body that shows the activity's loading indicator, awaits
 * `backupAuthManager.signIn`, then hides the indicator and sets the fragment's drawer enabled
 * state from `force`. The `invoked` flag records that `signIn` has started, so a resumption goes
 * straight to the finishing step.
 */
package unnamed

import com.pellania.fragments.MainFragment
import kotlinx.coroutines.CoroutineScope
import com.pellania.vectorassetcreator.MainActivity

class BackupAuthSignIn(
    @JvmField val fragment: MainFragment,
    @JvmField val force: Boolean,
    completion: Continuation2?,
) : SuspendLambda(2, completion), LambdaFunction2 {
    @JvmField
    var invoked = false

    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        return BackupAuthSignIn(fragment, force, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Each invoke builds a fresh instance with the same fragment and `force` and starts it
        // with a unit result.
        return (create(scope as CoroutineScope?, completion as Continuation2?) as BackupAuthSignIn).invokeSuspend(Result.success(UnitValue.INSTANCE))
    }

    public override fun invokeSuspend(resultValue: Result<Any?>): Any? {
        val result: Any? = resultValue.getOrThrow()
        val resumed = invoked
        if (resumed) {
            if (!resumed) {
                ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val activity = fragment.S() as MainActivity
            activity.showLoading(null)
            val authManager = (fragment.S() as MainActivity).backupAuthManager
            // Set before `signIn` so that a suspended call resumes into the finishing branch.
            invoked = true
            val outcome = authManager.signIn(this)
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        (fragment.S() as MainActivity).hideLoading()
        fragment.setDrawerEnabled(force)
        return UnitValue.INSTANCE
    }
}
