package unnamed

import android.provider.DocumentsContract
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Renames a drawing in its folder to newName (its extension kept), through the storage access
 * framework or as a plain file, and lists the drawings again when that worked. The result tells
 * whether the drawing was renamed.
 */
class LoadDocumentWork(
    private val store: DocumentFileAccess,
    private val item: IconDescriptor,
    private val newName: String,
    @Suppress("UNUSED_PARAMETER") dialog: ProjectNameDialog,
    private val imageHolder: DrawingsViewModel
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val document = item.originalDocument
        val extension = document.extension()
        val fileName = if (extension.isEmpty()) newName else "$newName.$extension"
        val renamed = try {
            if (store.mode.toInt() == 0) {
                DocumentsContract.renameDocument(store.context.contentResolver, document.uri, fileName) != null
            } else {
                val file = document.file
                file != null && file.renameTo(File(file.parentFile, fileName))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (renamed) {
            imageHolder.reload()
        }
        return renamed
    }
}
