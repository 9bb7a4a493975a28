package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Claims wallet coins for a user on the IO dispatcher. Tag 1 claims the one coin of a watched ad;
 * its success carries the new balance.
 */
class CoinRewardRequest(
    private val storage: CoinsPresenter,
    private val userId: String,
    completion: Any?,
    private val tag: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val result = storage.instance.rewardAdCoin(userId)
        val coins = result.getOrNull() ?: return CoinRewardError()
        storage.updateCoins(coins)
        return CoinRewardSuccess(coins)
    }
}
