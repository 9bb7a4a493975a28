package unnamed

import android.net.Uri
import com.pellania.fragments.MainFragment
import kotlinx.coroutines.CoroutineScope

/**
 * What the editor does with a document the user picked, run in the fragment's scope: variant 0
 * imports it as a font, variant 1 imports its paths into the drawing (see FontImportTask).
 */
class UriTask(
    private val fragment: MainFragment,
    private val uri: Uri,
    completion: Any?,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FontImportTask(fragment, uri, variant).run()
    }
}
