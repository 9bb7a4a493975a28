package unnamed

import com.pellania.fragments.MyProjectsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * A job of the My projects screen, by kind: 0 deletes the marked entries and reloads, 1 saves the
 * open project and then runs the action that waited for it, 2 leaves for the editor with a new
 * project in the chosen folder.
 */
class LoadCoroutine(
    private val fragment: MyProjectsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProjectsFragmentJob(kind + 1, 0, fragment)
    }
}
