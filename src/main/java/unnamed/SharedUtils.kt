/*
 * Collects static helpers in a companion object: SVG transform parsing into Matrix2D, index and
 * range checks with formatted messages, lenient string formatting, service provider discovery,
 * coroutine and lifecycle glue, and small byte and table parsers. The formatting helpers are
 * layered: checkIndex, checkFromToIndex and outOfBoundsMessage build their texts with format, and
 * format renders each argument through lenientToString. parseTransform builds its pieces with
 * rotation, scale and translation and folds them into one matrix. The only state the helpers share
 * is the holder constants, and buildMap reads PRIMITIVE_HOLDER from them.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.spec.ECParameterSpec
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import java.util.concurrent.ExecutionException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.coroutineContext

abstract class SharedUtils {
    @JvmField
    val kind: Byte = 15

    abstract fun value(): Any

    /**
     * kind is a non-open val fixed at 15, so the when takes its first branch and returns
     * value().toString() for every subclass.
     */
    final override fun toString(): String {
        return when (kind.toInt()) {
            15 -> value().toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        val EASING_NAMES: Array<String> = arrayOf("standard", "accelerate", "decelerate", "linear")

        @JvmField
        val PRIMITIVE_HOLDER: PrimitiveHolder = PrimitiveHolder(1.toByte())

        @JvmField
        val BYTE_HOLDER: ByteHolder = ByteHolder(12.toByte())

        @JvmField
        val OBJECT_HOLDER: ObjectHolder = ObjectHolder()

        @JvmField
        val BYTE_ARRAY_HOLDER: ByteArrayHolder = ByteArrayHolder(12.toByte())

        /**
         * Wraps the context in jw. It first adds z41(null) only when the context has no element
         * under key pm1.d, so a context that already has one is passed through unchanged.
         */
        @JvmStatic
        fun createScope(context: bx): jw {
            return jw(if (context.get(pm1.d) == null) context.plus(z41(null)) else context)
        }

        /**
         * Looks up the af2 stored on the view model under the saved-state tag and acts only when
         * it exists and its c flag is false. After l(registry, lifecycle), registry.D() runs at
         * once when the state is INITIALIZED or at least STARTED. For any state ordered strictly
         * between those two, an ObserverCallback is registered instead and the method returns.
         */
        @JvmStatic
        fun restoreSavedStateVm(viewModel: l33, registry: oh2, lifecycle: l81) {
            val controller = viewModel.c("androidx.lifecycle.savedstate.vm.tag") as af2?
            if (controller != null && !controller.c) {
                controller.l(registry, lifecycle)
                val state = lifecycle.h
                if (state != u71.INITIALIZED && state.compareTo(u71.STARTED) < 0) {
                    lifecycle.a(ObserverCallback(lifecycle, registry, 1.toByte()))
                    return
                }
                registry.D()
            }
        }

        /**
         * Checks only the first count slots, so count must not exceed elements.size. The first
         * null found is reported with its index through ErrorLogger.nullError, and later slots are
         * not examined.
         */
        @JvmStatic
        fun checkNonNullElements(elements: Array<Any?>, count: Int) {
            for (index in 0 until count) {
                if (elements[index] == null) {
                    ErrorLogger.nullError(StringConcat.prefixed(index, "at index "))
                    break
                }
            }
        }

        @JvmStatic
        fun runInSuspend(block: lq0, continuation: mw): Any? {
            // The xf2 wraps the continuation together with that continuation's own context, and
            // the result of tz0.m is returned as is.
            val coroutine = xf2(continuation, continuation.context)
            return tz0.m(coroutine, true, coroutine, block)
        }

        /**
         * Collects the flow into an f82 holder through a ResultCollector and returns whatever the
         * holder's a field holds afterwards.
         */
        @JvmStatic
        suspend fun awaitResult(flow: el0): Any? {
            val result = f82()
            val collector = ResultCollector(result, 2.toByte())
            try {
                flow.h(collector)
            } catch (abort: d) {
                // Collection can end early by throwing d whose a field is this collector, and that
                // case is absorbed. A d raised for a different collector is rethrown so the outer
                // collection it belongs to still stops.
                if (abort.a !== collector) {
                    throw abort
                }
                tz0.c(coroutineContext)
            }
            return result.a
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return ua2.b().c(context, resId)
        }

        /**
         * Produces the providers of klass that pass nh.f, sorted and wrapped as an unmodifiable
         * list. Candidates come from the given iterator, the platform ServiceLoader, or classes
         * from classSource, depending on the checks below.
         */
        @JvmStatic
        fun <T> loadProviders(
            klass: Class<T>,
            candidates: Iterator<*>,
            classSource: ProviderClassSource,
            nh: nh2
        ): List<*> {
            var iterator: Iterator<*> = candidates
            // A ListIterator skips all discovery and goes straight to filtering.
            if (iterator !is ListIterator<*>) {
                val classLoader = klass.classLoader
                // Probes for the Android Application class through klass's loader without
                // initializing it. Success selects discovery through classSource.
                val isAndroid = try {
                    Class.forName("android.app.Application", false, classLoader)
                    true
                } catch (e: Exception) {
                    // When the probe fails, a non-empty candidates iterator is kept. Only an empty
                    // one is replaced by ServiceLoader results.
                    if (!iterator.hasNext()) {
                        iterator = ServiceLoader.load(klass).iterator()
                    }
                    false
                }
                if (isAndroid) {
                    val iterable = classSource.get() as Iterable<*>
                    val instances = ArrayList<Any?>()

                    for (providerClass in iterable as Iterable<Class<*>>) {
                        var provider: Any? = null

                        try {
                            // Each class needs a public no-arg constructor. asSubclass throws
                            // ClassCastException for classes that are not subtypes of klass, and
                            // those are skipped.
                            provider = providerClass.asSubclass(klass).getConstructor().newInstance()
                        } catch (ignored: ClassCastException) {
                            // not a subtype of the requested service; skip it
                        } catch (throwable: Throwable) {
                            // Any other failure, such as a missing or throwing constructor, aborts
                            // the whole load. The error names the class.
                            throw ServiceConfigurationError(
                                String.format(
                                    "Provider %s could not be instantiated %s",
                                    providerClass.name,
                                    throwable
                                ),
                                throwable
                            )
                        }

                        if (provider != null) {
                            instances.add(provider)
                        }
                    }

                    // On Android the instances built here replace candidates entirely, and the
                    // passed iterator is never read.
                    iterator = instances.iterator()
                }
            }

            val available = ArrayList<Any?>()
            while (iterator.hasNext()) {
                val provider = iterator.next()
                if (nh.f(provider)) {
                    available.add(provider)
                }
            }
            // The order is reversed from ProviderComparator, so the provider that comparator would
            // place last comes first.
            Collections.sort(available, Collections.reverseOrder(ProviderComparator(nh, 0.toByte())))
            return Collections.unmodifiableList(available)
        }

        /**
         * Parse an SVG transform attribute.
         * Supports: matrix, translate, scale, rotate, skewX, skewY.
         * Composite transforms are applied in order; transforms with non-finite values are skipped.
         */
        @JvmStatic
        fun parseTransform(s: String?): Matrix2D {
            // Null input, or a string for which vn2.A0 is true, skips parsing and yields IDENTITY.
            if (s != null && !vn2.A0(s)) {
                var result = Matrix2D.IDENTITY
                // Each name(args) group is matched wherever it appears, and any text between
                // groups is ignored. For example, "translate(10,5) scale(2)" gives two matches.
                val matches = Regex("(matrix|translate|scale|rotate|skewX|skewY)\\s*\\(([^)]*)\\)").findAll(s)
                val matchIterator = matches.iterator()

                outer@ while (matchIterator.hasNext()) {
                    val match = matchIterator.next()
                    val argsStr = vn2.Q0(match.groupValues.get(2)).toString()
                    // Arguments are split on runs of whitespace and commas, and tokens that are
                    // not floats are dropped instead of failing the transform. Splitting "10,,x 5"
                    // gives 10, x and 5, which leaves [10, 5].
                    val parts = Regex("[\\s,]+").split(argsStr, 0)
                    val args = ArrayList<Float>()
                    for (part in parts as Iterable<String>) {
                        // An overflowing token parses to infinity; for example, "1e40" becomes
                        // Float.POSITIVE_INFINITY. Such values are kept here and rejected by the
                        // component check below.
                        val number = part.toFloatOrNull()
                        if (number != null) {
                            args.add(number)
                        }
                    }
                    val type = match.groupValues.get(1)

                    val m: Matrix2D? = when (type) {
                        "matrix" -> {
                            // Needs at least six numbers. Extra numbers are ignored, and fewer
                            // discard this transform.
                            if (args.size >= 6) {
                                Matrix2D(args[0], args[1], args[2], args[3], args[4], args[5])
                            } else null
                        }

                        "rotate" -> {
                            val deg = args.getOrNull(0) as Float?
                            if (deg != null) {
                                // With three or more arguments the rotation is about (args[1],
                                // args[2]). With one or two it is about the origin, so a lone
                                // second argument is ignored.
                                if (args.size >= 3) {
                                    // rotate around (cx, cy): translate to origin, rotate, translate back
                                    translation(args[1], args[2])
                                        .concat(rotation(deg))
                                        .concat(translation(-args[1], -args[2]))
                                } else {
                                    rotation(deg)
                                }
                            } else null
                        }

                        "scale" -> {
                            val sx = args.getOrNull(0) as Float?
                            if (sx != null) {
                                // With one value both axes use it, so scale(2) gives sx = sy = 2.
                                val sy = args.getOrNull(1) as Float?
                                scale(sx, if (sy != null) sy else sx)
                            } else null
                        }

                        "skewX" -> {
                            val deg = args.getOrNull(0) as Float?
                            if (deg != null) {
                                // The shear factor is the tangent of the angle after conversion to
                                // radians. 45 degrees gives about 1, and 90 degrees gives a very
                                // large but finite factor that passes the component check.
                                Matrix2D(
                                    0.0f, 0.0f, Math.tan(Math.toRadians(deg.toDouble())).toFloat(), 0.0f, 0.0f, 0.0f,
                                    59
                                )
                            } else null
                        }

                        "skewY" -> {
                            val deg = args.getOrNull(0) as Float?
                            if (deg != null) {
                                // Same as skewX except that the factor is passed as the second
                                // component.
                                Matrix2D(
                                    0.0f, Math.tan(Math.toRadians(deg.toDouble())).toFloat(), 0.0f, 0.0f, 0.0f, 0.0f,
                                    61
                                )
                            } else null
                        }

                        "translate" -> {
                            val tx = args.getOrNull(0) as Float?
                            if (tx != null) {
                                // A missing ty defaults to 0, so translate(10) moves only along x.
                                val ty = args.getOrNull(1) as Float?
                                translation(tx, if (ty != null) ty else 0.0f)
                            } else null
                        }

                        else -> null
                    }

                    if (m != null) {
                        val components = arrayOf(m.a, m.b, m.c, m.d, m.e, m.f).asList() as List<*>
                        if (!components.isEmpty()) {
                            val componentIterator = components.iterator()
                            while (componentIterator.hasNext()) {
                                // The test is written as !(abs <= MAX_VALUE) so that NaN, which
                                // fails every comparison, is rejected along with infinity. A
                                // rejected transform is skipped whole and result is left
                                // unchanged; for example, translate(1e40) is dropped.
                                if (!(Math.abs((componentIterator.next() as Number).toFloat()) <= Float.MAX_VALUE)) {
                                    continue@outer
                                }
                            }
                        }
                        // The running result is the left operand, the same order the
                        // rotate-about-point chain uses.
                        result = result.concat(m)
                    }
                }
                return result
            }
            return Matrix2D.IDENTITY
        }

        @JvmStatic
        fun rotation(degrees: Float): Matrix2D {
            val radians = Math.toRadians(degrees.toDouble())
            val cos = Math.cos(radians).toFloat()
            val sin = Math.sin(radians).toFloat()
            return Matrix2D(cos, sin, -sin, cos, 0.0f, 0.0f, 48)
        }

        @JvmStatic
        fun scale(sx: Float, sy: Float): Matrix2D {
            return Matrix2D(sx, 0.0f, 0.0f, sy, 0.0f, 0.0f, 54)
        }

        @JvmStatic
        fun translation(tx: Float, ty: Float): Matrix2D {
            return Matrix2D(0.0f, 0.0f, 0.0f, 0.0f, tx, ty, 15)
        }

        /**
         * Returns null below API 31 unless the platform codename is "S".
         */
        @JvmStatic
        @Throws(
            PackageManager.NameNotFoundException::class,
            InterruptedException::class,
            CertificateEncodingException::class,
            ExecutionException::class
        )
        fun getCertificateHash(
            context: Context,
            s: String,
            list: ArrayList<String>
        ): String? {
            if (Build.VERSION.SDK_INT <= 30 && Build.VERSION.CODENAME != "S") {
                return null
            }
            val future: ResultFuture = ResultFutureImpl()
            // CertificateCallback receives the future and supplies the value that future.get()
            // returns, which is then cast to String?.
            CertificateHasher.computeHash(context.packageManager, s, list, CertificateCallback(future, 1.toByte()))
            return future.get() as String?
        }

        /**
         * Replaces each "%s" in [template] with the next argument; arguments left over
         * are appended in square brackets.
         */
        @JvmStatic
        fun format(template: String, vararg args: Any?): String {
            val length = args.size
            // Reserves 16 extra characters per argument beyond the template length. A 40-character
            // template with 3 arguments starts with capacity 88.
            val builder = StringBuilder(template.length + (length shl 4))
            var argIndex = 0
            var templateStart = 0
            // Stops when the arguments run out or no "%s" remains, and unfilled placeholders stay
            // as literal text. format("%s-%s", 1) gives "1-%s".
            while (argIndex < args.size) {
                val placeholder = template.indexOf("%s", templateStart)
                if (placeholder == -1) {
                    break
                }
                builder.append(template, templateStart, placeholder)
                // lenientToString keeps a throwing toString from aborting the whole message.
                builder.append(lenientToString(args[argIndex]))
                templateStart = placeholder + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Leftover arguments follow the template: format("a %s", 1, 2, 3) gives "a 1 [2, 3]".
            if (argIndex < args.size) {
                var separator = " ["
                while (argIndex < args.size) {
                    builder.append(separator)
                    builder.append(lenientToString(args[argIndex]))
                    argIndex++
                    separator = ", "
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun buildMap(set: Set<*>): MyProjectsBinding? {
            val td = MyProjectsBinding(1.toByte())
            td.holder = PRIMITIVE_HOLDER

            for (key in set as Set<Identifier>) {
                val repeatedValues = td.repeatedValues as HashMap<Any?, Any?>
                val singleValues = td.singleValues as HashMap<Any?, Any?>
                val repeating = key.nullable
                if (repeating) {
                    if (repeating) {
                        singleValues.remove(key)
                        repeatedValues.put(key, MyProjectsBinding.REPEATED)
                        continue
                    }
                    Tracing.argumentError("key must be repeating")
                    return null
                }
                repeatedValues.remove(key)
                singleValues.put(key, MyProjectsBinding.SINGLE)
            }

            return td
        }

        @JvmStatic
        fun lenientToString(value: Any?): String {
            if (value == null) {
                return "null"
            }
            return try {
                value.toString()
            } catch (e: Exception) {
                val s = PathJoiner.join(value.javaClass.name, "@", Integer.toHexString(System.identityHashCode(value)))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $s",
                        e
                    )
                PathJoiner.joinAll("<", s, " threw ", e.javaClass.name, ">")
            }
        }

        /**
         * Maps the curve's ordinal to its parameter spec.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun getCurveSpec(curve: t07): ECParameterSpec {
            // Relies on t07's declaration order. Only ordinals 0 to 2 map to specs, and any later
            // constant throws NoSuchAlgorithmException naming the curve.
            return when (curve.ordinal) {
                0 -> ar6.a
                1 -> ar6.b
                2 -> ar6.c
                else -> throw NoSuchAlgorithmException("curve not implemented:" + curve.toString())
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String?
            if (index >= 0) {
                if (size < 0) {
                    val capacity = size.toString().length + 15
                    Tracing.argumentError(StringConcat.prefixed(size, "negative size: "))
                    return
                }
                message = format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun parseSampleTable(data: ms5): vs4 {
            data.E(1)

            val remaining = data.M()
            val start = data.b.toLong()
            val blockLength = remaining.toLong()
            val size = remaining / 18
            var sampleNumbers = LongArray(size)
            var offsets = LongArray(size)

            for (index in 0 until size) {
                val sampleNumber = data.d()
                // A sample number of -1 ends the table early. Both arrays are cut to the index
                // reached so that they stay the same length.
                if (sampleNumber == -1L) {
                    sampleNumbers = Arrays.copyOf(sampleNumbers, index)
                    offsets = Arrays.copyOf(offsets, index)
                    break
                }
                sampleNumbers[index] = sampleNumber
                offsets[index] = data.d()
                data.E(2)
            }

            // The argument is start + blockLength minus the current b, with start and blockLength
            // captured before the loop. The amount therefore depends on how many entries were
            // read.
            data.E((start + blockLength - data.b).toInt())
            return vs4(sampleNumbers, offsets, 24.toByte())
        }

        /**
         * Removes leading `0x00` bytes from a big-endian byte array, keeping at least one byte,
         * and prepends `0x00` when the first remaining byte has its high bit set.
         */
        @JvmStatic
        fun stripLeadingZeros(bytes: ByteArray): ByteArray {
            var padding = 0
            var start = 0
            val length = bytes.size
            while (start < length && bytes[start].toInt() == 0) {
                start++
            }
            // For an all-zero input, start moves back to the last byte so that one zero byte
            // remains.
            if (start == length) {
                start = length - 1
            }
            if ((bytes[start].toInt() and 0x80) == 128) {
                padding = 1
            }
            val count = length - start
            val result = ByteArray(count + padding)
            System.arraycopy(bytes, start, result, padding, count)
            return result
        }

        @JvmStatic
        fun checkFromToIndex(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                val message = if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        format(
                            "end index (%s) must not be less than start index (%s)",
                            end, start
                        )
                    } else {
                        outOfBoundsMessage(end, size, "end index")
                    }
                } else {
                    outOfBoundsMessage(start, size, "start index")
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        fun outOfBoundsMessage(index: Int, size: Int, desc: String): String? {
            if (index < 0) {
                return format("%s (%s) must not be negative", desc, index)
            }
            if (size >= 0) {
                return format("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
            val capacity = size.toString().length + 15
            Tracing.argumentError(StringConcat.prefixed(size, "negative size: "))
            return null
        }
    }
}
