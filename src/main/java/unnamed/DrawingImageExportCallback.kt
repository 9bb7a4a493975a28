package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import com.pellania.fragments.MainFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R

/**
 * OK of the editor's export dialog for PNG (format 0) or JPG (format 1): draws the visible layers
 * of the open drawing at the chosen size, over the background colour or gradient when
 * includeBgColor is set, and saves the image into the app's Pictures folder, which My drawings'
 * Images tab lists.
 */
class DrawingImageExportCallback(private val fragment: MainFragment) : (String, Int, Int, Int, Boolean) -> kotlin.Unit {

    override fun invoke(title: String, width: Int, height: Int, format: Int, includeBgColor: Boolean) {
        val activity = fragment.requireActivity() as MainActivity
        val vm = activity.vm
        val png = format == 0
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val bgBox = vm.getBgBox()
        if (includeBgColor && bgBox.fillGradient != null) {
            bgBox.draw(canvas, rect, 100)
        } else if (includeBgColor && bgBox.fillColor != 0) {
            canvas.drawColor(bgBox.fillColor)
        } else if (!png) {
            // JPG keeps no transparency; an uncovered pixel would come out black.
            canvas.drawColor(Color.WHITE)
        }
        for (layer in vm.layerSettings.values) {
            if (!layer.visible) continue
            vm.layerMap[layer.id]?.forEach { it.draw(canvas, rect, layer.opacity) }
        }
        // Saved as My projects' image export saves, where the Images tab lists it.
        val saved = MultiTypeWrapper(activity).saveImage(bitmap, title, "", png)
        bitmap.recycle()
        if (saved != null) activity.showToast(R.string.saved, true) else activity.showError()
    }
}
