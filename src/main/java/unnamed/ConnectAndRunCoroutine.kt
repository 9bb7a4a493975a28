/*
 * Switches to the given coroutine context and runs the connection check there, returning whatever
 * that check returns.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ConnectAndRunCoroutine(
    private val context: CoroutineContext,
    private val connectionHolder: ConnectionHolder,
    private val allowRetry: Boolean,
    private val forceReconnect: Boolean,
    private val callback: Evaluator
) {
    suspend fun run(): Any? = withContext(context) {
        ConnectionCheckCoroutine(connectionHolder, allowRetry, forceReconnect, callback).run()
    }
}
