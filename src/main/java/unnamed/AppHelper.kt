/*
 * Collects callback objects and static helpers for file export, media lookup, image decoding and
 * preference storage on Android. Each AppHelper carries a numeric id and implements many small
 * interfaces at once, most of them with pass-through or fixed answers. The real work is in a few
 * places: the preference codec pair readFrom and writeTo, the percent-escape pair toAsciiBytes and
 * parseAsciiBytes, and the companion helpers. Those helpers pick export and cache folders, find
 * free file and folder names, map paths to MediaStore or FileProvider URIs, and decode images with
 * their EXIF orientation applied. The preconfigured BRAND_* instances and cachedPath are
 * process-wide state held in the companion.
 */
package unnamed

import android.content.ClipData
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.media.ThumbnailUtils
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URI
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/**
 * brandId is fixed per instance. The companion's BRAND_* fields hold one shared instance per id,
 * and only toString reads the id here.
 */
class AppHelper(@JvmField val brandId : Int) : SuccessContinuation<Any?, Bundle?>, BitmapRecycler, BytesCopier, PrefsSerializer, StreamCodec, TextMarshaller, WebViewFactory, ValueSupplier, LoaderFactory, BitmapSource, ComponentCreator {
	override fun toString() : String {
		// Only id 8 gets its own text; every other id falls back to the default Object text.
		return when (brandId) {
			8 -> {
				"NoDeclaredBrand"
			}
			else -> {
				super.toString()
			}
		}
	}
	
	override fun build(registry : LoaderRegistry) : Loader {
		// The registry argument is not read; each call builds a new wrapper around a TypedFactory
		// made with 28.
		return LoaderWrapper(TypedFactory(28), 0)
	}
	
	override fun getDefaultValue() : MutablePrefs {
		// Returns a new MutablePrefs on each call, so callers never share the default value.
		return MutablePrefs(true)
	}
	
	override fun getBitmap(width : Int, height : Int, config : Bitmap.Config) : Bitmap {
		// No pool stands behind getBitmap and getDirtyBitmap. Each request allocates a fresh
		// bitmap and putBitmap releases it at once, which is also why trimMemory and clearMemory
		// have nothing to do.
		return Bitmap.createBitmap(width, height, config)
	}
	
	override fun copyFrom(bytes : ByteArray?, offset : Int, size : Int) : ByteArray {
		// Copies the half-open range from offset up to offset + size. For example, offset 4 and
		// size 3 copy indices 4, 5 and 6. A null array or a range past the end makes Arrays throw.
		return Arrays.copyOfRange(bytes, offset, size + offset)
	}
	
	override fun createWebView(view : WebView) : WebViewProviderBoundaryInterface {
		// Always throws, as does getStatics, so no WebView provider is ever handed out here.
		throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
	}
	
	override fun putBitmap(bitmap : Bitmap?) {
		// Recycles at once; a null bitmap fails on the non-null assertion.
		bitmap!!.recycle()
	}
	
	override fun readFrom(stream : FileInputStream?) : MutablePrefs {
		val proto : PrefsProto
		try {
			// Any parse failure is rethrown as PrefsCorruptionException with the parser error as
			// its cause, so callers deal with a single exception type for a bad file.
			proto = PrefsProto.parseFrom(stream)
		} catch (e : ProtoParseException) {
			throw PrefsCorruptionException("Unable to parse preferences proto.", e)
		}
		// Values are gathered in a scratch MutablePrefs first, and its map is copied into the
		// returned instance at the end.
		val prefs = MutablePrefs(false)
		prefs.checkNotFrozen()
		val map = proto.getPreferencesMap()
		val iterator : Iterator<Map.Entry<String, PrefValueProto>> = map.entries.iterator()
		while (iterator.hasNext()) {
			val entry : Map.Entry<String, PrefValueProto> = iterator.next()
			val key : String = entry.key
			val value : PrefValueProto = entry.value
			// The raw case number goes through BuilderAppender.ordinalOf and
			// ValueCaseSwitch.MAPPING before the branches below, so the branch numbers are the
			// mapped values.
			val i = value.getValueCase()
			// A value case of 0 stands for a missing case
			val valueCase = if (i == 0) -1 else ValueCaseSwitch.MAPPING[BuilderAppender.ordinalOf(i)]
			// Branches 1 to 8 match, in the same order, the value types that writeTo emits. Branch
			// 9 and the missing case both reject the file, so a single unset entry fails the whole
			// read.
			when (valueCase) {
				-1 -> {
					throw PrefsCorruptionException("Value case is null.", null as Throwable?)
				}
				1 -> {
					prefs.set(PrefKey(key), java.lang.Boolean.valueOf(value.getBoolean()))
				}
				2 -> {
					prefs.set(PrefKey(key), java.lang.Float.valueOf(value.getFloat()))
				}
				3 -> {
					prefs.set(PrefKey(key), java.lang.Double.valueOf(value.getDouble()))
				}
				4 -> {
					prefs.set(PrefKey(key), java.lang.Integer.valueOf(value.getInteger()))
				}
				5 -> {
					prefs.set(PrefKey(key), java.lang.Long.valueOf(value.getLong()))
				}
				6 -> {
					prefs.set(PrefKey(key), value.getString())
				}
				7 -> {
					// The proto's string list becomes a Set, so duplicate strings collapse into
					// one.
					prefs.set(PrefKey(key), value.getStringSet().getStringsList().toSet())
				}
				8 -> {
					val chunk = value.getBytes()
					val size = chunk.size()
					val bytes : ByteArray
					// An empty byte field reuses the shared ProtoInternal.EMPTY_BYTES instead of
					// allocating a new zero-length array.
					if (size == 0) {
						bytes = ProtoInternal.EMPTY_BYTES
					} else {
						bytes = ByteArray(size)
						chunk.copyTo(bytes, size)
					}
					prefs.set(PrefKey(key), bytes)
				}
				9 -> {
					throw PrefsCorruptionException("Value not set.", null as Throwable?)
				}
				else -> {
					throw NoWhenBranchMatchedException()
				}
			}
		}
		// The result holds a LinkedHashMap copy, keeping the order in which the proto map yielded
		// its entries.
		return MutablePrefs(LinkedHashMap(prefs.asMap()), true)
	}
	
