package unnamed

import androidx.lifecycle.lifecycleScope
import com.pellania.vectorassetcreator.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The coin wallet of the signed-in user. The balance lives on the coin server; the activity keeps
 * the last known value. Without a sign-in token nothing is read or changed on the server.
 */
class CoinsStorageManager(@JvmField val activity: MainActivity) {
    @JvmField
    val client = CoinsClient()

    @JvmField
    val tokenStore = TokenStore()

    /** Keeps a balance the server confirmed. */
    fun setCoins(coins: Int) {
        activity.onCoinsUpdated(coins)
    }

    /** Reads the balance from the server, off the caller, and caches it in the activity. */
    fun refreshCoins(): Job = activity.lifecycleScope.launch { loadCoins() }

    /** Reads the balance from the server; returns it, or null when it cannot be read. */
    suspend fun loadCoins(): Int? {
        tokenStore.getToken() ?: return null
        val balance = try {
            client.request("getCoins", 0) as? Int
        } catch (e: Exception) {
            null
        } ?: return null
        setCoins(balance)
        return balance
    }

    /**
     * The sign-in token that the coin server asks for (Firebase Auth in the original, outside code
     * that no registry serves). The stand-in has no signed-in user, so there is no token.
     */
    class TokenStore {
        fun getToken(): String? = null
    }
}
