/*
 * Runs one of three coin actions for the coins screen, chosen by variant: 0 awards coins, 1
 * queries in-app products through the billing manager, and any other value loads the stored coins.
 * The award path runs CoinOperationCoroutine on the IO dispatcher. Back on the caller's context it
 * hides the wait indicator and reports the outcome with a dialog or a toast.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.pellania.fragments.MyCoinsFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

public class CoinRewardTask(
    private val fragment: MyCoinsFragment,
    private val variant: Int,
) {
    /**
     * Variant 0 yields Unit, and variant 1 yields Unit or null when there is no billing manager.
     * Any other variant returns whatever loadCoins returns.
     */
    public suspend fun run(): Any? {
        return when (variant) {
            0 -> {
                awardCoins()
            }
            1 -> {
                requestPurchaseFlow()
            }
            else -> {
                (fragment.requireActivity() as MainActivity).getCoinsStorageManager().loadCoins()
            }
        }
    }

    private suspend fun awardCoins() {
        // Every later step calls requireActivity, which throws if the fragment is not attached.
        if (!fragment.isAdded) return
        val coinsStorageManager = (fragment.requireActivity() as MainActivity).getCoinsStorageManager()
        val token = coinsStorageManager.tokenStore.getToken()
        // Without a stored token no operation runs, and the NoCoinsResult leads to the error toast
        // below.
        val result = if (token != null) {
            withContext(Dispatchers.IO) {
                CoinOperationCoroutine(1, token, coinsStorageManager).run()
            }
        } else {
            NoCoinsResult()
        }
        (fragment.requireActivity() as MainActivity).hidePleaseWait()
        if (result is CoinsAwarded) {
            // remember when this reward was granted
            val context: Context = fragment.requireActivity() as MainActivity
            val currentTimeMillis = System.currentTimeMillis()
            // Mode 0 is MODE_PRIVATE, and the name matches the default shared preferences file for
            // the package.
            val sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", 0)
            val editor = sharedPreferences.edit()
            editor.putLong("key_lram", currentTimeMillis)
            editor.apply()
            (fragment.requireActivity() as MainActivity).onCoinsUpdated(result.amount)
            PointRotator.showFinalAlertDialogRes(
                (fragment.requireActivity() as MainActivity),
                null,
                R.string.one_coin_awarded,
                13
            )
            fragment.updateCoinsDisplay()
        } else if (result is NoCoinsResult) {
            with(fragment.requireActivity() as MainActivity) {
                val text = getString(R.string.error_try_again_later)
                Toast.makeText(this, text, Toast.LENGTH_LONG).apply {
                    // Places the toast at the top, offset 64 dp down.
                    setGravity(Gravity.TOP, 0, PointRotator.dpToPx(this@with, 64))
                }.show()
            }
        }
    }

    private suspend fun requestPurchaseFlow(): Any? {
        val billingManager = (fragment.requireActivity() as MainActivity).billingManager ?: return null
        // Stays suspended until something resumes the continuation. The resumed value is
        // discarded, and Unit is returned.
        suspendCancellableCoroutine<Any?> { continuation ->
            billingManager.queryInAppProducts(ResumeCallback(continuation, 1))
        }
        return Unit
    }
}