	override fun getDirtyBitmap(width : Int, height : Int, config : Bitmap.Config) : Bitmap {
		return Bitmap.createBitmap(width, height, config)
	}
	
	override fun getEncodingName() : String {
		// "identity" pairs with compress and decompress, which return the very stream they
		// receive, so no encoding is applied.
		return "identity"
	}
	
	override fun getStatics() : StaticsBoundaryInterface {
		throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
	}
	
	// Percent-encodes every byte outside the printable ASCII range, and '%' itself
	override fun toAsciiBytes(o : Any?) : ByteArray {
		// The first loop only scans, and the output array is built only when a byte needs
		// escaping. Kotlin bytes are signed, so every byte of a multi-byte UTF-8 sequence is
		// negative, fails the b >= 32 test and is escaped.
		val bytes = (o as String).toByteArray(StandardCharsets.UTF_8)
		var i = 0
		while (i < bytes.size) {
			val b = bytes[i]
			if (b >= 32 && b < 126 && b != 37.toByte()) {
				i++
				continue
			}
			// Each remaining byte can grow to three, so (size - i) * 3 + i bytes always fit, and
			// copyOf trims the slack. For "a%" the '%' is found at index 1, giving a 4-byte
			// buffer: 'a', then '%', then the HEX_CHARS entries at indices 2 and 5.
			val bs = ByteArray((bytes.size - i) * 3 + i)
			if (i != 0) {
				System.arraycopy(bytes, 0, bs, 0, i)
			}
			var i1 = i
			while (i < bytes.size) {
				val b1 = bytes[i]
				if (b1 >= 32 && b1 < 126 && b1 != 37.toByte()) {
					bs[i1] = b1
					i1++
				} else {
					bs[i1] = 37
					// The high and low four bits of the byte each select one HEX_CHARS entry. The
					// mask keeps the sign bits that shr carries down from negative bytes out of
					// the index.
					bs[i1 + 1] = HEX_CHARS[b1.toInt() shr 4 and 0x0f]
					bs[i1 + 2] = HEX_CHARS[b1.toInt() and 0x0f]
					i1 += 3
				}
				i++
			}
			return Arrays.copyOf(bs, i1)
		}
		// With nothing to escape, the UTF-8 bytes are returned as they are, without a copy.
		return bytes
	}
	
	override fun getSupportedFeatures() : Array<String> {
		// Returns the shared empty EMPTY_STRINGS array, so no features are reported.
		return EMPTY_STRINGS
	}
	
	override fun decompress(a : MessageInputStream?) : InputStream {
		return a!!
	}
	
