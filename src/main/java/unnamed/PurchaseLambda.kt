package unnamed

import android.util.Log
import com.pellania.fragments.MyCoinsFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R

suspend fun PurchaseLambda(
    orderId: String,
    productId: String,
    type: String,
    activity: MainActivity,
    purchaseSource: PurchaseInfo
) {
    // Verification finishes before the wait indicator is hidden, whatever the outcome.
    val result = PurchaseVerifier(15).verify(orderId, productId, type)
    activity.hidePleaseWait()
    when (result) {
        is VerificationError -> {
            FlagUtils.showDialog(activity, activity.getString(R.string.error), result.message, null, 12)
        }
        is VerificationPending -> {
            Log.i("fabro", "Purchase is currently being processed in server.")
        }
        is VerificationSuccess -> {
            val n = result.balance
            // Coins are stored and the consume task started only when this result was not already
            // processed, so a repeated verification never credits twice.
            if (!result.alreadyProcessed) {
                // Update local wallet only once the server has confirmed the purchase.
                activity.getCoinsStorageManager().setCoins(n)
                activity.onCoinsUpdated(n)
                // Each purchase token is handed to the billing client only once.
                val billing = activity.reviewManager.billingClient
                val token = purchaseSource.purchaseToken
                val handledTokens = billing.handledTokens
                // The token is recorded before the task runs, so a second call with the same token
                // skips consuming it.
                if (handledTokens == null || !handledTokens.contains(token)) {
                    if (handledTokens == null) {
                        billing.handledTokens = HashSet()
                    }
                    billing.handledTokens!!.add(token)
                    val listener = ConsumeListener(billing, token)
                    val task = BillingTask(2, token, billing, listener)
                    // When the client is not ready the task is queued on the connection callback
                    // instead of being dropped.
                    if (billing.isReady) {
                        task.run()
                    } else {
                        // Not connected yet: run the task once the connection is set up.
                        billing.client?.f(ConnectionCallback(4, billing, task))
                    }
                }
                // Congratulate the user if the server actually credited coins.
                val a = activity.getString(R.string.purchase_successful)
                val b = activity.getString(R.string.coins_awarded_format, result.coinsAwarded)
                FlagUtils.showDialog(activity, a, b, null, 12)
                (activity.currentFragment as? MyCoinsFragment)?.updateCoinsDisplay()
            } else {
                // Purchase token was already processed — inform the user without
                // double-awarding coins.
                val a = activity.getString(R.string.purchase_already_processed)
                // Shows the server balance n without changing local storage.
                val b = activity.getString(R.string.current_balance_format, n)
                FlagUtils.showDialog(activity, a, b, null, 12)
            }
        }
    }
    // Runs after every result, including errors and pending ones.
    activity.isToolbarSearchOpen = false
}
