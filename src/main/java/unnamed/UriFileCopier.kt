package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/** Copies what a content Uri points at into a folder, under the name the provider gives it. */
class UriFileCopier(@JvmField val context: Context) {
    /** Returns the path of the copy, or null when the Uri cannot be read. */
    fun copyToDir(uri: Uri, dir: File): String? {
        val name = displayName(uri) ?: uri.lastPathSegment ?: "file"
        val target = File(dir, File(name).name)
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> FileOutputStream(target).use { source.copyTo(it) } }
            target.path
        } catch (e: Exception) {
            target.delete()
            null
        }
    }

    private fun displayName(uri: Uri): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