	/**
	 * Inverse of readFrom: each entry becomes a PrefValueProto chosen by the value's runtime type.
	 * The stream is written only after every entry has been converted.
	 */
	@Throws(IOException::class)
	override fun writeTo(o : Any?, lm : PrefsOutputStream?) {
		val prefs = o as MutablePrefs
		val map = prefs.asMap()
		val builder = PrefsProto.newBuilder()
		for (entry in map.entries) {
			val key = entry.key as PrefKey
			val value = entry.value
			
			val name = key.name
			val protoValue : PrefValueProto
			// The type tests run in the order that readFrom's branches 1 to 8 expect, and the
			// first matching type decides the proto field.
			if (value is Boolean) {
				val valueBuilder = PrefValueProto.newBuilder()
				valueBuilder.copyOnWrite()
				PrefValueProto.setBoolean(valueBuilder.instance as PrefValueProto, value)
				protoValue = valueBuilder.build() as PrefValueProto
			} else if (value is Float) {
				val valueBuilder = PrefValueProto.newBuilder()
				valueBuilder.copyOnWrite()
				PrefValueProto.setFloat(valueBuilder.instance as PrefValueProto, value.toFloat())
				protoValue = valueBuilder.build() as PrefValueProto
			} else if (value is Double) {
				val valueBuilder = PrefValueProto.newBuilder()
				valueBuilder.copyOnWrite()
				PrefValueProto.setDouble(valueBuilder.instance as PrefValueProto, value.toDouble())
				protoValue = valueBuilder.build() as PrefValueProto
			} else if (value is Int) {
				val valueBuilder = PrefValueProto.newBuilder()
				valueBuilder.copyOnWrite()
				PrefValueProto.setInteger(valueBuilder.instance as PrefValueProto, value.toInt())
				protoValue = valueBuilder.build() as PrefValueProto
			} else if (value is Long) {
				val valueBuilder = PrefValueProto.newBuilder()
				valueBuilder.copyOnWrite()
				PrefValueProto.setLong(valueBuilder.instance as PrefValueProto, value.toLong())
				protoValue = valueBuilder.build() as PrefValueProto
			} else if (value is String) {
				val valueBuilder = PrefValueProto.newBuilder()
				valueBuilder.copyOnWrite()
				PrefValueProto.setString(valueBuilder.instance as PrefValueProto, value)
				protoValue = valueBuilder.build() as PrefValueProto
			} else if (value is Set<*>) {
				val valueBuilder = PrefValueProto.newBuilder()
				val setBuilder = StringSetProto.newBuilder()
				setBuilder.copyOnWrite()
				StringSetProto.addAllStrings(setBuilder.instance as StringSetProto, value as Iterable<String?>)
				valueBuilder.copyOnWrite()
				PrefValueProto.setStringSet(valueBuilder.instance as PrefValueProto, setBuilder.build() as StringSetProto)
				protoValue = valueBuilder.build() as PrefValueProto
			} else if (value is ByteArray) {
				val valueBuilder = PrefValueProto.newBuilder()
				// The whole array is copied into a ByteChunk, from index 0 to its full length.
				val chunk : ByteChunk = ByteChunk.copyOf(value, 0, value.size)
				valueBuilder.copyOnWrite()
				PrefValueProto.setBytes(valueBuilder.instance as PrefValueProto, chunk)
				protoValue = valueBuilder.build() as PrefValueProto
			} else {
				// An unsupported type, or a null value (which throws on the non-null assertion),
				// stops the method before anything reaches the stream, so no partial output is
				// written.
				Errors.fail("PreferencesSerializer does not support type: " + value!!.javaClass.name)
				return
			}
			builder.copyOnWrite()
			PrefsProto.mutablePreferencesMap(builder.instance as PrefsProto).put(name, protoValue)
		}
		val message = builder.build() as ProtoMessage
		val serializedSize = message.getSerializedSize(null)
		val logger : Logger = ProtoOutputStream.LOGGER
		// The buffer is the serialized size capped at 4096 bytes. A 900-byte message gets a
		// 900-byte buffer, and a 10000-byte message a 4096-byte one.
		val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
		val output = ProtoOutputStream(lm!!, bufferSize)
		message.writeTo(output)
		// Pushes out whatever the final partial buffer holds; an empty buffer is left alone.
		if (output.position > 0) {
			output.flushBuffer()
		}
	}
	
	/**
	 * Nothing is cached here (see getBitmap), so a memory trim has nothing to release.
	 */
	override fun trimMemory(level : Int) {
	}
	
	// Decodes "%XX" escapes; input without escapes is returned as plain ASCII text
	override fun parseAsciiBytes(bs : ByteArray?) : Any {
		// The scan switches to decoding at the first byte that is either outside the accepted
		// range or a '%' followed by at least two more bytes. A '%' or '%X' at the very end is
		// kept literally.
		var i = 0
		while (i < bs!!.size) {
			val b = bs[i]
			if (b >= 32 && b < 126 && (b != 37.toByte() || i + 2 >= bs!!.size)) {
				i++
			} else {
				// Decoding never makes the data longer, so a buffer the size of the input is
				// enough.
				val buffer = ByteBuffer.allocate(bs!!.size)
				var i1 = 0
				while (i1 < bs!!.size) {
					// For example, "a%41b" puts the byte parsed from "41" in place of those three
					// characters. "%zz" fails the hex parse, so the '%' is copied as is and
					// scanning resumes at the next byte.
					if (bs[i1] == 37.toByte() && i1 + 2 < bs!!.size) {
						try {
							buffer.put(String(bs, i1 + 1, 2, StandardCharsets.US_ASCII).toInt(16).toByte())
							i1 += 3
							continue
						} catch (e : NumberFormatException) {
						}
					}
					buffer.put(bs!!.get(i1))
					i1++
				}
				// The collected bytes are read as UTF-8, so multi-byte sequences escaped by
				// toAsciiBytes rebuild the original characters.
				return String(buffer.array(), 0, buffer.position(), StandardCharsets.UTF_8)
			}
		}
		return String(bs!!, 0, bs!!.size, StandardCharsets.UTF_8)
	}
	
	override fun compress(km : MessageOutputStream) : OutputStream {
		// Pass-through: the stream is returned without wrapping.
		return km
	}
	
	override fun clearMemory() {
	}
	
