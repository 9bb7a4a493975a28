package unnamed

import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

/**
 * Loads the preview picture of a video by its id from the video host's image server. Returns null
 * when it cannot be loaded. size, when an Int, is the wanted width in pixels: a larger picture is
 * scaled down to it.
 */
class ImageLoader {
    fun load(videoId: String, size: Any?): Any? {
        return try {
            val connection = URL("https://img.youtube.com/vi/$videoId/hqdefault.jpg").openConnection() as HttpURLConnection
            try {
                val bitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) } ?: return null
                val width = size as? Int
                if (width != null && width > 0 && bitmap.width > width) {
                    LoadedImage(android.graphics.Bitmap.createScaledBitmap(bitmap, width, bitmap.height * width / bitmap.width, true))
                } else {
                    LoadedImage(bitmap)
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        @JvmField
        val shared = ImageLoader()
    }
}
