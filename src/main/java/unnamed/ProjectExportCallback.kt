package unnamed

import com.pellania.fragments.MyProjectsFragment

/**
 * OK of the export dialog on the projects screen for SVG (type 0) or vector XML (type 1): exports
 * the collected projects under the chosen name.
 */
class ProjectExportCallback(
    private val fragment: MyProjectsFragment,
    private val isContainer: Boolean,
    private val outputList: ArrayList<ListEntry>
) : (String, Int, Boolean) -> kotlin.Unit {

    override fun invoke(title: String, type: Int, includeBgColor: Boolean) {
        fragment.exportProjects(isContainer, outputList, title, type, includeBgColor, 0, 0, 0)
    }
}
