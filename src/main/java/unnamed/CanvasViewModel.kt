/*
 * Holds the state of a vector drawing editor across configuration changes. This covers the
 * drawing's items, which live in layerList and are grouped by layer id in layerMap, along with
 * per-layer settings, undo and redo history, the background box and image, grid and guide
 * preferences, and the shared handle bitmaps. The loading paths (session text, project data, SVG
 * or XML import) fill layerList and layerSettings while holding syncLock and then rebuild
 * layerMap. The saving paths snapshot the same state into a ProjectData and write it to
 * session.txt or to a database row, with rendered thumbnails. Background work runs on the IO or
 * Default dispatcher and reports through processingState, which is set to 1, 3 or 5 when work
 * starts and posted back to 0 when it ends.
 */
package unnamed

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.JsonWriter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellania.db.AppDb
import com.pellania.vectorassetcreator.R
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * The Application passed in is also kept as application, which is used for resources, files, the
 * database and the content resolver.
 */
class CanvasViewModel(c: Application) : AndroidViewModel(c) {
    /**
     * The imported background image. Its bitmap is recycled by recycleBackground, and
     * renderProject compares its path with a project's background path to decide whether this
     * bitmap can be reused or the file must be decoded.
     */
    var currentBackground: ImportResult? = null

    /**
     * Checker bitmap reused by getCachedBitmap while the requested size matches. It is volatile so
     * that a bitmap made on one thread is seen by the others.
     */
    @Volatile
    var cachedBitmap: Bitmap? = null
    var isLoaded: Boolean = false
    var isRendering: Boolean = false
    var pendingIntent: Intent? = null
    var isSaving: Boolean = false
    @JvmField
    var selectionBox: SelectionBounds? = null
    /**
     * Database row of the open project, or null for a drawing that was never saved. saveProject
     * compares its name to choose between an update and an insert, and saveSession writes it under
     * currProjInfo.
     */
    var projectInfo: FileEntry? = null
    @JvmField
    var currentLayerId: Int = 0

    @JvmField
    val application: Application = c
    /**
     * Progress state observed by the UI. It is set directly when a task starts, which needs the
     * main thread, and posted from background threads when the task ends.
     */
    var processingState = MutableLiveData<Int>(0)
    var pendingState = MutableLiveData<Int>(0)
    var initialized: Boolean = true
    @JvmField
    var autoPan: Boolean = true
    @JvmField
    var layers = ArrayList<PathItem>()
    @JvmField
    var layerList = ArrayList<PathItem>()
    @JvmField
    var layerMap = HashMap<Int?, ArrayList<PathItem>>()
    @JvmField
    var undoStack = ArrayList<EditAction>()
    @JvmField
    var redoStack = ArrayList<EditAction>()
    var folderState = FolderState()
    @JvmField
    var layerSettings = LinkedHashMap<Int, LayerSettings>()
    @JvmField
    var gridColor: Int = 856756497
    @JvmField
    var scaleX: Float = 1f
    @JvmField
    var scaleY: Float = 1f
    @JvmField
    var gridX: Int = 24
    @JvmField
    var gridY: Int = 24
    @JvmField
    var gridW: Int = 24
    @JvmField
    var gridH: Int = 24
    /**
     * Shared by drawBitmapOrColor, which sets its colour, style and alpha on each call and turns
     * filtering and antialiasing back on after drawing checker tiles.
     */
    val paint = Paint()
    /**
     * Default output of fitBitmapInRect and default bgRect of drawBitmapOrColor, so calling the
     * two with their defaults draws the background image where it was fitted.
     */
    val tmpRect = RectF()

    @JvmField
    val bgBoxHolder: PolygonShape
    @JvmField
    var bgBoxIndex: Int = 0
    @JvmField
    var showGuides: Boolean = false
    /** Positions of the guides set in the guides dialog, horizontal and vertical, in viewport units. */
    @JvmField
    val horizontalGuides = ArrayList<Float>()
    @JvmField
    val verticalGuides = ArrayList<Float>()
    @JvmField
    var isSelecting: Boolean = false
    @JvmField
    var selectedShape: Gradient? = null
    @JvmField
    var selectedIndex: Int = 0
    @JvmField
    var isLocked: Boolean = false
    @JvmField
    var isVisible: Boolean = false
    @JvmField
    var isHovering: Boolean = false
    @JvmField
    var activeTool: ShapeElement? = null
    @JvmField
    var touchY: Float = 0f
    @JvmField
    var isMultiTouch: Boolean = false
    @JvmField
    var isDragging: Boolean = false

    // Moves the active flag from the previous tool to the new one.
    fun setActiveTool(value: ShapeElement?) {
        val previous = this.activeTool
        val prevShape = previous
        if (prevShape != null) {
            prevShape.active = false
        }
        // Set between clearing the old flag and setting the new one, so at most one tool is active
        // when the same tool is set again.
        this.activeTool = value
        val newTool = value
        if (newTool != null) {
            newTool.active = true
        }
    }

    /**
     * Reads resource sizes into the companion, starts initTask, builds the background box as a
     * unit square, then loads the grid, guide and viewport preferences. PathItem's static
     * reference size and units are set here from preferences and hold for every item until a
     * project load replaces them.
     */
    init {
        dp4Size = c.resources.getDimensionPixelSize(R.dimen.dp4)
        c.resources.getDimensionPixelSize(R.dimen.dp1)
        touchMargin = c.resources.getDimensionPixelSize(R.dimen.touch_margin).toFloat()
        handleSize = c.resources.getDimensionPixelSize(R.dimen.control_point_size).toFloat()
        // Builds the shared handle bitmaps if no earlier view model left them alive.
        viewModelScope.launch { initTask() }
        bgBoxHolder = PolygonShape(c)
        // A unit square from (0,0) to (1,1); updateBgBoxSize stretches it to the viewport ratio.
        getBgBox().setPoints(PointF(0f, 0f), PointF(1f, 1f))
        // An id and zOrder of -1024 set the box apart from drawing items, whose zOrder is a layer
        // id.
        getBgBox().shapeId = -1024
        getBgBox().setStrokeWidth(0f)
        // extractBackgroundBox recognises a saved background box by this stroke colour together
        // with a zero stroke width, so all three values must stay in step with it.
        getBgBox().strokeColor = 1462847633
        // A fill of 0 means no colour, and drawBitmapOrColor then draws checker tiles.
        getBgBox().fillColor = 0
        getBgBox().zOrder = -1024
        updateBgBoxSize()

        gridSpacing = AppUtils.getIntPref(0, c, "key_gef")
        bgBoxIndex = AppUtils.getIntPref(14, c, "key_gf")
        gridX = AppUtils.getIntPref(gridX, c, "key_fgx")
        gridY = AppUtils.getIntPref(gridY, c, "key_fgy")
        // Grid colour depends on the stored grid flags
        var color = 856756497
        // Flag 32 takes precedence over flag 16 when both are set.
        if (AppUtils.hasFlag(bgBoxIndex, 32)) {
            color = 1728053247
        } else if (AppUtils.hasFlag(bgBoxIndex, 16)) {
            color = 872349696
        }
        gridColor = color
        // The box gets a fixed fill colour only when flags 1 and 8 are both set.
        if (AppUtils.hasFlag(bgBoxIndex, 1) && AppUtils.hasFlag(bgBoxIndex, 8)) {
            getBgBox().fillColor = -3355444
        }
        showGuides = AppUtils.getBooleanPref(c, "sg", showGuides)
        // Guides are stored as comma-separated floats. Empty or malformed entries are skipped by
        // toFloatOrNull, and a missing preference leaves the list empty.
        AppUtils.getStringPref(c, "hg")?.split(",")?.mapNotNullTo(horizontalGuides) { it.toFloatOrNull() }
        AppUtils.getStringPref(c, "vg")?.split(",")?.mapNotNullTo(verticalGuides) { it.toFloatOrNull() }
        autoPan = AppUtils.getBooleanPref(c, "ap", autoPan)
        sizeFactor = AppUtils.getIntPref(1, c, "key_sf")
        PathItem.referenceWidth = AppUtils.getIntPref(24, c, "vpw").toFloat()
        PathItem.referenceHeight = AppUtils.getIntPref(24, c, "vph").toFloat()
        PathItem.unitsIndex = AppUtils.getIntPref(0, c, "vpu")
    }

