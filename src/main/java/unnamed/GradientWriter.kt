// A merged class with two roles. firstOrNull: stand-in for an AndroidX DataStore internal that only
// a DataStore role of the merged dispatch classes uses; the plainest form that lets that code
// compile. toSvg and toVector: the app's own writer of an item's gradient as SVG and vector XML
// markup, used by VectorExportTask.
package unnamed

import android.graphics.Color
import android.graphics.RectF
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

object GradientWriter {
    @JvmStatic
    suspend fun firstOrNull(input: Flow<Any?>): Entry? = input.firstOrNull() as? Entry

    interface Entry {
        fun build(): Map<Any?, Any?>
    }

    /** The offset of stop i: the gradient's own stop, or evenly spaced when stops and colours differ in count. */
    private fun offsetOf(gradient: Gradient, i: Int): Float {
        val n = gradient.colors.size
        return if (gradient.stops.size == n) gradient.stops[i] else if (n > 1) i / (n - 1f) else 0f
    }

    /**
     * An SVG gradient element with the given id for the defs block, in the item's bounding box
     * (SVG's default units, where start and end are already fractions): type 1 a linearGradient
     * from start to end, any other type a radialGradient centred on start reaching end. The
     * item's alpha goes into each stop's opacity, since the item writes opacity 1.0 for it.
     */
    @JvmStatic
    fun toSvg(gradient: Gradient, id: String, alpha: Int): String {
        val sb = StringBuilder()
        val start = gradient.start
        val end = gradient.end
        val tag = if (gradient.type == 1) "linearGradient" else "radialGradient"
        if (gradient.type == 1) {
            sb.append("\t<linearGradient id=\"").append(id).append("\" x1=\"").append(start.x).append("\" y1=\"").append(start.y)
                .append("\" x2=\"").append(end.x).append("\" y2=\"").append(end.y).append("\">\n")
        } else {
            val r = Math.hypot((end.x - start.x).toDouble(), (end.y - start.y).toDouble()).toFloat()
            sb.append("\t<radialGradient id=\"").append(id).append("\" cx=\"").append(start.x).append("\" cy=\"").append(start.y)
                .append("\" r=\"").append(r).append("\">\n")
        }
        for (i in gradient.colors.indices) {
            val color = gradient.colors[i]
            sb.append("\t\t<stop offset=\"").append(offsetOf(gradient, i)).append("\" stop-color=\"").append(FlagUtils.colorHex(color))
                .append("\" stop-opacity=\"").append(FlagUtils.opacityString(color, alpha)).append("\"/>\n")
        }
        return sb.append("\t</").append(tag).append(">").toString()
    }

    /**
     * The aapt:attr child that gives a vector path its stroke (isStroke) or fill colour as a
     * gradient, laid out in bounds (normalized units, the shorter reference side being 1): type 1
     * linear from start to end, 2 radial centred on start reaching end, else sweep about start.
     * Each colour becomes an item with the item's alpha baked in, as the path writes no colour.
     */
    @JvmStatic
    fun toVector(gradient: Gradient, bounds: RectF, isStroke: Boolean, alpha: Int): String {
        val min = Math.min(PathItem.referenceWidth, PathItem.referenceHeight)
        val sx = (bounds.left + gradient.start.x * bounds.width()) * min
        val sy = (bounds.top + gradient.start.y * bounds.height()) * min
        val ex = (bounds.left + gradient.end.x * bounds.width()) * min
        val ey = (bounds.top + gradient.end.y * bounds.height()) * min
        val sb = StringBuilder("\n\t\t<aapt:attr name=\"android:").append(if (isStroke) "strokeColor" else "fillColor").append("\">\n\t\t\t<gradient")
        when (gradient.type) {
            1 -> sb.append(" android:type=\"linear\" android:startX=\"").append(sx).append("\" android:startY=\"").append(sy)
                .append("\" android:endX=\"").append(ex).append("\" android:endY=\"").append(ey).append("\"")
            2 -> sb.append(" android:type=\"radial\" android:centerX=\"").append(sx).append("\" android:centerY=\"").append(sy)
                .append("\" android:gradientRadius=\"").append(Math.max(0.01f, Math.hypot((ex - sx).toDouble(), (ey - sy).toDouble()).toFloat())).append("\"")
            else -> sb.append(" android:type=\"sweep\" android:centerX=\"").append(sx).append("\" android:centerY=\"").append(sy).append("\"")
        }
        sb.append(">\n")
        for (i in gradient.colors.indices) {
            val color = gradient.colors[i]
            val argb = Color.argb((Color.alpha(color) * alpha / 255f).toInt(), Color.red(color), Color.green(color), Color.blue(color))
            sb.append("\t\t\t\t<item android:offset=\"").append(offsetOf(gradient, i)).append("\" android:color=\"#")
                .append(FlagUtils.hexColor(argb)).append("\"/>\n")
        }
        return sb.append("\t\t\t</gradient>\n\t\t</aapt:attr>").toString()
    }
}
