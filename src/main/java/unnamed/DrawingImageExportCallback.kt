package unnamed

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore
import com.pellania.fragments.MainFragment
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * OK of the editor's export dialog for PNG (format 0) or JPG (format 1): draws the visible layers
 * of the open drawing at the chosen size, over the background colour or gradient when
 * includeBgColor is set, and saves the image into the app's Pictures folder, which My drawings'
 * Images tab lists (as My projects' image export does).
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
        val out = ByteArrayOutputStream()
        bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, out)
        bitmap.recycle()
        val extension = if (png) ".png" else ".jpg"
        val uri = if (MediaFileHelper.isScopedStorage()) {
            val dir = MediaFileHelper.getPicturesAppPath(activity)
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, MediaFileHelper.findAvailableMediaName(activity, dir, title, extension, true))
            values.put(MediaStore.MediaColumns.MIME_TYPE, if (png) "image/png" else "image/jpeg")
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir)
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?.also { target -> activity.contentResolver.openOutputStream(target)?.use { it.write(out.toByteArray()) } }
        } else {
            val dir = MediaFileHelper.getOrCreatePicturesDir(activity)
            Uri.fromFile(File(dir, MediaFileHelper.buildUniqueFileName(dir.absolutePath, title, extension) + extension).apply { writeBytes(out.toByteArray()) })
        }
        if (uri != null) activity.showToast(R.string.saved, true) else activity.showError()
    }
}
