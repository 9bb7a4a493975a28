/*
 * Asks the holder's connection strategy to connect, handing it a callback that builds a
 * conditional run from the state it receives.
 */
package unnamed

class ConnectionCheckCoroutine(
    private val connectionHolder: ConnectionHolder,
    private val allowRetry: Boolean,
    private val forceReconnect: Boolean,
    private val callback: Evaluator
) {
    suspend fun run(): Any? {
        val holder = connectionHolder
        // A retry is planned only when the link is down or unauthenticated and retries are
        // allowed.
        val willRetry = (!holder.isConnected() || !holder.isAuthenticated()) && allowRetry
        val onState: suspend (Any?) -> Any? = { scope ->
            ConditionalRunLambda(scope as mv2, willRetry, forceReconnect, holder, callback)
        }
        val manager = holder.connectionManager
        return (manager.strategy as ConnectionStrategy).connect(forceReconnect, onState)
    }
}