    /**
     * Exposes the background box through the PathItem type used by the drawing code.
     */
    fun getBgBox(): PathItem = bgBoxHolder

    /**
     * Scales the box so its shorter side is 1 and the other side keeps the viewport ratio. For
     * example, a 48×24 viewport gives oneDip 24 and a box from (0,0) to (2,1).
     */
    fun updateBgBoxSize() {
        val oneDip = Math.min(PathItem.referenceWidth, PathItem.referenceHeight)
        val sx = PathItem.referenceWidth / oneDip
        val sy = PathItem.referenceHeight / oneDip
        // A box with fewer than two points keeps its points, and only its path and bounds are
        // refreshed.
        if (getBgBox().points.size > 1) {
            getBgBox().points[0].set(0f, 0f)
            getBgBox().points[1].set(sx, sy)
        }
        getBgBox().updateBounds()
        val box = getBgBox()
        box.updatePath(box.path, true, box.curved)
        getBgBox().updateBounds()
    }

    fun hasFlagOne(): Boolean = AppUtils.hasFlag(bgBoxIndex, 1)

    /**
     * Reads session.txt on the IO dispatcher. The result is null when the file is missing or
     * cannot be parsed, and ObjectRef carries the value out of the lambda.
     */
    suspend fun fetchInBackground(): Any? {
        val result = Ref.ObjectRef<Any?>()
        withContext(Dispatchers.IO) { result.element = readSessionBundle() }
        return result.element
    }

    /**
     * Sets state 1 on the calling main thread, then saves the session on IO; projectTask posts 0
     * when it is done.
     */
    suspend fun processInBackground() {
        processingState.value = 1
        withContext(Dispatchers.IO) { projectTask(3) }
    }

    /**
     * Sets state 1, then parses the session project string on IO; loadSessionProject posts 0
     * whether or not there was anything to load.
     */
    suspend fun loadFromString(s: String?) {
        processingState.value = 1
        withContext(Dispatchers.IO) { loadSessionProject(s) }
    }

    /**
     * Renders and saves any layer thumbnails that are missing, on the Default dispatcher.
     */
    suspend fun saveLayersInBackground(list: ArrayList<PathItem>?, f: ProjectData) {
        withContext(Dispatchers.Default) { saveAllLayerThumbnails(f, list) }
    }

    /**
     * Loads project f into list off the main thread (TaskContinuation tag 3): background box,
     * viewport, items and layer settings, then the missing layer thumbnails are rendered and saved.
     */
    suspend fun renderAndSave(list: ArrayList<PathItem>, f: ProjectData) {
        withContext(Dispatchers.Default) { TaskContinuation(list, this@CanvasViewModel, f, 3).invoke(this) }
    }

    /** A picked image: copied into tempImages and opened (CoroutineBlock case 8). */
    fun onUriPicked(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { CoroutineBlock(this@CanvasViewModel, uri, null, 8).invoke(this) }
    }

    /**
     * Decodes the image at path for the canvas size into lastImport and reports state 6, or 7 when
     * it cannot be read. Runs on the caller's (IO) thread.
     */
    fun openImage(path: String) {
        val result = Ref.ObjectRef<Any?>()
        ImportCoroutine(path, defaultCanvasSize, result, null, 7).invokeSuspend(Unit)
        // lastImport is static, so the decoded image stays readable by whoever observes state 6;
        // null means the decode failed.
        lastImport = result.element as ImportResult?
        processingState.postValue(if (lastImport != null) 6 else 7)
    }

    /**
     * Saves the drawing in appDb as project name, with its thumbnail and layer thumbnails. The open
     * project's row is written again when it has this name; otherwise a new row is added and
     * becomes the open project, with its own copy of the background image.
     */
    fun saveProject(name: String = projectInfo?.name ?: "") {
        // A name different from the open project's detaches it, so the save becomes a new row.
        if (projectInfo?.name != name) projectInfo = null
        val info = projectInfo
        // With no open project every existing background file is copied into projImages, so the
        // new row owns its own image. Otherwise only a file still in tempImages is moved there.
        cleanupTempFiles(info == null)
        val f = createProjectSnapshot(name, true)
        f.depth = folderState.level
        f.date = System.currentTimeMillis()
        // The project thumbnail is rendered with the background (saveAll) and the background image
        // (flag).
        saveProjectImage(f, layerList, true, true)
        saveAllLayerThumbnails(f, layerList)
        // Serialized again after saveAllLayerThumbnails, so the snapshot also carries the
        // thumbnail names of the layers that were just rendered.
        f.layersData = serializeLayerSettings()
        val dao = DbProvider.getDatabase(application).projectDao()
        if (info != null) {
            f.id = info.id
            dao.database.perform(false, true) { db ->
                (db as android.database.sqlite.SQLiteDatabase).update("project", f.toValues(), "id = ?", arrayOf(f.id.toString()))
            }
            // The old thumbnail file is deleted because the snapshot was given a new time-based
            // thumbnail name.
            info.thumbName?.let { File(ImageUtils.getThumbnailPath(application, it)).delete() }
        } else {
            // The insert runs through ProjectInsertCall, and its result is taken as the new row
            // id.
            f.id = dao.database.perform(false, true, ProjectInsertCall(dao, f, 0)) as Int
        }
        // Rebuilt from the snapshot, so later saves update this row and cleanupOldBackground
        // compares against the background path that is now stored.
        projectInfo = FileEntry().apply {
            id = f.id
            parentId = f.folderId
            depth = f.depth
            date = f.date
            bgColor = f.backgroundColor
            this.name = name
            thumbName = f.thumbnailName
            bgImagePath = f.backgroundPath
        }
        // Clears the static flag that pushUndoAction sets on every edit.
        saveChanges = false
    }

    fun resetProcessingState() {
        processingState.value = 0
    }

