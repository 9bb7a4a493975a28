/*
 * Exports each listed project as a coroutine block: it loads the project by id from the database
 * and hands it to the exporter. The exporter gets either the width, height and dpi options or just
 * exportSize. Non-null results go into results. Each failed, null or out-of-memory item increments
 * counter, and out-of-memory also sets completionFlag, so the caller reads these shared Refs once
 * the block returns. When showProgress is set, percentages are posted to the activity on its UI
 * thread.
 */
package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity

import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ProjectExporter(
    val fragment: MyProjectsFragment,
    val list: ArrayList<ListEntry>,
    val showProgress: Boolean,
    val activity: MainActivity,
    val defaultName: String,
    val prefix: String,
    val useAlternate: Boolean,
    val exporter: MultiTypeWrapper,
    val width: Int,
    val height: Int,
    val dpi: Int,
    val keepAspect: Boolean,
    val exportSize: Int,
    val results: ArrayList<ImportResult>,
    val counter: Ref.IntRef,
    val completionFlag: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        val store = (this.fragment.S() as MainActivity).applicationContext
        val projectDao = DbProvider.getDatabase(store).projectDao()

        var importedCount = 0
        var lastIndex = 0

        for (pair in this.list) {
            // Progress is based on the items handled before this one
            val progress = importedCount * 100 / this.list.size
            if (this.showProgress && progress != lastIndex) {
                // This is the same value as progress, so a percentage shared by several
                // consecutive items is posted only once.
                lastIndex = importedCount * 100 / this.list.size
                this.activity.runOnUiThread(ActivityRunnable(this.activity, progress, 3))
            }
            // The count goes up before the try, so failed items still advance the progress.
            importedCount += 1


            try {
                val project = projectDao.getProject(pair.id)
                // showProgress also decides the name: the item's own name, or defaultName for
                // every item.
                val content = if (this.showProgress) {
                    (pair.name)
                } else {
                   (this.defaultName)
                }

                val outputName = this.prefix + (pair.fileName)
                val result = if (this.useAlternate) {

                    this.exporter.export(
                        project,
                        content,
                        this.width,
                        this.height,
                        this.showProgress,
                        this.dpi,
                        this.keepAspect,
                        outputName
                    )
                } else {
                        this.exporter.exportSuspended(
                            project,
                            content,
                            this.exportSize,
                            this.keepAspect,
                            outputName
                        )

                }

                // A missing result counts as a failed item
                if (result != null) {
                    this.results.add(result)
                } else {
                    this.counter.element++
                }

            } catch (e: OutOfMemoryError) {
                // The loop keeps going after running out of memory; the flag only records that it
                // happened.
                this.completionFlag.element = true
                this.counter.element++
            } catch (e: CancellationException) {
                // This catch comes before the Exception catch, so cancellation is rethrown instead
                // of being counted as a failure.
                throw e // esto sí se debe propagar (cancelación legítima)
            } catch (e: Exception) {
                // Any other exception is printed and counted, and the remaining items are still
                // exported.
                e.printStackTrace()
                this.counter.element++
            }




        }

    }


}
