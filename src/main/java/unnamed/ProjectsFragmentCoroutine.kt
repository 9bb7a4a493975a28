/*
 * Runs one of two projects-screen tasks on the IO dispatcher, which passes its output back through
 * a holder, then hides the wait indicator. Case 0 opens the folder the task produced; any other
 * case shows the wait indicator first and shares the exported file.
 */
package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ProjectsFragmentCoroutine(
    private val caseIndex: Int,
    private val fragment: MyProjectsFragment
) {
    suspend fun run() {
        if (caseIndex == 0) {
            val holder = OutputHolder()
            // The holder is read only after withContext returns, so the IO block has finished
            // writing it.
            withContext(Dispatchers.IO) {
                ProjectsTaskBlock(fragment, holder, 0).run()
            }
            (fragment.requireActivity() as MainActivity).hidePleaseWait()
            fragment.setCurrentFolder(holder.value as FileEntry?)
        } else {
            val activity = fragment.requireActivity() as MainActivity
            val loading = MainActivity.loadingCount
            activity.showPleaseWait(null)
            val holder = OutputHolder()
            withContext(Dispatchers.IO) {
                ProjectsTaskBlock(fragment, holder, 1).run()
            }
            (fragment.requireActivity() as MainActivity).hidePleaseWait()
            (fragment.requireActivity() as MainActivity).shareExportedFile(holder.value as File)
        }
    }
}
