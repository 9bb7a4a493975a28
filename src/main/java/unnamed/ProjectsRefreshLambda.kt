/*
 * Loads projects through ProjectsFragmentJob mode 0 on the IO dispatcher, passing mode as its
 * step, then navigates, sets pendingSaveExit and handles the deep link.
 */
package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProjectsRefreshLambda(fragment: MyProjectsFragment, mode: Int) {
    withContext(Dispatchers.IO) { ProjectsFragmentJob(0, mode, fragment) }
    fragment.navigateToCurrentFolder()
    (fragment.S() as MainActivity).pendingSaveExit = true
    (fragment.S() as MainActivity).handleDeepLink()
}
