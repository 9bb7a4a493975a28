package unnamed

import com.pellania.fragments.MyProjectsFragment
import kotlinx.coroutines.CoroutineScope

/** Moves the My projects screen up to the parent of the folder it shows. */
class NavigateUpCoroutine(
    private val fragment: MyProjectsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProjectsFragmentCoroutine(0, fragment).run()
    }
}
