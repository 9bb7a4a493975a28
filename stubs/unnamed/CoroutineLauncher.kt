// Stand-in for kotlinx.coroutines' BuildersKt (renamed library internal): launch and withContext
// hand on to kotlinx.coroutines; the mask of defaults is ignored.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> kotlin.Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    /** The ordinal-style index of a gRPC status (library role of PointRotator); the plainest form. */
    @JvmStatic
    fun statusIndex(status: Status2): Int = status.code

    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}
