package unnamed

/** Outcome of a wallet operation on the coin balance. */
sealed interface CoinResult {
    class Success(coins: Int) : CoinsAwarded(coins), CoinResult
    class Failure(@JvmField val message: String, @JvmField val exception: Exception?) : CoinResult
}

/** Coins now in the wallet after an award. */
open class CoinsAwarded(@JvmField val amount: Int)

/** No wallet operation could run, for want of a user token. */
class NoCoinsResult : CoinResult

/** Outcome of claiming the coin of a watched ad. */
sealed class CoinRewardResult

/** The reward went through; amount is the new balance. */
class CoinRewardSuccess(@JvmField val amount: Int) : CoinRewardResult()

/** The reward was refused or failed. */
class CoinRewardError : CoinRewardResult()

/** Outcome of awarding pending coins. */
sealed class AwardResult

/** The coins were awarded; coins is the new balance. */
class AwardSuccess(@JvmField val coins: Int) : AwardResult()

/** There was nothing to award. */
class AwardSkipped : AwardResult()
