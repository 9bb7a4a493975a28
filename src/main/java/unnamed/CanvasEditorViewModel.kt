/*
 * Holds the live state of a vector canvas editor: its shapes, layers, background image and box,
 * undo lists and UI state. It turns that state into stored forms and back. buildProjectInfo takes
 * a ProjectData snapshot under renderLock. renderProject turns a ProjectData (or a given shape
 * list) into a bitmap. exportBitmap and generateLayerThumbnail write that bitmap through
 * saveBitmap, and saveSession writes a JSON copy to session.txt. Companion helpers take the view
 * model as an argument and share process-wide settings with every instance. Work runs in
 * coroutines after uiState is set to a code (1, 3 or 5) that observers can read.
 */
package unnamed

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.JsonWriter
import com.pellania.db.AppDb
import com.pellania.vectorassetcreator.R
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

/**
 * Uses the Application it receives for resources, preferences, the content resolver and app
 * storage directories. It is also the receiver for the coroutines launched in its scope.
 */
class CanvasEditorViewModel(
    @JvmField val app: Application
) : BaseViewModel(app) {

    /**
     * Fields here are static, so every instance shares them, and each new instance's init
     * overwrites gridSize, touchMargin, gridMode and focusMode.
     */
    companion object {

        /**
         * Replaced in init by the int preference "key_sf", which defaults to 1.
         */
        @JvmField
        var focusMode: Int = 0

        /**
         * Replaced in init by the int preference "key_gef", which defaults to 0.
         */
        @JvmField
        var gridMode: Int = 0

        /**
         * Replaced in init by the pixel size of the dp4 dimension, so 4 holds only until the first
         * instance is built.
         */
        @JvmField
        var gridSize: Int = 4

        /**
         * Replaced in init by the pixel size of the touch_margin dimension.
         */
        @JvmField
        var touchMargin: Float = 12.0f

        @JvmField
        var snapEnabled: Boolean = true

        @JvmField
        var maxBitmapSize: Float = 512.0f

        /**
         * Written into the session bundle under "saveChanges" by saveSession.
         */
        @JvmField
        var saveChanges: Boolean = false

        @JvmField
        var autoSave: Boolean = true

        @JvmField
        var pendingCount: Int = 0

        /**
         * Built by createTiledBackground by repeating the "tiled.png" asset. drawCanvasBackground
         * stretches it over the content rect when there is no gradient and the color is 0.
         * onCleared recycles it and sets it to null.
         */
        @JvmField
        var tileBitmap: Bitmap? = null

        /**
         * Assigned outside the shown code. onCleared recycles it together with moveBmp, resizeBmp
         * and rotatorBmpBlack.
         */
        lateinit var rotatorBmp: Bitmap

        lateinit var rotatorBmpBlack: Bitmap

        lateinit var moveBmp: Bitmap

        lateinit var resizeBmp: Bitmap

        /**
         * Numbers a linked structure in post-order. The whole startShape chain is numbered first,
         * then the endShape chain, and the element takes the counter's value last. Example: an
         * element whose startShape is A and endShape is B, both unlinked, starting from 0, gives
         * A=0, B=1 and the element 2, leaving the counter at 3. The counter is shared by the
         * caller, so ids keep rising across every call in one renumberShapes pass.
         */
        @JvmStatic
        fun countNodes(counter: MutableInt, element: ShapeElement) {
            element.startShape?.let { child -> countNodes(counter, child) }
            element.endShape?.let { next -> countNodes(counter, next) }
            element.shapeId = counter.value
            counter.value = element.shapeId + 1
        }

        /**
         * Run only after countNodes has numbered every reachable element. It copies the linked
         * elements' shapeIds into tagId (startShape), groupTag (endShape) and layerIndex (parent).
         * A field whose link is null is left as it was, so it keeps any stale value.
         */
        @JvmStatic
        fun linkNodes(element: ShapeElement) {
            element.startShape?.let { child ->
                linkNodes(child)
                element.tagId = child.shapeId
            }
            element.endShape?.let { next ->
                element.groupTag = next.shapeId
                linkNodes(next)
            }
            element.parent?.let { parent ->
                element.layerIndex = parent.shapeId
            }
        }

        /**
         * Writes the Bundle as one flat JSON object in keySet order. Int is widened to long and
         * Float to double. Any other non-number, non-boolean value, including a nested Bundle, is
         * written as its toString text.
         */
        @JvmStatic
        fun writeBundle(bundle: Bundle, writer: JsonWriter) {
            writer.beginObject()
            for (key in bundle.keySet()) {
                writer.name(key)
                when (val value = bundle.get(key)) {
                    is String -> writer.value(value)
                    is Int -> writer.value(value.toLong())
                    is Long -> writer.value(value)
                    is Float -> writer.value(value.toDouble())
                    is Double -> writer.value(value)
                    is Boolean -> writer.value(value)
                    is Number -> writer.value(value)
                    // saveSession can store a null background path, which ends up here as a JSON
                    // null.
                    null -> writer.nullValue()
                    else -> writer.value(value.toString())
                }
            }
            writer.endObject()
        }

        /**
         * buildProjectInfo, exportBitmap and generateLayerThumbnail all synchronize on this
         * object. Because of that, renumbering, snapshotting and rendering from different threads
         * cannot interleave.
         */
        @JvmField
        val renderLock: Any = Any()

        /**
         * Selected in place of a caller's rect by flag bit 2 in fitBitmapDefaults and by bit 8 in
         * drawBackground.
         */
        @JvmField
        val fullRect: RectF = RectF()

        @JvmField
        val defaultSize: Point = Point(1000, 1000)

        @JvmField
        var lastBackground: BgImage? = null

        /**
         * Fits the bitmap inside target without changing its aspect ratio, centred, and writes the
         * result to dst. A null bitmap leaves dst unchanged. Example: a 200x100 bitmap (ratio 2)
         * in target (0,0,100,100) gets width 100 and height 50, giving dst (0,25,100,75). A
         * 100x200 bitmap would need height 200, so height is capped to 100 and width becomes 50,
         * giving (25,0,75,100).
         */
        @JvmStatic
        fun fitBitmapInto(bitmap: Bitmap?, target: RectF, dst: RectF) {
            if (bitmap == null) return

            val ratio = bitmap.width.toFloat() / bitmap.height.toFloat()
            var targetWidth = target.width()
            var targetHeight = targetWidth / ratio

            if (targetHeight > target.height()) {
                targetHeight = target.height()
                targetWidth = ratio * targetHeight
            }

            val left = target.left + (target.width() - targetWidth) / 2.0f
            val top = target.top + (target.height() - targetHeight) / 2.0f
            dst.set(left, top, targetWidth + left, targetHeight + top)
        }

        /**
         * Bit 2 of flags replaces bitmapTarget with fullRect, and bit 4 replaces bitmapDst with
         * the view model's tempBounds. Other bits are ignored, and the bitmap is always the
         * current background's.
         */
        @JvmStatic
        fun fitBitmapDefaults(
            viewModel: CanvasEditorViewModel,
            bitmapTarget: RectF,
            bitmapDst: RectF,
            flags: Int
        ) {
            val target = if ((flags and 2) != 0) fullRect else bitmapTarget
            val dst = if ((flags and 4) != 0) viewModel.tempBounds else bitmapDst
            fitBitmapInto(viewModel.background?.bitmap, target, dst)
        }

        /**
         * Runs LoadCoroutine in mode 3 on the IO scheduler and suspends until it finishes. It
         * returns whatever the coroutine stored in the holder, which is null if nothing was
         * stored.
         */
        @JvmStatic
        suspend fun awaitResult(viewModel: CanvasEditorViewModel): Any? {
            val holder = ObjectRef()
            CoroutineLauncher.withContext(IoScheduler.instance, LoadCoroutine(viewModel, holder, null, 3))
            return holder.value
        }

        /**
         * Persists the current background image. When it has a path, the file is moved into
         * filesDir/projImages under a new name and background.path is repointed at the copy. When
         * there is no background path, it instead deletes the file that the current project's
         * bgImagePath resolves to, if any.
         */
        @JvmStatic
        fun saveBackground(viewModel: CanvasEditorViewModel, deferDelete: Boolean) {
            val context = viewModel.app
            val bgPath = viewModel.background?.path

            if (bgPath != null) {
                val sourceDir = File(context.filesDir, "tempImages")
                sourceDir.mkdir()
                val source = File(viewModel.background?.path!!)
                // Returns without change if the source file is missing. It also returns if the
                // source is outside tempImages, unless deferDelete is true, which lets a file from
                // any directory be persisted.
                if ((source.parentFile != sourceDir && !deferDelete) || !source.exists()) {
                    return
                }

                val targetDir = File(context.filesDir, "projImages").apply {
                    if (!exists()) mkdir()
                }
                // The new name is "i" plus the current milliseconds plus the source's extension.
                // That extension then picks the encoder below.
                val target = File(
                    targetDir.absolutePath,
                    "i${System.currentTimeMillis()}.${source.extension}"
                )

                // A source already in projImages is copied byte for byte. Any other source is
                // re-encoded from the in-memory bitmap at quality 90, not copied from disk.
                if (source.parentFile == targetDir) {
                    source.copyTo(target)
                } else {
                    try {
                        FileOutputStream(target).use { out ->
                        when (target.extension) {
                            "png" -> viewModel.background?.bitmap?.compress(Bitmap.CompressFormat.PNG, 90, out)
                            "webp" -> {
                                // WEBP_LOSSY exists only from API 30, so older devices fall back
                                // to the older WEBP format constant.
                                val format =
                                    if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY
                                    else Bitmap.CompressFormat.WEBP
                                viewModel.background?.bitmap?.compress(format, 90, out)
                            }
                            else -> viewModel.background?.bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, out)
                        }
                        out.flush()
                        }
                    } catch (exception: Exception) {
                        // On a failed write the partial target is deleted, and both the source
                        // file and background.path stay as they were.
                        exception.printStackTrace()
                        target.delete()
                        return
                    }
                }

                // Only temporary sources are deleted. A file copied out of projImages, or one
                // accepted through deferDelete from elsewhere, keeps its original.
                if (source.parentFile == sourceDir) {
                    source.delete()
                }
                viewModel.background?.path = target.absolutePath
                return
            }

            // Reached only when there is no background or it has no path. If the project has no
            // bgImagePath, or the path does not resolve, nothing is deleted.
            val currentProjectBg = viewModel.currentProject?.bgImagePath ?: return
            val resolved = PathUtils.getPath(context, Uri.parse(currentProjectBg)) ?: return
            val original = File(resolved)
            if (original.exists()) {
                original.delete()
            }
        }

        /**
         * Recording a new action discards every action in pendingActions. Oldest entries are then
         * dropped while more than 10 remain, so the stack holds at most 11 after the add. Example:
         * at 11 entries one is disposed, leaving 10, and the new action makes 11 again.
         */
        @JvmStatic
        fun pushUndo(viewModel: CanvasEditorViewModel, action: UndoAction) {
            val undoStack = viewModel.undoStack
            val pendingStack = viewModel.pendingActions
            if (pendingStack.size > 0) {
                disposeAll(pendingStack)
            }
            while (undoStack.size > 10) {
                undoStack.removeAt(0).dispose()
            }
            undoStack.add(action)
        }

        /**
         * Rebuilds a flat Bundle from JSON, keeping only String, Int, Double (stored as a float)
         * and Boolean values. Longs, nulls, arrays and nested objects are dropped silently. On a
         * JSONException the error is reported and null is returned.
         */
        @JvmStatic
        fun jsonToBundle(jsonObject: JSONObject): Bundle? {
            return try {
                Bundle().apply {
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        when (val value = jsonObject.get(key)) {
                            is String -> putString(key, value)
                            is Int -> putInt(key, value)
                            is Double -> putFloat(key, value.toFloat())
                            is Boolean -> putBoolean(key, value)
                        }
                    }
                }
            } catch (exception: JSONException) {
                Errors.report(exception)
                null
            }
        }

        /**
         * Draws the canvas background with the live background bitmap and bgBox's fill color. Flag
         * bit 8 swaps contentRect for fullRect, and bit 16 swaps templateRect for tempBounds.
         */
        @JvmStatic
        fun drawBackground(
            viewModel: CanvasEditorViewModel,
            canvas: Canvas,
            contentRect: RectF,
            templateRect: RectF,
            flags: Int
        ) {
            viewModel.drawCanvasBackground(
                canvas,
                viewModel.background?.bitmap,
                viewModel.bgBox.fillColor,
                if ((flags and 8) != 0) fullRect else contentRect,
                if ((flags and 16) != 0) viewModel.tempBounds else templateRect
            )
        }

        /**
         * Disposes every action and then empties the list, so the list can be reused.
         */
        @JvmStatic
        fun disposeAll(actions: MutableList<UndoAction>) {
            for (action in actions) {
                action.dispose()
            }
            actions.clear()
        }

        /**
         * Reverses serializeLayers. The input is split on '$', each chunk is unescaped, and the
         * result is split on ','. Each chunk needs at least six fields: an integer, a name
         * unescaped for ',', a string, an integer, and two booleans (only "true", ignoring case,
         * counts as true). Short or non-numeric chunks throw, and an empty input yields one empty
         * chunk whose id fails to parse. A repeated id replaces the earlier entry but keeps its
         * original insertion position.
         */
        @JvmStatic
        fun parseLayers(input: String, layers: LinkedHashMap<Int, LayerSettings>) {
            val chunks = input.split('$')
            for (chunk in chunks) {
                val payload = AppUtils.unescapePercentChar(chunk, '$')
                val tokens = payload.split(",")
                val id = tokens[0].toInt()
                layers[id] = LayerSettings(
                    id,
                    AppUtils.unescapePercentChar(tokens[1], ','),
                    tokens[2],
                    tokens[3].toInt(),
                    tokens[4].toBoolean(),
                    tokens[5].toBoolean()
                )
            }
        }
    }

    /**
     * Set to null by clearShapes.
     */
    var activeTool: Selector? = null
    var currentProject: FontInfo? = null
    var firstLoad: Boolean = true
    var applyPending: Boolean = true
    var background: BgImage? = null
    /**
     * Released and cleared by clearShapes, and cleared without release in onCleared.
     */
    val boxes: ArrayList<ShapeElement> = ArrayList()
    /**
     * Saved to the session under "currIdLayer".
     */
    var currentLayerId: Int = 0
    var dirty = false
    /**
     * The folder's id goes into each ProjectData, and its level, id, name and path go into the
     * session.
     */
    val folder: FolderState = FolderState()
    /**
     * Defaults to 24 and is replaced in init by the "key_fgx" preference. gridHeight below uses
     * "key_fgy".
     */
    var gridHeight: Int = 24
    var gridWidth: Int = 24
    var canvasWidth: Int = 24
    var canvasHeight: Int = 24
    var importing = false
    /**
     * Chosen in init from flags, where bit 32 wins over bit 16.
     */
    var layerColor: Int = 856756497
    /**
     * Insertion order sets the drawing order in renderProject and the text order in
     * serializeLayers. renderProject may clear and refill this map.
     */
    val layers: LinkedHashMap<Int, LayerSettings> = LinkedHashMap()
    /**
     * Shared by drawCanvasBackground, which changes its alpha, color, style and filter flags on
     * every call.
     */
    val paint: Paint = Paint()
    var pendingIntent: Intent? = null
    /**
     * Disposed and emptied by pushUndo each time a new action is recorded.
     */
    val pendingActions: ArrayList<UndoAction> = ArrayList()
    val progressState: ObserverRegistry<Int> = ObserverRegistry(0)
    var scaleX: Float = 1.0f
    var scaleY: Float = 1.0f
    /**
     * The editor's main shape list. renumberShapes numbers it, rebuildShapeMap groups it, and
     * ensureDefaultLayer renders from it.
     */
    val shapes: ArrayList<ShapeElement> = ArrayList()
    /**
     * Groups shapes by zOrder, which is also the layer id they are drawn under. It is rebuilt from
     * scratch by rebuildShapeMap.
     */
    val shapesByLayer: HashMap<Int, ArrayList<ShapeElement>> = HashMap()
    var showGuides = false
    var sessionLoaded = false
    val tempBounds: RectF = RectF()
    /**
     * Codes set in the shown code: 0 from resetState, 1 from setStateBusy and loadAsync, 3 from
     * beginRender (read by isBusy), and 5 from exportProject and importUri.
     */
    val uiState: ObserverRegistry<Int> = ObserverRegistry(0)
    val undoStack: ArrayList<UndoAction> = ArrayList()

    /**
     * Built in init with id and zOrder -1024, stroke width 0, stroke color 1462847633 and fill 0.
     * normalizeShapes matches these stroke values on the last parsed shape to move a saved
     * gradient back here.
     */
    @JvmField
    val bgBox: MirrorYShape

    /**
     * Read from "key_gf", defaulting to 14. Bit 1 drives isSnapEnabled, bits 16 and 32 pick
     * layerColor, and bits 1 and 8 together set the bgBox fill.
     */
    var flags: Int = 0

    init {
        gridSize = app.resources.getDimensionPixelSize(R.dimen.dp4)
        app.resources.getDimensionPixelSize(R.dimen.dp1)
        touchMargin = app.resources.getDimensionPixelSize(R.dimen.touch_margin).toFloat()
        // Started before bgBox is assigned. The coroutine runs MultiActionCoroutine in mode 2
        // within this view model's scope.
        CoroutineLauncher.launch(
            ScopeProvider.scopeOf(this),
            null,
            MultiActionCoroutine(this, null, 2) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
            3
        )
        // The box spans (0,0) to (1,1) until resetBgBox rescales its far corner to the reference
        // aspect ratio.
        bgBox = MirrorYShape(app)
        bgBox.setPoints(PointF(0.0f, 0.0f), PointF(1.0f, 1.0f))
        bgBox.shapeId = -1024
        bgBox.setStrokeWidth(0.0f)
        bgBox.strokeColor = 1462847633
        bgBox.fillColor = 0
        bgBox.zOrder = -1024
        resetBgBox()
        // These preference reads override the field defaults, so the defaults above only apply
        // when a key is absent.
        gridMode = AppUtils.getIntPref(0, app, "key_gef")
        flags = AppUtils.getIntPref(14, app, "key_gf")
        gridWidth = AppUtils.getIntPref(gridWidth, app, "key_fgx")
        gridHeight = AppUtils.getIntPref(gridHeight, app, "key_fgy")
        layerColor = if (AppUtils.hasFlag(flags, 32)) {
            1728053247
        } else if (AppUtils.hasFlag(flags, 16)) {
            872349696
        } else {
            856756497
        }
        // Only when both bit 1 and bit 8 are set does the background box get the fill -3355444.
        // Otherwise it stays 0, which later selects the tiled background.
        if (AppUtils.hasFlag(flags, 1) && AppUtils.hasFlag(flags, 8)) {
            bgBox.fillColor = -3355444
        }
        showGuides = AppUtils.getBooleanPref(app, "sg", showGuides)
        applyPending = AppUtils.getBooleanPref(app, "ap", applyPending)
        focusMode = AppUtils.getIntPref(1, app, "key_sf")
        // These are static on ShapeElement, so every shape shares this reference size. Both
        // default to 24.
        ShapeElement.referenceWidth = AppUtils.getIntPref(24, app, "vpw").toFloat()
        ShapeElement.referenceHeight = AppUtils.getIntPref(24, app, "vph").toFloat()
    }

    /**
     * True only while uiState holds 3, the value beginRender sets.
     */
    val isBusy: Boolean
        get() = uiState.getValue() == 3

    fun getBgBox(): ShapeElement = bgBox

    /**
     * The same bit 1 that, together with bit 8, decides the bgBox fill in init.
     */
    val isSnapEnabled: Boolean
        get() = AppUtils.hasFlag(flags, 1)

    /**
     * Escapes '$' in each layer's toString text, joins the results with '$' and removes the
     * trailing separator. Two layers give "A$B", and an empty map gives "". parseLayers reverses
     * this.
     */
    fun serializeLayers(): String {
        val builder = StringBuilder()
        for (layer in layers.values) {
            builder.append(AppUtils.escapePercentChar(layer.toString(), '$'))
            builder.append('$')
        }
        if (builder.length > 0) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    /**
     * Checks in two phases. If the intent has data but no type, the content resolver's type for
     * the resolved URI is checked first, then its .svg or .xml ending, ignoring case. Otherwise an
     * explicit type must be present: a matching type or a matching data ending returns true. An
     * intent with neither a type nor a resolvable data URI returns false.
     */
    fun isVectorIntent(intent: Intent?): Boolean {
        var lowerData = ""
        if (intent?.data != null && intent.type == null) {
            val uri = MediaUtils.getIntentUri(intent)
            if (uri != null) {
                val type = app.contentResolver.getType(uri) ?: ""
                when (type) {
                    "application/xml", "text/xml", "image/svg+xml" -> return true
                }
                val lowerUri = uri.toString().lowercase(Locale.ROOT)
                if (lowerUri.endsWith(".svg") || lowerUri.endsWith(".xml")) {
                    return true
                }
            }
        }
        if (intent != null) {
            val type = intent.type
            if (type != null) {
                when (type) {
                    "application/xml", "text/xml", "image/svg+xml" -> return true
                }
                val data = intent.data
                if (data != null) {
                    lowerData = data.toString().lowercase(Locale.ROOT)
                }
                if (lowerData.endsWith(".svg") || lowerData.endsWith(".xml")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * When data comes without a type and the URI resolves, the resolver's answer is final: any
     * type starting with "image" counts. Otherwise only an explicit type starting with "image/"
     * counts.
     */
    fun isImageIntent(intent: Intent?): Boolean {
        if (intent?.data != null && intent.type == null) {
            val uri = MediaUtils.getIntentUri(intent)
            if (uri != null) {
                val type = app.contentResolver.getType(uri)
                return type != null && type.startsWith("image")
            }
        }
        if (intent == null) {
            return false
        }
        val type = intent.type
        return type != null && type.startsWith("image/")
    }

    /**
     * The resolver branch accepts any type starting with "text". The explicit-type branch is
     * narrower and needs the "text/plain" prefix.
     */
    fun isTextIntent(intent: Intent?): Boolean {
        if (intent?.data != null && intent.type == null) {
            val uri = MediaUtils.getIntentUri(intent)
            if (uri != null) {
                val type = app.contentResolver.getType(uri)
                return type != null && type.startsWith("text")
            }
        }
        if (intent == null) {
            return false
        }
        val type = intent.type
        return type != null && type.startsWith("text/plain")
    }

    /**
     * Tries four base folders in turn, moving on only when mkdir fails. They are
     * Downloads/<app_name>, then app external files/<app_name>, then app external
     * files/VectorAssetCreator, then internal filesDir/VectorAssetCreator. A subDir is created
     * with mkdirs, and its File is returned whether or not creation succeeded.
     */
    fun getAppDir(subDir: String?): File {
        val context: Application = app
        val string = context.resources.getString(R.string.app_name)
        var file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            string
        )
        var mkdir = if (!file.exists()) {
            file.mkdir()
        } else {
            true
        }
        if (!mkdir) {
            val externalFilesDir = context.getExternalFilesDir(null)
            file = File(externalFilesDir, string)
            mkdir = if (!file.exists()) file.mkdir() else true
        }
        if (!mkdir) {
            val externalFilesDir = context.getExternalFilesDir(null)
            file = File(externalFilesDir, "VectorAssetCreator")
            mkdir = if (!file.exists()) file.mkdir() else true
        }
        if (!mkdir) {
            file = File(context.filesDir, "VectorAssetCreator")
            if (!file.exists()) {
                file.mkdir()
            }
        }
        if (subDir == null) return file
        val subDirFile = File(file, subDir)
        if (!subDirFile.exists()) {
            subDirFile.mkdirs()
        }
        return subDirFile
    }

    /**
     * Takes a ProjectData snapshot of the live editor under renderLock. The thumbnail name is "t"
     * plus the current milliseconds plus ".webp". includeAll goes to ShapeDataBuilder: saveSession
     * passes true and ensureDefaultLayer passes false.
     */
    fun buildProjectInfo(name: String, includeAll: Boolean): ProjectData {
        val shapeData = LazyValue(ShapeDataBuilder(this, includeAll))
        val thumbnailName = "t" + System.currentTimeMillis() + ".webp"
        val vectorProject: ProjectData
        synchronized(renderLock) {
            renumberShapes()
            vectorProject = ProjectData()
            vectorProject.backgroundColor = bgBox.fillColor
            vectorProject.backgroundPath = background?.path
            vectorProject.thumbnailName = thumbnailName
            vectorProject.name = name
            // The lazy value is read here, inside the lock and after renumberShapes, so the
            // serialized link ids match the fresh numbering.
            vectorProject.itemsData = shapeData.value as String?
            vectorProject.layersData = serializeLayers()
            vectorProject.width = ShapeElement.referenceWidth.toInt()
            vectorProject.height = ShapeElement.referenceHeight.toInt()
            vectorProject.viewportUnits = ShapeElement.idCounter
            vectorProject.folderId = folder.id
        }
        return vectorProject
    }

    /**
     * Draws a project into a new ARGB bitmap. It is the dp64 dimension in pixels wide, and its
     * height is that width divided by the project's aspect ratio. Example: a 24x12 project with
     * dp64 at 128 px gives a 128x64 bitmap. When shapeList is null, itemsData is parsed and
     * normalized, and a non-empty layersData replaces this view model's layers map. drawText
     * decides whether the background image is loaded at all.
     */
    fun renderProject(
        vectorProject: ProjectData?,
        shapeList: List<ShapeElement>?,
        drawBg: Boolean,
        drawText: Boolean,
        specificLayerId: Int
    ): Bitmap {
        val aspectRatio = vectorProject!!.width.toFloat() / vectorProject.height
        val context: Application = app
        val dimensionPixelSize = context.resources.getDimensionPixelSize(R.dimen.dp64)
        val f = dimensionPixelSize.toFloat()
        val bitmap = Bitmap.createBitmap(
            dimensionPixelSize,
            (f / aspectRatio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val rectF = RectF(0.0f, 0.0f, f, bitmap.height.toFloat())
        val bitmap2 = tileBitmap
        // The tile is rebuilt whenever its width/height ratio is not exactly the output's ratio.
        if (bitmap2 == null || bitmap2.width.toFloat() / bitmap2.height.toFloat() != aspectRatio) {
            createTiledBackground(rectF)
        }
        // Saved because normalizeShapes can overwrite bgBox's gradient while parsing, and it is
        // restored before returning.
        val backupCtrl = bgBox.fillGradient
        val layerMap = layers
        val shapesToRender: List<ShapeElement>
        if (shapeList == null) {
            val newList = ArrayList<ShapeElement>()
            ShapeParser.parseInto(context, vectorProject.itemsData, newList)
            shapesToRender = newList
            normalizeShapes(newList)
            if (vectorProject.layersData.length > 0) {
                layerMap.clear()
                parseLayers(vectorProject.layersData, layerMap)
            }
        } else {
            shapesToRender = shapeList
        }
        val canvasBitmap: Bitmap?
        if (drawText) {
            val selectedFile = vectorProject.backgroundPath
            // The live background bitmap is reused when the paths match. Any other image is
            // decoded from disk.
            if (selectedFile != null && selectedFile == background?.path) {
                canvasBitmap = background?.bitmap
            } else {
                val selectedFile2 = vectorProject.backgroundPath
                if (selectedFile2 != null) {
                    val resolvedPath = PathUtils.getPath(context, Uri.parse(selectedFile2))
                    canvasBitmap = if (resolvedPath == null) {
                        null
                    } else {
                        try {
                            val bitmapInfo = MediaUtils.readImageSize(resolvedPath)
                            // The sample factor is integer division of the image width by the
                            // output width. Example: 2000 / 128 = 15.
                            MediaUtils.decodeSampled(bitmapInfo.width / dimensionPixelSize, resolvedPath)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                } else {
                    canvasBitmap = null
                }
            }
        } else {
            canvasBitmap = null
        }

        val rectF2 = RectF()
        fitBitmapInto(canvasBitmap, rectF, rectF2)
        if (drawBg) {
            drawCanvasBackground(canvas, canvasBitmap, vectorProject.backgroundColor, rectF, rectF2)
        }
        // Only a bitmap decoded here is recycled. The live background's bitmap is never recycled.
        if (canvasBitmap != background?.bitmap && canvasBitmap != null) {
            canvasBitmap.recycle()
        }
        // Shapes are grouped by zOrder, which is used as the layer id when drawing.
        val shapesByLayer2 = LinkedHashMap<Int, ArrayList<ShapeElement>>()
        for (shape in shapesToRender) {
            val type = shape.zOrder
            var group = shapesByLayer2[type]
            if (group == null) {
                group = ArrayList()
                shapesByLayer2[type] = group
            }
            group.add(shape)
        }
        // -1 draws every visible layer in the map's order at that layer's opacity. Shapes whose
        // zOrder has no layer entry are skipped.
        if (specificLayerId == -1) {
            for (layer in layerMap.values) {
                if (layer.visible) {
                    val shapes = shapesByLayer2[layer.id]
                    if (shapes != null) {
                        val opacity = layer.opacity
                        for (shape in shapes) {
                            shape.draw(canvas, rectF, opacity)
                        }
                    }
                }
            }
        } else {
            // A specific layer is drawn even if hidden, at opacity 100 when it is not in the map.
            val layer = layerMap[specificLayerId]
            val opacity = layer?.opacity ?: 100
            val shapes = shapesByLayer2[specificLayerId]
            if (shapes != null) {
                for (shape in shapes) {
                    shape.draw(canvas, rectF, opacity)
                }
            }
        }
        bgBox.fillGradient = backupCtrl
        return bitmap
    }

    override fun onCleared() {
        val database = AppDb.instance
        if (database != null) {
            val barrier = database.closeBarrier
            // The compare-and-set under the barrier lets only the first caller start the close.
            // Later calls skip straight to bitmap cleanup.
            val closeStarted = synchronized(barrier) {
                (barrier.closeInitiated as AtomicBoolean).compareAndSet(false, true)
            }
            if (closeStarted) {
                val usageCount = barrier.usageCount as AtomicInteger
                // Spin until the usage counter drops to zero before running the close action.
                while (usageCount.get() != 0) {
                }
                (barrier.closeAction as CloseCallback).invoke()
            }
        }
        // Any exception, including one from a lateinit bitmap that was never assigned, is printed
        // here. The steps after it are then skipped.
        try {
            tileBitmap?.recycle()
            tileBitmap = null
            moveBmp.recycle()
            resizeBmp.recycle()
            rotatorBmp.recycle()
            rotatorBmpBlack.recycle()
            boxes.clear()
            releaseBackground()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets state 1, then runs StateCoroutine in mode 2 on the IO scheduler and suspends until it
     * completes.
     */
    suspend fun setStateBusy() {
        uiState.setValue(1)
        CoroutineLauncher.withContext(IoScheduler.instance, StateCoroutine(this, null, 2))
    }

    /**
     * Both branches launch the same task in mode 11. The only difference is that uiState is set to
     * 5 first when it is not already 5.
     */
    fun exportProject(fileName: String) {
        val state = uiState
        if (state.getValue() == 5) {
            CoroutineLauncher.launch(
                ScopeProvider.scopeOf(this),
                null,
                CoroutineTask(fileName, this, null, 11),
                3
            )
        } else {
            state.setValue(5)
            CoroutineLauncher.launch(
                ScopeProvider.scopeOf(this),
                null,
                CoroutineTask(fileName, this, null, 11),
                3
            )
        }
    }

    /**
     * Sets state 5 and then launches the import task in mode 12 with the URI.
     */
    fun importUri(uri: Uri) {
        uiState.setValue(5)
        CoroutineLauncher.launch(
            ScopeProvider.scopeOf(this),
            null,
            CoroutineTask(this, uri, null, 12),
            3
        )
    }

    /**
     * Writes the live editor state to filesDir/session.txt as a flat JSON object. The project
     * snapshot fields are joined with "@%#" in this fixed order: background color, background
     * path, thumbnail name, name, items data, width, height, viewport units, layers data. A null
     * field becomes the text "null". Writing goes to a .tmp file that is then renamed, so a failed
     * write leaves the earlier session.txt in place.
     */
    fun saveSession() {
        val bundle = Bundle()
        val projectName = currentProject?.title ?: "temp"
        val buildProjectInfo = buildProjectInfo(projectName, true)
        bundle.putString(
            "currProj",
            "${buildProjectInfo.backgroundColor}@%#${buildProjectInfo.backgroundPath}@%#${buildProjectInfo.thumbnailName}" +
                "@%#${buildProjectInfo.name}@%#${buildProjectInfo.itemsData}@%#${buildProjectInfo.width}" +
                "@%#${buildProjectInfo.height}@%#${buildProjectInfo.viewportUnits}@%#${buildProjectInfo.layersData}"
        )

        // Written only when a project is open. Its fields are id, parent id, background path,
        // thumbnail name and title, in that order.
        val fontInfo2 = currentProject
        if (fontInfo2 != null) {
            bundle.putString(
                "currProjInfo",
                "${fontInfo2.id}@%#${fontInfo2.parentProjectId}@%#${fontInfo2.bgImagePath}@%#${fontInfo2.thumbName}@%#${fontInfo2.title}"
            )
        }
        bundle.putString("bg2Path", background?.path)
        bundle.putInt("bgCanvasColor", bgBox.fillColor)
        bundle.putBoolean("saveChanges", saveChanges)
        bundle.putBoolean("showGuides", showGuides)
        bundle.putInt("currIdLayer", currentLayerId)
        val folderState = folder
        bundle.putInt("currentFolderLevel", folderState.level)
        bundle.putInt("currentFolderId", folderState.id)
        bundle.putString("currentFolderTitle", folderState.name)
        bundle.putString("currentFolderPath", folderState.path)

        val outputFile = File(app.filesDir, "session.txt")
        val tempFile = File(outputFile.parent, "${outputFile.name}.tmp")
        try {
            BufferedWriter(FileWriter(tempFile)).use { bufferedWriter ->
                JsonWriter(bufferedWriter).use { jsonWriter ->
                    writeBundle(bundle, jsonWriter)
                }
            }
            tempFile.renameTo(outputFile)
        } catch (e: IOException) {
            e.printStackTrace()
            tempFile.delete()
        }
    }

    /**
     * Recycles the background bitmap before dropping the reference, so any other holder of that
     * bitmap must not draw it afterwards.
     */
    fun releaseBackground() {
        val bitmap = background?.bitmap
        bitmap?.recycle()
        background = null
    }

    fun resetState() {
        uiState.setValue(0)
    }

    /**
     * Sets state 1, then runs LoadCoroutine in mode 2 with the path on the IO scheduler and
     * suspends until it is done.
     */
    suspend fun loadAsync(path: String) {
        uiState.setValue(1)
        CoroutineLauncher.withContext(IoScheduler.instance, LoadCoroutine(this, path, null, 2))
    }

    /**
     * Runs RenderCoroutine in mode 1 on the default dispatcher rather than the IO scheduler.
     */
    suspend fun renderAsync(
        shapesSource: MutableList<ShapeElement>,
        vectorProject: ProjectData
    ) {
        CoroutineLauncher.withContext(
            DispatcherRegistry.defaultDispatcher,
            RenderCoroutine(shapesSource, this, vectorProject, null, 1)
        )
    }

    /**
     * info must be non-null. The full render (all layers, specificLayerId -1) happens under
     * renderLock, and only the file write runs outside it. The file goes to the thumbnail path,
     * not the media store, and the bitmap is recycled afterwards.
     */
    fun exportBitmap(
        info: ProjectData?,
        shapeList: MutableList<ShapeElement>?,
        drawBg: Boolean,
        drawText: Boolean
    ) {
        val resolvedName = MediaUtils.thumbnailPath(app, info!!.thumbnailName)
        val targetFile = File(resolvedName)
        val renderedBitmap: Bitmap
        synchronized(renderLock) {
            renderedBitmap = renderProject(info, shapeList, drawBg, drawText, -1)
        }
        saveBitmap(targetFile, null, renderedBitmap, false)
        renderedBitmap.recycle()
    }

    /**
     * Sets state 3, which makes isBusy true, before launching StateCoroutine in mode 0 on the IO
     * scheduler.
     */
    fun beginRender() {
        uiState.setValue(3)
        CoroutineLauncher.launch(
            ScopeProvider.scopeOf(this),
            IoScheduler.instance,
            StateCoroutine(this, null, 0),
            2
        )
    }

    /**
     * Creates a tile bitmap whose longer side is 383 pixels. Here w holds the height and h the
     * width. Example: bounds 128x64 give ratio 0.5, w = 191 and h = 383, so the bitmap is 383 wide
     * and 191 tall. For 64x128 the ratio is 2 and w would be 766, so w becomes 383 and h 191. Very
     * wide bounds that make w 0 fall back to a square.
     */
    fun createTiledBackground(bounds: RectF) {
        val ratio = bounds.height() / bounds.width()
        var w = (383.0f * ratio).toInt()
        var h = 383
        if (w > 383) {
            w = 383
            h = (383.0f / ratio).toInt()
        }
        if (w <= 0) {
            w = h
        }
        tileBitmap?.recycle()

        val bitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888)
        tileBitmap = bitmap
        Canvas(bitmap).apply {
            val source = app.assets.open("tiled.png").use { stream: InputStream ->
                BitmapFactory.decodeStream(stream)
            }
            val shader = BitmapShader(source, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            val paint = Paint().apply { this.shader = shader }
            drawRect(0.0f, 0.0f, h.toFloat(), w.toFloat(), paint)
            paint.shader = null
        }
    }

    /**
     * Does nothing when the live background path equals the project's stored one, including when
     * both are null. Otherwise it passes the live background's file to deleteBackgroundFile.
     */
    fun refreshBackground() {
        if (background?.path == currentProject?.bgImagePath) return
        background?.let { deleteBackgroundFile(it.path) }
    }

    /**
     * Deletes only a file whose parent is exactly projImages or the app folder's images directory,
     * creating both directories as a side effect. A path that does not resolve returns without
     * action.
     */
    fun deleteBackgroundFile(path: String) {
        val imagesDir = File(getAppDir(null), "images")
        imagesDir.mkdir()
        val context = app
        val projectImagesDir = File(context.filesDir, "projImages").apply {
            if (!exists()) mkdir()
        }
        val imagePath = PathUtils.getPath(context, Uri.parse(path)) ?: return
        val imageFile = File(imagePath)
        if (imageFile.parentFile == projectImagesDir || imageFile.parentFile == imagesDir) {
            imageFile.delete()
        }
    }

    /**
     * Fills contentRect using the first match among bgBox's gradient, a non-zero color and the
     * tile bitmap. It then draws any bitmap over imageRect at full alpha. tileBitmap must already
     * exist whenever the color is 0 and there is no gradient.
     */
    fun drawCanvasBackground(
        canvas: Canvas,
        bitmap: Bitmap?,
        color: Int,
        contentRect: RectF,
        imageRect: RectF
    ) {
        paint.alpha = 255
        if (bitmap != null) {
            if (getBgBox().fillGradient != null) {
                getBgBox().draw(canvas, contentRect, 100)
            } else if (color != 0) {
                paint.color = color
                paint.style = Paint.Style.FILL
                canvas.drawRect(contentRect, paint)
            } else {
                paint.isFilterBitmap = false
                paint.isAntiAlias = false
                canvas.drawBitmap(tileBitmap!!, null, contentRect, paint)
                paint.isFilterBitmap = true
            }
            paint.alpha = 255
            canvas.drawBitmap(bitmap, null, imageRect, paint)
            return
        }
        if (getBgBox().fillGradient != null) {
            getBgBox().draw(canvas, contentRect, 100)
            return
        }
        if (color == 0) {
            paint.isFilterBitmap = false
            paint.isAntiAlias = false
            canvas.drawBitmap(tileBitmap!!, null, contentRect, paint)
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            return
        }
        paint.color = color
        paint.style = Paint.Style.FILL
        canvas.drawRect(contentRect, paint)
    }

    /**
     * Runs only when no layers exist. It adds layer 0 with the default name, an empty thumbnail,
     * 100, true and false, then renders that layer's thumbnail from the current shapes.
     */
    fun ensureDefaultLayer() {
        if (layers.isEmpty()) {
            val layerItem = LayerSettings(
                0,
                app.getString(R.string.default_layer),
                "",
                100,
                true,
                false
            )
            layers[0] = layerItem
            generateLayerThumbnail(buildProjectInfo("", false), shapes, 0)
        }
    }

    /**
     * Releases each box before clearing the list, then drops the active tool.
     */
    fun clearShapes() {
        for (shape in boxes) {
            shape.release()
        }
        boxes.clear()
        activeTool = null
    }

    fun rebuildShapeMap() {
        shapesByLayer.clear()
        for (shape in shapes) {
            val type = shape.zOrder
            var group = shapesByLayer[type]
            if (group == null) {
                group = ArrayList()
                shapesByLayer[type] = group
            }
            group.add(shape)
        }
    }

    /**
     * Scales the box so its shorter side is 1. Example: a 48x24 reference gives a min of 24 and a
     * far corner of (2,1). The corner points are set only when at least two exist. refresh runs
     * both before and after the path is rebuilt.
     */
    fun resetBgBox() {
        val min = Math.min(ShapeElement.referenceWidth, ShapeElement.referenceHeight)
        val width = ShapeElement.referenceWidth / min
        val height = ShapeElement.referenceHeight / min
        if (getBgBox().points.size > 1) {
            (getBgBox().points[0] as PointF).set(0.0f, 0.0f)
            (getBgBox().points[1] as PointF).set(width, height)
        }
        getBgBox().refresh()
        val box = getBgBox()
        box.updatePath(box.path, true, box.curved)
        getBgBox().refresh()
    }

    // Assigns sequential indices to every node, then stores the indices of linked nodes.
    fun renumberShapes() {
        val counter = MutableInt()
        counter.value = 0
        // The counter carries on across shapes and their children, so every id in one pass is
        // unique. A shape with one child and no links gets 0 and its child 1.
        for (shape in shapes) {
            countNodes(counter, shape)
            shape.children?.let { subShapes ->
                for (child in subShapes) {
                    countNodes(counter, child as ShapeElement)
                }
            }
        }
        // Linking is a separate pass because a link can point to a shape later in the list, which
        // must be numbered first.
        for (shape in shapes) {
            linkNodes(shape)
            shape.children?.let { subShapes ->
                for (child in subShapes) {
                    linkNodes(child as ShapeElement)
                }
            }
        }
    }

    /**
     * Runs in four passes. First every shape and child goes through ItemListCallback mode 13. Then
     * shapes are removed from the end, detaching those that have a parent. Then any remaining
     * shape with a parent is removed. Finally FunctionDispatcher 23 runs on children before their
     * shape.
     */
    fun normalizeShapes(shapeList: MutableList<ShapeElement>) {
        val listFunction = ItemListCallback(shapeList, 13)
        for (shape in shapeList) {
            listFunction.invoke(shape)
            shape.children?.let { props ->
                for (child in props) {
                    listFunction.invoke(child)
                }
            }
        }
        // Walking backwards keeps the not-yet-visited indices valid while removing.
        for (index in shapeList.size - 1 downTo 0) {
            if (!shapeList[index].isRemovable()) continue
            val removed = shapeList.removeAt(index)
            if (removed.parent != null) {
                removed.detach()
            }
        }
        for (index in shapeList.size - 1 downTo 0) {
            if (shapeList[index].parent != null) {
                shapeList.removeAt(index)
            }
        }
        val dispatcher = FunctionDispatcher(23)
        for (shape in shapeList) {
            shape.children?.let { props ->
                for (child in props) {
                    dispatcher.invoke(child)
                }
            }
            dispatcher.invoke(shape)
        }
        // A trailing shape that matches bgBox's signature (type 3, stroke width 0, stroke color
        // 1462847633, first point at the origin) is taken out of the list. Its gradient moves onto
        // bgBox. The last shape must have at least one point.
        if (shapeList.size > 0) {
            val last = shapeList[shapeList.size - 1]
            val firstPoint = last.points[0] as PointF
            if (last.type == 3 && last.strokeWidth == 0.0f && last.strokeColor == 1462847633 && firstPoint.x == 0.0f && firstPoint.y == 0.0f) {
                bgBox.fillGradient = shapeList.removeAt(shapeList.size - 1).fillGradient
                resetBgBox()
            }
        }
    }

    /**
     * Encodes by the file's extension: webp and png by name, and anything else as JPEG, all at
     * quality 90. A failed encode deletes the file and returns null. An exception deletes the file
     * and is rethrown. A media store URI is returned only when addToMediaStore is true, the encode
     * succeeded and the insert succeeds; otherwise the result is null.
     */
    fun saveBitmap(
        file: File,
        displayName: String?,
        bitmap: Bitmap,
        addToMediaStore: Boolean
    ): Uri? {
        val parentDir = file.parentFile
        if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
            Errors.logError("Failed to create directory: ${parentDir.absolutePath}")
            return null
        }
        val extension = file.extension.lowercase(Locale.ROOT)
        val mimeType = when (extension) {
            "webp" -> "image/webp"
            "png" -> "image/png"
            else -> "image/jpeg"
        }
        val success = try {
            FileOutputStream(file).use { outputStream ->
                when (extension) {
                    "png" -> {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
                    }

                    "webp" -> {
                        bitmap.compress(
                            if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP,
                            90,
                            outputStream
                        )
                    }

                    else -> {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                    }
                }
            }
        } catch (exception: Exception) {
            if (file.exists()) {
                file.delete()
            }
            throw exception
        }
        if (!success) {
            if (file.exists()) {
                file.delete()
            }
        } else if (addToMediaStore) {
            val currentTimeMillis = System.currentTimeMillis()
            // bucket_id is the hash code of the lowercased parent path, and bucket_display_name is
            // the lowercased folder name.
            val bucketPath = parentDir?.absolutePath?.lowercase(Locale.US)
            val bucketDisplayName = parentDir?.name?.lowercase(Locale.US)
            val values = ContentValues().apply {
                put("title", displayName ?: file.nameWithoutExtension)
                put("_display_name", file.name)
                put("mime_type", mimeType)
                put("description", "VectorAssetCreator")
                put("datetaken", currentTimeMillis)
                put("date_added", currentTimeMillis / 1000L)
                put("date_modified", file.lastModified() / 1000L)
                put("_size", file.length())
                put("bucket_id", bucketPath?.hashCode())
                put("bucket_display_name", bucketDisplayName)
                put("_data", file.absolutePath)
            }
            return try {
                app.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } catch (exception: Exception) {
                file.absolutePath
                null
            }
        }
        return null
    }

    /**
     * Renders one layer with background and image into a new file in the layer thumbnail
     * directory. The layer's previous thumbnail file is deleted only after the new one is written.
     * If layerId is not in the map, the file is written but no layer refers to it.
     */
    fun generateLayerThumbnail(info: ProjectData, shapeList: List<ShapeElement>?, layerId: Int) {
        val thumbnailName = "t${System.currentTimeMillis()}.webp"
        val outputFile = File(MediaUtils.layerThumbnailDir(app), thumbnailName)
        val bitmap = synchronized(renderLock) {
            renderProject(info, shapeList, true, true, layerId)
        }
        saveBitmap(outputFile, null, bitmap, false)
        bitmap.recycle()
        layers[layerId]?.let { layer ->
            val oldThumbInfo = File(MediaUtils.layerThumbnailDir(app), layer.thumbnail)
            if (layer.thumbnail.isNotEmpty() && oldThumbInfo.exists()) {
                oldThumbInfo.delete()
            }
            layer.thumbnail = thumbnailName
        }
    }

    /**
     * Regenerates a thumbnail only for layers whose name is empty or whose file is missing from
     * filesDir/layer_thumbnails, creating that directory when needed.
     */
    fun generateAllThumbnails(info: ProjectData, shapeList: List<ShapeElement>?) {
        for (layer in layers.values) {
            if (layer.thumbnail.isEmpty()) {
                generateLayerThumbnail(info, shapeList, layer.id)
            } else {
                val thumbDir = File(app.filesDir, "layer_thumbnails")
                if (!thumbDir.exists()) {
                    thumbDir.mkdir()
                }
                if (!File(thumbDir, layer.thumbnail).exists()) {
                    generateLayerThumbnail(info, shapeList, layer.id)
                }
            }
        }
    }
}