	override fun create(container : ComponentSource) : Any {
		// Looks up the Executor registered under the BackgroundQualifier key and wraps it. A
		// missing entry or one of another type fails at the cast.
		return ExecutorAdapters.wrap(container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
	}
	
	override fun then(o : Any?) : Task<Bundle?> {
		val bundle = o as Bundle?
		if (bundle != null && bundle.containsKey("google.messenger")) {
			return Tasks.forResult((null as Bundle?))
		}
		return Tasks.forResult(bundle)
	}
	
	override fun supply() : Any {
		// Always throws, so this supplier never yields a value.
		throw IllegalStateException()
	}
	
	suspend fun generateThumbnail(path : String, showed : Point) : Bitmap? {
		// The existence check runs on the caller's dispatcher, and only decoding and scaling move
		// to Dispatchers.IO. A missing file and a failed decode both give null.
		if (!File(path).exists()) {
			return null
		}
		var thumbnail : Bitmap? = null
		withContext(Dispatchers.IO) {
			val bitmap = BitmapFactory.decodeFile(path)
			if (bitmap != null) {
				// showed.x and showed.y are the target width and height; extractThumbnail scales
				// and centre-crops to exactly that size.
				thumbnail = ThumbnailUtils.extractThumbnail(bitmap, showed.x, showed.y)
			}
		}
		return thumbnail
	}
	
	companion object {
		/**
		 * The companion creates one shared instance per id, and BRAND_8 is the one whose toString
		 * differs.
		 */
		@JvmField
		val BRAND_1 = AppHelper(1)
		
		@JvmField
		val BRAND_2 = AppHelper(2)
		
		@JvmField
		val EMPTY_STRINGS = arrayOf<String>()
		
		/**
		 * Tries four locations in order and keeps the first one that exists or can be created: an
		 * app-named folder in public Pictures, the same name under the app's external files dir, a
		 * fixed-name folder in public Pictures, and finally "exported" in internal storage. mkdir
		 * creates only one level, so each parent must already exist.
		 */
		@JvmStatic
		fun getExportDirectory(activity : MainActivity) : File {
			var mkdirs : Boolean
			val string = activity.resources.getString(R.string.app_name)
			var file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), string)
			mkdirs = if (!file.exists()) file.mkdir() else true
			if (!mkdirs) {
				val externalFilesDir = activity.getExternalFilesDir(null as String?)
				file = File(externalFilesDir, string)
				mkdirs = if (!file.exists()) file.mkdir() else true
			}
			if (!mkdirs) {
				file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VectorAssetCreator")
				mkdirs = if (!file.exists()) file.mkdir() else true
			}
			if (!mkdirs) {
				file = File(activity.filesDir, "exported")
				// This last fallback is returned even if mkdir fails.
				file.mkdir()
				return file
			}
			return file
		}
		
		@JvmField
		val BRAND_4 = AppHelper(4)
		
		/**
		 * Names ending in a digit get ".png" appended and other names are used as given. For
		 * example, "layer3" maps to thumbnails/layer3.png, while "cover.png" stays cover.png. An
		 * empty name throws on the last-character lookup, and the thumbnails folder is created on
		 * demand.
		 */
		@JvmStatic
		fun getThumbnailPath(context : Context, name : String) : String {
			val endsWithDigit = Character.isDigit(name[name.length - 1])
			val file = File(context.filesDir, "thumbnails")
			if (!file.exists()) {
				file.mkdir()
			}
			return if (endsWithDigit) File(file, name + ".png").absolutePath else File(file, name).absolutePath
		}
		
		@JvmField
		val HEX_CHARS = byteArrayOf(48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70)
		
		@JvmStatic
		fun loadFont(context : Context, name : String) : Typeface? {
			// A downloaded copy in the fonts dir wins. Otherwise "default.ttf" maps to the system
			// default typeface, and any other name is read from the app's fonts/ assets. Any
			// failure is printed and yields null.
			val cached = isFontCached(context, name)
			return try {
				if (cached) {
					Typeface.createFromFile(getFontsDir(context).path + File.separator + name)
				} else if (name == "default.ttf") {
					Typeface.create(Typeface.DEFAULT, 0)
				} else {
					Typeface.createFromAsset(context.assets, "fonts/" + name)
				}
			} catch (exception : Exception) {
				exception.printStackTrace()
				null
			}
		}
		
		@JvmField
		val BRAND_6 = AppHelper(6)
		
		@JvmField
		val BRAND_7 = AppHelper(7)
		
		@JvmField
		val BRAND_8 = AppHelper(8)
		
		@JvmStatic
		fun getIntentUri(intent : Intent?) : Uri? {
			val clipData : ClipData?
			if (intent != null) {
				clipData = intent.clipData
				if (clipData != null && clipData.itemCount > 0) {
					val uri = clipData.getItemAt(0).uri
					if (uri != null) {
						return uri
					}
				}
			}
			if (intent != null) {
				val data = intent.data
				if (data != null) {
					return data
				}
			}
			if (intent != null) {
				val stringExtra = intent.getStringExtra("data")
				if (stringExtra != null) {
					// The extra holds paths separated by '|', and the first non-empty piece is
					// used as a file path. For example, "|/sdcard/a.svg|/sdcard/b.svg" gives a
					// file URI for /sdcard/a.svg. An extra with no non-empty piece yields null.
					val path : String? = RegexSplitter("\\|").split(stringExtra, 0).firstOrNull { it.isNotEmpty() }
					return if (path != null) Uri.fromFile(File(path)) else null
				}
			}
			return null
		}
		
