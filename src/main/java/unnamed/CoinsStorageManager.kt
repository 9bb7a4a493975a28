package unnamed

import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The coin wallet of the signed-in user. The balance lives on the coin server; the activity keeps
 * the last known value. Without a sign-in token nothing is read or changed on the server.
 */
class CoinsStorageManager(@JvmField val activity: MainActivity) : CoinsPresenter {
    @JvmField
    val client = CoinsClient()

    @JvmField
    val tokenStore = TokenStore()

    /** The wallet on the server: the shared Firestore instance (TypedHolder kind 7). */
    private val wallet by lazy { TypedHolder(7, 0.toByte()) }

    /** Who is signed in: the activity's Firebase sign-in. */
    val accountStore: AccountStore
        get() = activity.firebaseSignInManager

    override fun getInstance(): TypedHolder = wallet

    override fun updateCoins(coins: Int) {
        setCoins(coins)
    }

    /** Keeps a balance the server confirmed. */
    fun setCoins(coins: Int) {
        activity.onCoinsUpdated(coins)
    }

    /**
     * The reward of an ad left pending (pref pending_coins), paid through the wallet's rewardAdCoin:
     * AwardSkipped when none is pending, null (it stays pending) when the wallet cannot pay it.
     */
    fun awardCoins(index: Int, continuation: Any?): Any? {
        activity.lifecycleScope.launch {
            val user = tokenStore.getToken()
            val paid = if (PointRotator.getPreferenceInt(0, activity, "pending_coins") == 0) AwardSkipped() else if (user == null) null
                else (withContext(Dispatchers.IO) { CoinOperationCoroutine(1, user, this@CoinsStorageManager).run() } as? CoinResult.Success)
                    ?.let { AppUtils.savePreferenceInt(0, activity, "pending_coins"); AwardSuccess(it.amount) }
            @Suppress("UNCHECKED_CAST") (continuation as Continuation<Any?>).resume(paid)
        }
        return COROUTINE_SUSPENDED
    }

    /** Pays a pending ad reward, then reads the balance from the server and caches it in the activity. */
    fun refreshCoins(): Job = activity.lifecycleScope.launch {
        suspendCoroutineUninterceptedOrReturn<Any?> { c ->
            PendingCoinsAward(activity, 0, PendingCoinsCallback(activity, 7), null, 0).invoke(this, object : Continuation2 {
                override val context get() = c.context
                override fun resumeWith(result: Result<Any?>) = c.resumeWith(result)
            })
        }
        loadCoins()
    }

    /**
     * Takes the coin of a gated use that passed on coins (a premium user pays none) through the
     * server's consumeCoins (TaskContinuation tag 1), then shows the new balance or the refusal;
     * after a refusal the balance is read from the server again, so the gates see the real count.
     */
    fun spendCoin() {
        if (activity.rewardedAdHelper.isAvailable()) return
        val user = tokenStore.getToken() ?: return
        activity.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val result = withContext(Dispatchers.IO) { TaskContinuation(this@CoinsStorageManager, user, Ref.IntRef().apply { element = 1 }, 1).invoke(this) } as Result<Int>
            result.onSuccess { setCoins(it); MainActivity.showCenteredToast(activity, activity.getString(R.string.current_balance_format, it)) }
                .onFailure { FlagUtils.showDialog(activity, activity.getString(R.string.error), it.message, null, 12); loadCoins() }
        }
    }

    /**
     * Reads the balance from the wallet for the signed-in user (the wallet keeps it here through
     * updateCoins); returns the coin result, or null when nobody is signed in.
     */
    suspend fun loadCoins(): Any? {
        val user = tokenStore.getToken() ?: return null
        return CoinOperationCoroutine(0, user, this).run()
    }

    /**
     * The sign-in token that the coin server asks for: the uid of the user signed in through
     * Firebase Auth (its stand-in signs in on this machine), or null when nobody is signed in.
     */
    class TokenStore {
        fun getToken(): String? = FirebaseAuth.getInstance().f?.uid
    }
}
