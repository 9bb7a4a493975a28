/*
 * Collects static helpers used from several parts of the app: byte-buffer XOR and concatenation, a
 * compact chained hash lookup over byte, short or int bucket tables, number comparisons that order
 * NaN first, document-map markers for server timestamps, and file placement for rendered
 * thumbnails. The largest path renders a parsed vector drawing into a size-capped PNG over a tiled
 * background, whose decoded tile bitmap is cached in a shared volatile field. The audio helpers
 * filter device descriptors into a sorted list of channel layouts and check a frame header bit by
 * bit, with its block-size codes and a CRC over the header bytes.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.media.AudioDescriptor
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import com.pellania.vectorassetcreator.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Comparator
import java.util.TreeSet
import org.xmlpull.v1.XmlPullParserException

object MiscUtils {
  /**
   * One shared instance, used alone and also as one of the entries of functions, so both
   * references point to the same object.
   */
  @JvmField
  val clearRestoreCredential: FunctionInfo =
      FunctionInfo(
          "auth_clear_restore_credential",
          1L,
      )

  /**
   * Eleven function descriptors, each a name paired with a long value; the eighth entry reuses
   * clearRestoreCredential rather than building a new one.
   */
  @JvmField
  val functions: Array<FunctionInfo> =
      arrayOf(
          FunctionInfo(
              "auth_blockstore",
              3L,
          ),
          FunctionInfo(
              "blockstore_data_transfer",
              1L,
          ),
          FunctionInfo(
              "blockstore_notify_app_restore",
              1L,
          ),
          FunctionInfo(
              "blockstore_store_bytes_with_options",
              2L,
          ),
          FunctionInfo(
              "blockstore_is_end_to_end_encryption_available",
              1L,
          ),
          FunctionInfo(
              "blockstore_enable_cloud_backup",
              1L,
          ),
          FunctionInfo(
              "blockstore_delete_bytes",
              2L,
          ),
          FunctionInfo(
              "blockstore_retrieve_bytes_with_options",
              3L,
          ),
          clearRestoreCredential,
          FunctionInfo(
              "auth_create_restore_credential",
              1L,
          ),
          FunctionInfo(
              "auth_get_restore_credential",
              1L,
          ),
      )

  /**
   * The key-related fields below are each built with a byte tag: 10 here, 11 for keyManagerEntry,
   * and 12 for the three built around the KmsAeadKey type.
   */
  @JvmField
  val keyFormat: KeyFormat =
      KeyFormat(
          10.toByte(),
      )

  @JvmField
  val keyManagerEntry: TypedKeyFactory =
      TypedKeyFactory(
          KmsAeadParams::class.java,
          KeyFormatCreator(11.toByte()),
      )

  /**
   * Shares its type URL string and tag 12 with kmsAeadKeyParams; the two differ only in the
   * serializer class they wrap.
   */
  @JvmField
  val kmsAeadKeyType: TypeUrlSerializer =
      TypeUrlSerializer(
          "type.googleapis.com/google.crypto.tink.KmsAeadKey",
          KeyTypeSerializer(12.toByte()),
      )

  @JvmField
  val keyManagerWrapper: KeyParser =
      KeyParser(
          KmsAeadKey::class.java,
          KeyParserFactory(12.toByte()),
      )

  @JvmField
  val kmsAeadKeyParams: KeyMaterialSerializer =
      KeyMaterialSerializer(
          "type.googleapis.com/google.crypto.tink.KmsAeadKey",
          KeyMaterialSerializerFactory(12.toByte()),
      )

  /**
   * Decoded tile image, filled lazily by drawTiledBackground; volatile so a bitmap written on one
   * thread is seen by others.
   */
  @Volatile
  @JvmField
  var tileBitmap: Bitmap? = null

  @JvmField
  val lock: Any = Any()

  /** A one-element list (kotlin.collections.listOf), under the name other files call. */
  @JvmStatic
  fun listOf(element: Any?): List<Any?> = java.util.Collections.singletonList(element)

  @JvmStatic
  fun centerOf(rect: RectF): PointF = PointF(rect.centerX(), rect.centerY())

  /**
   * Reads length bytes from x and from y and writes their XOR into dst, so all three buffers
   * advance by length. When any buffer has fewer than length bytes left, or length is negative, it
   * logs and returns with no position moved.
   */
  @JvmStatic
  fun xorBuffers(dst: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
    if (
        length < 0 ||
            x.remaining() < length ||
            y.remaining() < length ||
            dst.remaining() < length
    ) {
      Logger2.logError("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
      return
    }
    for (j in 0 until length) {
      val xb = x.get()
      val yb = y.get()
      dst.put((xb.toInt() xor yb.toInt()).toByte())
    }
  }

  /**
   * Finds an entry with this key (and value, unless values is null), unlinks it from its bucket
   * chain and returns its 0-based index, or -1. Buckets hold 1-based entry numbers, with 0 meaning
   * empty. Each next slot packs the entry's hash bits above mask with the following entry number
   * inside mask.
   */
  @JvmStatic
  fun indexOf(key: Any?, value: Any?, mask: Int, table: Any?, next: IntArray, keys: Array<Any?>, values: Array<Any?>?): Int {
    var entry: Int
    val hash = VectorDrawableLoader.smearedHash(key)
    // Example: mask 7 and hash 0x2B give bucket 3 and hashPrefix 0x28; only entries whose stored
    // high bits equal 0x28 get their keys compared.
    var index = hash and mask
    entry = getArrayElement(index, table)
    if (entry == 0) {
      return -1
    }
    val hashPrefix = hash and mask.inv()
    var lastEntry = -1
    while (true) {
      val entryIndex = entry - 1
      val nextEntry = next[entryIndex]
      val prefix = nextEntry and mask.inv()
      val lastEntryCopy = nextEntry and mask
      if (prefix == hashPrefix && key == keys[entryIndex] && (values == null || value == values[entryIndex])) {
        // A match at the head of the chain moves the bucket to the match's successor. Otherwise
        // the predecessor's link bits are replaced, keeping its own hash prefix.
        if (lastEntry == -1) {
          setArrayElement(table, index, lastEntryCopy)
        } else {
          val i = next[lastEntry] and mask.inv()
          next[lastEntry] = i or (lastEntryCopy and mask)
        }
        return entryIndex
      }
      val prefix2 = lastEntryCopy
      // A link of 0 ends the chain, so no match was found.
      if (prefix2 == 0) {
        break
      }
      entry = prefix2
      lastEntry = entryIndex
    }
    return -1
  }

  @JvmStatic
  @Throws(GeneralSecurityException::class)
  fun variantToPrefix(variant: TinkVariant): OutputPrefixType {
    // Only TINK and LEGACY have a prefix type here; any other variant throws, naming its prefix in
    // the message.
    if (variant == TinkVariant.TINK) {
      return OutputPrefixType.TINK
    }
    if (variant == TinkVariant.LEGACY) {
      return OutputPrefixType.LEGACY
    }
    throw GeneralSecurityException("Unable to serialize variant: " + variant.prefix)
  }

  @JvmStatic
  fun checkNotNull(obj: Any?, errorMessage: String) {
    // Only a null obj reaches ErrorLogger.reportNull; a non-null obj does nothing.
    if (obj == null) {
      ErrorLogger.reportNull(errorMessage)
    }
  }

  @JvmStatic
  @Throws(IOException::class)
  fun drawTiledBackground(context: Context, canvas: Canvas, bounds: RectF) {
    var bitmap = tileBitmap
    if (bitmap == null) {
      bitmap = context.assets.open("tiled.png").use { stream -> BitmapFactory.decodeStream(stream) }
      tileBitmap = bitmap
    }
    val paint = Paint()
    paint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    canvas.drawRect(bounds, paint)
  }

  /**
   * Orders a double against a long with no loss of precision from converting the long. NaN and
   * values below the long range count as smaller; values at or above 2^63 count as larger.
   */
  @JvmStatic
  fun compareDoubleToLong(lhs: Double, rhs: Long): Int {
    if (java.lang.Double.isNaN(lhs)) {
      return -1
    } else if (lhs < Long.MIN_VALUE.toDouble()) {
      return -1
    } else if (lhs >= Long.MAX_VALUE.toDouble()) {
      return 1
    }
    // Truncating compares whole parts first. When they tie, the doubles break the tie: 2.5 vs 2
    // gives 2 == 2 and then compareDoubles(2.5, 2.0) = 1, while -0.5 vs 0 truncates to 0 and then
    // yields -1.
    val compare0 = lhs.toLong().compareTo(rhs)
    return if (compare0 != 0) compare0 else this.compareDoubles(lhs, rhs.toDouble())
  }

  /**
   * Total order in which NaN sorts below every number and equals only NaN. -0.0 and 0.0 compare
   * equal because the == test catches them first.
   */
  @JvmStatic
  fun compareDoubles(a: Double, b: Double): Int {
    if (a < b) {
      return -1
    }
    if (a > b) {
      return 1
    }
    if (a == b) {
      return 0
    }
    // Reaching here means at least one side is NaN: a NaN a against a number b gives -1, a number
    // a against a NaN b gives 1, and two NaNs give 0.
    if (!java.lang.Double.isNaN(b)) {
      return -1
    }
    return if (!java.lang.Double.isNaN(a)) 1 else 0
  }

  @JvmStatic
  fun getLocalWriteTime(value: SchemaRegistry): Timestamp {
    // Reads the timestamp stored under the local write time key of a server-timestamp marker map.
    val localWriteTime = value.toBuilder().getMapField("__local_write_time__")
    return localWriteTime.getTimestampValue()
  }

  @JvmStatic
  fun getPreviousValue(value: SchemaRegistry): SchemaRegistry? {
    // Skips past nested server-timestamp markers until it reaches a value that is not one, which
    // may be null.
    val previousValue = value.toBuilder().getMapValue("__previous_value__")
    return if (isServerTimestamp(previousValue)) getPreviousValue(previousValue) else previousValue
  }

  @JvmStatic
  fun getThumbFile(context: Context, source: ThumbSource, relativePath: String): File {
    // Example: source DOWNLOADS with relativePath "a/b.svg" gives
    // filesDir/drawing_thumbs/v4/downloads/a/b.svg.png.
    return File(File(File(context.filesDir, "drawing_thumbs"), "v4/" + source.name.lowercase()), "$relativePath.png")
  }

  /**
   * Maps a download path to its thumbnail file, or null when the path is outside the downloads
   * area or cannot be resolved. Absolute paths are checked against the app's downloads directory.
   * Anything else is parsed as a Uri, resolved to a path and checked against the DOWNLOADS source
   * directory.
   */
  @JvmStatic
  fun resolveDownloadFile(context: Context, path: String): File? {
    val source = ThumbSource.DOWNLOADS
    val filePath = if (path.startsWith("/")) path else MediaFileHelper.resolveFilePath(context, Uri.parse(path)) ?: return null
    val base = if (path.startsWith("/")) MediaFileHelper.getDownloadsAppDir(context).absolutePath else source.directory(context)
    // A trailing slash is forced so that a sibling such as /x/dirfoo does not match the base
    // /x/dir.
    val prefix = base.removeSuffix("/") + "/"
    return if (filePath.startsWith(prefix)) getThumbFile(context, source, filePath.substring(prefix.length)) else null
  }

  /**
   * Sends a coroutine failure to the context's handler if there is one, and otherwise reports it
   * as uncaught. A WrappedThrowable is unwrapped first, so the handler sees the inner exception.
   */
  @JvmStatic
  fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    var exception = exception
    if (exception is WrappedThrowable) {
      exception = exception.wrapped
    }
    try {
      val handler = context.get(ExceptionHandlerKey.KEY) as ExceptionHandler?
      if (handler != null) {
        handler.handleException(exception)
        return
      }
    } catch (throwable: Throwable) {
      // If the handler fails with a new throwable, that throwable becomes the cause of a
      // RuntimeException and the original exception is attached as suppressed, so both reach the
      // uncaught report.
      if (exception !== throwable) {
        val runtimeException = RuntimeException("Exception while trying to handle coroutine exception", throwable)
        Throwables.addSuppressed(runtimeException, exception)
        exception = runtimeException
      }
      ArgumentChecks.reportUncaught(context, exception)
      return
    }
    ArgumentChecks.reportUncaught(context, exception)
  }

  /**
   * Runs action with the caller's continuation. If action fails, cause is attached to the error as
   * suppressed before rethrowing, unless they are the same object.
   */
  @JvmStatic
  suspend fun invokeSuspendSafely(collector: Collector, action: SuspendAdapter, cause: Throwable?) {
    try {
      kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { action.invoke(collector, cause, it) }
    } catch (error: Throwable) {
      if (cause != null && cause !== error) {
        Throwables.addSuppressed(error, cause)
      }
      throw error
    }
  }

  @JvmStatic
  fun isServerTimestamp(value: SchemaRegistry?): Boolean {
    // A value counts as a server timestamp only when its map has a __type__ entry whose string is
    // "server_timestamp"; a null value gives false.
    val typeValue = if (value == null) null else value.toBuilder().getMapValue("__type__")
    return typeValue != null && "server_timestamp" == typeValue.getStringValue()
  }

  @JvmStatic
  fun createEncoder(kind: EncoderKind, sink: LogSink): Encoder? {
    val options = EncoderOptions.DEFAULT
    // Ordinal 0 passes the sink to the constructor; ordinals 1 and 2 set sink and the default
    // options on a new instance. Any other ordinal goes to Errors.noWhenBranchMatched and then
    // null.
    return when (kind.ordinal) {
      0 -> SinkEncoder(sink)

      1 -> {
        val bufferEncoder = BufferEncoder()
        bufferEncoder.sink = sink
        bufferEncoder.options = options
        bufferEncoder
      }

      2 -> {
        val streamEncoder = StreamEncoder()
        streamEncoder.sink = sink
        streamEncoder.options = options
        streamEncoder
      }

      else -> {
        Errors.noWhenBranchMatched()
        null
      }
    }
  }

  @JvmStatic
  fun wrapSource(sink: LogSink): LazyValue {
    return LazyValue(sink)
  }

  /**
   * Moves file to the thumbnail location derived from destinationPath and returns that absolute
   * path. When no location can be derived, or copying fails, it returns only file.name.
   */
  @JvmStatic
  fun moveFileToThumbDir(context: Context, file: File, destinationPath: String): String {
    var targetFile: File?
    try {
      targetFile = resolveDownloadFile(context, destinationPath)
    } catch (e: Exception) {
      targetFile = null
    }
    if (targetFile == null) {
      return file.name
    }
    targetFile.parentFile?.mkdirs()
    // A rename can fail, for example across file systems, so it falls back to copying and then
    // deleting the source.
    if (!file.renameTo(targetFile)) {
      try {
        FileOps.copyTo(file, targetFile, 4)
        file.delete()
      } catch (e: Exception) {
        return file.name
      }
    }
    // The modified time is reset so the moved file carries the time of the move, not the source's
    // time.
    targetFile.setLastModified(System.currentTimeMillis())
    return targetFile.absolutePath
  }

  @JvmStatic
  fun findParentView(info: EditorInfo, connection: InputConnection?, anchor: TextView) {
    if (connection != null && info.hintText == null) {
      var parent = anchor.parent
      while (parent is View) {
        parent = parent.parent
      }
    }
  }

  /**
   * Renders a vector drawing to a PNG and returns false, writing nothing, when the drawing has no
   * shapes. Width starts at dp64 and height is capped at four times that width.
   */
  @JvmStatic
  @Throws(IOException::class, XmlPullParserException::class)
  fun renderVectorToPng(context: Context, input: InputStream, use2pxFallback: Boolean, destination: File): Boolean {
    val parsed = VectorDrawableLoader.load(context, input, use2pxFallback)
    val items = parsed.shapes as List<PathItem>
    if (items.isEmpty()) {
      return false
    }
    var failure: Throwable? = null
    try {
      // Example: with a width of 128 and aspect 0.25, the target height is 512, which is not above
      // the 512 cap, so the output is 128x512. With aspect 0.1 the target height of 1280 exceeds
      // the cap, so the output is 12x512.
      val aspect = parsed.width / parsed.height
      var outWidth = context.resources.getDimensionPixelSize(R.dimen.dp64)
      var outHeight = outWidth * 4
      val targetHeight = (outWidth / aspect).toInt()
      if (targetHeight > outHeight) {
        // Too tall: keep the maximum height and shrink the width to the aspect ratio
        outWidth = (outHeight * aspect).toInt()
      } else {
        outHeight = targetHeight
      }
      // Extreme aspect ratios can truncate a side to 0, and createBitmap rejects zero sizes, so
      // each side is clamped to at least 1.
      if (outWidth < 1) {
        outWidth = 1
      }
      if (outHeight < 1) {
        outHeight = 1
      }
      val bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap)
      val rect = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())
      drawTiledBackground(context, canvas, rect)
      for (item in items) {
        item.draw(canvas, rect, 100)
      }
      destination.parentFile?.mkdirs()
      FileOutputStream(destination).use { output: FileOutputStream ->
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
      }
      bitmap.recycle()
    } catch (t: Throwable) {
      failure = t
    }
    // Shapes are disposed whether drawing succeeded or not; any failure is stored first and
    // rethrown only after disposal.
    for (item in items) {
      item.dispose()
    }
    if (failure != null) {
      throw failure
    }
    return true
  }

  /**
   * Allocates the smallest array type that can hold a bucket table of size entries: ByteArray up
   * to 256, ShortArray up to 65536, IntArray above. Sizes that are not powers of two from 2 to
   * 2^30 are logged and give null; for example, 100 fails and 1024 gives a ShortArray.
   */
  @JvmStatic
  fun createPowerOfTwoArray(size: Int): Any? {
    if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
      val length = size.toString().length
      val message = MessageFormats.appendNumber(size, "must be power of 2 between 2^1 and 2^30: ", StringBuilder(length + 41))
      Logger2.logError(message)
      return null
    }
    return when {
      size <= 256 -> ByteArray(size)
      size <= 65536 -> ShortArray(size)
      else -> IntArray(size)
    }
  }

  /**
   * Values that are already wrapped are returned unchanged, so nothing is wrapped twice.
   * Serializable values go into a SerializableWrapper, and anything else becomes the delegate of
   * an OpaqueWrapper.
   */
  @JvmStatic
  fun wrapSerializable(value: SafeValue): SafeValue {
    return when (value) {
      is OpaqueWrapper -> value
      is SerializableWrapper -> value
      is Serializable -> SerializableWrapper(value)
      else -> {
        val wrapper = OpaqueWrapper()
        wrapper.delegate = value
        wrapper
      }
    }
  }

  @JvmStatic
  fun collectAudioFormats(rawList: List<*>?): ImmutableList<String> {
    // AudioDescriptor needs API 31 (S), so older devices and a null list give an empty list.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || rawList == null) {
      return ImmutableArrayList.EMPTY as ImmutableList<String>
    }
    val descriptors = rawList as List<AudioDescriptor>
    // The TreeSet removes layouts that the comparator treats as equal and keeps the rest in
    // reverse BY_VALUE order.
    val dataFormats = TreeSet<String>(Comparator.comparing(ChannelComparators.BY_VALUE).reversed())
    for (descriptor in descriptors) {
      if (descriptor.standard != 1) {
        continue
      }
      val sad = descriptor.descriptor
      if (sad.size != 3) {
        val length = sad.size.toString().length
        MessageLog.logWithNumber(sad.size, "Invalid SAD length: ", StringBuilder(length + 20))
        continue
      }
      // The first byte packs the channel count minus one in bits 0-2 and a format code in bits
      // 3-6. For example, 0x0F gives 8 channels and format code 1, which is kept.
      val firstByte = sad[0].toInt()
      val channels = (firstByte and 0x7) + 1
      val formatCode = (firstByte shr 3) and 0xf
      if (formatCode == 1) {
        dataFormats.add(Strings.channelLayout(channels))
      }
    }
    return ImmutableList.copyOf(dataFormats)
  }

  /**
   * Writes entries as "key : value", separating them with a comma, a newline and two spaces. An
   * empty iterator appends nothing.
   */
  @JvmStatic
  @Throws(IOException::class)
  fun appendMapEntries(builder: StringBuilder, iterator: Iterator<*>, nonRecursiveToString: ObjectFormatter) {
    if (iterator.hasNext()) {
      val firstEntry = iterator.next() as MutableMap.MutableEntry<*, *>
      builder.append(ObjectFormatter.format(firstEntry.key)).append(" : ").append(ObjectFormatter.format(firstEntry.value)).apply {
        while (iterator.hasNext()) {
          append(",\n").append("  ")
          val entry = iterator.next() as MutableMap.MutableEntry<*, *>
          append(ObjectFormatter.format(entry.key)).append(" : ").append(ObjectFormatter.format(entry.value))
        }
      }
    }
  }

  /**
   * Checks whether the bytes at the reader's position form a frame header matching paramBag and
   * returns true only when every field and the CRC agree. The reader is left past the header, plus
   * one byte when more data follows. frameSizeHolder may be set even when the result is false.
   */
  @JvmStatic
  fun readFrameHeader(frameReader: ByteReader, paramBag: FrameParams, frameId: Int, frameSizeHolder: LongHolder): Boolean {
    val start = frameReader.position
    // Two unsigned shorts form a 32-bit word; the high half must equal frameId, and the fields
    // below are read from the low half.
    val headerLow = (frameReader.readUnsignedShort().toLong() shl 16) or frameReader.readUnsignedShort().toLong()
    val syncCode = headerLow ushr 16
    if (syncCode == frameId.toLong()) {
      val blocks = if ((syncCode and 1L) == 1L) 1 else 0
      val value2 = headerLow shr 12
      val sampleInfo = headerLow shr 8
      val cursorStart = headerLow shr 1
      val codecValue = headerLow and 1L
      val channels = (headerLow shr 4 and 0xfL).toInt()
      // Channel codes 0-7 must equal mode minus one. Codes 8-10 are accepted only when mode is 2,
      // and codes above 10 fail.
      if (if (channels <= 7) channels == paramBag.mode - 1 else channels <= 10 && paramBag.mode == 2) {
        val sampleSize = (cursorStart and 7L).toInt()
        if ((sampleSize == 0 || sampleSize == paramBag.channelMode) && codecValue != 1L) {
          var rawSize: Long
          try {
            rawSize = frameReader.readNumber()
          } catch (error: NumberFormatException) {
            return false
          }
          // When the low bit of the sync code is 0, the number read counts blocks, so it is
          // multiplied by limit to get a sample count.
          if (blocks == 0) {
            rawSize *= paramBag.limit
          }
          // A sampleLimit of 0 disables the range checks on size.
          if (paramBag.sampleLimit == 0L || rawSize <= paramBag.sampleLimit) {
            frameSizeHolder.value = rawSize
            val subframeBlockSize = readBlockSize((value2 and 0xfL).toInt(), frameReader)
            if (
                subframeBlockSize != -1 &&
                    (paramBag.sampleLimit == 0L || rawSize + subframeBlockSize >= paramBag.sampleLimit || subframeBlockSize >= paramBag.minSize) &&
                    subframeBlockSize <= paramBag.limit
            ) {
              val limit = paramBag.expectedSize
              val sampleRateValue = (sampleInfo and 0xfL).toInt()
              // Sample-rate code 0 needs no check. Codes 1-11 must equal expectedType. Code 12
              // reads a byte in thousands, so 44 gives 44000. Code 13 reads a short as is, code 14
              // reads a short in tens, so 4410 gives 44100, and code 15 fails.
              if (sampleRateValue != 0) {
                if (sampleRateValue <= 11) {
                  if (sampleRateValue != paramBag.expectedType) return false
                } else if (sampleRateValue == 12) {
                  if (frameReader.readUnsignedByte() * 1000 != limit) return false
                } else {
                  if (sampleRateValue > 14) return false
                  val readSampleRate = frameReader.readUnsignedShort()
                  if ((if (sampleRateValue == 14) readSampleRate * 10 else readSampleRate) != limit) return false
                }
              }
              val crcValue = frameReader.readUnsignedByte()
              val endIndex = frameReader.position
              val buffer = frameReader.data
              // CRC-8 over the header bytes, excluding the CRC byte itself
              var crc = 0
              // The loop stops before endIndex - 1 so the CRC byte just read is left out of its
              // own check.
              for (index in start until endIndex - 1) {
                crc = Strings.CRC_TABLE[crc xor (buffer[index].toInt() and 0xff)]
              }
              if (crcValue == crc) {
                // The byte after the header is peeked only if present. A set top bit, or a type in
                // the ranges 2-7 or 13-31, rejects the frame.
                if (frameReader.bytesLeft() != 0) {
                  val byteValue = frameReader.readByte()
                  if ((byteValue and 0x80) != 0) return false
                  val codecFlags = (byteValue and 0x7e) shr 1
                  if ((codecFlags in 2..7) || (codecFlags in 13..31)) {
                    val length = codecFlags.toString().length
                    FrameLog.warn(
                        StringBuilder(length + 57)
                            .append("Ignoring frame where first subframe has a reserved type: ")
                            .append(codecFlags)
                            .toString()
                    )
                    return false
                  }
                }
                return true
              }
            }
          }
        }
      }
    }
    return false
  }

  /**
   * Returns all arrays joined in argument order, or null, with a log entry, when the total would
   * exceed Int.MAX_VALUE. No arguments give an empty array.
   */
  @JvmStatic
  fun concatArrays(vararg arrays: ByteArray): ByteArray? {
    var length = 0
    for (array in arrays) {
      val len = array.size
      // The check comes before the addition so the running total can never overflow.
      if (length > Int.MAX_VALUE - len) {
        Logs.logError("exceeded size limit")
        return null
      }
      length += len
    }
    val result = ByteArray(length)
    var pos = 0
    for (array in arrays) {
      val len = array.size
      System.arraycopy(array, 0, result, pos, len)
      pos += len
    }
    return result
  }

  /**
   * Reads a bucket value without sign: byte tables give 0-255 and short tables give 0-65535. Any
   * other table is cast to IntArray.
   */
  @JvmStatic
  fun getArrayElement(index: Int, table: Any?): Int {
    return when (table) {
      is ByteArray -> table[index].toInt() and 0xff
      is ShortArray -> table[index].toInt() and 0xffff
      else -> (table as IntArray)[index]
    }
  }

  /**
   * XORs 16 bytes of input starting at offset with the first 16 bytes of key. Returns null when
   * fewer than 16 bytes remain, for example with input size 20 and offset 5.
   */
  @JvmStatic
  fun xorBlock16(offset: Int, input: ByteArray, key: ByteArray): ByteArray? {
    if (input.size - 16 < offset) {
      Logger2.logError("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
      return null
    }
    return ByteArray(16) { index: Int ->
      val value = input[offset + index].toInt() xor key[index].toInt()
      value.toByte()
    }
  }

  /**
   * Turns a 4-bit block-size code into a size. Codes 2-5 give 576 << (code - 2), so 3 gives 1152.
   * Codes 8-15 give 256 << (code - 8), so 9 gives 512. Codes 6 and 7 read a byte or a short from
   * reader and add one. Code 0 and other codes give -1.
   */
  @JvmStatic
  fun readBlockSize(sizeCode: Int, reader: ByteReader): Int {
    when (sizeCode) {
      1 -> {
        return 192
      }
      2, 3, 4, 5 -> {
        return (sizeCode - 2).let {
          576 shl (sizeCode - 2)
        }
      }
      6 -> {
        return reader.readUnsignedByte() + 1
      }
      7 -> {
        return reader.readUnsignedShort() + 1
      }
      8, 9, 10, 11, 12, 13, 14, 15 -> {
        return (sizeCode - 8).let {
          256 shl (sizeCode - 8)
        }
      }
      else -> {
        return -1
      }
    }
  }

  /**
   * Narrows value to the table's element type, keeping only its low 8 or 16 bits; getArrayElement
   * reads them back without sign.
   */
  @JvmStatic
  fun setArrayElement(table: Any?, index: Int, value: Int) {
    if (table is ByteArray) {
      table[index] = value.toByte()
    } else if (table is ShortArray) {
      table[index] = value.toShort()
    } else {
      (table as IntArray)[index] = value
    }
  }

}
