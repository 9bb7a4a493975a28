package unnamed

import android.content.Context
import android.net.Uri

/** File paths of the drawings: a content or file Uri as a file path, and a folder's name or its default. */
object PathUtils {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? = MediaFileHelper.resolveFilePath(context, uri)

    /** The folder named base (a batch export's name), or name when base is empty. */
    @JvmStatic
    fun join(base: String, name: String): String = if (base.isEmpty()) name else base
}
