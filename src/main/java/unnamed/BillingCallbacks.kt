package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation

/** Called once the owned purchases are reloaded. */
typealias PurchasesCallback = SlideStartCallback

/** Called once the subscription details are in. */
typealias SubscriptionsCallback = SlideStartCallback

/** Called once the coin packs are in; resumes the coroutine that waits for them, once. */
open class ProductsCallback(@JvmField val continuation: Any?, @JvmField val kind: Int) : SlideStartCallback {
    override fun invoke(): Any? {
        val waiter = continuation
        if (waiter is CancellableContinuation<*>) {
            if (!waiter.isActive) return Unit
        }
        @Suppress("UNCHECKED_CAST")
        (waiter as? Continuation<Any?>)?.resumeWith(Result.success(Unit))
        return Unit
    }
}

/** The same callback, as CoinRewardTask names it. */
class ResumeCallback(continuation: Any?, kind: Int) : ProductsCallback(continuation, kind)
