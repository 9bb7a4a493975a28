/*
 * Wraps BillingHelper so the app can load product details, refresh owned purchases and start
 * purchase flows. Every query and refresh method first stores its callback, and sends a request
 * only when purchaseFlowRequested is true and no earlier request of the same kind is flagged.
 * Purchase launches are blocked with a pending message when billingReady is 1. Otherwise they run
 * a LaunchFlowTask at once if the client is ready, or post it inside a DeferredTask. The purchases
 * list and selectedProduct are only read in this class.
 */
package unnamed

import android.view.Gravity
import android.widget.Toast
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R

class BillingManager(@JvmField val activity: MainActivity, @JvmField val billingParams: ParamsBuilder) {

    @JvmField
    val purchases = ArrayList<ProductInfo>()
    @JvmField
    var billingReady = -1
    @JvmField
    val billingClient = BillingHelper(activity, PurchaseListener(this))
    @JvmField
    var selectedProduct: ProductInfo? = null
    @JvmField
    var productsRequested = false
    @JvmField
    var purchaseFlowRequested = false
    @JvmField
    var subsRequested = false
    @JvmField
    var purchaseState = false
    @JvmField
    var productCallback: ProductsCallback? = null
    @JvmField
    var subsCallback: SubscriptionsCallback? = null
    @JvmField
    var refreshCallback: PurchasesCallback? = null

    /** Whether billing reports the remove-ads subscription as bought. */
    fun isAvailable(): Boolean {
        // Scans the purchases last queried by the client, so it returns false while that list is
        // empty, for example right after reloadPurchases clears it.
        return billingClient.queriedPurchases.any {
            it.productId == "vac.remove.ads" && it.purchaseState == PurchaseInfo.PURCHASED
        }
    }

    /** Loads the remove-ads subscription, then calls back; at once when it is already loaded. */
    fun buyRemoveAds(callback: SubscriptionsCallback) {
        // Any non-null selectedProduct counts as loaded, whatever its product id.
        if (selectedProduct != null) {
            callback.invoke()
            return
        }
        querySubscriptions(callback)
    }

    /** Reloads the owned purchases, then calls back, so the premium screen shows what billing reports. */
    fun buyPremium(callback: PurchasesCallback) {
        reloadPurchases(callback)
    }

