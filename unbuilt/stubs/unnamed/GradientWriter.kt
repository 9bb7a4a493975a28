// Stand-in for an AndroidX DataStore internal that only a DataStore role of the merged dispatch classes
// uses; the plainest form that lets that code compile.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

object GradientWriter {
    @JvmStatic
    suspend fun firstOrNull(input: Flow<Any?>): Entry? = input.firstOrNull() as? Entry

    interface Entry {
        fun build(): Map<Any?, Any?>
    }
}
