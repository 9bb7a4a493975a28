package unnamed

import com.pellania.fragments.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs after a layer loses the selection (kind 1): its row in the layers list is drawn again, on
 * the main thread, so it shows as not selected. A layer id that is no longer listed changes
 * nothing.
 */
class LayerJob(
    @JvmField val fragment: MainFragment,
    @JvmField val layerId: Int,
    @JvmField val adapter: LayersAdapter,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val index = adapter.items.indexOfFirst { (it as LayerSettings).id == layerId }
            if (index >= 0) {
                adapter.notifyItemChanged(index)
            }
        }
    }
}
