package unnamed

import com.pellania.fragments.MyProjectsFragment

/**
 * OK of the export dialog on the projects screen for PNG or JPG (format 0 or 1): exports the
 * collected projects as images of the chosen size (export type 2).
 */
class SettingsExportCallback(
    private val fragment: MyProjectsFragment,
    private val isContainer: Boolean,
    private val outputList: ArrayList<ListEntry>
) : (String, Int, Int, Int, Boolean) -> kotlin.Unit {

    override fun invoke(title: String, width: Int, height: Int, format: Int, includeBgColor: Boolean) {
        fragment.exportProjects(isContainer, outputList, title, 2, includeBgColor, width, height, format)
    }
}
