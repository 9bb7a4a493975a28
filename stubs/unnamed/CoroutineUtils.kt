// Stand-in for kotlinx.coroutines' JobKt under its renamed name: ensureActive hands on to the served one.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

object CoroutineUtils {
    @JvmStatic
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}