    fun purchaseProduct(productId: String) {
        try {
            // An empty list shows the retry_later toast; a non-empty list without the requested id
            // does nothing at all.
            if (!purchases.isEmpty()) {
                if (billingReady == 1) {
                    FlagUtils.showMessageRes(activity, null, R.string.purchase_is_pending, 13)
                    return
                }
                for (purchase in purchases) {
                    if (purchase.productId == productId) {
                        // Passes a null message, unlike launchPurchase, which forwards its message
                        // into the flow.
                        val billingFlowParams = LaunchFlowTask(null, purchase, billingClient, 0)
                        if (billingClient.isReady) {
                            billingFlowParams.run()
                            return
                        }
                        // If client is null the safe call skips the post, so no flow starts and
                        // nothing is reported.
                        billingClient.client?.post(DeferredTask(billingClient, billingFlowParams, 3))
                        break
                    }
                }
                return
            }
            ToastUtils.showShort(activity, R.string.retry_later)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launchPurchase(message: String) {
        try {
            // Same launch rules as purchaseProduct, applied to selectedProduct instead of a list
            // lookup.
            selectedProduct?.let {
                if (billingReady == 1) {
                    FlagUtils.showMessageRes(activity, null, R.string.purchase_is_pending, 13)
                    return
                }
                val billingFlowParams = LaunchFlowTask(message, it, billingClient, 0)
                if (billingClient.isReady) {
                    billingFlowParams.run()
                    return
                }
                billingClient.client?.post(DeferredTask(billingClient, billingFlowParams, 3))
                return
            }
            val toast = Toast.makeText(
                activity,
                activity.getString(R.string.retry_later), Toast.LENGTH_SHORT
            )
            // Places the toast at the top of the screen, 64 dp down, converted to pixels for this
            // device.
            toast.setGravity(Gravity.TOP, 0, AppUtils.dpToPx(activity, 64))
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun queryInAppProducts(callback: ProductsCallback) {
        if (!purchaseFlowRequested) {
            productCallback = callback
            return
        }

        if (productsRequested) {
            productCallback = callback
            return
        }
        productsRequested = true
        productCallback = callback
        // Builds one "inapp" query per id, eight in all; the details arrive at
        // ProductDetailsListener with mode 1.
        val strings = arrayOf(
                "pellania.vac.buy_1_coin",
                "pellania.vac.buy_5_coins",
                "pellania.vac.buy_15_coins",
                "pellania.vac.buy_50_coins",
                "pellania.vac.buy_150_coins",
                "pellania.vac.buy_400_coins",
                "pellania.vac.buy_1000_coins",
                "pellania.vac.buy_3000_coins"
            ).toMutableList()
                .map { ProductQueryBuilder().apply { productId = it; productType = "inapp" }.build()
                }
        ParamsBuilder(14, false).apply {
            setProductList(strings)
        }.let {
            // Only when the built parameters carry a product list is the query sent; otherwise it
            // falls through to the illegal-argument error.
            if (it.productList as ProductList? != null) {
                val newBuilder = ProductDetailsQuery(it)
                billingClient.client?.queryProductDetails(newBuilder, ProductDetailsListener(this, 1))
                return
            }
        }
        ArgumentErrors.illegalArgument("Product list must be set to a non empty list.")
    }

    /** Requests the in-app products and suspends until the result callback resumes it. */
    fun awaitProductDetails(continuation: SuspendContinuation): Any? {
        // A frame whose label has the sign bit set is a resumed call, so the bit is cleared and
        // the same frame reused; any other continuation gets a fresh frame.
        val frame: AwaitProductsContinuation =
            if (continuation is AwaitProductsContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                AwaitProductsContinuation(this, continuation)
            }
        val result = frame.result
        when (frame.label) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                frame.label = 1
                // The waiter resumes this frame when ProductsCallback fires; until then
                // getSuspendedResult returns the suspended marker.
                val waiter = SuspendableContinuation(1, ContinuationUtils.intercepted(frame))
                waiter.initCancellability()
                // If purchaseFlowRequested is false the callback is only stored, so the caller
                // stays suspended until that stored callback is invoked.
                queryInAppProducts(ProductsCallback(waiter, 1))
                val outcome = waiter.getSuspendedResult()
                if (outcome === SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
            }
            // Label 1 is the resume after the products callback; it rethrows a failure or returns
            // Unit.
            1 -> ResultHelper.throwOnFailure(result)
            else -> {
                ErrorLogger.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return UnitValue.INSTANCE
    }

    fun reloadPurchases(callback: PurchasesCallback) {
        if (!purchaseFlowRequested) {
            refreshCallback = callback
            return
        }
        if (purchaseState) {
            refreshCallback = callback
            return
        }
        purchaseState = true
        refreshCallback = callback
        // Clearing the list and both queried flags makes isAvailable report false until the list
        // is filled again.
        billingClient.queriedPurchases.clear()
        billingClient.inAppQueried = false
        billingClient.subsQueried = false
        // Two refresh tasks, variants 0 and 1, are each run now or deferred independently of each
        // other.
        val inAppRefresh = RefreshTask(billingClient, 0)
        if (billingClient.isReady) {
            inAppRefresh.run()
        } else {
            billingClient.client?.post(DeferredTask(billingClient, inAppRefresh, 3))
        }
        val subsRefresh = RefreshTask(billingClient, 1)
        if (billingClient.isReady) {
            subsRefresh.run()
            return
        }
        billingClient.client?.post(DeferredTask(billingClient, subsRefresh, 3))
    }


    fun querySubscriptions(callback: SubscriptionsCallback) {
        if (!purchaseFlowRequested) {
            subsCallback = callback
            return
        }
        if (subsRequested) {
            subsCallback = callback
            return
        }
        subsRequested = true
        subsCallback = callback
        // Same flow as queryInAppProducts, but for the single "subs" id, with results sent to
        // ProductDetailsListener mode 0.
        val strings = arrayOf("vac.remove.ads").toMutableList()
            .map {
                ProductQueryBuilder().apply { productId = it; productType = "subs" }.build()
            }
        ParamsBuilder(14, false).apply {
            setProductList(strings)
        }.let {
            if (it.productList as ProductList? != null) {
                val newBuilder = ProductDetailsQuery(it)
                billingClient.client?.queryProductDetails(newBuilder, ProductDetailsListener(this, 0))
                return
            }
        }
        ArgumentErrors.illegalArgument("Product list must be set to a non empty list.")
    }

}
