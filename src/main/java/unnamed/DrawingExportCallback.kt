package unnamed

import androidx.lifecycle.lifecycleScope
import com.pellania.fragments.MainFragment
import kotlinx.coroutines.launch

/**
 * OK of the editor's export dialog for SVG (type 0) or vector XML (type 1): exports the open
 * drawing under the chosen name. The dialog has already stored the background choice ("ibc").
 */
class DrawingExportCallback(private val fragment: MainFragment) : (String, Int, Boolean) -> kotlin.Unit {

    override fun invoke(title: String, type: Int, includeBgColor: Boolean) {
        fragment.lifecycleScope.launch { AssetExportTask(fragment, title, false, type.toByte()) }
    }
}
