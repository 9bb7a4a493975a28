package unnamed

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog

/** Small screen helpers: dialogs and dp to pixels. */
object UiUtils {
    /** Shows a dialog with a title and a message, closed with OK. */
    @JvmStatic
    fun showDialog(activity: Activity, titleRes: Int, messageRes: Int) {
        AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Shows message in a dialog; OK runs onOk. */
    @JvmStatic
    fun showMessageDialog(activity: Activity, title: String?, message: String, onOk: FragmentAction) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk.run() }
            .show()
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
