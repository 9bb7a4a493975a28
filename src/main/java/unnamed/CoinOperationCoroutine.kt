/*
 * Runs one coin request on the owner's instance: a balance fetch for case 0, an ad reward
 * otherwise. It then pushes the coin count to the owner and wraps the outcome in a CoinResult.
 */
package unnamed

class CoinOperationCoroutine(
    private val caseIndex: Int,
    private val placement: String,
    private val owner: CoinsPresenter
) {
    suspend fun run(): Any {
        val instance = owner.instance
        val result = if (caseIndex == 0) {
            instance.fetchCoinBalance(placement)
        } else {
            instance.rewardAdCoin(placement)
        }
        val failure = result.exceptionOrNull()
        if (failure == null) {
            // A success holding null counts as zero coins.
            val coins = result.getOrNull() ?: 0
            owner.updateCoins(coins)
            return CoinResult.Success(coins)
        } else {
            val message = if (caseIndex == 0) "Failed to get coins" else "Failed to reward ad coin"
            return CoinResult.Failure(message, failure as? Exception)
        }
    }
}