		@JvmField
		val BRAND_9 = AppHelper(9)
		
		@JvmField
		val BRAND_10 = AppHelper(10)
		
		@JvmField
		var cachedPath : String? = null
		
		@JvmField
		val BRAND_11 = AppHelper(11)
		
		@JvmField
		val BRAND_12 = AppHelper(12)
		
		@JvmField
		val BRAND_13 = AppHelper(13)
		
		@JvmStatic
		fun resolveUri(context : Context, str : String) : Uri? {
			val path : String = stripFileScheme(str)
			var uri = Uri.parse(str)
			if (path.startsWith("/")) {
				val mediaUri = findMediaUri(context, path)
				return mediaUri ?: getFileUri(context, path)
			} else if ("file".equals(uri.scheme, true as Boolean)) {
				val mediaUri : Uri = findMediaUri(context, path) ?: return getFileUri(context, path)
				uri = mediaUri
			}
			return uri
		}
		
		@JvmField
		val BRAND_14 = AppHelper(14)
		
		@JvmStatic
		fun getFileUri(context : Context, path : String?) : Uri {
			val file = File(path)
			// Up to API 23 a raw file URI is returned. Later versions need a FileProvider whose
			// authority is the package name plus ".provider", and getUriForFile throws
			// IllegalArgumentException for a path outside its configured roots.
			return if (Build.VERSION.SDK_INT <= 23) Uri.fromFile(file) else FileProvider.getUriForFile(context, context.packageName + ".provider", file)
		}
		
		@JvmField
		val BRAND_15 = AppHelper(15)
		
		/**
		 * Tries baseName + suffix + extension, with suffix "" and then the counter wrapped in " ("
		 * and ")", until MediaStore has no item with that display name in relativePath. With
		 * extension ".svg" this tries "icon.svg", then "icon (1).svg". Images are checked in the
		 * images collection and everything else in Downloads. Up to API 28 no query is made and
		 * the first candidate is returned. There is no limit on attempts.
		 */
		@JvmStatic
		fun findAvailableMediaName(context : Context, relativePath : String?, baseName : String, extension : String, isImage : Boolean) : String {
			var suffix = ""
			var i = 0
			while (true) {
				val candidate = BuilderAppender.concat(baseName, suffix, extension)
				val exists : Boolean
				if (Build.VERSION.SDK_INT > 28) {
					val projection = arrayOf<String?>("_id")
					val contentUri = if (isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Downloads.EXTERNAL_CONTENT_URI
					val query = context.contentResolver.query(contentUri, projection, "((relative_path = ?) AND (_display_name = ?))", arrayOf<String?>(relativePath, candidate), null as String?)
					// A null cursor counts as a free name.
					exists = if (query != null) {
						val moveToFirst = query.moveToFirst()
						query.close()
						moveToFirst
					} else {
						false
					}
				} else {
					exists = false
				}
				if (!exists) {
					return BuilderAppender.concat(baseName, suffix, extension)
				}
				i++
				suffix = StringConcat.surround(i, " (", ")")
			}
		}
		
		@JvmField
		val BRAND_16 = AppHelper(16)
		
		@JvmField
		val BRAND_17 = AppHelper(17)
		
		@JvmField
		val BRAND_18 = AppHelper(18)
		
		/**
		 * Spaces become underscores, every character other than a letter, digit or underscore is
		 * dropped, and then counters 0 to 999 are tried. The result is only the cleaned name plus
		 * any counter, with no folder or extension. For example, with dir "/x", name "My icon!"
		 * and extension "svg", if /x/My_icon.svg exists and /x/My_icon1.svg does not, the result
		 * is "My_icon1". If all thousand names are taken, the bare cleaned name is returned.
		 */
		@JvmStatic
		fun createUniqueFileName(dir : String, name : String, extension : String) : String {
			val replaced = StringReplacer.replaceAll(name, " ", "_")
			var cleanName = ""
			for (i in 0 until replaced.length) {
				if (Character.isLetterOrDigit(replaced[i]) || replaced[i] == '_') {
					cleanName = cleanName + replaced[i]
				}
			}
			val dirPath : String
			if (dir.endsWith("/")) {
				dirPath = dir
			} else {
				dirPath = dir + "/"
			}
			var ext = extension
			if (ext.isNotEmpty() && !ext.startsWith(".")) {
				ext = ".$extension"
			}
			var counter = 0
			while (counter < 1000) {
				val candidate : String = if (counter > 0) dirPath + cleanName + counter + ext else BuilderAppender.concat(dirPath, cleanName, ext)
				if (!File(candidate).exists()) {
					if (counter > 0) {
						cleanName = cleanName + counter
					}
				} else {
					counter++
					continue
				}
				return cleanName
			}
			return cleanName
		}
		
		@JvmField
		val BRAND_19 = AppHelper(19)
		
		@JvmStatic
		fun getDownloadPath(context : Context, name : String?) : String {
			// Builds a relative path of the Downloads folder, the app name, then name. A null name
			// is appended as the text "null".
			return Environment.DIRECTORY_DOWNLOADS + "/" + context.resources.getString(R.string.app_name) + "/" + name
		}
		
		@JvmField
		val BRAND_20 = AppHelper(20)
		
		/**
		 * Looks under basePath for a folder with no MediaStore Downloads rows, trying "folder/",
		 * then "folder (1)/", and so on. It returns the folder part with its trailing slash but
		 * without basePath, for example "Icons (1)/". The Downloads collection exists only from
		 * API 29. A null cursor ends the search as free, and there is no limit on attempts.
		 */
		@JvmStatic
		fun findAvailableDownloadPath(context : Context, basePath : String, folder : String) : String {
			var i = 0
			var cat : String
			var cursor : Cursor?
			do {
				cat = if (i > 0) StringConcat.surround(i, " (", ")/") else "/"
				cat = folder + cat
				val contentResolver = context.contentResolver
				cursor = contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf<String?>("_id"), "relative_path = ?", arrayOf<String>(basePath + cat), null as String?)
				if (cursor == null || cursor.count == 0) {
					break
				}
				// Each taken candidate's cursor is closed before the next query, and the final one
				// is closed after the loop.
				cursor.close()
				i++
			} while (true)
			cursor?.close()
			return cat
		}
		
