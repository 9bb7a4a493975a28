package unnamed

import android.net.Uri

/** Holds what imports a file the user picked. */
class ImportHolder(@JvmField val importer: Importer) {
    interface Importer {
        suspend fun importUri(uri: Uri)
    }
}
