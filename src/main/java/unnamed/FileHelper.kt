package unnamed

import android.content.Context
import java.io.File

/** The folder that imports and loads copy files into for a while. */
object FileHelper {
    /** The work folder, inside the app's private files. */
    @JvmStatic
    fun workDir(context: Context): File = File(context.filesDir, "temp")

    /** Makes dir exist and empty, so a new load does not see files of the last one. */
    @JvmStatic
    fun prepare(dir: File) {
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