		@JvmStatic
		fun getLayerThumbnailsDir(context : Context) : File {
			// The folder is created on first use; the File is returned even if mkdir fails.
			val file = File(context.filesDir, "layer_thumbnails")
			if (!file.exists()) {
				file.mkdir()
			}
			return file
		}
		
		@JvmField
		val BRAND_21 = AppHelper(21)
		
		@JvmStatic
		fun findMediaUri(context : Context, path : String) : Uri? {
			// Only the images collection is searched. The path is URL-decoded first so
			// percent-escaped paths match stored names, and the raw text is kept if decoding
			// throws. URLDecoder also turns '+' into a space.
			val externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
			val projection = arrayOf<String?>("_id")
			val decoded : String = try {
				URLDecoder.decode(path, AppCharsets.DEFAULT.name())
			} catch (exception : Exception) {
				path
			}
			val selection : SelectionArgs
			// From API 29 the match is by relative path and display name, and a file outside the
			// external storage root returns null at once, with no query or scan. Earlier versions
			// match the absolute path in the _data column.
			if (Build.VERSION.SDK_INT >= 29) {
				val file = File(decoded)
				val storageRoot : String? = try {
					Environment.getExternalStorageDirectory().absolutePath
				} catch (exception : Exception) {
					null
				}
				// Directory of the file relative to the storage root, with a trailing slash
				val relativePath : String?
				if (storageRoot == null) {
					relativePath = null
				} else {
					val prefix = storageRoot.trimEnd('/') + "/"
					val absolutePath = file.absolutePath
					if (!absolutePath.startsWith(prefix)) {
						relativePath = null
					} else {
						val rest = StringSplitter.removePrefix(absolutePath, prefix)
						val slash = StringSplitter.indexOfChar(rest, '/', 0, 6)
						// The whole directory path below the root is kept, such as
						// "Pictures/Export/"; a file directly under the root gives "".
						relativePath = if (slash >= 0) rest.substring(0, rest.lastIndexOf('/') + 1) else ""
					}
				}
				if (relativePath == null) {
					return null
				}
				selection = SelectionArgs("(relative_path = ?) AND (_display_name = ?)", arrayOf<String>(relativePath, file.name))
			} else {
				selection = SelectionArgs("(_data = ?)", arrayOf<String>(decoded))
			}
			// SelectionArgs' first and second values become the selection and its arguments.
			val query = context.contentResolver.query(externalContentUri, projection, selection.first as String?, selection.second as Array<String>?, null as String?)
			var uri : Uri?
			if (query != null && query.moveToFirst()) {
				uri = ContentUris.withAppendedId(externalContentUri, query.getLong(query.getColumnIndex("_id")))
			} else {
				uri = null
			}
			query?.close()
			// On a miss from API 29, an existing file is handed to the media scanner, and the
			// thread blocks for up to two seconds while MediaScanCallback fills the one-slot
			// array. Whatever the slot then holds is returned, which is null if nothing was
			// stored. An interrupt ends the wait early and restores the thread's interrupt flag.
			if (uri == null && Build.VERSION.SDK_INT >= 29) {
				if (!File(decoded).exists()) {
					uri = null
				} else {
					val uriArr = arrayOfNulls<Uri?>(1)
					val countDownLatch = CountDownLatch(1)
					MediaScannerConnection.scanFile(context, arrayOf<String?>(decoded), null as Array<String?>?, MediaScanCallback(uriArr, countDownLatch))
					try {
						countDownLatch.await(2, TimeUnit.SECONDS)
					} catch (e : InterruptedException) {
						Thread.currentThread().interrupt()
					}
					uri = uriArr[0]
				}
			}
			return uri
		}
		
		@JvmField
		val BRAND_22 = AppHelper(22)
		
		@JvmField
		val BRAND_23 = AppHelper(23)
		
		@JvmField
		val BRAND_24 = AppHelper(24)
		
		@JvmField
		val BRAND_25 = AppHelper(25)
		
