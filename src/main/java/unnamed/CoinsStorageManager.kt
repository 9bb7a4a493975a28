package unnamed

import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.pellania.vectorassetcreator.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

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
     * The reward of the ad at index. Only the coin server grants coins, and its stand-in grants
     * none, so there is no award: null tells the caller to keep the reward pending.
     */
    fun awardCoins(index: Int, continuation: Any?): Any? = null

    /** Reads the balance from the server, off the caller, and caches it in the activity. */
    fun refreshCoins(): Job = activity.lifecycleScope.launch { loadCoins() }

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
