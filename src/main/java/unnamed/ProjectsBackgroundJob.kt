package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import java.io.File

/**
 * The database work of the My projects screen, run on the IO dispatcher: mode 0 deletes the marked
 * entries (a folder with everything in it, a project with its thumbnail and background image);
 * mode 1 moves the screen to the folder that a new project goes into.
 */
internal fun ProjectsBackgroundJob(mode: Int, fragment: MyProjectsFragment) {
    val activity = fragment.S() as MainActivity
    val db = DbProvider.getDatabase(activity.applicationContext)
    val viewModel = fragment.getPresenter() as MyProjectsViewModel
    if (mode == 0) {
        for (item in viewModel.getItems()) {
            val entry = item as FileEntry
            if (entry.selected) {
                deleteEntry(db.projectDao(), entry.id, activity, viewModel)
            }
        }
    } else {
        viewModel.loadProjects(db, viewModel.targetFolderId)
    }
}

private fun deleteEntry(dao: ProjectDao, id: Int, activity: MainActivity, viewModel: MyProjectsViewModel) {
    @Suppress("UNCHECKED_CAST")
    val children = CoreUtils.runInTransaction(dao.database, true, false, IntLambda(id, 7)) as List<Any?>
    for (child in children) {
        deleteEntry(dao, (child as FileEntry).id, activity, viewModel)
    }
    // An entry marked in a search beside a folder holding it went with that folder already.
    val row = try { dao.getProject(id) } catch (e: IllegalStateException) { return }
    val thumbnail = row.thumbnailName
    if (!thumbnail.isNullOrEmpty()) {
        File(ImageUtils.getThumbnailPath(activity, thumbnail)).delete()
    }
    val image = row.backgroundPath?.removePrefix("file://")
    // Only the project's own copy under projImages goes; a picture elsewhere stays.
    if (image != null && File(image).parentFile == File(activity.filesDir, "projImages")) {
        File(image).delete()
    }
    CoreUtils.runInTransaction(dao.database, false, true, StringListLambda(0, "delete from project where id = ?", listOf(id)))
    // The editor's open project is this row no more: its save asks for a name and adds a row again.
    if (activity.getVm().projectInfo?.id == id) {
        activity.getVm().projectInfo = null
    }
    // A folder deleted (from a search) while the screen shows it or the editor saves in it: both go to the root.
    if (viewModel.currentFolder.id == id) viewModel.currentFolder.reset()
    if (activity.getVm().folderState.id == id) activity.getVm().folderState.reset()
}