		/**
		 * Tries name, then name followed by " (1)", " (2)" and so on under parent, and creates the
		 * first one that does not exist. If mkdirs fails, the name is stripped to letters, digits
		 * and underscores and created again without checking the result. For example, if "My
		 * Icons" is taken and "My Icons (1)" cannot be made, "MyIcons1" is created and returned.
		 * Only the folder name is returned.
		 */
		@JvmStatic
		fun createUniqueDirectory(parent : String?, name : String) : String {
			var dirName = name
			var i = 0
			while (true) {
				val suffix = if (i > 0) StringConcat.surround(i, " (", ")") else ""
				if (!File(parent, dirName + suffix).exists()) {
					if (i > 0) {
						dirName = "$dirName ($i)"
					}
					val result : String
					if (File(parent, dirName).mkdirs()) {
						result = dirName
					} else {
						var cleanName = ""
						for (index in 0 until dirName.length) {
							if (Character.isLetterOrDigit(dirName[index]) || dirName[index] == '_') {
								cleanName = cleanName + dirName[index]
							}
						}
						File(parent, cleanName).mkdirs()
						result = cleanName
					}
					return result
				}
				i++
			}
		}
		
		@JvmStatic
		fun isNetworkAvailable(mainActivity : MainActivity) : Boolean {
			val connectivityManager = mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
			// With no active network the capabilities are null, and the result is false.
			return networkCapabilities != null && networkCapabilities.hasCapability(12)
		}
		
		@JvmStatic
		fun getFontsDir(context : Context) : File {
			// The folder is created on first use and shared by loadFont and isFontCached.
			val file = File(context.filesDir, "fonts")
			if (!file.exists()) {
				file.mkdir()
			}
			return file
		}
		
		@JvmStatic
		fun isFontCached(context : Context, name : String) : Boolean {
			return File(getFontsDir(context), name).exists()
		}
		
		// Rotates the hue by the given degrees and keeps the original alpha
		@JvmStatic
		fun shiftHue(i : Int, f : Float) : Int {
			// Worked example: shifting 0x80FF0000 by 120 moves its hue from 0 to 120. The HSV
			// result 0xFF00FF00 loses its top byte and the input's 0x80 alpha is put back, giving
			// 0x8000FF00. Only one wrap above 360 is applied.
			val fArr = FloatArray(3)
			Color.colorToHSV(i, fArr)
			fArr[0] = fArr[0] + f
			if (fArr[0] > 360) {
				fArr[0] = fArr[0] - 360
			}
			// The top byte comes from the input and the lower 24 bits from the rotated color.
			return -0x1000000 and i or (Color.HSVToColor(fArr) and 0x00ffffff)
		}
		
		@JvmStatic
		fun stripFileScheme(str : String) : String {
			return if (str.startsWith("file://")) str.substring(7) else str
		}
		
		@JvmStatic
		fun setLinkText(textView : TextView, str : String?) {
			textView.isClickable = true
			textView.movementMethod = LinkMovementMethod.getInstance()
			// The given text becomes the anchor text of a fixed link in the markup passed to
			// fromHtml.
			val str2 = "<a href='https://www.app-vendor.example/policies/vector_asset_creator.php'>$str</a>"
			// From API 24 the HtmlApi24 helper is used; earlier versions use plain Html.fromHtml.
			val spanned : Spanned = if (Build.VERSION.SDK_INT >= 24) HtmlApi24.fromHtml(str2) else Html.fromHtml(str2)
			val spannableString = SpannableString(spanned)
			val uRLSpanArr = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
			// Each URLSpan is replaced by a LinkClickListener over the same range, so taps reach
			// that listener instead of the default URL span handling.
			for (uRLSpan in uRLSpanArr) {
				val spanStart = spannableString.getSpanStart(uRLSpan)
				val spanEnd = spannableString.getSpanEnd(uRLSpan)
				spannableString.removeSpan(uRLSpan)
				spannableString.setSpan(LinkClickListener(), spanStart, spanEnd, 33)
			}
			textView.text = spannableString
		}
		
		@JvmStatic
		fun uriExists(context : Context, uri : Uri) : Boolean {
			// File URIs are checked on disk. Any other URI counts as present only when the
			// resolver returns at least one row.
			if ("file".equals(uri.scheme, true)) {
				return File(URI.create(uri.toString())).exists()
			}
			val query = context.contentResolver.query(uri, arrayOf<String?>("_id"), null as String?, null as Array<String>?, null as String?)
			if (query != null && query.moveToFirst()) {
				query.close()
				return true
			}
			query?.close()
			return false
		}
		
		@JvmStatic
		fun getBrowserSignInPrefs(context : Context, str : String?) : SharedPreferences? {
			// One SharedPreferences file per str, named by a fixed prefix plus str; a null str
			// gives the suffix "null".
			return context.getSharedPreferences("com.google.firebase.auth.internal.browserSignInSessionStore.$str", 0)
		}
		
		@JvmStatic
		fun clearPrefs(preferences : SharedPreferences) {
			// All keys are removed through one editor and committed asynchronously with apply.
			val edit = preferences.edit()
			val it : Iterator<Any> = preferences.all.keys.iterator()
			while (it.hasNext()) {
				edit.remove(it.next().toString())
			}
			edit.apply()
		}
		
