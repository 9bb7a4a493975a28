package unnamed

import android.net.Uri
import com.pellania.fragments.MainFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Imports the paths of the SVG or vector XML file behind uri into the open drawing (code 9):
 * PathImportTask reads the file off the main thread and reports on it.
 */
class FragmentUriTask(
    private val fragment: MainFragment,
    private val uri: Uri,
    private val code: Int
) {
    suspend fun run() = withContext(Dispatchers.Main) {
        val activity = fragment.requireActivity() as MainActivity
        PathImportTask(fragment, activity.contentResolver, uri, activity.myApp)
    }
}
