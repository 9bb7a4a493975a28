package unnamed

import android.graphics.Bitmap

/** A picture loaded for a video link. */
class LoadedImage(@JvmField val bitmap: Bitmap)
