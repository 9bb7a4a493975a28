// Stand-in for the coin server client (Firebase Cloud Functions, outside code that no registry serves).
package unnamed

/**
 * Calls the coin server (Cloud Functions in the original, outside code that no registry serves).
 * The stand-in has no server: every request fails, so no coins are ever granted or spent by it.
 */
class CoinsClient {
    suspend fun request(name: String, amount: Int): Any? {
        throw IllegalStateException("The coin server is not available: $name")
    }
}