		@JvmStatic
		fun deleteContentUri(mainActivity : MainActivity?, uri : Uri?) {
			try {
				// Only content URIs are deleted. A null URI or activity throws on the non-null
				// assertion, and the catch below prints it like any other failure.
				if ("content".equals(uri!!.scheme, true as Boolean)) {
					mainActivity!!.contentResolver.delete(uri, null as String?, null as Array<String>?)
				}
			} catch (exception : Exception) {
				exception.printStackTrace()
			}
		}
		
		@JvmStatic
		fun drawableToBitmap(drawable : Drawable) : Bitmap {
			// A BitmapDrawable's bitmap is returned directly, without drawing.
			if (drawable is BitmapDrawable) {
				return drawable.bitmap
			}
			// Other drawables are drawn at their intrinsic size. Drawables without one report -1,
			// and createBitmap throws for a non-positive size.
			val createBitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
			val canvas = Canvas(createBitmap)
			drawable.setBounds(0, 0, canvas.width, canvas.height)
			drawable.draw(canvas)
			return createBitmap
		}
		
		// Deletes everything inside the directory, the directory itself stays
		@JvmStatic
		fun deleteRecursively(file : File) {
			// A non-directory argument does nothing. listFiles returns null on an I/O error, which
			// the non-null assertions turn into an exception. Two levels are handled inline and
			// deeper ones through the recursive call, which empties a folder so the delete after
			// it can succeed.
			if (file.isDirectory) {
				val listFiles = file.listFiles()!!
				for (file2 in listFiles) {
					if (file2.isDirectory) {
						val children = file2.listFiles()!!
						for (child in children) {
							if (child.isDirectory) {
								deleteRecursively(child)
								child.delete()
							} else {
								child.delete()
							}
						}
						file2.delete()
					} else {
						file2.delete()
					}
				}
			}
		}
		
		@JvmStatic
		fun readImageInfo(path : String) : ImageInfo {
			val options = BitmapFactory.Options()
			// A bounds-only decode reads the dimensions and MIME type without allocating pixels.
			// If decoding fails, the sizes stay -1.
			options.inJustDecodeBounds = true
			BitmapFactory.decodeFile(path, options)
			var width = options.outWidth
			var height = options.outHeight
			try {
				val orientation = ExifReader(path).getOrientation()
				// Orientations 5 to 8 are turned by 90 degrees, so width and height swap
				if (orientation == 5 || orientation == 6 || orientation == 7 || orientation == 8) {
					val swap = height
					height = width
					width = swap
				}
			} catch (exception : Exception) {
				exception.printStackTrace()
			}
			if (options.outMimeType == null) {
				// With no decoded type, the text after the last '.' becomes the subtype, so
				// "/a/b.webp" gives "image/webp".
				options.outMimeType = "image/" + path.substring(StringSplitter.lastIndexOf(6, path, ".") + 1)
			}
			return ImageInfo(width, height, Objects.requireNonNull(options.outMimeType))
		}
		
		@JvmStatic
		fun decodeSampledBitmap(inSampleSize : Int, path : String?) : Bitmap? {
			val options = BitmapFactory.Options()
			// inSampleSize shrinks the decode, so 4 decodes a 4000x3000 file at 1000x750. The
			// bitmap is mutable so callers can draw on it.
			options.inSampleSize = inSampleSize
			var hasTransform = true
			options.inMutable = true
			val decodeFile = BitmapFactory.decodeFile(path, options) ?: return null
			var matrix : Matrix? = null
			try {
				val orientation = ExifReader(path).getOrientation()
				val matrix2 = Matrix()
				matrix = matrix2
				val mirror = -1
				// A -1 x-scale mirrors left to right, and postScale applies it after the rotation.
				// Any other orientation, such as 1, leaves the bitmap as decoded.
				when (orientation) {
					2 -> {
						matrix2.setScale(mirror.toFloat(), 1.0f)
					}
					3 -> {
						matrix2.setRotate(180.0f)
					}
					4 -> {
						matrix2.setRotate(180.0f)
						matrix2.postScale(mirror.toFloat(), 1.0f)
					}
					5 -> {
						matrix2.setRotate(90.0f)
						matrix2.postScale(mirror.toFloat(), 1.0f)
					}
					6 -> {
						matrix2.setRotate(90.0f)
					}
					7 -> {
						matrix2.setRotate(-90.0f)
						matrix2.postScale(mirror.toFloat(), 1.0f)
					}
					8 -> {
						matrix2.setRotate(-90.0f)
					}
					else -> {
						hasTransform = false
					}
				}
			} catch (exception : Exception) {
				// If reading EXIF throws, matrix is still null and the decoded bitmap is returned
				// as is.
				exception.printStackTrace()
			}
			if (!hasTransform) {
				matrix = null
			}
			if (matrix != null) {
				// For example, orientation 6 on a 400x300 decode yields a 300x400 bitmap, and the
				// filter flag smooths the transformed pixels.
				val createBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.width, decodeFile.height, matrix, true)
				// createBitmap can return its source unchanged, so the original is recycled only
				// when a new bitmap was made.
				if (decodeFile != createBitmap) {
					decodeFile.recycle()
				}
				return createBitmap
			}
			return decodeFile
		}
	}
}
