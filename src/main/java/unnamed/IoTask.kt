package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope

/**
 * Work a CoroutineBlock case runs on the IO dispatcher and waits for. Kind 4 draws the preview image
 * of every font in the list into filesDir/typefaces, named by the font file name without its
 * extension, as FontListAdapter reads them. Kind 12 (CoroutineBlock case 15, which nothing starts)
 * has no known work.
 */
class IoTask(
    private val first: Any?,
    private val second: Any?,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind == 4) {
            val activity = first as MainActivity
            val dir = File(activity.filesDir, "typefaces")
            // Old previews go first, so the count of files matches the font list loadFontList compares.
            dir.listFiles()?.forEach { it.delete() }
            dir.mkdir()
            val height = activity.resources.getDimensionPixelSize(R.dimen.font_item_height)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            paint.textSize = height * 0.6f
            for (entry in second as List<FontEntry>) {
                val dot = entry.fileName.lastIndexOf('.')
                val name = if (dot == -1) entry.fileName else entry.fileName.substring(0, dot)
                paint.typeface = MediaFileHelper.loadTypeface(activity, entry.fileName)
                val width = maxOf(1, paint.measureText(name).toInt())
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                Canvas(bitmap).drawText(name, 0f, height * 0.75f, paint)
                FileOutputStream(File(dir, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                bitmap.recycle()
            }
        }
        return Unit
    }
}
