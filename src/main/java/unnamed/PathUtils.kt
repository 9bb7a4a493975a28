package unnamed

import android.content.Context
import android.net.Uri

/** File paths of the drawings: a content or file Uri as a file path, and joining folder names. */
object PathUtils {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? = MediaFileHelper.resolveFilePath(context, uri)

    @JvmStatic
    fun join(base: String, name: String): String = if (base.isEmpty()) name else "$base/$name"
}
