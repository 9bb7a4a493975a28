/*
 * Picks one of four project-screen jobs by mode: loading projects with step from the database,
 * reloading after background job 0, saving the activity's project and showing a saved message, or,
 * for any other mode, running background job 1 and then navigating and handling a deep link. Both
 * background jobs run on the IO dispatcher, and the code after them resumes only once they finish.
 */
package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProjectsFragmentJob(mode: Int, step: Int, fragment: MyProjectsFragment) {
    when (mode) {
        0 -> {
            val context = (fragment.S() as MainActivity).applicationContext
            val db = DbProvider.getDatabase(context)
            (fragment.getPresenter() as MyProjectsViewModel).loadProjects(db, step)
        }
        1 -> {
            withContext(Dispatchers.IO) { ProjectsBackgroundJob(0, fragment) }
            (fragment.getPresenter() as MyProjectsViewModel).reload()
        }
        2 -> {
            val viewModel = (fragment.S() as MainActivity).getViewModel()
            viewModel.saveProject()
            (fragment.S() as MainActivity).showMessage(R.string.saved, true)
            // Runs only when a dialog action is pending; null skips it.
            fragment.pendingDialogAction?.invoke()
        }
        else -> {
            // UI updates below wait until the IO work completes, and the editor is told to start
            // the new project (pendingSaveExit) before the deep link is handled.
            withContext(Dispatchers.IO) { ProjectsBackgroundJob(1, fragment) }
            fragment.navigateToCurrentFolder()
            (fragment.S() as MainActivity).pendingSaveExit = true
            (fragment.S() as MainActivity).handleDeepLink()
        }
    }
}
