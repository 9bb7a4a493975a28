// Stand-in for the ads measurement API (outside code that no registry serves); it records nothing.
package unnamed

import android.net.Uri
import android.view.InputEvent

class MeasurementApi {
    @JvmField
    val manager = Manager()

    /** Registers nothing: no ad measurement is made. */
    class Manager {
        fun registerSource(source: Uri, event: InputEvent?) {
        }
    }
}
