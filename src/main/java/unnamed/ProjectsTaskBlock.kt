package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity

/**
 * The IO part of ProjectsFragmentCoroutine, leaving its result in holder: kind 0 the entry of the
 * parent of the folder shown (null for the root), kind 1 the text file of the chosen project.
 */
class ProjectsTaskBlock(
    private val fragment: MyProjectsFragment,
    private val holder: OutputHolder,
    private val kind: Int
) {
    fun run() {
        val activity = fragment.S() as MainActivity
        val dao = DbProvider.getDatabase(activity.applicationContext).projectDao()
        val viewModel = fragment.getPresenter() as MyProjectsViewModel
        if (kind == 0) {
            val parentFolderId = dao.getProject(viewModel.currentFolder.id).folderId
            holder.value = if (parentFolderId == 0) null else {
                val row = dao.getProject(parentFolderId)
                FileEntry().apply {
                    id = row.id
                    name = row.name
                    parentId = row.folderId
                    depth = row.depth
                    ranking = row.ranking
                    date = row.date
                }
            }
        } else {
            holder.value = activity.writeVectorTextFile(dao.getProject(viewModel.getSelectedEntry().id))
        }
    }
}
