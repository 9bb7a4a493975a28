package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the project projectId (the one copied for pasting) into folder destinationFolderId and
 * leaves the copy's id in newId; newId stays null when the copy fails.
 */
class PasteProjectsWork(
    private val fragment: MyProjectsFragment,
    private val projectId: Int,
    private val destinationFolderId: Int,
    private val newId: Ref.ObjectRef<Int?>
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val activity = fragment.S() as MainActivity
            val dao = DbProvider.getDatabase(activity.applicationContext).projectDao()
            val data = dao.getProject(projectId)
            newId.element = fragment.duplicateProject(dao, data, destinationFolderId, System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
