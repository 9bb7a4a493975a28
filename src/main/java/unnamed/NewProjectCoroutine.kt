package unnamed

import com.pellania.fragments.MyProjectsFragment
import kotlinx.coroutines.CoroutineScope

/** Leaves the My projects screen for the editor, with a new project in folder folderId. */
class NewProjectCoroutine(
    private val fragment: MyProjectsFragment,
    private val folderId: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProjectsRefreshLambda(fragment, folderId)
    }
}
