/*
 * Gathers, in one class, a set of small interface implementations and a companion of storage,
 * media and UI helpers. An instance stands in for many single-method interfaces at once. It turns
 * a finished task into a bundle or an IOException, wraps streams in gzip, builds strong-keyed hash
 * entries and their segments, writes byte buffers to files, passes strings through unchanged and
 * builds a wrapped background executor; kind is read only by toString. The companion holds twelve
 * preset instances and static helpers. These map between file paths, file URIs and MediaStore
 * content URIs, pick free names in MediaStore or on disk, choose app folders through fallback
 * chains and decode images by their EXIF orientation. Several of them branch on the API level,
 * reading MediaStore relative paths on newer systems and raw paths on older ones.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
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
import android.media.ThumbnailUtils
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ProxySelector
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One object answers for every interface listed here, so a caller takes an instance and uses only
 * the method its own interface declares.
 */
@Suppress("unused")
class MediaFileHelper(val kind: Byte) : ValueSource, EntryHelper, Continuation<Bundle?, Bundle?>, ComponentFactory,
    FileEncoder, StreamCompressor, IndexLookup, TextConverter, StreamDecompressor {

    /**
     * For kind 28 the text takes the form of a key's default description: a hashCode of 255 gives
     * "CreationExtras.Key@ff<ExtrasKeyType>". Every other kind falls back to Object's
     * class-name-and-hash text.
     */
    override fun toString() : String = when(kind) {
        KIND_CREATION_EXTRAS_KEY -> "CreationExtras.Key@${hashCode().toString(16)}<${ExtrasKeyType::class.simpleName}>"
        else -> super.toString()
    }

    /**
     * Completes a task continuation. A successful task yields its result bundle, which may itself
     * be null, while a failed or cancelled task ends in an IOException.
     */
    @Throws(IOException::class)
    override fun then(task: Task<Bundle?>): Bundle? {
        if (task.isSuccessful()) return task.getResult() as Bundle?
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            val valueOf: String = java.lang.String.valueOf(task.getException())
            StringBuilder(valueOf.length + 22)
        }
        // Every failure cause is reported under the one message SERVICE_NOT_AVAILABLE; the task's
        // own exception is kept as the cause.
        throw IOException("SERVICE_NOT_AVAILABLE", task.getException())
    }

    /**
     * Reads signing certificates through the deprecated GET_SIGNATURES flag. A package named s
     * that is not installed raises NameNotFoundException, and the returned array may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, s: String): Array<Signature>? {
        @Suppress("deprecation")
        val packageInfo = manager.getPackageInfo(s, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }

    /**
     * Returns null without starting any work when the file is missing. Otherwise the file is decoded
     * and scaled to the width of size, keeping its aspect (a background is not cut), on the IO dispatcher.
     */
    suspend fun generateThumbnail(path: String, size: Point): Any? {
        val imageFile = File(path)
        if (!imageFile.exists()) return null
        return withContext(Dispatchers.IO) {
            // size.y is never read: the height follows the source aspect with integer division, so
            // a 400x300 image with size.x 200 gives 200*300/400 = 150. A file that exists but
            // cannot be decoded also yields null.
            BitmapFactory.decodeFile(path)?.let { ThumbnailUtils.extractThumbnail(it, size.x, size.x * it.height / it.width) }
        }
    }

    /**
     * GZIPOutputStream writes the header at once but the trailer only on finish or close, so the
     * returned stream must be closed for ol to get a complete gzip body; closing it closes ol too.
     */
    @Throws(IOException::class)
    override fun compress(ol: MessageOutputStream): OutputStream = GZIPOutputStream(ol)

    /**
     * GZIPInputStream reads the gzip header in its constructor, so input without a gzip header
     * fails here with an IOException before any data is read.
     */
    @Throws(IOException::class)
    override fun decompress(stream: InputStream): InputStream = GZIPInputStream(stream)

    /**
     * Names the encoding that compress produces and decompress reads.
     */
    override fun encodingName(): String = "gzip"

    /**
     * jh must be a StrongKeySegment, as createSegment makes, and hh a StrongEntry or null;
     * anything else fails the cast. A null hh gives a plain StrongEntry, otherwise a
     * LinkedStrongEntry pointing to hh. Both carry the segment's entrySource, o and hash i.
     */
    override fun createEntry(
        jh: MapSegment?,
        o: Any,
        i: Int,
        hh: HashEntry?
    ): HashEntry {
        val th = jh as StrongKeySegment
        val sh = hh as StrongEntry?

        return if (sh == null) StrongEntry(th.entrySource, o, i)
        else LinkedStrongEntry(th.entrySource, o, i, sh)
    }

    /**
     * Copies hh in front of a possibly different successor hh2, keeping its value and hash. hh
     * must not be null. When its get() returns null the copy is skipped and null is returned, so
     * the caller can drop that entry.
     */
    override fun copyEntry(
        jh: MapSegment?,
        hh: HashEntry?,
        hh2: HashEntry?
    ): HashEntry? {
        val th = jh as StrongKeySegment
        var sh = hh as StrongEntry?
        val sh2 = hh2 as StrongEntry?

        val o = sh!!.get() ?: return null

        sh = if (sh2 == null) StrongEntry(th.entrySource, o, sh.hash)
        else LinkedStrongEntry(th.entrySource, o, sh.hash, sh2)

        return sh
    }

    override fun setEntryValue(
        jh: MapSegment?,
        hh: HashEntry?,
        o: Any?
    ) {
        // Intentionally does nothing.
    }

    /**
     * Every segment is a StrongKeySegment, the type that createEntry and copyEntry cast jh back
     * to.
     */
    override fun createSegment(
        vh: InternalMap,
        i: Int
    ): MapSegment = StrongKeySegment(vh, i)

    /**
     * A value other than a String fails the cast with ClassCastException; fromText below is the
     * identity in the other direction.
     */
    override fun toText(o: Any): String = o as String

    /**
     * o must be a ByteBuffer; gx is not read. An IOException from the save becomes false, while
     * any other exception, such as a failed cast, reaches the caller.
     */
    override fun writeToFile(
        o: Any,
        file: File,
        gx: EncodeOptions
    ): Boolean {
        val buffer = o as ByteBuffer

        return try {
            ByteBufferFiles.save(buffer, file)
            true
        }
        catch(_: IOException) {
            false
        }
    }

    /**
     * i is ignored: every index gets the same LookupDefaults.value.
     */
    override fun resolve(i: Int): LookupResult = LookupDefaults.value

    /**
     * Reads the system-wide default at call time, so a later ProxySelector.setDefault is seen on
     * the next call.
     */
    override fun get(): Any? = ProxySelector.getDefault()

    override fun fromText(s: String): String = s

    /**
     * Looks up the Executor bound under the BackgroundQualifier key in w and returns it wrapped by
     * AppUtils.wrapExecutor; a binding of another type fails the cast.
     */
    override fun create(w: DependencyContainer): Any {
        val o = w.resolve(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java))
        return AppUtils.wrapExecutor(o as Executor)
    }

    companion object {

        private const val KIND_CREATION_EXTRAS_KEY: Byte = 28

        /**
         * Shared presets for kinds 1 to 12. None equals KIND_CREATION_EXTRAS_KEY, so each prints
         * the default toString.
         */
        val KIND_1 = MediaFileHelper(1.toByte())
        val KIND_2 = MediaFileHelper(2.toByte())
        val KIND_3 = MediaFileHelper(3.toByte())
        val KIND_4 = MediaFileHelper(4.toByte())
        val KIND_5 = MediaFileHelper(5.toByte())
        val KIND_6 = MediaFileHelper(6.toByte())
        val KIND_7 = MediaFileHelper(7.toByte())
        val KIND_8 = MediaFileHelper(8.toByte())
        val KIND_9 = MediaFileHelper(9.toByte())
        val KIND_10 = MediaFileHelper(10.toByte())
        val KIND_11 = MediaFileHelper(11.toByte())
        val KIND_12 = MediaFileHelper(12.toByte())


        var basePath: String? = null

        /**
         * Turns a content URI into a path string. On scoped storage it joins RELATIVE_PATH and
         * DISPLAY_NAME, so "Pictures/App/" and "a.png" give "Pictures/App/a.png"; older systems
         * read the absolute DATA column. An empty or null cursor gives null in both branches.
         * Exceptions in the scoped branch reach the caller after the cursor is closed, whereas the
         * older branch turns every exception into null.
         */
        fun resolveFilePath(context: Context, uri: Uri) : String? {
            if (isScopedStorage()) {
                val projection = arrayOf(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    MediaStore.Images.Media.DISPLAY_NAME
                )
                var cursor: Cursor? = null
                try {
                    cursor = context.contentResolver.query(uri, projection, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        val relativePathIndex = cursor.getColumnIndex(
                            MediaStore.Images.Media.RELATIVE_PATH
                        )
                        val displayNameIndex = cursor.getColumnIndex(
                            MediaStore.Images.Media.DISPLAY_NAME
                        )
                        val relativePath = cursor.getString(relativePathIndex)
                        val displayName = cursor.getString(displayNameIndex)
                        return "$relativePath$displayName"
                    }
                } finally {
                    cursor?.close()
                }
                return null
            } else {
                var cursor: Cursor? = null
                return try {
                    val projection = arrayOf(MediaStore.Images.Media.DATA)
                    cursor = context.contentResolver.query(uri, projection, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        val pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        cursor.getString(pathIndex)
                    } else {
                        null
                    }
                } catch (_: Exception) {
                    null
                } finally {
                    cursor?.close()
                }
            }
        }

        /**
         * Gives the relative form MediaStore keeps in RELATIVE_PATH, with a trailing slash: an app
         * name of Foo gives "Pictures/Foo/". findAvailableMediaName compares against paths of this
         * form.
         */
        @JvmStatic
        fun getPicturesAppPath(context: Context) : String {
            return Environment.DIRECTORY_PICTURES + "/" + context.resources.getString(R.string.app_name) + "/"
        }

        /**
         * Tries up to four directories in order and moves on only when mkdir fails. These are the
         * public Pictures folder named after the app, the same name in app-specific external
         * storage, a fixed name in public Pictures, and finally exported under internal files. A
         * directory that already exists counts as success. The last fallback is returned whatever
         * its mkdir reports.
         */
        fun getOrCreatePicturesDir(context: Context) : File {
            val appName = context.resources.getString(R.string.app_name)
            var created = true
            var file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName)
            if (!file.exists()) {
                // mkdir creates only the last level, so this also fails when the parent Pictures
                // directory is missing or not writable.
                created = file.mkdir()
            }
            if (!created) {
                file = File(context.getExternalFilesDir(null), appName)
                created = if (!file.exists()) file.mkdir() else true
            }
            if (!created) {
                file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VectorAssetCreator")
                created = if (!file.exists()) file.mkdir() else true
            }
            if (!created) {
                file = File(context.filesDir, "exported")
                file.mkdir()
            }
            return file
        }

        /**
         * imageName must not be empty, since its last character is read. Names ending in a digit
         * get ".png" and others are kept: "t123" becomes thumbnails/t123.png, while "t123.webp"
         * stays as it is. The thumbnails folder under internal files is created on demand.
         */
        @JvmStatic
        fun getThumbnailPath(context: Context, imageName: String) : String {
            val endsWithDigit = Character.isDigit(imageName[imageName.length-1])
            var file = File(context.filesDir, "thumbnails")
            if (!file.exists()) file.mkdir()
            val fileName = if (endsWithDigit) imageName + ".png" else imageName
            file = File(file, fileName)
            return file.absolutePath
        }

        /**
         * Lookup order is a font file in the internal fonts folder, then "default.ttf" as the
         * normal system default typeface, then a bundled asset under fonts/. Any failure, such as
         * a missing asset, is printed and turns into null.
         */
        @JvmStatic
        fun loadTypeface(context: Context, fontName: String): Typeface? {
            val fontExists = fontExists(context, fontName)

            return try {
                when {
                    fontExists -> Typeface.createFromFile(
                        getFontsDir(context).path + File.separator + fontName
                    )

                    fontName == "default.ttf" -> Typeface.create(
                        Typeface.DEFAULT, Typeface.NORMAL
                    )

                    else -> Typeface.createFromAsset(
                        context.assets, "fonts/$fontName"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * The name is "t" plus the current time in milliseconds plus ".webp". Two calls in the
         * same millisecond return the same name, and nothing here checks whether the file already
         * exists.
         */
        fun newWebpFileName() : String {
            return "t${System.currentTimeMillis()}.webp"
        }

        // The names other files call these helpers by.
        @JvmStatic
        fun newFileName() = newWebpFileName()

        /**
         * Despite the alias, file itself is kept: only its children and their contents are
         * deleted.
         */
        @JvmStatic
        fun deleteRecursively(file: File) = deleteDirectoryContents(file)

        @JvmStatic
        fun getPath(context: Context, imageName: String) = ImageUtils.getThumbnailPath(context, imageName)

        /** A stored drawing path that is not absolute is relative to the storage volume (see resolveFilePath). */
        @JvmStatic
        fun absolutePathOf(context: Context, path: String): String = File(Environment.getExternalStorageDirectory(), path).absolutePath

        fun getIntentUri(intent: Intent?): Uri? {
            val clipData = intent?.clipData
            if (clipData != null && clipData.itemCount > 0) {
                val uri = clipData.getItemAt(0).uri
                if (uri != null) return uri
            }
            val uri = intent?.data
            if (uri != null) return uri
            val path = intent?.getStringExtra("data")
            if (path != null) {
                val strings = Regex("\\|").split(path)
                for (s in strings) {
                    if (s.isNotEmpty()) return Uri.fromFile(File(s))
                }
            }
            return null
        }

        @JvmStatic
        fun resolveContentUri(activity: MainActivity, imageUri: String): Uri {
            val uriPath = stripFileScheme(imageUri)
            var uri = Uri.parse(imageUri)
            if (uriPath.startsWith("/")) {
                return findMediaStoreUri(activity, uriPath) ?: getFileProviderUri(activity, uriPath)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                uri = findMediaStoreUri(activity, uriPath) ?: return getFileProviderUri(activity, uriPath)
            }
            return uri
        }

        /**
         * The authority is the package name plus ".provider". It must match a declared
         * FileProvider whose paths cover path, otherwise getUriForFile throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun getFileProviderUri(activity: MainActivity, path: String): Uri {
            val file = File(path)
            return FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        }

        /**
         * Tries baseName plus extension, then "baseName (1)", "(2)" and so on. It returns the
         * first name with no MediaStore row in relativePath, searching Images when isImage and
         * Downloads otherwise. With "icon" and ".png" already taken, the answer is "icon (1).png".
         * Before scoped storage every name counts as free, as it does for a null cursor, so the
         * first candidate comes back at once.
         */
        @JvmStatic
        fun findAvailableMediaName(context: Context, relativePath: String, baseName: String, extension: String, isImage: Boolean): String {
            var prefix = ""
            var index = 0
            while (true) {
                val tentativeName = "$baseName$prefix$extension"

                val exists = if (isScopedStorage()) {
                    val projection = arrayOf(MediaStore.MediaColumns._ID)
                    val uri = if (isImage) {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else {
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    }
                    val selection = "((${MediaStore.MediaColumns.RELATIVE_PATH} = ?) AND (${MediaStore.MediaColumns.DISPLAY_NAME} = ?))"
                    val selectionArgs = arrayOf(relativePath, tentativeName)

                    context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
                        cursor.moveToFirst()
                    } ?: false

                } else {
                    false
                }

                if (!exists) return "$baseName$prefix$extension"
                index++
                prefix = " ($index)"
            }
        }

        /**
         * The title has spaces turned into underscores and keeps only letters, digits and
         * underscores, so "My icon!" becomes "My_icon". Candidates are that name, then the name
         * with 1, 2 and so on appended directly. Each is checked as a file in abolutePath with the
         * extension, which gets a leading dot if it lacks one. The result has no folder or
         * extension, for example "My_icon1". If all 1000 tries exist, the bare cleaned name is
         * returned.
         */
        @JvmStatic
        fun buildUniqueFileName(abolutePath: String, title: String, extension: String): String {
            val newTitle = title.replace(" ", "_").filter { it.isLetterOrDigit() || it == '_' }
            var tentativeName = newTitle
            var i = 0
            var basePath = abolutePath
            var extension = extension
            if (!basePath.endsWith("/")) basePath += "/"
            if (extension.isNotEmpty() && !extension.startsWith(".")) extension = ".$extension"
            while (i < 1000) {
                val documentPath = if (i > 0) "$basePath$tentativeName$i$extension"
                else "$basePath$tentativeName$extension"
                if (File(documentPath).exists()) {
                    i++
                } else {
                    if (i > 0) tentativeName = "$tentativeName$i"
                    break
                }
            }
            return tentativeName
        }

        /**
         * Looks for a Downloads folder that holds no MediaStore row yet: relativePath plus "/",
         * then plus " (1)/", " (2)/" and so on, each checked as a RELATIVE_PATH under baseDirName.
         * With "Download/" and "App" it checks "Download/App/", then "Download/App (1)/", and
         * returns "App/" or "App (1)/" without baseDirName. Only rows directly in that folder
         * count, and a null cursor accepts the current candidate.
         */
        @JvmStatic
        fun findAvailableDownloadPath(context: Context, baseDirName: String, relativePath: String): String {
            var suffix: String
            var i = 0
            while (true) {
                suffix = if (i > 0) " ($i)/" else "/"
                val appfolder = "$relativePath$suffix"
                val tentativeName = "$baseDirName$appfolder"
                val cursor = context.contentResolver.query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.MediaColumns._ID),
                    "${MediaStore.MediaColumns.RELATIVE_PATH} = ?",
                    arrayOf(tentativeName),
                    null
                ) ?: return appfolder
                if (cursor.count == 0) {
                    cursor.close()
                    return appfolder
                } else cursor.close()
                i++
            }
        }

        /**
         * Finds the first of baseName, "baseName (1)", "baseName (2)" and so on that does not
         * exist under basePath, and creates it. If mkdirs fails, the name is reduced to letters,
         * digits and underscores, so "Icons (2)" becomes "Icons2". That directory is then created
         * and returned whatever mkdirs reports.
         */
        @JvmStatic
        fun createUniqueDirectory(basePath: String, baseName: String): String {
            var i = 0
            var name: String
            while (true) {
                val suffix = if (i > 0) " ($i)" else ""
                name = "$baseName$suffix"
                val file = File(basePath, name)
                if (!file.exists()) break
                else i++
            }
            if (i > 0) name = "$baseName ($i)"
            val created = File(basePath, name).mkdirs()

            return if (created) name
            else {
                val cleanName = name.filter { it.isLetterOrDigit() || it == '_' }
                val cleanDir = File(basePath, cleanName)
                cleanDir.mkdirs()
                cleanName
            }
        }

        /**
         * No active network gives null capabilities and so false. The internet capability only
         * means the network claims internet access, not that it was validated as reachable.
         */
        @JvmStatic
        fun hasInternetCapability(context: Context) : Boolean {
            val connectivityManager: ConnectivityManager = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val capabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

        /**
         * Only the internal fonts folder is checked, not bundled assets. The call creates that
         * folder through getFontsDir if it is missing.
         */
        @JvmStatic
        fun fontExists(context: Context, fontName: String): Boolean {
            return File(getFontsDir(context), fontName).exists()
        }

        // Rotates the hue by the given degrees while keeping the alpha channel.
        fun shiftHue(color: Int, degrees: Float): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            val hue = hsv[0] + degrees
            hsv[0] = hue
            // Hue runs from 0 to 360 and is wrapped once here, so 300 plus 90 gives 390 and then
            // 30.
            if (hue > 360f) {
                hsv[0] = hue - 360f
            }
            // HSVToColor returns an opaque colour, so the alpha byte is taken from the input:
            // 0x80FF0000 keeps 0x80 at the top with the new RGB below it.
            val alpha = color and 0xffffff.inv()
            return (Color.HSVToColor(hsv) and 0xffffff) or alpha
        }

        @JvmStatic
        fun stripFileScheme(path: String): String {
            return when {
                path.startsWith("file://") -> path.substring(7)
                else -> path
            }
        }

        /**
         * textId is the visible link text, placed in an anchor to a fixed policy address.
         * Html.fromHtml turns the anchor into URLSpans, and each is replaced over the same range
         * by a LinkSpan with its URL. LinkMovementMethod is what passes taps on to the span.
         */
        @JvmStatic
        fun setLinkText(view: TextView, textId: String) {
            view.isClickable = true
            view.movementMethod = LinkMovementMethod.getInstance()
            val link = "<a href='https://www.vendor.example/policies/vector_asset_creator.php'>$textId</a>"
            val spannedText: Spanned = Html.fromHtml(link, Html.FROM_HTML_MODE_LEGACY)
            val spannableString = SpannableString(spannedText)
            val urlSpans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
            for (span in urlSpans) {
                val start = spannableString.getSpanStart(span)
                val end = spannableString.getSpanEnd(span)
                spannableString.removeSpan(span)
                spannableString.setSpan(LinkSpan(span.url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            view.text = spannableString
        }

        /**
         * textId is a string resource id. The toast sits at the top, 64 dp down after
         * AppUtils.dpToPx converts that offset to pixels. Newer Android versions ignore setGravity
         * on text toasts for apps that target them.
         */
        @JvmStatic
        fun showToast(context: Context, textId: Int) {
            val message = context.getString(textId)
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.TOP, 0, AppUtils.dpToPx(context, 64))
            toast.show()
        }

        /**
         * True from API 29 up, where MediaStore has RELATIVE_PATH and Downloads. resolveFilePath
         * and findAvailableMediaName choose their query by it.
         */
        @JvmStatic
        fun isScopedStorage() = Build.VERSION.SDK_INT > Build.VERSION_CODES.P

        /**
         * A view that is VISIBLE but fully transparent counts as INVISIBLE; every other case
         * follows its visibility flag.
         */
        fun getVisibilityState(view: View): VisibilityState? {
            return if (view.alpha == 0f && view.visibility == View.VISIBLE) {
                VisibilityState.INVISIBLE
            } else {
                toVisibilityState(view.visibility)
            }
        }

        /**
         * A BitmapDrawable gives back its own bitmap. Other drawables are drawn into a new
         * ARGB_8888 bitmap at their intrinsic size. One without an intrinsic size, such as a plain
         * colour, reports -1, and createBitmap then throws IllegalArgumentException. setBounds
         * changes the drawable's bounds as a side effect.
         */
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) return drawable.bitmap

            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        /**
         * Removes everything inside file but keeps file itself; a non-directory is left alone.
         * Each directory's contents go before the directory, because File.delete does not remove a
         * non-empty directory. Deeper levels go through the recursive call, and failed deletes are
         * not reported.
         */
        fun deleteDirectoryContents(file: File) {
            if (file.isDirectory) {
                // listFiles returns null when the directory cannot be read, and the !! then throws
                // NullPointerException.
                for (child in file.listFiles()!!) {
                    if (child.isDirectory) {
                        for (grandChild in child.listFiles()!!) {
                            if (grandChild.isDirectory) {
                                deleteDirectoryContents(grandChild)
                                grandChild.delete()
                            } else {
                                grandChild.delete()
                            }
                        }
                        child.delete()
                    } else {
                        child.delete()
                    }
                }
            }
        }

        /**
         * Maps the three View flags one to one. Any other value is passed to Tracing.fail, and
         * null follows if that call returns.
         */
        fun toVisibilityState(visibility: Int): VisibilityState? {
            return when (visibility) {
                View.VISIBLE -> VisibilityState.VISIBLE
                View.INVISIBLE -> VisibilityState.INVISIBLE
                View.GONE -> VisibilityState.GONE
                else -> {
                    Tracing.fail("Unknown visibility $visibility")
                    null
                }
            }
        }

        /**
         * Times are in nanoseconds, so the initial backoff is 1 s and the maximum 120 s, with
         * multiplier 1.6 and jitter 0.2. Each settings object gets its own Random.
         */
        fun createDefaultSettings(): RetryBackoff {
            return RetryBackoff().apply {
                random = Random()
                maxBackoffNanos = 120000000000L
                multiplier = 1.6
                jitter = 0.2
                initialBackoffNanos = 1000000000L
            }
        }

        /**
         * inJustDecodeBounds reads only the header, so no pixels are allocated, and width and
         * height are -1 when the file cannot be decoded. Without a decoder MIME type the extension
         * is used, so "a.webp" gives "image/webp". A failed EXIF read is printed and the raw size
         * is kept.
         */
        @JvmStatic
        fun readImageInfo(path: String): ImageInfo {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(path, options)
            var outWidth = options.outWidth
            var outHeight = options.outHeight
            try {
                val exifReader = ExifReader(path)
                val orientation = exifReader.orientation()
                // EXIF orientations 5 to 8 swap width and height.
                if (orientation == 5 ||
                    orientation == 6 ||
                    orientation == 7 ||
                    orientation == 8) {
                    val temp = outWidth
                    outWidth = outHeight
                    outHeight = temp
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val mimeType = options.outMimeType ?: "image/${path.substring(path.lastIndexOf(".") + 1)}"
            options.outMimeType = mimeType
            return ImageInfo(outWidth, outHeight, mimeType)
        }

        /**
         * sampleSize goes to inSampleSize, so 4 decodes a quarter of the width and height, and a
         * file that cannot be decoded gives null. The EXIF orientation then picks a matrix.
         * Orientation 1, any unknown value or a failed EXIF read keeps the bitmap as decoded.
         */
        @JvmStatic
        fun decodeRotatedBitmap(sampleSize : Int, absolutePath : String): Bitmap? {
            var needsRotation = false
            val options = BitmapFactory.Options()
            options.inSampleSize = sampleSize
            options.inMutable = true
            var scaledBitmap = BitmapFactory.decodeFile(absolutePath, options) ?: return null

            var matrix : Matrix? = null

            try {
                val exifReader = ExifReader(absolutePath)
                val orientation = exifReader.orientation()
                matrix = Matrix()
                // EXIF orientation values 2 to 8
                when (orientation) {
                    2 -> {
                        matrix.setScale(-1f, 1f)
                        needsRotation = true
                    }
                    3 -> {
                        matrix.setRotate(180f)
                        needsRotation = true
                    }
                    // set replaces the matrix and post applies after it, so orientation 4 rotates
                    // by 180 degrees and then mirrors horizontally.
                    4 -> {
                        matrix.setRotate(180f)
                        matrix.postScale(-1f, 1f)
                        needsRotation = true
                    }
                    5 -> {
                        matrix.setRotate(90f)
                        matrix.postScale(-1f, 1f)
                        needsRotation = true
                    }
                    6 -> {
                        matrix.setRotate(90f)
                        needsRotation = true
                    }
                    7 -> {
                        matrix.setRotate(-90f)
                        matrix.postScale(-1f, 1f)
                        needsRotation = true
                    }
                    8 -> {
                        matrix.setRotate(-90f)
                        needsRotation = true
                    }
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
            if (needsRotation && matrix != null) {
                val newBitmap = Bitmap.createBitmap(
                    scaledBitmap, 0, 0, scaledBitmap.width,
                    scaledBitmap.height, matrix, true
                )

                // createBitmap can return the source itself when the matrix changes nothing. The
                // source is therefore recycled only when a new bitmap was made, since recycling
                // the one being returned would leave it unusable.
                if (scaledBitmap != newBitmap) scaledBitmap.recycle()
                scaledBitmap = newBitmap
            }
            return scaledBitmap
        }

        /**
         * The fonts folder under internal files, created on demand. fontExists and loadTypeface
         * read downloaded fonts from here.
         */
        @JvmStatic
        fun getFontsDir(context: Context): File {
            val fontDir = File(context.filesDir, "fonts")
            if (!fontDir.exists()) {
                fontDir.mkdir()
            }
            return fontDir
        }

        /**
         * Follows the same fallback chain as getOrCreatePicturesDir, but for Downloads. It tries
         * the public folder named after the app, the same name in app-specific external storage, a
         * fixed name there, then the fixed name under internal files. The last choice is returned
         * whether or not it could be created.
         */
        fun getDownloadsAppDir(context: Context): File {
            val appName = context.resources.getString(R.string.app_name)
            var created = true
            var file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appName)
            if (!file.exists()) {
                created = file.mkdir()
            }
            if (!created) {
                file = File(context.getExternalFilesDir(null), appName)
                created = if (!file.exists()) file.mkdir() else true
            }
            if (!created) {
                file = File(context.getExternalFilesDir(null), "VectorAssetCreator")
                created = if (!file.exists()) file.mkdir() else true
            }
            if (!created) {
                file = File(context.filesDir, "VectorAssetCreator")
                if (!file.exists()) {
                    file.mkdir()
                }
            }
            return file
        }

        /**
         * Gives "Download/" plus the app name plus "/" plus folder, in RELATIVE_PATH form; any
         * trailing slash must come with folder.
         */
        @JvmStatic
        fun getDownloadsAppPath(context: Context, folder: String) : String {
            return Environment.DIRECTORY_DOWNLOADS + "/" + context.resources.getString(R.string.app_name) + "/" + folder
        }

        /**
         * Finds the MediaStore image URI for an absolute path, searching only the images
         * collection. Percent escapes are decoded first, so "a%20b.png" becomes "a b.png";
         * URLDecoder also turns '+' into a space. On API 29 and up the path is matched by folder
         * and name relative to the storage root, and a path outside that root gives null at once.
         * Older systems match the DATA column exactly.
         */
        fun findMediaStoreUri(activity: MainActivity, path: String): Uri? {
            val potentialUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            var selection: String
            var selectionArgs: Array<String>
            val projection = arrayOf(MediaStore.Images.Media._ID)

            val imagePath = try {
                URLDecoder.decode(path, Charsets.UTF_8.name())
            }
            catch(_: Exception) {
                path
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                val file = File(imagePath)

                val rootVolume = try {
                    Environment.getExternalStorageDirectory().absolutePath
                } catch (e: Exception) { null } ?: return null

                // The trailing slash keeps a root of "/storage/emulated/0" from matching
                // "/storage/emulated/01/a.png".
                val rootWithGuard = rootVolume.trimEnd('/') + "/"

                if (file.absolutePath.startsWith(rootWithGuard)) {

                    val internalRel = file.absolutePath
                        .substring(rootWithGuard.length)

                    val lastSlash = internalRel.lastIndexOf('/')
                    // Keeps the trailing slash, as RELATIVE_PATH stores it: "Pictures/App/a.png"
                    // splits into "Pictures/App/" and "a.png", and a file directly in the root
                    // gives "".
                    val parentRel = if (lastSlash >= 0) internalRel.substring(0, lastSlash + 1) else ""

                    selection = "(${MediaStore.MediaColumns.RELATIVE_PATH} = ?) AND (${MediaStore.MediaColumns.DISPLAY_NAME} = ?)"
                    selectionArgs = arrayOf(parentRel, file.name)
                } else return null
            } else {
                selection = "(${MediaStore.Images.Media.DATA} = ?)"
                selectionArgs = arrayOf(imagePath)
            }

            val cursor = activity.contentResolver.query(potentialUri, projection, selection, selectionArgs, null)
            var uri: Uri? = cursor?.let {
                if (it.moveToFirst()) {
                    val idColumn = it.getColumnIndex(MediaStore.Images.Media._ID)
                    ContentUris.withAppendedId(potentialUri, it.getLong(idColumn))
                } else null
            }
            cursor?.close()
            // On API 29 and up, if no row matched and the file exists, the media scanner is asked
            // to index it. The calling thread blocks for up to 2 s waiting for the answer. A scan
            // that ends later, or finds nothing, leaves null. An interrupt ends the wait and
            // restores the thread's interrupt flag.
            if (uri == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                var foundUri: Uri? = null

                val f = File(imagePath)

                if (!f.exists()) {
                    foundUri = null
                } else {
                    val latch = CountDownLatch(1)

                    MediaScannerConnection.scanFile(
                        activity,
                        arrayOf(imagePath),
                        null
                    ) { _, scannedUri ->
                        foundUri = scannedUri
                        latch.countDown()
                    }

                    try {
                        latch.await(2, TimeUnit.SECONDS)
                    } catch (_: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
                uri = foundUri
            }
            return uri
        }

        /**
         * Folder for layer thumbnails under internal files, created when missing.
         */
        fun getLayerThumbnailsDir(context: Context): File {
            var dir = File(context.filesDir, "layer_thumbnails")
            if (!dir.exists()) dir.mkdir()
            return dir
        }
    }
}
