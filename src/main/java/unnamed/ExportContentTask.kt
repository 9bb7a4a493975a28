package unnamed

import com.pellania.fragments.MainFragment

/**
 * The markup of the drawing: SVG for format 0, an Android vector drawable otherwise, as
 * VectorExportTask writes it. The preview flag does not change the markup.
 */
fun ExportContentTask(fragment: MainFragment, preview: Boolean, format: Byte): String {
    val output = OutputHolder()
    VectorExportTask(fragment, output, null, format.toInt()).invokeSuspend(kotlin.Unit)
    return output.value as String
}
