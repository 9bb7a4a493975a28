/*
 * Runs one of three coin-screen jobs as a suspend lambda over the given fragment, chosen by the
 * byte tag. The claim job looks up the user id in the account store and runs CoinRewardRequest on
 * the IO dispatcher. It then hides the loading indicator and, on success, stores the current time,
 * passes the amount to setFontIndex, shows a dialog and refreshes the coin display. On error it
 * shows a toast. The last job reloads coins through the storage manager and then runs
 * PendingCoinsCallback.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.view.Gravity
import android.widget.Toast
import com.pellania.fragments.MyCoinsFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tag 0 claims a coin reward, and tag 1 waits for product details. Any other tag reloads the
 * coin count and shows it.
 */
class CoinRewardContinuation(
    private val fragment: MyCoinsFragment,
    private val tag: Byte,
) : suspend (CoroutineScope) -> Any? {
    constructor(fragment: MyCoinsFragment, completion: Any?, tag: Byte) : this(fragment, tag)

    override suspend fun invoke(inputScope: CoroutineScope): Any? {
        if (tag == 0.toByte()) {
            // Checked before any requireActivity call, because requireActivity throws when the
            // fragment has no activity.
            if (!fragment.isAdded) return Unit
            val storage = (fragment.requireActivity() as MainActivity).coinsStorageManager
            val userId = (storage.accountStore as AccountStore).userId()
            // With no user id the request is skipped and the error branch below shows the toast.
            val result = (if (userId == null) {
                CoinRewardError()
            } else {
                // The request block runs on the IO dispatcher. Execution then resumes on the
                // caller's dispatcher, so the UI calls that follow stay where they were.
                withContext(Dispatchers.IO, CoinRewardRequest(storage, userId, null, 1))
            }) as CoinRewardResult?
            (fragment.requireActivity() as MainActivity).hideLoading()

            // A null result shows no message, but the loading indicator is already hidden.
            if (result != null) {
                if (result is CoinRewardSuccess) {
                    // Record the time of this award
                    val context = fragment.requireActivity() as MainActivity
                    val currentTime = System.currentTimeMillis()
                    // This is the file name that PreferenceManager uses for default shared
                    // preferences.
                    val prefsOld: SharedPreferences =
                        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
                    val editor = prefsOld.edit()
                    editor.putLong("key_lram", currentTime)
                    // apply writes to disk in the background instead of blocking like commit.
                    editor.apply()

                    (fragment.requireActivity() as MainActivity).setFontIndex(result.amount)

                    // Success message
                    AppUtils.showAlertDialog(
                        fragment.requireActivity() as MainActivity, null,
                        R.string.one_coin_awarded, 13
                    )
                    fragment.updateCoinsDisplay()
                } else if (result is CoinRewardError) {
                    val context = fragment.requireActivity() as MainActivity
                    val errorMsg = context.getString(R.string.error_try_again_later)
                    val toast = Toast.makeText(context, errorMsg, Toast.LENGTH_LONG)
                    // Places the toast at the top, offset 64 dp down.
                    toast.setGravity(Gravity.TOP, 0, AppUtils.dpToPx(context, 64))
                    toast.show()
                }
            }
            return Unit
        } else if (tag == 1.toByte()) {
            val rewardedAdHelper = (fragment.requireActivity() as MainActivity).rewardedAdHelper
            if (rewardedAdHelper != null) {
                // Suspends until awaitProductDetails resumes the continuation. If it returns a
                // value other than the suspension marker, it does not suspend at all, and either
                // way the value is discarded.
                suspendCoroutineUninterceptedOrReturn<Any?> { rewardedAdHelper.awaitProductDetails(it) }
                return Unit
            } else {
                // Null, unlike Unit, tells the caller that no rewarded ad helper existed.
                return null
            }
        }
        (fragment.requireActivity() as MainActivity).coinsStorageManager.loadCoins()
        // Runs synchronously on the current thread right after loadCoins returns.
        PendingCoinsCallback(fragment, 0).run()
        return Unit
    }
}
