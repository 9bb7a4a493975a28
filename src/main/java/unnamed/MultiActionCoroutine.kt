/*
 * Dispatches one of eight actions chosen by caseIndex, casting the target to the type that case
 * expects. Cases 2, 3 and 6 move their work onto the IO dispatcher and resume in the caller's
 * context afterwards; the others run in place. Cases 1, 5 and the default return a value, and the
 * rest return Unit.
 */
package unnamed

import com.pellania.fragments.MyDrawingsFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MultiActionCoroutine(
    private val caseIndex: Int,
    private val target: Any,
    private val layerId: Int = 0
) : suspend (CoroutineScope) -> Any? {
    // The form that launches it as a coroutine block: (target, completion, caseIndex).
    constructor(target: Any, completion: Any?, caseIndex: Int) : this(caseIndex, target)

    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    suspend fun run(): Any? {
        return when (caseIndex) {
            0 -> {
                val task = target as unnamed.SyncTask
                task.delegate.awaitPending()
                Unit
            }
            1 -> {
                val loader = target as unnamed.DataLoader
                val input = loader.settings.dataStore.getData()
                val output = GradientWriter.firstOrNull(input)
                // When the data yields no entry, an empty map is returned instead.
                output?.build() ?: emptyMap<Any?, Any?>()
            }
            2 -> {
                val vm = target as unnamed.CanvasEditorViewModel
                withContext(Dispatchers.IO) {
                    unnamed.CanvasRenderBlock(vm, null, 1).run()
                }
                Unit
            }
            3 -> {
                val activity = target as MainActivity
                withContext(Dispatchers.IO) {
                    unnamed.DrawingMaintenanceCoroutine(activity, null, 2).invokeSuspend(Unit)
                }
                Unit
            }
            4 -> {
                val adapter = target as unnamed.LayersAdapter
                val layers = adapter.items
                // Layers are matched by id, not by position; an id that is not in the list leaves
                // the adapter untouched.
                val index = layers.indexOfFirst { it.id == layerId }
                if (index >= 0) {
                    adapter.removeLayerAt(index)
                }
                Unit
            }
            5 -> {
                val loader = target as ProjectLoaderHolder
                loader.projectLoader.loadAll()
            }
            6 -> {
                val fragment = target as MyDrawingsFragment
                // The list refresh after this block runs back in the caller's context, only once
                // the IO maintenance has finished.
                withContext(Dispatchers.IO) {
                    unnamed.DrawingMaintenanceCoroutine(fragment, null, 3).invokeSuspend(Unit)
                }
                (fragment.getDrawingListModel() as unnamed.DrawingListModel).refresh()
                Unit
            }
            else -> {
                // Any caseIndex outside 0 to 6 treats the target as a deferred result and suspends
                // until it completes.
                val deferred = target as unnamed.DeferredResult
                deferred.await()
            }
        }
    }
}
