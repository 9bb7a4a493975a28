// Stand-in for the coin server client (Firebase Cloud Functions, outside code that no registry serves).
package unnamed

/**
 * Calls the coin server's consumeCoins for a user through the app's function call
 * (TypedHolder.consumeCoins) and answers its Result. The server's stand-in is the coin wallet on
 * this machine (LocalCoinWallet, reached through the setting coins.wallet.dir): a balance below
 * amount ("Insufficient coins"), or no setting, fails the request and spends nothing.
 */
class CoinsClient {
    suspend fun request(userId: String, amount: Int): Any? = TypedHolder(7, 0.toByte()).consumeCoins(userId, amount)
}
