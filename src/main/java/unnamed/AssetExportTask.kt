/*
 * Exports the current drawing as SVG when format is 0, or as XML for any other value, and writes
 * it through the activity as a shared file. The content is built on Dispatchers.Default. If a URI
 * comes back, the file is loaded back through the fragment's loadImageAsync and saved as the last
 * choice.
 */
package unnamed

import com.pellania.fragments.MainFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AssetExportTask(fragment: MainFragment, baseName: String, preview: Boolean, format: Byte) {
    val isSvg = (format.toInt() == 0)
    val extension = if (isSvg) ".svg" else ".xml"
    // A slash in the name would make it a folder path: the file is named with '_' in its place.
    val fileName = baseName.replace('/', '_')

    val content = withContext(Dispatchers.Default) {
        ExportContentTask(fragment, preview, format)
    }

    val activity = fragment.requireActivity() as MainActivity
    val outputUri = activity.buildSharedFile(fileName, extension, content, "", null)

    if (outputUri != null) {
        val result = fragment.loadImageAsync(
            baseName,
            outputUri.toString(),
            PathItem.referenceWidth.toInt(),
            PathItem.referenceHeight.toInt(),
            if (isSvg) 1 else 0,
            PathItem.unitsIndex,
            preview
        )
        (result as ImportResult).path = java.io.File(activity.cacheDir, "shared/$fileName$extension").path
        fragment.saveLastChoice(result)
    }
}
