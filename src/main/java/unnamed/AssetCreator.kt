package unnamed

import com.pellania.fragments.MainFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Editor work run in the fragment's scope: kind 2 fits the background image to a canvas whose
 * size just changed (with the loading overlay up meanwhile), kind 3 saves the open project again
 * under its name.
 */
class AssetCreator(
    private val fragment: MainFragment,
    completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.requireActivity() as MainActivity
        if (kind == 3) {
            CoroutineBlock(fragment, activity.vm.projectInfo?.name ?: (fragment.presenter as Document).projectName, null, 13).invoke(scope)
            return
        }
        activity.showLoading(null)
        CanvasViewModel.fitBackgroundRect(activity.vm, null, null, 7)
        activity.hideLoading()
        fragment.getRenderView().invalidate()
        fragment.updateMenuItems()
    }
}