    /**
     * Recycles the shared handle bitmaps, so the next view model's initTask builds them again,
     * since handleBitmapsReady checks isRecycled. An exception here, such as a lateinit bitmap
     * that was never built, is printed and skips the remaining cleanup steps.
     */
    public override fun onCleared() {
        AppDb.instance?.close()
        try {
            moveBmp.recycle()
            resizeBmp.recycle()
            rotatorBmp.recycle()
            rotatorBmpBlack.recycle()
            layers.clear()
            recycleBackground()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fits the bitmap into [f] keeping its aspect ratio, centred, and stores the result in [f1].
     */
    fun fitBitmapInRect(
        bitmap: Bitmap? = currentBackground?.bitmap,
        f: RectF = emptyRect,
        f1: RectF = tmpRect
    ) {
        // With a null bitmap, f1 keeps whatever it held before.
        if (bitmap != null) {
            // Example: a 200×100 bitmap in a 100×100 rect has ratio 2, so it gets width 100 and
            // height 50, which fits; f1 becomes (0,25)-(100,75). A taller bitmap exceeds the
            // height and is narrowed to fit it instead.
            val f2: Float = (bitmap.width.toFloat() / bitmap.height)
            var f3: Float = f.width()
            var f4: Float = f3 / f2
            if (f4 > f.height()) {
                f4 = f.height()
                f3 = f4 * f2
            }
            val f5 = (f.width() - f3) / 2f + f.left
            val f6 = (f.height() - f4) / 2f + f.top
            f1.set(f5, f6, f3 + f5, f4 + f6)
        }
    }

    /**
     * Any new action drops the redo history and disposes it. The oldest undo entries are disposed
     * while more than 10 remain, so the stack holds at most 11 after the add. The drawing then has
     * unsaved changes.
     */
    fun pushUndoAction(action: EditAction) {
        saveChanges = true
        if (redoStack.size > 0) {
            clearActions(redoStack)
        }
        while (undoStack.size > 10) {
            // Index 0 holds the oldest action.
            undoStack.removeAt(0).dispose()
        }
        undoStack.add(action)
    }

    /**
     * Recycles the bitmap before dropping the reference, so nothing may draw the old
     * currentBackground bitmap afterwards.
     */
    fun recycleBackground() {
        val background = currentBackground
        if (background != null) {
            background.bitmap.recycle()
        }
        currentBackground = null
    }

    fun clearLayers() {
        for (du in layers) du.release()
        layers.clear()
        selectionBox = null
    }

    /**
     * Each item goes into the list of its zOrder in layerList order, so items that share a layer
     * keep their relative draw order. The shown callers run it while holding syncLock.
     */
    fun rebuildLayerMap() {
        layerMap.clear()
        for (v in layerList) {
            var list = layerMap[v.zOrder]
            if (list == null) {
                list = ArrayList()
                layerMap[v.zOrder] = list
            }
            list.add(v)
        }
    }

    /**
     * True only during a save started by requestSave, which sets state 3.
     */
    fun isProcessing(): Boolean = processingState.value == 3

    /**
     * The size comes from computeBitmapSize, so the longest side is at most 383 px. The bitmap is
     * filled by tiling the asset tiled.png, and the asset stream is closed by use.
     */
    fun createCheckerBitmap(rect: RectF): Bitmap {
        val (width, height) = computeBitmapSize(rect)
        val tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(tempBitmap)
        val inputStream = application.assets.open("tiled.png")
        val bmp = inputStream.use { BitmapFactory.decodeStream(it) }
        val shader = BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        val paint = Paint()
        paint.shader = shader
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.shader = null
        return tempBitmap
    }

    /**
     * The bitmap is reused only when its size matches exactly; otherwise a new checker bitmap
     * replaces cachedBitmap.
     */
    fun getCachedBitmap(f: RectF): Bitmap {
        val (width, height) = computeBitmapSize(f)
        val bitmap = cachedBitmap
        if (bitmap != null && bitmap.width == width && bitmap.height == height) {
            return bitmap
        }
        val created = createCheckerBitmap(f)
        cachedBitmap = created
        return created
    }

    /**
     * Width starts at the dp64 dimension and the height limit is four times that. Example with
     * dp64 = 128 px: a square viewport gives 128×128. A 1×8 viewport has ratio 0.125, which would
     * give height 1024, above the 512 limit, so the result is 64×512. Each side is at least 1.
     */
    fun computeThumbnailSize(vpW: Float, vpH: Float): kotlin.Pair<Int, Int> {
        val ratio = vpW / vpH
        var w = application.resources.getDimensionPixelSize(R.dimen.dp64)
        var h = w shl 2
        val scaledH = (w / ratio).toInt()
        if (scaledH > h) {
            w = (h * ratio).toInt()
        } else {
            h = scaledH
        }
        return kotlin.Pair(if (w < 1) 1 else w, if (h < 1) 1 else h)
    }

    /**
     * Uses one of two routes. With data and no declared type, it checks the content resolver's
     * type for the uri and then the uri's extension. With a declared type, it checks that type and
     * then the data's extension. The extension test ignores case.
     */
    fun isSvgOrXmlIntent(intent: Intent?): Boolean {
        var s = ""
        if (intent?.data != null && intent.type == null) {
            val uri = ImageUtils.getIntentUri(intent)
            if (uri != null) {
                // A null resolver type becomes empty, so only the extension check can match.
                val type = application.contentResolver.getType(uri) ?: ""
                when (type) {
                    "image/svg+xml", "text/xml", "application/xml" -> return true
                }
                val lower = uri.toString().lowercase(Locale.ROOT)
                if (lower.endsWith(".svg") || lower.endsWith(".xml")) {
                    return true
                }
            }
        }
        if (intent != null) {
            val type = intent.type
            if (type != null) {
                when (type) {
                    "image/svg+xml", "text/xml", "application/xml" -> return true
                }
                val data = intent.data
                if (data != null) {
                    s = data.toString().lowercase(Locale.ROOT)
                }
                if (s.endsWith(".svg") || s.endsWith(".xml")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The resolver route accepts any type starting with image, while the declared-type route
     * requires image/.
     */
    fun isImageIntent(intent: Intent?): Boolean {
        if (intent?.data != null && intent.type == null) {
            val uri = ImageUtils.getIntentUri(intent)
            if (uri != null) {
                val type = application.contentResolver.getType(uri)
                return type != null && type.startsWith("image")
            }
        }
        if (intent == null) return false
        val type = intent.type
        return type != null && type.startsWith("image/")
    }

    /**
     * The resolver route accepts any text type, while the declared-type route accepts only
     * text/plain, so an intent declaring text/html is refused.
     */
    fun isTextIntent(intent: Intent?): Boolean {
        if (intent?.data != null && intent.type == null) {
            val uri = ImageUtils.getIntentUri(intent)
            if (uri != null) {
                val type = application.contentResolver.getType(uri)
                return type != null && type.startsWith("text")
            }
        }
        if (intent == null) return false
        val type = intent.type
        return type != null && type.startsWith("text/plain")
    }

    /**
     * State 5 marks an import. The string is parsed as SVG when it contains <svg and as vector XML
     * otherwise, and a null string only resets the state.
     */
    fun importFromString(s: String?) {
        val state = processingState.value
        if (state == null || state != 5) {
            processingState.value = 5
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (s != null) importShapes(s.byteInputStream(), s.contains("<svg")) else processingState.postValue(0)
        }
    }

    fun importFromUri(uri: Uri?) {
        processingState.value = 5
        viewModelScope.launch(Dispatchers.IO) {
            val stream = try {
                // openInputStream throws for a uri that is missing or cannot be read; that case
                // shows the error and resets the state.
                if (uri == null) null else application.contentResolver.openInputStream(uri)
            } catch (e: Exception) {
                // A file that cannot be opened is reported as one that cannot be read.
                (application as com.pellania.vectorassetcreator.MyApp).mainActivity?.let { it.runOnUiThread { it.showError() } }
                processingState.postValue(0)
                return@launch
            }
            if (stream != null) {
                // The uri counts as SVG by its extension or by a resolver type containing svg. uri
                // is non-null here because a stream was opened from it.
                val svg = uri.toString().lowercase(Locale.ROOT).endsWith(".svg") ||
                    application.contentResolver.getType(uri!!)?.contains("svg") == true
                // use closes the stream after parsing, even when parsing fails.
                stream.use { importShapes(it, svg) }
            }
        }
    }

    /**
     * State 3 marks a save in progress, read by isProcessing, until projectTask posts 0.
     */
    fun requestSave() {
        processingState.value = 3
        viewModelScope.launch(Dispatchers.IO) { projectTask(0) }
    }

    /**
     * Start-up work of the view model: the handle images that the shapes draw (rotate, move and
     * resize handles) are shared by the whole app and made again when an earlier view model's
     * onCleared recycled them, sized by the handle size.
     */
    private fun initTask() {
        // Bitmaps are twice the handle size, with at least 8 px; a 12 px handle gives 24 px
        // bitmaps.
        val size = Math.max(8, (handleSize * 2).toInt())
        if (!handleBitmapsReady()) {
            rotatorBmp = makeHandleBitmap(size, Color.WHITE, 0)
            rotatorBmpBlack = makeHandleBitmap(size, Color.BLACK, 0)
            moveBmp = makeHandleBitmap(size, Color.WHITE, 1)
            resizeBmp = makeHandleBitmap(size, Color.WHITE, 2)
        }
    }

    /** A round handle image: kind 0 a turning arrow (rotate), 1 a cross (move), 2 a diagonal (resize). */
    private fun makeHandleBitmap(size: Int, color: Int, kind: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        val c = size / 2f
        // The backing disc is white only for the black variant, so the stroke contrasts with it.
        p.color = if (color == Color.BLACK) Color.WHITE else 0x99000000.toInt()
        canvas.drawCircle(c, c, c, p)
        p.color = color
        p.style = Paint.Style.STROKE
        // The stroke is a tenth of the bitmap size. The arc below spans 270 degrees from a start
        // angle of 200, inside the middle half.
        p.strokeWidth = size / 10f
        when (kind) {
            0 -> canvas.drawArc(RectF(size * 0.25f, size * 0.25f, size * 0.75f, size * 0.75f), 200f, 270f, false, p)
            1 -> {
                canvas.drawLine(c, size * 0.2f, c, size * 0.8f, p)
                canvas.drawLine(size * 0.2f, c, size * 0.8f, c, p)
            }
            else -> canvas.drawLine(size * 0.25f, size * 0.75f, size * 0.75f, size * 0.25f, p)
        }
        return bitmap
    }

    /** The saved session (session.txt) as a Bundle, or null when there is none. */
    private fun readSessionBundle(): Bundle? {
        val file = File(application.filesDir, "session.txt")
        if (!file.exists()) return null
        return try {
            // Parse errors return null, the same as a missing file, so the caller starts without a
            // session.
            jsonToBundle(JSONObject(file.readText()))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Loads a project written by saveSession ("currProj": fields joined by "@%#") into the
     * drawing: its items, layers, background colour and viewport size.
     */
    private fun loadSessionProject(s: String?) {
        if (s.isNullOrEmpty()) {
            processingState.postValue(0)
            return
        }
        // Field order must match saveSession: colour, background path, thumbnail, name, items,
        // width, height, units, then the optional layers. The text null, which the string
        // templates write for null values, maps back to null.
        val parts = s.split("@%#")
        val f = ProjectData()
        f.backgroundColor = parts[0].toInt()
        f.backgroundPath = parts[1].takeIf { it != "null" }
        f.thumbnailName = parts[2]
        f.name = parts[3]
        f.itemsData = parts[4].takeIf { it != "null" }
        f.width = parts[5].toInt()
        f.height = parts[6].toInt()
        f.viewportUnits = parts[7].toInt()
        // A string with only eight parts gets empty layers data, and loadDrawingData then makes
        // the default layer 0.
        f.layersData = if (parts.size > 8) parts[8] else ""
        // Parsing happens before syncLock is taken, so the lock is held only while the collections
        // are swapped.
        val data = loadDrawingData(f)
        synchronized(syncLock) {
            layerList.clear()
            layerList.addAll(data.items)
            layerSettings.clear()
            layerSettings.putAll(data.layerSettings)
            // Viewport size is static on PathItem, so it changes for every item at once.
            PathItem.referenceWidth = data.width
            PathItem.referenceHeight = data.height
            getBgBox().fillColor = data.backgroundColor
            rebuildLayerMap()
        }
        processingState.postValue(0)
    }

    /** Adds the shapes of an SVG or vector XML stream to the current layer. */
    private fun importShapes(stream: java.io.InputStream, svg: Boolean) {
        // Without a live activity nothing is imported.
        val activity = (application as com.pellania.vectorassetcreator.MyApp).mainActivity ?: return
        // A file that cannot be read is reported as the picker's import reports it.
        val image = try {
            VectorDrawableLoader.load(activity, stream, svg)
        } catch (e: Exception) {
            activity.runOnUiThread { activity.showError() }
            processingState.postValue(0)
            return
        }
        synchronized(syncLock) {
            for (shape in image.shapes) {
                val item = shape as PathItem
                // Every imported shape joins the current layer.
                item.setZOrder(currentLayerId)
                layerList.add(item)
            }
            rebuildLayerMap()
        }
        // The new project takes the file's size.
        activity.runOnUiThread {
            (activity.currentFragment as? com.pellania.fragments.MainFragment)?.onViewportChanged(image.width, image.height, PathItem.unitsIndex)
        }
        processingState.postValue(0)
    }

    /** Background work on the project: kind 0 saves the session on request, 3 after processing; then the state is idle. */
    private fun projectTask(kind: Int) {
        saveSession()
        processingState.postValue(0)
    }

    /**
     * Snapshots the drawing and editor state into a Bundle and writes it as JSON to session.txt,
     * where readSessionBundle and loadSessionProject read it back. Without an open project the
     * snapshot is named temp.
     */
    fun saveSession() {
        val bundle = Bundle()
        val title = projectInfo?.name ?: "temp"
        val f = createProjectSnapshot(title, true)
        // Fields are joined by @%#, and a null path or items value is written as the text null.
        bundle.putString(
            "currProj",
            "${f.backgroundColor}@%#${f.backgroundPath}@%#${f.thumbnailName}@%#${f.name}@%#${f.itemsData}" +
                "@%#${f.width}@%#${f.height}@%#${f.viewportUnits}@%#${f.layersData}"
        )
        val info = projectInfo
        if (info != null) {
            bundle.putString(
                "currProjInfo",
                "${info.id}@%#${info.parentId}@%#${info.bgImagePath}@%#${info.thumbName}@%#${info.name}"
            )
        }
        bundle.putString("bg2Path", currentBackground?.path)
        bundle.putInt("bgCanvasColor", getBgBox().fillColor)
        bundle.putBoolean("saveChanges", saveChanges)
        bundle.putBoolean("showGuides", showGuides)
        bundle.putInt("currIdLayer", currentLayerId)
        bundle.putInt("currentFolderLevel", folderState.level)
        bundle.putInt("currentFolderId", folderState.id)
        bundle.putString("currentFolderTitle", folderState.name)
        bundle.putString("currentFolderPath", folderState.path)
        val file = File(application.filesDir, "session.txt")
        // Write to a temporary file first, then replace the session file
        val tmpFile = File(file.parent, file.name + ".tmp")
        try {
            BufferedWriter(FileWriter(tmpFile)).use { writer ->
                JsonWriter(writer).use { json -> writeBundle(bundle, json) }
            }
            // session.txt is replaced only after the whole write succeeded; on an IOException the
            // temporary file is removed and the previous session stays.
            tmpFile.renameTo(file)
        } catch (e: IOException) {
            e.printStackTrace()
            tmpFile.delete()
        }
    }

    /**
     * Deletes the current background's file when the open project does not already reference it,
     * which includes the case of no open project. deleteBackgroundFile limits the deletion to the
     * app's image folders.
     */
    fun cleanupOldBackground() {
        if (currentBackground?.path != projectInfo?.bgImagePath) {
            val background = currentBackground
            if (background != null) {
                deleteBackgroundFile(background.path)
            }
        }
    }

    /**
     * Deletes only files directly inside projImages or inside the images folder of the project
     * directory; any other path, such as an image picked from elsewhere, is left alone. Both
     * folders are created if they are missing.
     */
    fun deleteBackgroundFile(imgPath: String) {
        val imgDir = File(getProjectDirectory(null), "images").apply { mkdir() }
        val intDir = File(application.filesDir, "projImages").apply { if (!exists()) mkdir() }
        val filePath = MediaFileHelper.resolveFilePath(application, Uri.parse(imgPath))
        filePath ?: return
        val file = File(filePath)
        if (file.parentFile == intDir || file.parentFile == imgDir) file.delete()
    }

    /**
     * Renders the whole project while holding syncLock and writes it to the thumbnail path named
     * by f.thumbnailName, without a MediaStore entry.
     */
    fun saveProjectImage(f: ProjectData, list: ArrayList<PathItem>?, z: Boolean, z1: Boolean) {
        val file = File(ImageUtils.getThumbnailPath(application, f.thumbnailName))
        val bitmap = synchronized(syncLock) {
            renderProject(f, list, z, z1, -1)
        }
        saveBitmapToFile(file, null, bitmap, false)
        bitmap.recycle()
    }

    /**
     * Renders only the items of the given layer and saves them as that layer's thumbnail.
     */
    fun saveLayerThumbnail(f: ProjectData, list: ArrayList<PathItem>?, layerId: Int) {
        // Every layer thumbnail gets a new file name. The layer's old file is deleted only after
        // the new one has been written.
        val thumbName = ImageUtils.newWebpFileName()
        val thumbsDir = ImageUtils.getLayerThumbnailsDir(application)
        val file = File(thumbsDir, thumbName)
        val bitmap = synchronized(syncLock) {
            renderProject(f, list, true, true, layerId)
        }
        saveBitmapToFile(file, null, bitmap, false)
        bitmap.recycle()
        val ls = layerSettings[layerId]
        if (ls != null) {
            val oldDir = ImageUtils.getLayerThumbnailsDir(application)
            val oldFile = File(oldDir, ls.thumbnail)
            // An empty name would resolve to the folder itself, so it is skipped.
            if (ls.thumbnail.isNotEmpty() && oldFile.exists()) oldFile.delete()
            ls.thumbnail = thumbName
        }
    }

    /**
     * Save thumbnails for all layers to storage.
     * Only generates missing thumbnails; reuses existing ones when possible.
     */
    fun saveAllLayerThumbnails(f: ProjectData, list: ArrayList<PathItem>?) {
        // saveLayerThumbnail only changes the thumbnail field of an entry and adds no keys, so
        // iterating the map here is not disturbed when list is given.
        for (ls in layerSettings.values) {
            if (ls.thumbnail.isNotEmpty()) {
                val dir = File(application.filesDir, "layer_thumbnails")
                if (!dir.exists()) dir.mkdir()
                if (File(dir, ls.thumbnail).exists()) continue
            }
            saveLayerThumbnail(f, list, ls.id)
        }
    }

    /**
     * When no layers exist, creates layer 0, visible and at full opacity, and renders its
     * thumbnail from a snapshot made with z false.
     */
    fun ensureDefaultLayer() {
        if (layerSettings.isEmpty()) {
            val defaultLayer = LayerSettings(
                0,
                application.getString(R.string.default_layer),
                "",
                100,
                true,
                false
            )
            layerSettings[0] = defaultLayer
            saveLayerThumbnail(createProjectSnapshot("", false), layerList, 0)
        }
    }

    /**
     * The lazy itemsData is read at once inside syncLock after ImportUtil.prepareItems, so the
     * serialized items reflect the prepared list. The time-based thumbnail name gives each
     * snapshot a new file, and the viewport size is truncated to Int, so 24.5 becomes 24.
     */
    fun createProjectSnapshot(b: String, z: Boolean): ProjectData {
        val itemsData = lazy(LazyThreadSafetyMode.NONE, PathLabelSupplier(z, this))
        val str = "t" + System.currentTimeMillis() + ".webp"
        return synchronized(syncLock) {
            ImportUtil.prepareItems(layerList)
            val f = ProjectData()
            f.backgroundColor = getBgBox().fillColor
            f.backgroundPath = currentBackground?.path
            f.thumbnailName = str
            f.name = b
            f.itemsData = itemsData.value as String?
            f.layersData = serializeLayerSettings()
            f.width = PathItem.referenceWidth.toInt()
            f.height = PathItem.referenceHeight.toInt()
            f.viewportUnits = PathItem.unitsIndex
            f.folderId = folderState.id
            f
        }
    }

    /**
     * Compresses the bitmap at quality 90 in the format given by the file extension, with JPEG for
     * unknown extensions. When z is set, the file is also registered in MediaStore with s or the
     * file name as title, and the insert's uri is returned. In every other case the result is
     * null.
     */
    fun saveBitmapToFile(
        file: File,
        s: String?,
        bitmap: Bitmap,
        z: Boolean
    ): Uri? {
        val parent: File? = file.parentFile
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Errors.logError("Failed to create directory: " + parent.absolutePath)
            return null
        }
        val ext = file.extension.lowercase(Locale.ROOT)
        val mimeType = when (ext) {
            "png" -> "image/png"
            "webp" -> "image/webp"
            "jpg", "jpeg" -> "image/jpeg"
            else -> "image/jpeg"
        }
        val compressOk = try {
            FileOutputStream(file).use { fos ->
                when (ext) {
                    "png" -> bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                    "webp" -> {
                        // Plain WEBP is deprecated from API 30, where WEBP_LOSSY gives the lossy
                        // encoding.
                        val fmt = if (Build.VERSION.SDK_INT >= 30)
                            Bitmap.CompressFormat.WEBP_LOSSY
                        else
                            @Suppress("DEPRECATION")
                            Bitmap.CompressFormat.WEBP
                        bitmap.compress(fmt, 90, fos)
                    }
                    else -> bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                }
            }
        } catch (e: Exception) {
            // A partly written file is removed before the exception reaches the caller.
            if (file.exists()) file.delete()
            throw e
        }
        if (!compressOk) {
            if (file.exists()) {
                file.delete()
                return null
            }
        } else if (z) {
            val now = System.currentTimeMillis()
            // bucket_id is the hash of the lowercased folder path, and bucket_display_name is the
            // folder name.
            val dirPath = parent?.absolutePath?.lowercase(Locale.US)
            val dirName = parent?.name?.lowercase(Locale.US)
            val cv = ContentValues().apply {
                put("title", s ?: file.nameWithoutExtension)
                put("_display_name", file.name)
                put("mime_type", mimeType)
                put("description", "VectorAssetCreator")
                put("datetaken", now)
                put("date_added", now / 1000L)
                put("date_modified", file.lastModified() / 1000L)
                put("_size", file.length())
                put("bucket_id", dirPath?.hashCode())
                put("bucket_display_name", dirName)
                put("_data", file.absolutePath)
            }
            return try {
                application.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    cv
                )
            } catch (e: Exception) {
                null
            }
        }
        return null
    }

    /**
     * Renders a thumbnail of the project into a new bitmap sized by computeThumbnailSize. With
     * list null, items, the background gradient and layer settings are read from f, and the view
     * model's own layerSettings contents are replaced by f's. saveAll draws the background and
     * flag adds the background image. layerIdFilter -1 draws every visible layer in layerSettings
     * order at its opacity; any other id draws only that layer, whether or not it is visible.
     */
    fun renderProject(
        f: ProjectData,
        list: ArrayList<PathItem>?,
        saveAll: Boolean,
        flag: Boolean,
        layerIdFilter: Int
    ): Bitmap {
        val (width, height) = computeThumbnailSize(f.width.toFloat(), f.height.toFloat())
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val dstRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Restored at the end, because reading f may swap in the project's gradient.
        val originalGradient = getBgBox().fillGradient
        val context = application
        val layerSettingsMap = layerSettings
        val layersCopy: ArrayList<PathItem>
        if (list == null) {
            layersCopy = ArrayList()
            ImportUtil.loadLayers(context, f.itemsData!!, layersCopy)
            val bgLayer = extractBackgroundBox(layersCopy)
            if (bgLayer != null) {
                getBgBox().fillGradient = bgLayer.fillGradient
                updateBgBoxSize()
            }
            if (f.layersData.isNotEmpty()) {
                layerSettingsMap.clear()
                parseLayerSettings(f.layersData, layerSettingsMap)
            }
        } else {
            layersCopy = list
        }
        var bgBitmap: Bitmap? = null
        if (flag) {
            val bgPath = f.backgroundPath
            // The image in memory is reused when f names it. Otherwise the file is decoded with a
            // sample factor of image width over thumbnail width, so a 2000 px image for a 128 px
            // thumbnail gives 15.
            if (bgPath != null && bgPath == currentBackground?.path) {
                bgBitmap = currentBackground?.bitmap
            } else {
                val path = f.backgroundPath
                if (path != null) {
                    val realPath = MediaFileHelper.resolveFilePath(context, Uri.parse(path))
                    if (realPath != null) {
                        bgBitmap = try {
                            ImageUtils.decodeSampledBitmap(
                                ImageUtils.readImageSize(realPath).width / width,
                                realPath
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
            }
        }
        val destRect = RectF()
        fitBitmapInRect(bgBitmap, dstRect, destRect)
        if (saveAll) {
            drawBitmapOrColor(canvas, bgBitmap, f.backgroundColor, dstRect, destRect, getCachedBitmap(dstRect))
        }
        // A bitmap decoded here is recycled once drawn, while currentBackground's bitmap is kept.
        if (bgBitmap != currentBackground?.bitmap && bgBitmap != null) {
            bgBitmap.recycle()
        }
        val itemsByLayer = LinkedHashMap<Int?, ArrayList<PathItem>>()
        for (layer in layersCopy) {
            itemsByLayer.getOrPut(layer.zOrder) { ArrayList() }.add(layer)
        }
        if (layerIdFilter == -1) {
            for (ls in layerSettingsMap.values) {
                if (!ls.visible) continue
                val paths = itemsByLayer[ls.id] ?: continue
                for (du in paths) {
                    du.draw(canvas, dstRect, ls.opacity)
                }
            }
        } else {
            // A layer without settings is drawn at opacity 100.
            val alpha = layerSettingsMap[layerIdFilter]?.opacity ?: 100
            val paths = itemsByLayer[layerIdFilter]
            if (paths != null) {
                for (du in paths) {
                    du.draw(canvas, dstRect, alpha)
                }
            }
        }
        getBgBox().fillGradient = originalGradient
        return bitmap
    }

    /**
     * Fills dest with the box gradient if there is one, else with bgColor, else (colour 0) with
     * checker tiles, and then draws the background image into bgRect on top. Checker tiles are
     * drawn with filtering and antialiasing off, and both are turned back on afterwards. In the
     * checker branch, the checker argument, which defaults to the static checkerBitmap, must be
     * non-null.
     */
    fun drawBitmapOrColor(
        canvas: Canvas,
        bgBitmap: Bitmap? = currentBackground?.bitmap,
        bgColor: Int = getBgBox().fillColor,
        dest: RectF = emptyRect,
        bgRect: RectF = tmpRect,
        checker: Bitmap? = checkerBitmap
    ) {
        paint.alpha = 255
        if (bgBitmap != null) {
            if (getBgBox().fillGradient != null) {
                getBgBox().draw(canvas, dest, 100)
            } else if (bgColor != 0) {
                paint.color = bgColor
                paint.style = Paint.Style.FILL
                canvas.drawRect(dest, paint)
            } else {
                paint.isFilterBitmap = false
                paint.isAntiAlias = false
                canvas.drawBitmap(checker!!, null, dest, paint)
                paint.isFilterBitmap = true
                paint.isAntiAlias = true
            }
            paint.alpha = 255
            canvas.drawBitmap(bgBitmap, null, bgRect, paint)
        } else if (getBgBox().fillGradient != null) {
            getBgBox().draw(canvas, dest, 100)
        } else if (bgColor == 0) {
            paint.isFilterBitmap = false
            paint.isAntiAlias = false
            canvas.drawBitmap(checker!!, null, dest, paint)
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
        } else {
            paint.color = bgColor
            paint.style = Paint.Style.FILL
            canvas.drawRect(dest, paint)
        }
    }

    /**
     * Escapes $ inside each layer's toString with AppUtils.escapePercentChar and joins the results
     * with $, leaving no trailing separator. parseLayerSettings splits the result again. An empty
     * map gives an empty string, which loadDrawingData reads as no layers.
     */
    fun serializeLayerSettings(): String {
        val sb = StringBuilder()
        for (ls in layerSettings.values) {
            sb.append(AppUtils.escapePercentChar(ls.toString(), '$'))
            sb.append('$')
        }
        if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    /**
     * Moves the background image into projImages under a time-based name and points
     * currentBackground at the copy. This happens when the file is in tempImages, or for any
     * existing file when z is set. A file already in projImages is copied byte for byte, and
     * others are re-encoded from the bitmap in memory. A source in tempImages is deleted
     * afterwards. With no background at all, the open project's background file is deleted
     * instead.
     */
    fun cleanupTempFiles(z: Boolean) {
        val context = application
        if (currentBackground?.path != null) {
            val tempDir = File(context.filesDir, "tempImages")
            tempDir.mkdir()
            val file = File(currentBackground?.path!!)
            if ((file.parentFile == tempDir || z) && file.exists()) {
                val projDir = File(context.filesDir, "projImages")
                if (!projDir.exists()) projDir.mkdir()
                val name = "i" + System.currentTimeMillis() + "." + file.extension
                val output = File(projDir.absolutePath, name)
                if (file.parentFile == projDir) {
                    file.copyTo(output)
                } else {
                    try {
                        FileOutputStream(output).use { out ->
                        when (output.extension) {
                            "png" ->
                                currentBackground?.bitmap?.compress(
                                    Bitmap.CompressFormat.PNG, 90, out
                                )
                            "webp" -> {
                                val fmt = if (Build.VERSION.SDK_INT >= 30)
                                    Bitmap.CompressFormat.WEBP_LOSSY else
                                    @Suppress("DEPRECATION")
                                    Bitmap.CompressFormat.WEBP
                                currentBackground?.bitmap?.compress(fmt, 90, out)
                            }
                            else ->
                                currentBackground?.bitmap?.compress(
                                    Bitmap.CompressFormat.JPEG, 90, out
                                )
                        }
                        out.flush()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        output.delete()
                        // On a failed write the partial output is removed and currentBackground
                        // keeps its old path.
                        return
                    }
                }
                if (file.parentFile!! == tempDir) file.delete()
                currentBackground!!.path = output.absolutePath
            }
        } else {
            val info = projectInfo
            if (info?.bgImagePath != null) {
                val path = MediaFileHelper.resolveFilePath(context, Uri.parse(info.bgImagePath))
                if (path != null) {
                    val fileToDelete = File(path)
                    if (fileToDelete.exists()) fileToDelete.delete()
                }
            }
        }
    }

    /**
     * Hands the live collections to DrawingData, together with the box colour, gradient and
     * viewport size.
     */
    fun createDrawingData(): DrawingData {
        val color = getBgBox().fillColor
        val gradient = getBgBox().fillGradient
        return DrawingData(
            layerList,
            layerMap,
            layerSettings,
            color,
            gradient,
            PathItem.referenceWidth,
            PathItem.referenceHeight
        )
    }

    /**
     * Returns the base folder, or a subfolder of it named s, which is created with its parents if
     * missing.
     */
    fun getProjectDirectory(s: String?): File {
        val dir = ImageUtils.getBaseDir(application)
        if (s != null) {
            val subDir = File(dir, s)
            if (!subDir.exists()) subDir.mkdirs()
            return subDir
        }
        return dir
    }

    /**
     * Parses f into new collections without changing the view model's fields. Items are grouped by
     * zOrder the same way rebuildLayerMap does it. Without layers data, a single visible layer 0
     * at full opacity is made.
     */
    fun loadDrawingData(f: ProjectData): DrawingData {
        val items = ArrayList<PathItem>()
        val data = f.itemsData
        if (!data.isNullOrEmpty()) {
            ImportUtil.loadLayers(application, data, items)
        }
        val bgItem = extractBackgroundBox(items)
        val settings = LinkedHashMap<Int, LayerSettings>()
        if (f.layersData.isNotEmpty()) {
            parseLayerSettings(f.layersData, settings)
        } else {
            settings[0] = LayerSettings(0, "", "", 100, true, false)
        }
        val itemsByLayer = HashMap<Int?, ArrayList<PathItem>>()
        for (item in items) {
            itemsByLayer.getOrPut(item.zOrder) { ArrayList() }.add(item)
        }
        val bgPath = f.backgroundPath
        if (bgPath != null && bgPath.startsWith("file://")) {
            bgPath.substring(7)
        }
        return DrawingData(
            items,
            itemsByLayer,
            settings,
            f.backgroundColor,
            bgItem?.fillGradient,
            f.width.toFloat(),
            f.height.toFloat()
        )
    }

    /**
     * What the saved project's drawing uses, read as loadDrawingData reads it: gradients, rotated
     * items, items or layers below full opacity. Drawings here have no clip paths or pattern paints.
     */
    fun inspect(project: ProjectData): ElementInfo {
        val data = loadDrawingData(project)
        val items = ArrayList<PathItem>()
        // Walks children recursively, so nested items count as well as top-level ones.
        fun collect(list: List<PathItem>?) { list?.forEach { items.add(it); collect(it.children) } }
        collect(data.items)
        return ElementInfo(
            items.any { it.fillGradient != null || it.strokeGradient != null }, false,
            items.any { it.rotation != 0f },
            items.any { it.alpha < 255 } || data.layerSettings.values.any { it.opacity < 100 }, null
        )
    }

    companion object {
        @JvmField
        var dp4Size: Int = 4

        @JvmField
        var touchMargin: Float = 12f

        @JvmField
        var useTouchPadding: Boolean = true

        @JvmField
        var maxBitmapSize: Float = 512f

        /**
         * Set by pushUndoAction, cleared by saveProject, and written into the session.
         */
        @JvmField
        var saveChanges: Boolean = false

        @JvmField
        var optionEnabled: Boolean = true

        @JvmField
        var pendingCount: Int = 0

        @JvmField
        var lastImport: ImportResult? = null

        /** The picture CoroutineBlock case 7 loaded, read once it reports state 6. */
        @JvmField
        var loadedImage: LoadedImage? = null

        /**
         * Default checker for drawBitmapOrColor; it must be set before a background with neither
         * colour nor gradient is drawn.
         */
        @JvmField
        var checkerBitmap: Bitmap? = null

        /**
         * Shared handle images built by initTask and recycled in onCleared.
         */
        lateinit var rotatorBmp: Bitmap
        lateinit var rotatorBmpBlack: Bitmap
        lateinit var moveBmp: Bitmap
        lateinit var resizeBmp: Bitmap

        /**
         * Read from preference key_sf in init.
         */
        @JvmField
        var sizeFactor: Int = 0

        @JvmField
        var gridSpacing: Int = 0

        /**
         * viewport and canvasRect are this same object, so a change through any one of the three
         * names is seen under all of them.
         */
        @JvmField
        val emptyRect: RectF = RectF()

        /**
         * Guards layerList, layerSettings, layerMap and the renders that read them.
         */
        @JvmField
        val syncLock = Any()

        /** The canvas area on the view (pixels): the same rect under the names the canvas classes use. */
        @JvmField
        val viewport: RectF = emptyRect

        @JvmField
        val canvasRect: RectF = emptyRect

        /** Size of the selection handles in pixels (R.dimen.control_point_size). */
        @JvmField
        var handleSize: Float = 12f

        /** Whether the handle images of initTask exist yet. */
        @JvmStatic
        fun handleBitmapsReady(): Boolean = ::rotatorBmp.isInitialized && !rotatorBmp.isRecycled

        /**
         * Both static entry points forward to the instance's pushUndoAction.
         */
        @JvmStatic
        fun pushUndoAction(vm: CanvasViewModel, action: EditAction) {
            vm.pushUndoAction(action)
        }

        @JvmStatic
        fun addAction(vm: CanvasViewModel, action: EditAction) {
            vm.pushUndoAction(action)
        }

        /** Fits the background image into the canvas area; mask bits 1, 2 and 4 take the defaults. */
        @JvmStatic
        fun fitBackgroundRect(vm: CanvasViewModel, bitmap: Bitmap?, dest: RectF?, mask: Int) {
            vm.fitBitmapInRect(
                if (mask and 1 != 0) vm.currentBackground?.bitmap else bitmap,
                if (mask and 2 != 0 || dest == null) emptyRect else dest
            )
        }

        /** Draws the canvas background (image, colour, gradient or checker tiles) into the canvas area. */
        @JvmStatic
        fun drawDocument(vm: CanvasViewModel, canvas: Canvas, bitmap: Bitmap?, color: Int, dest: RectF?, bgRect: RectF?, mask: Int) {
            vm.drawBitmapOrColor(canvas)
        }

        /**
         * Target size used by openImage when decoding a picked image.
         */
        @JvmField
        val defaultCanvasSize: Point = Point(1000, 1000)

        /**
         * Parse layer settings from the serialized format.
         */
        @JvmStatic
        fun parseLayerSettings(f: String, out: LinkedHashMap<Int, LayerSettings>) {
            // Each $-separated part, once unescaped, holds id, name, thumbnail, opacity,
            // visibility and a last boolean, separated by commas, and the name is unescaped again
            // for commas. A later part with the same id replaces the earlier one. An empty or
            // malformed string throws, so callers check for emptiness first.
            for (part in f.split('$')) {
                val fields = AppUtils.unescapePercentChar(part, '$').split(",")
                val layerId = fields[0].toInt()
                out[layerId] = LayerSettings(
                    layerId,
                    AppUtils.unescapePercentChar(fields[1], ','),
                    fields[2],
                    fields[3].toInt(),
                    fields[4].toBoolean(),
                    fields[5].toBoolean()
                )
            }
        }

        /**
         * Cleans up the loaded items and removes the trailing background box, if present.
         */
        @JvmStatic
        fun extractBackgroundBox(list: ArrayList<PathItem>): PathItem? {
            val listCallback = ItemListCallback(list, 14)
            for (item in list) {
                listCallback.invoke(item)
                val children = item.children
                if (children != null) {
                    for (child in children) {
                        listCallback.invoke(child)
                    }
                }
            }
            // Items are removed from the end backwards so that the indexes still to be visited
            // stay valid.
            for (i in list.size - 1 downTo 0) {
                if (list[i].isRemovable()) {
                    val removed = list.removeAt(i)
                    // Removable items (segments of a joined path) are also detached from a parent.
                    if (removed.parent != null) {
                        removed.detach()
                    }
                }
            }
            // Any item that still has a parent is a child that was also listed at top level, so it
            // is dropped, leaving only roots.
            for (i in list.size - 1 downTo 0) {
                if (list[i].parent != null) {
                    list.removeAt(i)
                }
            }
            val itemCallback = ItemCallback(22)
            for (item in list) {
                val children = item.children
                if (children != null) {
                    for (child in children) {
                        itemCallback.invoke(child)
                    }
                }
                itemCallback.invoke(item)
            }
            // The last root is taken as the background box when it has type 3, zero stroke width,
            // the stroke colour set in init and its first point at the origin, which is how init
            // builds the box.
            if (list.size > 0) {
                val last = list[list.size - 1]
                val points = last.points
                if (last.type.toInt() == 3 && last.strokeWidth == 0f && last.strokeColor == 1462847633 &&
                    points[0].x == 0f && points[0].y == 0f
                ) {
                    return list.removeAt(list.size - 1)
                }
            }
            return null
        }

        /**
         * Writes each key as a JSON member. Int and Float are widened to long and double, and
         * values that are neither numbers, strings nor booleans are written as their toString.
         */
        @JvmStatic
        fun writeBundle(bundle: Bundle, writer: JsonWriter) {
            writer.beginObject()
            for (key in bundle.keySet()) {
                writer.name(key)
                @Suppress("DEPRECATION")
                when (val value = bundle.get(key)) {
                    null -> writer.nullValue()
                    is String -> writer.value(value)
                    is Boolean -> writer.value(value)
                    is Int -> writer.value(value.toLong())
                    is Long -> writer.value(value)
                    is Float -> writer.value(value.toDouble())
                    is Double -> writer.value(value)
                    is Number -> writer.value(value)
                    else -> writer.value(value.toString())
                }
            }
            writer.endObject()
        }

        @JvmStatic
        fun jsonToBundle(json: JSONObject): Bundle? {
            try {
                val bundle = Bundle()
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    when (val value = json.get(key)) {
                        is String -> bundle.putString(key, value)
                        is Int -> bundle.putInt(key, value)
                        is Double -> bundle.putFloat(key, value.toFloat())
                        is Boolean -> bundle.putBoolean(key, value)
                    }
                }
                return bundle
            } catch (e: JSONException) {
                Errors.report(e)
                return null
            }
        }

        @JvmStatic
        fun clearActions(list: ArrayList<EditAction>) {
            for (action in list) {
                action.dispose()
            }
            list.clear()
        }

        @JvmStatic
        fun computeBitmapSize(f: RectF): kotlin.Pair<Int, Int> {
            val ratio = f.height() / f.width()
            var h = (383f * ratio).toInt()
            var w = 383
            if (h > 383) {
                h = 383
                w = (383f / ratio).toInt()
            }
            return kotlin.Pair(if (w < 1) 1 else w, if (h < 1) 1 else h)
        }
    }
}
