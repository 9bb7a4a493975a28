package unnamed

import androidx.lifecycle.lifecycleScope
import com.pellania.fragments.MainFragment
import kotlinx.coroutines.launch

/**
 * Hears what Play Billing reports: finished purchase flows and reloaded purchases. A coin pack
 * that is bought and not yet handled is verified and credited through PurchaseLambda.
 */
class PurchaseListener(@JvmField val manager: BillingManager) : BillingClientWrapper.UpdatesListener {

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<PurchaseInfo>?) {
        if (responseCode != BillingClientWrapper.OK || purchases == null) return
        for (purchase in purchases) {
            if (purchase.purchaseState == PurchaseInfo.PENDING) {
                manager.billingReady = 1
            }
            // A subscription bought in the flow counts as owned (isAvailable) before the next reload.
            if (purchase.productType == "subs" && purchase.purchaseState == PurchaseInfo.PURCHASED) manager.billingClient.queriedPurchases.add(purchase)
            handlePurchase(purchase)
        }
    }

    /** Takes the purchases of a reload: sets the purchase status, the editor's drawer items and tells the waiting callback. */
    fun onPurchasesQueried() {
        val owned = manager.billingClient.queriedPurchases
        manager.billingReady = when {
            owned.any { it.purchaseState == PurchaseInfo.PENDING } -> 1
            owned.any { it.purchaseState == PurchaseInfo.PURCHASED } -> 2
            else -> 0
        }
        manager.purchaseState = false
        (manager.activity.currentFragment as? MainFragment)?.updateMenuVisibility()
        for (purchase in ArrayList(owned)) {
            handlePurchase(purchase)
        }
        manager.refreshCallback?.invoke()
    }

    private fun handlePurchase(purchase: PurchaseInfo) {
        if (purchase.productType != "inapp" || purchase.purchaseState != PurchaseInfo.PURCHASED) return
        val handled = manager.billingClient.handledTokens
        if (handled != null && handled.contains(purchase.purchaseToken)) return
        val activity = manager.activity
        activity.showPleaseWait(null)
        activity.lifecycleScope.launch {
            PurchaseLambda(purchase.orderId, purchase.productId, purchase.productType, activity, purchase)
        }
    }
}
