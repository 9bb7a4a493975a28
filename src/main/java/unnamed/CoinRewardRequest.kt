package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Calls the wallet server for a user, on the dispatcher it runs on. Tag 1 claims the one coin of a
 * watched ad; its success carries the new balance, and any failure is an error.
 */
class CoinRewardRequest(
    private val storage: Any?,
    private val userId: String,
    completion: Any?,
    private val tag: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return try {
            CoinRewardSuccess(LocalCoinWallet.rewardAdCoin(userId))
        } catch (e: Exception) {
            CoinRewardError()
        }
    }
}
