/*
 * Runs the vector editing screen. It builds the canvas views from the fr_main layout, attaches
 * listeners to the pickers, sliders, text field and layer button, and sends each toolbar, drawer,
 * dialog and result choice through onActionSelected, onNavigationItemSelected, onFragmentResult
 * and onTabSelected. Shared state lives in the Document presenter (mode, selection lists, backups,
 * edit flags) and in values reached through the activity's vm (layerList, layerSettings,
 * undoStack, redoStack, projectInfo); after changing them, methods call updateMenuItems to rebuild
 * the toolbar. A tool opens by copying current values into backup fields, a slider or picker then
 * changes the live values, and commitEdit either turns the difference into an undo action or the
 * cancel branch of onActionSelected writes the backups back. onAttach must obtain the presenter
 * and register the result launchers before onCreateView fills binding, which every later method
 * reads.
 */
package com.pellania.fragments

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import com.pellania.vectorassetcreator.RenderView
import com.pellania.views.ColorPicker
import com.pellania.views.RulerDecimal
import com.pellania.views.RulerDecimal2
import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.ClassRefs
import unnamed.CoreUtils
import unnamed.DeferredAction
import unnamed.Document
import unnamed.Errors
import unnamed.FileResultCallback
import unnamed.FragmentBindings
import unnamed.GradientPaint
import unnamed.GradientTypeListener
import unnamed.LayersAdapter
import unnamed.MenuItemState
import unnamed.ModelProvider
import unnamed.PathItem
import unnamed.Presenter
import unnamed.ActivityResultHandler
import androidx.activity.result.ActivityResultLauncher
import unnamed.ResultContract
import unnamed.SelectionController
import unnamed.SvgText
import unnamed.MenuItems
import unnamed.ViewBinder
import unnamed.ViewFinder
import android.Manifest
import android.graphics.Point
import android.os.Build
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellania.views.PathsView
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import unnamed.ActionBatch
import unnamed.ActionClickListener
import unnamed.ApplyAction
import unnamed.AssetImportCoroutine
import unnamed.ButtonAction
import unnamed.CanvasViewModel
import unnamed.CoroutineBlock
import unnamed.FocusListener
import unnamed.FragmentAction
import unnamed.LayerLoadCoroutine
import unnamed.MainMenuActionHandler
import unnamed.PathsAdapter
import unnamed.SelectionCallback
import unnamed.SizeAction
import unnamed.TextChangeWatcher
import unnamed.ValueChangeListener
import android.graphics.RectF
import unnamed.ActionMapper
import unnamed.CreateAction
import unnamed.ConsentDialog
import unnamed.MainActivityAction
import unnamed.EditTextAction
import unnamed.ListEntry
import unnamed.ShapeSnapshot
import unnamed.ShapeTransform
import unnamed.ShapeUpdate
import unnamed.StringUtils
import unnamed.ViewAction
import unnamed.BiConsumerAdapter
import unnamed.ExportMultipleDialog
import unnamed.MainCallback
import unnamed.OptionsDialog
import unnamed.ShapeEditor
import unnamed.ShapeFilter
import unnamed.SliderCallback
import unnamed.StrokeStyleUpdate
import unnamed.StrokeWidthCallback
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AssetCreator
import unnamed.CanvasSizeDialog
import unnamed.FragmentCallback2
import unnamed.ActionHomeToDrawing
import unnamed.FragmentCallback
import unnamed.Gradient
import unnamed.GridSettingsDialog
import unnamed.GuidesDialog
import unnamed.LayerViewHolder
import unnamed.ListDialog
import unnamed.LogSink
import unnamed.NavigateAction
import unnamed.PermissionCallback
import unnamed.PremiumUserAction
import unnamed.QuestionDialog
import unnamed.SettingsDialogFragment
import unnamed.SliderScrollRunnable
import unnamed.StateHolder
import unnamed.TempFileCopyJob
import unnamed.AppUtils.fadeInView
import unnamed.AppUtils.formatHex
import unnamed.AppUtils.hasFlag
import unnamed.AppUtils.hideView
import unnamed.AppUtils.setViewVisible
import unnamed.AppUtils.showAlertDialog
import unnamed.AppUtils.showConfirmDialog
import android.util.DisplayMetrics
import unnamed.ExportDialogFragment
import unnamed.ExportOptions
import unnamed.FontEntry
import unnamed.FontListAdapter
import unnamed.ActionLambda
import unnamed.StyleSpec
import java.io.File
import java.util.Objects
import kotlin.math.min
import unnamed.PointOptionsClickListener
import unnamed.BackPressCallback
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import kotlinx.coroutines.CoroutineScope
import unnamed.ApplyPaintAction
import unnamed.BackupCallback
import unnamed.BackupParams
import unnamed.BinaryOperation
import unnamed.LayerSettings
import unnamed.ManualBackupDialog
import unnamed.MediaFileHelper
import unnamed.NewProjectDialog
import unnamed.PathGroup
import unnamed.PathsItemDecoration
import unnamed.PathsPoolDialog
import unnamed.IntentState
import unnamed.AppUtils.dpToPx
import unnamed.AppUtils.getBooleanPref
import unnamed.ArcShape
import unnamed.EllipseShape
import unnamed.CornerShape
import unnamed.DrawingExportCallback
import unnamed.DrawingImageExportCallback
import unnamed.ImportResult
import unnamed.PolygonShape
import unnamed.RoundedRectTool
import unnamed.ShapeDrawingItem
import unnamed.ShapeElement
import unnamed.ItemAdapter
import unnamed.PathShape
import unnamed.SelectionBounds
import unnamed.AppUtils.setVisible
import android.graphics.PointF
import unnamed.CurveShape
import unnamed.FlagUtils

/**
 * Fragment hosting the vector canvas and its editing tools.
 *
 * It fills the activity's toolbar item list when the selection is cleared, and sets up and fills
 * the slider panel from the selected element.
 */
class MainFragment : BaseFragment() {

    companion object {
        @JvmField
        var sFirstLaunch = true

        // Returns the group holding the element, or the element itself when it is not grouped
        @JvmStatic
        fun unwrapToRoot(element: PathItem): PathItem {
            var root = element
            // Only one level is climbed: an element nested two groups deep returns its direct
            // parent, not the outermost group.
            if (root.hasParent())
                root = root.parent!!
            return root
        }

        /**
         * Joins paths[start] up to paths[end - 1] into one item with no parent. With a single path
         * (end - start == 1) that path is detached and returned as it is; otherwise paths[start]
         * is joined with each following path in turn, e.g. start 2 and end 5 give join(join(p2,
         * p3), p4). This method removes no entries from the list.
         */
        @JvmStatic
        fun mergePaths(paths: ArrayList<PathItem>, start: Int, end: Int): PathItem {
            if (end - start == 1) {
                // The lone path is taken out of its group with detach, and its parent is also
                // cleared here explicitly before it is returned.
                paths[start].detach()
                paths[start].parent = null
                return paths[start]
            }
            var merged: PathItem? = null
            for (i in start + 1 until end) {
                // merged starts as paths[start] on the first pass, so the loop from start + 1
                // folds every later path into that first one.
                if (null == merged) merged = paths[start]
                merged = merged!!.join(paths[i], true)
            }
            // Only the final joined item has its parent cleared; intermediate join results are not
            // touched here.
            merged!!.parent = null
            return merged
        }

        // The statics below serve the vector writer (VectorExportTask), which also runs with no
        // fragment (the batch export), so none of them uses the fragment it is given.

        /**
         * The curve as the writers export it: a copy under the curve's own shape id, so the defs
         * pass and the shape pass name the same gradients, turned to the curve's direction, which
         * its stroke gradient and shadow follow on screen (ShapeElement.getRotation).
         */
        @JvmStatic
        fun buildStrokeShape(fragment: MainFragment?, curve: CurveShape): ShapeElement {
            val shape = curve.copy(true)
            // The id is copied after copy(true), so the exported copy carries the curve's shapeId
            // whatever id copy assigned to it.
            shape.shapeId = curve.shapeId
            // The copy's rotation field takes the value computed by getRotation() on the curve,
            // not a stored angle.
            shape.rotation = curve.getRotation()
            return shape
        }

        /** Rotates item and its children by angle radians about center, rotation included. */
        @JvmStatic
        fun rotateItemTree(fragment: MainFragment?, item: ShapeElement, center: PointF, angle: Float) {
            // rotateAround is applied once to the item and once to each direct child, all with the
            // same angle and center; grandchildren are not visited by this loop. The 12 is passed
            // on unchanged.
            PathItem.rotateAround(item, angle, center, 12)
            item.children?.forEach { PathItem.rotateAround(it, angle, center, 12) }
        }

        /**
         * The glow shadow of item as its own shape, the way drawShape paints it: the outline in
         * the shadow colour (with the fill and stroke alphas drawShape gives it), the stroke
         * widened by the shadow radius, moved by the shadow offset turned by rotation radians.
         * It has no gradient and no shadow of its own; shadowCount 2048 keeps the rotate transform
         * of an item with a gradient in the SVG attributes.
         */
        @JvmStatic
        fun cloneShadowItem(rotation: Float, item: ShapeElement, fragment: MainFragment?): ShapeElement {
            val shadow = item.copy(true)
            // getSizeFactor scales both the offset and the extra stroke width, e.g. a shadowDx of
            // 0.1 with size 20 moves the shadow by 2 units before rotation.
            val size = item.getSizeFactor()
            val offset = PointF(item.shadowDx * size, item.shadowDy * size)
            // The offset is turned about the origin by rotation radians, so a shadow of a rotated
            // item keeps its direction relative to the item; e.g. an offset (2, 0) turned a
            // quarter turn ends on the y axis at distance 2.
            FlagUtils.rotatePoint(offset, 0f, 0f, rotation)
            shadow.fillGradient = null
            shadow.strokeGradient = null
            // The low 24 bits keep the shadow's RGB and the top byte is replaced by the item's
            // fill alpha, e.g. shadowColor 0x80FF0000 with fill alpha 0x40 gives 0x40FF0000; the
            // shadow colour's own alpha byte is dropped.
            shadow.fillColor = (item.shadowColor and 0xFFFFFF) or (item.getFillAlpha() shl 24)
            shadow.strokeColor = (item.shadowColor and 0xFFFFFF) or (item.getStrokeAlpha() shl 24)
            // Transparency now sits in the fill and stroke colour bytes, so the shape-level alpha
            // of the copy is set fully opaque.
            shadow.alpha = 255
            // The stroke widens by the scaled radius, e.g. width 2 with shadowRadius 0.5 and size
            // 20 gives 12.
            shadow.setStrokeWidth(item.strokeWidth + item.shadowRadius * size)
            // A zero radius leaves the copy with no glow of its own, so drawing it does not
            // produce a shadow of the shadow.
            shadow.shadowRadius = 0f
            shadow.shadowCount = if (item.hasGradient()) 2048 else 0
            // Children are moved by the same offset with the same flag, one level down, so a
            // group's members stay aligned with it.
            shadow.translate(offset.x, offset.y, true)
            shadow.children?.forEach { it.translate(offset.x, offset.y, true) }
            return shadow
        }

        /**
         * A solid colour as a gradient (two stops of color), for a vector path whose other paint is
         * a gradient. The writer applies alpha to its stops, as to any gradient.
         */
        @JvmStatic
        fun solidGradient(fragment: MainFragment?, color: Int, alpha: Int): Gradient {
            // Both stops get the same colour, so any position along the gradient reads as color;
            // Gradient(1) is built with that argument as given.
            val gradient = Gradient(1)
            gradient.colors = intArrayOf(color, color)
            return gradient
        }

        /**
         * Whether the item's gradient must stretch with its box: a radial gradient has one radius,
         * so the vector writer lays it out on a square copy and lets the group's scaleY stretch it.
         */
        @JvmStatic
        fun isStretchable(item: ShapeElement): Boolean =
            item.fillGradient?.type == 2 || item.strokeGradient?.type == 2

        /** Scales item's points vertically by scale from the top of bounds; the item's own bounds follow. */
        @JvmStatic
        fun scaleItemY(item: ShapeElement, scale: Float, bounds: RectF) {
            // Points are scaled first, then the bounds are refreshed and the drawn path rebuilt
            // last, after points and bounds both reflect the scale.
            item.scale(1f, scale, bounds, false)
            item.updateBounds()
            item.rebuildPath()
        }

        /** Moves item's points down by dy. */
        @JvmStatic
        fun offsetItemY(item: ShapeElement, dy: Float) {
            // Same translate call with flag true as cloneShadowItem uses for its offset, here with
            // no horizontal move.
            item.translate(0f, dy, true)
        }
    }

    /**
     * Given the new layer count after addLayer stores a layer; while null nobody is told.
     */
    @JvmField var actionListener: SelectionController? = null
    /**
     * Set in onCreateView; as a lateinit it throws when read before that, so methods reached
     * before the view exists must not touch it.
     */
    lateinit var binding: FragmentBindings
    /**
     * Filled in onAttach from registerForActivityResult; openFilePicker launches the document
     * picker through intentAR.
     */
    @JvmField var getImageUriAR: ActivityResultLauncher<Any?>? = null
    @JvmField var takePhotoAR: ActivityResultLauncher<Any?>? = null
    @JvmField var intentAR: ActivityResultLauncher<Any?>? = null
    /**
     * Set by saveProject to a DeferredAction wrapping its LogSink, and reset to null at the start
     * of each save and by Save as, so no after-save step carries over from an earlier call.
     */
    var actionController: DeferredAction? = null
    // What a save runs once done; the save task reads it under this name.
    val onSaveListener: DeferredAction? get() = actionController
    /**
     * Holds the bundle of a drawing navigation that waited for storage permission;
     * onTabSelected(2) replays it through onFragmentResult and clears it.
     */
    var savedState: Bundle? = null
    /**
     * Cleared in onDestroyView; setupCanvasView returns without work while it is null.
     */
    @JvmField var rootView: View? = null
    /**
     * openFilePicker sets it to 3 right before launching the picker.
     */
    @JvmField var pendingFlags: Byte = 0
    /**
     * Read by refreshSelectedLayer and addLayer; both skip the adapter work while it is null.
     */
    @JvmField var layerAdapter: LayersAdapter? = null
    /**
     * The PathsPoolDialog reused by showPathsPoolDialog; onDestroyView clears it, so the next view
     * builds the dialog link and its handler again.
     */
    var fragmentBinding: PathsPoolDialog? = null
    var binder: ViewBinder? = null
    var deferredAction: DeferredAction? = null
    var flags: Byte = 0
    var selectionController: SelectionController? = null
    var pathDeleteListener: SelectionController? = null
    var previousState: StateHolder? = null
    var currentState: StateHolder? = null

    lateinit var pendingAction: DeferredAction

    /**
     * Maps the gradient's type to its radio button: 1 to linear, 2 to radial, any other value to
     * sweep.
     */
    fun setGradientType(gradient: GradientPaint) {
        val typeId = when (gradient.type) {
            1 -> R.id.radio_linear
            2 -> R.id.radio_radial
            else -> R.id.radio_sweep
        }

        // The listener is removed while check runs, so setting the button from the model does not
        // fire GradientTypeListener and write the type back; a fresh listener is attached
        // afterwards.
        binding!!.radioGroupGradientType.setOnCheckedChangeListener(null)
        binding!!.radioGroupGradientType.check(typeId)
        binding!!.radioGroupGradientType.setOnCheckedChangeListener(GradientTypeListener(this))
    }

    /**
     * Obtains the shared Document presenter and registers the result launchers. The Activity
     * Result API requires registration before the fragment reaches STARTED, which onAttach
     * satisfies.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val provider = ModelProvider(
            getModelStore(), CoreUtils.getDefaultFactory(this), CoreUtils.getDefaultExtras(this)
        )
        // The key follows ViewModelProvider's default key format, so this lookup returns the same
        // Document instance that a default provider lookup of that class in the same store would.
        val modelClass = ClassRefs.of(Document::class.java)
        val qualifiedName = modelClass.qualifiedName
        // A class with no qualified name (local or anonymous) cannot form the key, so that case
        // reaches the illegalArgument call at the end instead of registering anything.
        if (qualifiedName != null) {
            presenter = provider.get(
                modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as Presenter
            // Each launcher pairs a ResultContract with an ActivityResultHandler given its own
            // index: 0 for getImageUriAR, 1 for takePhotoAR, 2 for intentAR.
            getImageUriAR = registerForActivityResult(ResultContract(1 - 1), ActivityResultHandler(this, 0))
            registerForActivityResult(ResultContract(1), FileResultCallback(this))
            takePhotoAR = registerForActivityResult(ResultContract(7), ActivityResultHandler(this, 1))
            intentAR = registerForActivityResult(ResultContract(5), ActivityResultHandler(this, 2))
            return
        }
        Errors.illegalArgument("Local and anonymous classes can not be ViewModels")
    }

    /**
     * A grouped selection wins: when the selected path has a parent, its parent's children are
     * returned whatever layersOnly says.
     */
    fun getCurrentPaths(layersOnly: Boolean): List<PathItem> {
        if ((presenter as Document).selectedPath != null &&
            (presenter as Document).selectedPath!!.hasParent()
        ) {
            return (presenter as Document).selectedPath!!.parent!!.children!!
        }
        // Otherwise layersOnly picks the current layer's list from layerMap, or a new empty list
        // when that layer has no entry; false returns the whole layerList.
        return if (layersOnly) {
            ((requireHostActivity() as MainActivity).presenter.layerMap[
                (requireHostActivity() as MainActivity).presenter.currentLayerId
            ] as List<PathItem>?) ?: ArrayList<PathItem>()
        } else {
            (requireHostActivity() as MainActivity).presenter.layerList
        }
    }

    /**
     * Shows all five drawer groups, then chooses between the remove-ads and premium entries.
     */
    fun updateMenuVisibility() {
        val navigationView = (requireHostActivity() as MainActivity).binding.navView as NavigationView
        navigationView.menu.setGroupVisible(R.id.menu_group_1, true)
        navigationView.menu.setGroupVisible(R.id.menu_group_2, true)
        navigationView.menu.setGroupVisible(R.id.menu_group_3, true)
        navigationView.menu.setGroupVisible(R.id.menu_group_4, true)
        navigationView.menu.setGroupVisible(R.id.menu_group_5, true)

        // An available rewardedAdHelper shows premium and hides remove-ads; otherwise remove-ads
        // shows only when a helper exists at all, and premium is hidden.
        val rewardedHelper = (requireHostActivity() as MainActivity).rewardedAdHelper
        if (rewardedHelper != null && rewardedHelper.isAvailable()) {
            (requireHostActivity() as MainActivity).setMenuItemVisible(R.id.nav_remove_ads, false)
            (requireHostActivity() as MainActivity).setMenuItemVisible(R.id.nav_premium_user, true)
        } else {
            (requireHostActivity() as MainActivity).setMenuItemVisible(
                R.id.nav_remove_ads,
                (requireHostActivity() as MainActivity).rewardedAdHelper != null
            )
            (requireHostActivity() as MainActivity).setMenuItemVisible(R.id.nav_premium_user, false)
        }
    }

    /**
     * Goes through binding, so it only works between onCreateView and onDestroyView.
     */
    fun getRenderView(): RenderView {
        return binding!!.renderView
    }

    /**
     * Only a selected SvgText is changed; any other selection leaves the call without effect and
     * without a redraw.
     */
    fun setTextAlign(align: Paint.Align) {
        if ((presenter as Document).selectedPath is SvgText) {
            ((presenter as Document).selectedPath as SvgText).textStyle.config = align
            getRenderView().invalidate()
        }
    }

    /**
     * Looks up each view the fragment needs by id and bundles them into binding. The first missing
     * id throws with the resource name, so this list and the layout have to change together.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View? {
        val view = inflater.inflate(
            R.layout.fr_main, container, false
        )
        val colorPicker = ViewFinder.find<ColorPicker>(
            view, R.id.color_picker
        ) ?: return missingView(view, R.id.color_picker)
        val colorPickerContainer = ViewFinder.find<LinearLayout>(
            view, R.id.color_picker_container
        ) ?: return missingView(view, R.id.color_picker_container)
        val colorPickerGradient = ViewFinder.find<ImageButton>(
            view, R.id.color_picker_gradient
        ) ?: return missingView(view, R.id.color_picker_gradient)
        val colorPickerSwapBars = ViewFinder.find<ImageButton>(
            view, R.id.color_picker_swap_bars
        ) ?: return missingView(view, R.id.color_picker_swap_bars)
        val currLayerLabel = ViewFinder.find<TextView>(
            view, R.id.curr_layer_label
        ) ?: return missingView(view, R.id.curr_layer_label)
        val fabShowLayers = ViewFinder.find<FloatingActionButton>(
            view, R.id.fab_show_layers
        ) ?: return missingView(view, R.id.fab_show_layers)
        val gear = ViewFinder.find<ImageButton>(
            view, R.id.gear
        ) ?: return missingView(view, R.id.gear)
        val glowPanel = ViewFinder.find<ConstraintLayout>(
            view, R.id.glow_panel
        ) ?: return missingView(view, R.id.glow_panel)
        val glowStrengthLegend = ViewFinder.find<TextView>(
            view, R.id.glow_strength_legend
        ) ?: return missingView(view, R.id.glow_strength_legend)
        val glowStrengthSlider = ViewFinder.find<RulerDecimal2>(
            view, R.id.glow_strength_slider
        ) ?: return missingView(view, R.id.glow_strength_slider)
        val glowWidthLegend = ViewFinder.find<TextView>(
            view, R.id.glow_width_legend
        ) ?: return missingView(view, R.id.glow_width_legend)
        val glowWidthSlider = ViewFinder.find<RulerDecimal2>(
            view, R.id.glow_width_slider
        ) ?: return missingView(view, R.id.glow_width_slider)
        val glowXLegend = ViewFinder.find<TextView>(
            view, R.id.glow_x_legend
        ) ?: return missingView(view, R.id.glow_x_legend)
        val glowXSlider = ViewFinder.find<RulerDecimal2>(
            view, R.id.glow_x_slider
        ) ?: return missingView(view, R.id.glow_x_slider)
        val glowYLegend = ViewFinder.find<TextView>(
            view, R.id.glow_y_legend
        ) ?: return missingView(view, R.id.glow_y_legend)
        val glowYSlider = ViewFinder.find<RulerDecimal2>(
            view, R.id.glow_y_slider
        ) ?: return missingView(view, R.id.glow_y_slider)
        val gradientCont = ViewFinder.find<ConstraintLayout>(
            view, R.id.gradient_cont
        ) ?: return missingView(view, R.id.gradient_cont)
        val hashTag = ViewFinder.find<TextView>(
            view, R.id.hash_tag
        ) ?: return missingView(view, R.id.hash_tag)
        val htmlColor = ViewFinder.find<EditText>(
            view, R.id.html_color
        ) ?: return missingView(view, R.id.html_color)
        // The inflated root itself is the ConstraintLayout that font lists and the tutorial are
        // later inflated into.
        val root = view as ConstraintLayout
        val radioGroupGradientType = ViewFinder.find<RadioGroup>(
            view, R.id.radio_group_gradient_type
        ) ?: return missingView(view, R.id.radio_group_gradient_type)
        val radioLinear = ViewFinder.find<RadioButton>(
            view, R.id.radio_linear
        ) ?: return missingView(view, R.id.radio_linear)
        val radioRadial = ViewFinder.find<RadioButton>(
            view, R.id.radio_radial
        ) ?: return missingView(view, R.id.radio_radial)
        val radioSweep = ViewFinder.find<RadioButton>(
            view, R.id.radio_sweep
        ) ?: return missingView(view, R.id.radio_sweep)
        val gradientPointsRecycler = ViewFinder.find<RecyclerView>(
            view, R.id.recycler_view_gradient_points
        ) ?: return missingView(view, R.id.recycler_view_gradient_points)
        val renderView = ViewFinder.find<RenderView>(
            view, R.id.render_view
        ) ?: return missingView(view, R.id.render_view)
        val ruler = ViewFinder.find<RulerDecimal>(
            view, R.id.ruler
        ) ?: return missingView(view, R.id.ruler)
        val rvPaths = ViewFinder.find<RecyclerView>(
            view, R.id.rv_paths_picker
        ) ?: return missingView(view, R.id.rv_paths_picker)
        val topInputEnter = ViewFinder.find<ImageButton>(
            view, R.id.top_input_enter
        ) ?: return missingView(view, R.id.top_input_enter)
        val topInputText = ViewFinder.find<EditText>(
            view, R.id.top_input_text
        ) ?: return missingView(view, R.id.top_input_text)
        val topInputTextCont = ViewFinder.find<ConstraintLayout>(
            view, R.id.top_input_text_cont
        ) ?: return missingView(view, R.id.top_input_text_cont)

        // The legends, hash tag and radio buttons found above must exist in the layout but are not
        // kept in binding; the rest go in the order FragmentBindings' constructor takes them.
        binding = FragmentBindings(
            colorPicker, colorPickerContainer, colorPickerGradient,
            colorPickerSwapBars, currLayerLabel, fabShowLayers,
            gear, glowPanel, glowStrengthSlider, glowWidthSlider,
            glowXSlider, glowYSlider, gradientCont, htmlColor,
            root, radioGroupGradientType, gradientPointsRecycler,
            renderView, ruler, rvPaths, topInputEnter, topInputText, topInputTextCont
        )
        return root
    }

    // Fails with the resource name of a view the layout is missing
    private fun missingView(view: View, id: Int): View? {
        // getResourceName turns the id into its full resource name for the message. The method
        // throws on every call, so the callers' elvis returns never complete normally.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    /**
     * Picks the item a tool acts on: the first selected path with no parent, else the first
     * selected path; with no multi-selection, the selected path's group or the path itself; with
     * nothing selected, the background box from getBgBox. E.g. selectedPaths [child, topLevel]
     * gives topLevel. It never returns null.
     */
    val targetPath: PathItem
        get() {
            if ((presenter as Document).selectedPaths.isNotEmpty()) {
                for (p in (presenter as Document).selectedPaths) {
                    if (null == p.parent) {
                        return p
                    }
                }
                return (presenter as Document).selectedPaths[0]
            } else if ((presenter as Document).selectedPath != null) {
                return if ((presenter as Document).selectedPath!!.hasParent()) {
                    (presenter as Document).selectedPath!!.parent!!
                } else {
                    (presenter as Document).selectedPath!!
                }
            } else {
                return (requireHostActivity() as MainActivity).presenter.getBgBox()
            }
        }

    /**
     * Maps presenter mode to a toolbar title: 1 to 9 and 12 use fixed strings and 10 clears it.
     * Any other mode, including -1 set by commitEdit, falls to the checks that follow.
     */
    fun showToolTitle() {
        when ((presenter as Document).mode) {
            1 -> (requireHostActivity() as MainActivity).setTitleFromResource(R.string.stroke_width)
            2 -> (requireHostActivity() as MainActivity).setTitleFromResource(R.string.opacity)
            3 -> (requireHostActivity() as MainActivity).setTitleFromResource(R.string.hue)
            4 -> (requireHostActivity() as MainActivity).setTitleFromResource(R.string.line_spacing)
            5 -> (requireHostActivity() as MainActivity).setTitleFromResource(R.string.fill_color)
            6 -> (requireHostActivity() as MainActivity).setTitleFromResource(R.string.stroke_color)
            7 -> (requireHostActivity() as MainActivity).setTitleFromResource(R.string.glow_color)
            8 -> (requireHostActivity() as MainActivity).setTitleFromResource(R.string.bg_color)
            9 -> (requireHostActivity() as MainActivity).setTitleFromResource(R.string.glow)
            10 -> (requireHostActivity() as MainActivity).setTitleText("")
            12 -> (requireHostActivity() as MainActivity).setTitleFromResource(R.string.layer_opacity)
            else -> when {
                (requireHostActivity() as MainActivity).isFirstLaunch ->
                    (requireHostActivity() as MainActivity).setTitleText("")
                (presenter as Document).editMode ->
                    (requireHostActivity() as MainActivity).setTitleFromResource(R.string.select)
                (requireHostActivity() as MainActivity).presenter.projectInfo != null &&
                        (presenter as Document).selectedPath == null -> {
                    (requireHostActivity() as MainActivity).setTitleEllipsize(TextUtils.TruncateAt.START)
                    // Inside a folder (level above 0) the title is folder path plus name, e.g.
                    // "logos/cat"; the START ellipsizing set just before keeps the end of a long
                    // title visible.
                    val title = if ((requireHostActivity() as MainActivity).presenter.folderState.level == 0) {
                        (requireHostActivity() as MainActivity).presenter.projectInfo!!.name
                    } else {
                        (requireHostActivity() as MainActivity).presenter.folderState.path + "/" +
                                (requireHostActivity() as MainActivity).presenter.projectInfo!!.name
                    }
                    (requireHostActivity() as MainActivity).setTitleText(title)
                }

                else -> (requireHostActivity() as MainActivity).setTitleText("")
            }
        }
    }

    /**
     * Acts only while the colour picker container is visible: it fades the picker out, hides the
     * gradient controls, and then hides the soft keyboard if the activity reports it shown.
     */
    fun hideKeyboardIfVisible() {
        if (binding!!.colorPickerContainer.visibility == View.VISIBLE) {
            AppUtils.fadeOutView(binding!!.colorPickerContainer)
            hideView(binding.gradientCont)
            if ((requireHostActivity() as MainActivity).isKeyboardShown) {
                val activity = requireHostActivity() as MainActivity
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val currentFocus = activity.currentFocus
                // With no focused view there is no window token, and the keyboard is then left as
                // it is.
                val windowToken = currentFocus?.windowToken
                if (windowToken != null) {
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
    }

    /**
     * Undo and redo items are enabled from whether each stack is non-empty, then the horizontal
     * toolbar adapter is refreshed so the change shows.
     */
    fun updateUndoRedoState() {
        val hasUndoItem = !(requireHostActivity() as MainActivity).presenter.undoStack.isEmpty()
        val hasRedoItem = !(requireHostActivity() as MainActivity).presenter.redoStack.isEmpty()
        ((requireHostActivity() as MainActivity).toolbarItems[R.id.action_undo] as MenuItemState).enabled =
            hasUndoItem
        ((requireHostActivity() as MainActivity).toolbarItems[R.id.action_redo] as MenuItemState).enabled =
            hasRedoItem
        (requireHostActivity() as MainActivity).toolbarHorAdapter.refresh()
        (requireHostActivity() as MainActivity).toolbarHorAdapter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val renderView = binding!!.renderView
        // The checker bitmap is shared through CanvasViewModel; recycle frees its pixels and
        // nulling the field keeps later drawing from using a recycled bitmap.
        CanvasViewModel.checkerBitmap?.recycle()
        CanvasViewModel.checkerBitmap = null
        rootView = null
        fragmentBinding = null
    }

    /**
     * Closes panels and reports whether anything consumed the back press. An open font list and an
     * open vertical toolbar are both closed and both count; an enabled gear returns true after its
     * fade-out, as does an active edit with no pressed handle and no touch, which is committed.
     */
    fun handleBack(): Boolean {
        var handled = false
        if (binding!!.root.findViewById<View>(R.id.rv_fonts) != null) {
            setFontListVisible(true)
            handled = true
        }
        if ((requireHostActivity() as MainActivity).rvToolbarVer.visibility == View.VISIBLE) {
            setKeyboardMode(false)
            handled = true
        }
        // This check returns at once, so a commit below never happens in the same call as a gear
        // fade-out.
        if (binding!!.gear.isEnabled) {
            hideGradientPanel()
            return true
        }
        if ((presenter as Document).isEditing && canvasState.pressedIndex == -1
 &&
            !(presenter as Document).isTouching
        ) {
            commitEdit()
            return true
        }
        return handled
    }

    /**
     * Either argument closes an open font list: true collapses it with an animation before
     * DeferredAction type 5 runs, false removes it from the root at once. The return value,
     * whether a list was there, lets onBackPressed treat the press as handled.
     */
    fun setFontListVisible(visible: Boolean): Boolean {
        val rvFonts = binding!!.root.findViewById<RecyclerView>(R.id.rv_fonts)
        if (rvFonts != null) {
            if (visible) {
                AppUtils.collapseView(rvFonts, DeferredAction(this, rvFonts, 5))
            } else {
                binding!!.root.removeView(rvFonts)
            }
        }
        return rvFonts != null
    }

    /**
     * Fades out the gear button only when it is visible; no other view is touched.
     */
    fun hideGradientPanel() {
        if (binding!!.gear.visibility == View.VISIBLE) {
            AppUtils.fadeOutView(binding!!.gear)
        }
    }

    /**
     * Runs once binding exists: it resets state left by a save, disables tool panels, registers
     * toolbar items through clearSelection, attaches every listener, then sets the first toolbar
     * and layer label.
     */
    override fun onViewCreated(v: View, savedState: Bundle?) {
        super.onViewCreated(v, savedState)
        setDrawerEnabled(true)
        updateMenuVisibility()

        // When isSaving is set the flag is consumed here, and the selection, dirty flag and
        // editing state are reset before any listener is attached.
        if ((requireActivity() as MainActivity).vm.isSaving) {
            (requireActivity() as MainActivity).vm.isSaving = false
            val canvasVM = presenter as Document
            canvasVM.selectedItems.clear()
            canvasVM.dirty = false
            canvasVM.isEditing = false
            canvasVM.setSelectedItem(null)
        }

        // Panels start disabled because commitEdit, isAnyControlEnabled and updateMenuItems read
        // isEnabled on these views as mode flags, and a fresh view must report no tool as active.
        binding.secondaryPanel.isEnabled = false
        binding.editButton.isEnabled = false
        binding.keyboardPanel.isEnabled = false
        binding.sizePanel.isEnabled = false
        binding.hintView.isEnabled = false
        binding.rvPathsPicker.isEnabled = false
        binding.gear.isEnabled = false
        // clearSelection registers every toolbar item; updateMenuItems below indexes those entries
        // with !!, so this call must come before it.
        clearSelection()

        // The top input field reports focus changes and text edits to this fragment, through
        // FocusListener 2 and TextChangeWatcher 1.
        binding.topInputText.setOnFocusChangeListener(FocusListener(this, 2))
        binding.topInputText.addTextChangedListener(TextChangeWatcher(this, 1))

        binding.topInputEnter.setOnClickListener(
            ActionClickListener(this, 4)
        )

        updateMenuItems()

        // Picker colour changes go to ValueChangeListener type 4, which belongs to this fragment.
        binding.colorPicker.setOnColorChanged(ValueChangeListener(this, 4))

        // Undo and redo share one handler
        val menuHandler = MainMenuActionHandler(this, 11)
        // Both picker buttons use the one menuHandler, told apart by the index 0 or 1 given to
        // ButtonAction.
        binding.colorPickerGradient.setOnClickListener(
            ButtonAction(
                menuHandler,
                0
            )
        )
        binding.colorPickerSwapBars.setOnClickListener(
            ButtonAction(
                menuHandler,
                1
            )
        )

        binding.htmlColor.addTextChangedListener(
            TextChangeWatcher(this, 0)
        )

        // The stop list scrolls horizontally; setHasFixedSize(false) because refreshColorPanel
        // changes the adapter's count with each gradient.
        val sv = ItemAdapter(binding.recyclerViewGradientPoints)
        binding.recyclerViewGradientPoints.adapter = sv
        binding.recyclerViewGradientPoints.setHasFixedSize(false)
        binding.recyclerViewGradientPoints.layoutManager = LinearLayoutManager(
            requireActivity() as MainActivity,
            RecyclerView.HORIZONTAL,
            false
        )
        // Tapping a stop in the list goes to SelectionCallback with this fragment.
        sv.onSelect = SelectionCallback(this)
        binding.radioGroupGradientType.setOnCheckedChangeListener(
            GradientTypeListener(this)
        )

        val canvasVM = presenter as Document
        // A text still in edition when the view is rebuilt gets FragmentAction 0 posted to the
        // render view, so it runs on a later main-thread pass, after this method returns.
        if (canvasVM.itemInEdition is SvgText) {
            getRenderView().post(FragmentAction(this, 0))
        }
        binding.fabShowLayers.setOnClickListener(ActionClickListener(this, 0))

        // The layer label is set last, after all listeners, from the current layer's settings.
        updateTitleLabel()
    }

    /**
     * Handles at most one start-up task per resume, in order: a load flag reloads the last choice
     * stored under "lcd", a rendering flag imports the canvas, a pending intent is loaded, or a
     * pending save-and-exit asks to save. The tutorial and native ad checks then run on their own.
     */
    override fun onResume() {
        super.onResume()
        // ensureDefaultLayer is skipped while isRendering is set; that case imports the canvas
        // below instead.
        if (!(requireActivity() as MainActivity).vm.isRendering) {
            (requireActivity() as MainActivity).vm.ensureDefaultLayer()
        }

        if ((requireActivity() as MainActivity).vm.isLoaded) {
            (requireActivity() as MainActivity).vm.isLoaded = false
            val lc = AppUtils.getStringPref(requireActivity() as MainActivity, "lcd")
            if (lc != null) {
                val scope = lifecycleScope
                val task = LayerLoadCoroutine(this, lc, null, 9)
                // The load runs in lifecycleScope, so it is cancelled when the fragment's
                // lifecycle is destroyed.
                scope.launch { CoroutineBlock(scope, task, null, 6).invoke(this) }
            }
        }
        else if ((requireActivity() as MainActivity).vm.isRendering) {
            (requireActivity() as MainActivity).vm.isRendering = false
            val viewModel = (requireActivity() as MainActivity).vm
            // processingState is set to 8 before the import starts. viewModelScope outlives this
            // fragment, which is why the completion step checks isAdded before touching the view.
            viewModel.processingState.value = 8
            viewModel.viewModelScope.launch {
                AssetImportCoroutine.importCanvas(viewModel)
                // The resumed drawing is shown, with its title and the tools that need shapes.
                if (isAdded) { getRenderView().invalidate(); updateMenuItems() }
            }
        }
        else if ((requireActivity() as MainActivity).vm.pendingIntent != null) {
            // The intent is read once here and passed to loadIntent on the fragment's lifecycle
            // scope.
            val scope = lifecycleScope
            val intent = (requireActivity() as MainActivity).vm.pendingIntent!!
            scope.launch { AssetImportCoroutine.loadIntent(this@MainFragment, intent) }
        }
        else if ((requireActivity() as MainActivity).pendingSaveExit) {
            (requireActivity() as MainActivity).pendingSaveExit = false
            // pendingSaveExit is cleared first, so the save question is asked once per request.
            confirmSaveThenExit()
        }

        if ((requireActivity() as MainActivity).isFirstLaunch) {
            // A tutorial left from an earlier resume is removed before a new one is inflated, so
            // repeated resumes do not stack tutorials in the root.
            val oldT = binding.root.findViewById<View>(
                R.id.tutorial_container
            )
            binding.root.removeView(oldT)
            binding.fabShowLayers.hide()
            (requireActivity() as MainActivity).layoutInflater
                .inflate(
                    R.layout.tutorial,
                    binding.root
                )
            // One listener instance is attached to the play, understood and close buttons.
            val l = ActionClickListener(this, 1)
            val tutorialPlay =
                binding.root.findViewById<ImageView>(
                    R.id.tutorial_play
                )!!
            val tutorialValid =
                binding.root.findViewById<Button>(
                    R.id.tutorial_understood
                )!!
            val tutorialContainer =
                binding.root.findViewById<ConstraintLayout>(
                    R.id.tutorial_container
                )!!
            val tutorialClose =
                binding.root.findViewById<ImageView>(
                    R.id.close_tutorial
                )!!
            tutorialPlay.setOnClickListener(l)
            tutorialValid.setOnClickListener(l)
            tutorialClose.setOnClickListener(l)
            AppUtils.showView(tutorialContainer)
            // bringToFront puts the tutorial above the canvas and panels that share the root.
            tutorialContainer.bringToFront()
            updateMenuItems()
        }

        // A loaded native ad is offered on each resume through maybeShowNativeAd.
        if ((requireActivity() as MainActivity).nativeAd != null)
            (requireActivity() as MainActivity).maybeShowNativeAd()
    }

    /**
     * Acts only while the picker is visible: every bound PathsView has its paths emptied, the
     * adapter gets an empty list, and the picker is hidden. Each child view must contain a
     * path_view, as !! is applied.
     */
    fun clearPathViews() {
        if (binding.rvPathsPicker.visibility == View.VISIBLE) {
            (0 until binding.rvPathsPicker.childCount).map { i ->
                binding.rvPathsPicker.getChildAt(i).findViewById<PathsView>(R.id.path_view)!!
            }.forEach { v ->
                v.paths.clear()
            }
            (binding.rvPathsPicker.adapter as? PathsAdapter)?.submit(ArrayList())
            AppUtils.hideView(binding.rvPathsPicker)
        }
    }

    /**
     * Stores the chosen stop index. With the size panel visible it moves the highlight (when s is
     * true) and shows that stop's colour in the hex field; otherwise it leaves edit mode and
     * reopens the colour panel through enterPathMode when hasFlag(6) holds, or resetState.
     */
    fun updateSizeSelection(idx: Int, s: Boolean) {
        (presenter as Document).sizeIndex = idx

        if (binding.sizePanel.visibility == View.VISIBLE) {
            if (s) {
                getItemAdapter().apply {
                    selectedIndex = idx
                    notifyDataSetChanged()
                }
            }
            // idx must lie inside the selected paint's colors, and getSelectedPaint needs
            // targetPath to hold a gradient for the active side, since it ends in !!.
            val v = getSelectedPaint().colors[idx]
            binding.htmlColor.setText(AppUtils.formatHex(v))
            updatePaletteIcon()
        }
        else {
            (presenter as Document).editMode = false
            if ((presenter as Document).hasFlag(6))
                enterPathMode()
            else
                resetState()
        }
    }

    /**
     * Does nothing once rootView is null; otherwise rootView collapses, the layers button expands,
     * the preview shows and the canvas is redrawn.
     */
    fun setupCanvasView() {
        val v = rootView ?: return
        AppUtils.collapseView(v, DeferredAction(this, v, 3))
        binding.fabShowLayers.setExpanded(true)
        AppUtils.showView(binding.previewView)
        getRenderView().invalidate()
    }

    /**
     * Drops the folder position and project info before the storage step, so the next save is
     * treated as a new project.
     */
    fun requestFileOpen() {
        (requireActivity() as MainActivity).hideLoading()
        (requireActivity() as MainActivity).vm.folderState.reset()
        (requireActivity() as MainActivity).vm.projectInfo = null

        // On API 28 and lower the read permission is checked with code 1 first; if that fails a
        // second check with code 70 runs and requestSave is called only when it passes.
        // onTabSelected(70) also calls requestSave, so a later grant under code 70 resumes here.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
            && !(requireActivity() as MainActivity).ensurePermission(
                1,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            if ((requireActivity() as MainActivity).ensurePermission(
                    70,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
                (requireActivity() as MainActivity).vm.requestSave()
        } else {
            (requireActivity() as MainActivity).vm.requestSave()
        }
    }

    /**
     * True while any tool panel is marked enabled or path mode is on; confirmSaveThenExit and
     * onBackPressed use it to run commitEdit first.
     */
    fun isAnyControlEnabled(): Boolean =
        binding.secondaryPanel.isEnabled
                || binding.sizePanel.isEnabled
                || binding.keyboardPanel.isEnabled
                || (presenter as Document).pathMode
                || binding.hintView.isEnabled

    /**
     * SizeAction of the given type is built once and applied to each target, followed by one
     * redraw.
     */
    fun applyToSelection(type: Int) {
        val canvasVM = presenter as Document
        val op = SizeAction(this, type, 0)

        if (canvasVM.selectedItems.isNotEmpty()) {
            val lead = targetPath
            // In path mode only the lead item gets the action; otherwise each selected item does.
            // With no selection targetPath gets it, which may be the background box.
            if (canvasVM.pathMode) {
                op(lead)
            } else {
                canvasVM.selectedItems.forEach(op)
            }
        } else {
            op(targetPath)
        }

        (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
        getRenderView().invalidate()
    }

    /**
     * Stores the canvas size in PathItem's statics, derives a grid from it, resizes the render
     * view, and saves the size under "vpw", "vph" and "vpu" before reloading.
     */
    fun onViewportChanged(sw: Float, sh: Float, orientationIndex: Int) {
        PathItem.referenceWidth = sw
        PathItem.referenceHeight = sh
        PathItem.unitsIndex = orientationIndex
        // Halve until the grid is at most 50 cells wide
        var cellSize = 1
        // E.g. sw 500: cell 2 gives 250, 4 gives 125, 8 gives 62.5, 16 gives 31.25, so cells are
        // 16 units and the grid is 31 wide; a width of 50 or less keeps cell size 1.
        var nextWidth = sw
        while (nextWidth > 50f) {
            cellSize = cellSize shl 1
            nextWidth = sw / cellSize
        }
        // Height uses the width's cell size so cells stay square, e.g. sh 300 with cell 16 gives
        // 18; toInt truncates both.
        val gridDim = Point((sw / cellSize).toInt(), (sh / cellSize).toInt())
        (requireActivity() as MainActivity).vm.gridX = gridDim.x
        (requireActivity() as MainActivity).vm.gridY = gridDim.y
        // The render view gets the new design size, and the three values are then saved with
        // savePreferenceInt.
        getRenderView().setDesignSize(sw, sh)
        AppUtils.savePreferenceInt(sw.toInt(), requireActivity() as MainActivity, "vpw")
        AppUtils.savePreferenceInt(sh.toInt(), requireActivity() as MainActivity, "vph")
        AppUtils.savePreferenceInt(orientationIndex, requireActivity() as MainActivity, "vpu")
        (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
        launchLoading()
    }

    /**
     * Closes pickers, panels and any active tool through handleBack and commitEdit before asking
     * anything.
     */
    fun confirmSaveThenExit() {
        clearPathViews()
        handleBack()
        if (isAnyControlEnabled())
            commitEdit()
        // With unsaved changes the save_changes_quest question gets MainCallback 9 and 10 for its
        // two answers; otherwise the new project dialog opens at once.
        if (CanvasViewModel.saveChanges) {
            showErrorDialog(
                R.string.save_changes_quest,
                MainCallback(this, 9),
                MainCallback(this, 10)
            )
            return
        }
        showNewProjectDialog()
    }

    /**
     * Commits the colour picker choice: one ApplyAction closure is built per call, run on each
     * selected item or on targetPath, and an undo entry is recorded only when the closure reported
     * a change.
     */
    fun applyChangesToSelection() {
        val canvasVM = presenter as Document

        // With hasFlag(7) nothing is applied: the picker closes and the glow sliders reopen.
        if (canvasVM.hasFlag(7)) {
            hideKeyboardIfVisible()
            refreshSliders()
            return
        }

        val newColor = binding.colorPicker.currentColor
        val entryPath = canvasVM.pathMode
        // A Ref.BooleanRef lets the ApplyAction closure report back whether any item changed.
        val changeOcc = Ref.BooleanRef()
        val applyBuilder = ApplyAction(entryPath, this, changeOcc, newColor)

        if (canvasVM.selectedItems.isNotEmpty()) {
            // In path mode the focal item's stroke or fill gradient is first copied onto each
            // other selected item that is not text, through a separate copy() call per item.
            if (entryPath) {
                val focal = targetPath
                val propagatedPaint = if (canvasVM.hasFlag(6))
                    focal.strokeGradient else focal.fillGradient
                canvasVM.selectedItems.forEach { item ->
                    if (item != focal && item !is SvgText) {
                        if (canvasVM.hasFlag(6))
                            item.strokeGradient = propagatedPaint?.copy()
                        else
                            item.fillGradient = propagatedPaint?.copy()
                    }
                }
            }

            // The closure then runs on every selected item, the focal one included.
            canvasVM.selectedItems.forEach(applyBuilder)
        } else {
            applyBuilder(targetPath)
        }

        if (changeOcc.element) {
            if (canvasVM.selectedItems.isNotEmpty()) {
                // One SelectionBounds per selected item goes into a single ActionBatch, so one
                // undo reverts the whole selection.
                val mutated = canvasVM.selectedItems.map(::createSelectionBounds)
                CanvasViewModel.pushUndoAction((requireActivity() as MainActivity).vm, ActionBatch(mutated))
            } else {
                CanvasViewModel.pushUndoAction((requireActivity() as MainActivity).vm, createSelectionBounds(targetPath))
            }
        }

        // pendingTask, sizeIndex and pendingRefresh are reset so the next picker session starts at
        // stop 0 with nothing pending.
        canvasVM.pendingTask = null
        canvasVM.sizeIndex = 0
        canvasVM.pendingRefresh = false
        hideKeyboardIfVisible()

        // Fill paths are rebuilt for each selected item after the colours changed.
        canvasVM.selectedItems.forEach { item ->
            item.updateFillPath()
        }

        // The root of the item in edition also rebuilds its fill path, so a group shows its
        // member's new colour.
        canvasVM.itemInEdition?.let { unwrapToRoot(it).updateFillPath() }

        // The path mode flag is cleared on the render view's own fragment presenter, and the view
        // is redrawn only when that flag was actually on.
        if (canvasVM.pathMode) {
            val rv = getRenderView()
            if ((rv.fragment.presenter as Document).pathMode) {
                (rv.fragment.presenter as Document).pathMode = false
                rv.invalidate()
            }
        }
        updateMenuItems()
    }

    fun hideHintView() {
        if (binding.hintView.visibility == View.VISIBLE)
            AppUtils.fadeOutView(binding.hintView)
    }

    /**
     * updateMenuItems runs only when the panel was visible, since otherwise nothing changed.
     */
    fun hideSecondaryPanel() {
        if (binding.secondaryPanel.visibility == View.VISIBLE) {
            AppUtils.fadeOutView(binding.secondaryPanel)
            updateMenuItems()
        }
    }

    /**
     * The keyboard is hidden only when the activity reports it visible and a focused view gives a
     * window token.
     */
    fun hideKeyboardPanel() {
        if (binding.keyboardPanel.visibility == View.VISIBLE) {
            AppUtils.fadeOutView(binding.keyboardPanel)
            if ((requireActivity() as MainActivity).keyboardVisible) {
                val imm = (requireActivity() as MainActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val token = (requireActivity() as MainActivity).currentFocus?.windowToken
                if (token != null) {
                    imm.hideSoftInputFromWindow(token, 0)
                }
            }
        }
    }

    /**
     * Commits the edit of the active tool to the undo history and leaves the tool mode.
     */
    fun commitEdit() {
        // exitMode decides whether mode resets to -1 at the end; the rotate-toggle branch can
        // leave it false so a pending edit or mode 7 stays open.
        var exitMode = false
        when {
            // The branch follows the first enabled toggle in the order move, resize, rotate; only
            // that one is committed.
            binding.moveToggle.isEnabled -> {
                if ((presenter as Document).selectedItems.isNotEmpty()) {
                    // ShapeSnapshot receives each item with the backups the glow action stored:
                    // solidColor, widthBackup, opacityBackup, glowXBackup and glowYBackup.
                    val list = (presenter as Document).selectedItems.map {
                        ShapeSnapshot(
                            it, it.solidColor, it.widthBackup, it.opacityBackup,
                            it.glowXBackup, it.glowYBackup
                        )
                    }
                    val action = ActionBatch(list)
                    CanvasViewModel.pushUndoAction((requireActivity() as MainActivity).vm, action)
                } else {
                    (presenter as Document).selected?.let { unwrapToRoot(it) }?.let {
                        // With no multi-selection the snapshot is taken on the selected item's
                        // root; nothing is pushed when nothing is selected.
                        CanvasViewModel.pushUndoAction(
                            (requireActivity() as MainActivity).vm,
                            ShapeSnapshot(
                                it, it.solidColor, it.widthBackup, it.opacityBackup,
                                it.glowXBackup, it.glowYBackup
                            )
                        )
                    }
                }

                hideHintView()

                exitMode = true
            }

            binding.resizeToggle.isEnabled -> {

                // Mode 1 is stroke width, 2 opacity, 3 hue and 4 line spacing, as the matching
                // actions in onActionSelected set them.
                when ((presenter as Document).mode) {
                    1 -> {
                        // In a multi-selection every root is recorded even when its width did not
                        // change; the single-selection branch below pushes only a changed width.
                        if ((presenter as Document).selectedItems.isNotEmpty()) {
                            //for multiselection
                            val list = (presenter as Document).selectedItems.map { item ->
                                val up = unwrapToRoot(item)
                                // ShapeTransform gets the root, its width before the tool opened
                                // and its current width; the byte 3 and false are passed as given.
                                ShapeTransform(
                                    up,
                                    up.widthBackup,
                                    up.strokeWidth,
                                    3.toByte(),
                                    false
                                )
                            }

                            val action = ActionBatch(list)
                            CanvasViewModel.pushUndoAction((requireActivity() as MainActivity).vm, action)
                        } else if ((presenter as Document).selected != null) {
                            //for single selection
                            val up = unwrapToRoot((presenter as Document).selected!!)
                            if (up.strokeWidth != up.widthBackup) {
                                CanvasViewModel.pushUndoAction(
                                    (requireActivity() as MainActivity).vm,
                                    ShapeTransform(
                                        up,
                                        up.widthBackup,
                                        up.strokeWidth,
                                        3.toByte(),
                                        false
                                    )
                                )
                            }
                        }
                    }

                    2 -> {
                        if ((presenter as Document).selectedItems.isNotEmpty()) {
                            //for multiselection
                            val list = (presenter as Document).selectedItems.map { item ->
                                val up = unwrapToRoot(item)
                                ShapeUpdate(
                                    up,
                                    up.opacityBackup,
                                    up.alpha
                                )
                            }

                            val action = ActionBatch(list)
                            CanvasViewModel.pushUndoAction((requireActivity() as MainActivity).vm, action)
                        } else if ((presenter as Document).selected != null) {
                            //for single selection
                            val up = unwrapToRoot((presenter as Document).selected!!)
                            // E.g. opacityBackup 255 and alpha 128 pushes an update; equal values
                            // push nothing.
                            if (up.alpha != up.opacityBackup)
                                CanvasViewModel.pushUndoAction(
                                    (requireActivity() as MainActivity).vm,
                                    ShapeUpdate(
                                        up,
                                        up.opacityBackup,
                                        up.alpha
                                    )
                                )
                        }
                    }

                    3 -> {
                        // Hue is recorded only when the ruler's visible value is above zero;
                        // ActionMapper 23 maps each item to a list of actions, flattened into one
                        // batch.
                        if (binding.resizeToggle.visibleValue > 0) {
                            val mapper = ActionMapper(this, 23.toByte())
                            if ((presenter as Document).selectedItems.isNotEmpty()) {
                                //for multiselection
                                val list = ArrayList<Any?>()
                                for (item in (presenter as Document).selectedItems)
                                    list.addAll(mapper.invoke(item) as List<*>)

                                CanvasViewModel.pushUndoAction((requireActivity() as MainActivity).vm, ActionBatch(list))
                            } else if ((presenter as Document).selected != null) {
                                //for single selection
                                val list = mapper.invoke(
                                    unwrapToRoot((presenter as Document).selected!!)
                                ) as List<*>
                                CanvasViewModel.pushUndoAction((requireActivity() as MainActivity).vm, ActionBatch(list))
                            }
                        }
                    }

                    4 -> {
                        val t = (presenter as Document).selected
                        // offset holds the spacing saved when line spacing opened (item.offset =
                        // item.scaleFactor), so a difference means the spacing changed.
                        if (t is SvgText && t.scaleFactor != t.offset) {
                            CanvasViewModel.pushUndoAction(
                                (requireActivity() as MainActivity).vm,
                                ShapeTransform(
                                    t, t.offset, t.scaleFactor, 0.toByte(), false
                                )
                            )
                        }
                    }
                }

                hideSecondaryPanel()
                getRenderView().invalidate()

                exitMode = true
            }

            binding.rotateToggle.isEnabled -> {
                // With an edit pending, the keyboard panel closes and applyPending is set; a later
                // commitEdit then reaches applyChangesToSelection in the else branch, and
                // updateMenuItems keeps OK and Cancel shown.
                if ((presenter as Document).pending) {
                    hideKeyboardPanel()
                    (presenter as Document).applyPending = true
                } else {
                    // In mode 7 exitMode stays false, so the mode survives the commit.
                    exitMode = !(presenter as Document).hasMode(7)

                    applyChangesToSelection()
                }
            }

            else -> {
                when {
                    (presenter as Document).applyPending -> applyChangesToSelection()

                    // Both stacks are emptied first, then at most one text action is pushed for
                    // this edit.
                    binding.undoGroup.isEnabled -> {
                        val document = (requireActivity() as MainActivity).vm
                        CanvasViewModel.clearActions(document.undoStack)
                        CanvasViewModel.clearActions(document.redoStack)

                        hideKeyboardPanel()

                        val t = (presenter as Document).selected as? SvgText
                        t?.run {
                            // With lockAspect set the flag is cleared and the text is kept as a
                            // CreateAction only when some line is not blank; an all-blank text is
                            // removed with deleteSelection.
                            if (lockAspect) {
                                lockAspect = false

                                //only a label with some text is added
                                var exist = false
                                for (line in textStyle.topSamples as Array<String>)
                                    if (!line.isBlank()
                                    ) {
                                        exist = true
                                        break
                                    }

                                if (exist) {
                                    val action =
                                        CreateAction(
                                            (requireActivity() as MainActivity).myApp,
                                            t,
                                            (requireActivity() as MainActivity).vm.layerList
                                        )
                                    CanvasViewModel.pushUndoAction((requireActivity() as MainActivity).vm, action)
                                } else {
                                    getRenderView().ca.deleteSelection(false)
                                }
                            } else {
                                // Otherwise an EditTextAction pairs the saved lines, layout and
                                // scale with the current lines, bounds and rotation; with every
                                // line blank the saved lines are restored and the text is deleted
                                // through action_delete.
                                var exist = false
                                for (line in textStyle.topSamples as Array<String>)
                                    if (!line.isBlank()
                                    ) {
                                        exist = true
                                        break
                                    }

                                if (exist) {
                                    val editDocument = (requireActivity() as MainActivity).vm
                                    val bounds = (presenter as Document).selectionBounds!!
                                    // The bounds are copied into new RectF objects, so later moves
                                    // of the text do not change the recorded values.
                                    val action = EditTextAction(
                                        (requireActivity() as MainActivity).myApp,
                                        t,
                                        t.savedLines,
                                        textStyle.topSamples as Array<String>,
                                        RectF((presenter as Document).savedLayout),
                                        (presenter as Document).scale,
                                        RectF(t.bounds.left, t.bounds.top, t.bounds.right, t.bounds.bottom),
                                        t.rotation
                                    )
                                    CanvasViewModel.pushUndoAction(editDocument, action)
                                } else {
                                    t.setLines(t.savedLines!!)
                                    onActionSelected(R.id.action_delete)
                                }
                            }

                            getRenderView().invalidate()
                        }
                    }

                    (presenter as Document).isEditing -> canvasState.endEditing(false)

                    (presenter as Document).selected != null -> canvasState.finishDrag()
                    (presenter as Document).multiSelection -> ShapeEditor.deselectAll(canvasState, false)
                }

                // Every route through this else branch leaves the tool mode.
                exitMode = true
            }
        }

        // -1 is the mode that showToolTitle sends to its default titles.
        if (exitMode) (presenter as Document).mode = -1

        (requireActivity() as MainActivity).hideBannerAd()
        updateMenuItems()
    }

    /**
     * Redraws, rebuilds the toolbar and layer map and refreshes the layer label.
     */
    fun refreshAfterUpdate() {
        getRenderView().invalidate()
        updateMenuItems()
        if ((presenter as Document).selected != null)
            // With a selection, FragmentAction 1 is posted so it runs after the current UI work.
            view?.post(FragmentAction(this, 1.toByte()))
        (requireActivity() as MainActivity).vm.rebuildLayerMap()
        updateTitleLabel()
    }

    /**
     * Removes the tutorial, stores "key_st" as false, clears isFirstLaunch and shows the layers
     * button again before the ad handling.
     */
    fun dismissTutorial() {
        binding.root.findViewById<View>(R.id.tutorial_container)
            .let { binding.root.removeView(it) }

        (requireActivity() as MainActivity).isFirstLaunch = false

        AppUtils.savePreferenceBoolean(requireActivity() as MainActivity, "key_st", false)

        updateMenuItems()

        binding.fabShowLayers.show()

        val activity = requireActivity() as MainActivity
        //checks if welcome popup is enabled
        val showWelcomePopup = AppUtils.getBoolean(activity, "key_sa", false)
        // With "key_sa" set a ConsentDialog is built with the activity and the banner loads when
        // "gdpr_obtained" is true; without it ads are destroyed.
        if (showWelcomePopup) {
            ConsentDialog(activity, MainActivityAction(activity, 0))
            if (AppUtils.getBoolean(
                    activity,
                    "gdpr_obtained",
                    false
                )
            ) activity.loadBannerAd()
            return
        }
        activity.destroyAds()
    }

    /**
     * The string form is saved under "lcd", the key onResume reads to reload the last choice
     * through LayerLoadCoroutine, and ViewAction 25 is posted with the same value.
     */
    fun saveLastChoice(entry: ImportResult) {
        val value = entry.asString()
        AppUtils.savePreferenceString(requireActivity() as MainActivity, "lcd", value)
        view?.post(ViewAction(this, value, 25.toByte()))
    }

    // --------------------------------------------------------------------
    //  Menu actions
    // --------------------------------------------------------------------

    // Handles a toolbar or menu action by its id.
    fun onActionSelected(actionId: Int) {
        // Block actions while the activity is busy
        if ((requireActivity() as MainActivity).isOverlayVisible) {
            (requireActivity() as MainActivity).showToast(R.string.please_wait, true)
            return
        }

        // Every accepted action first clears the paths picker and closes any font list.
        clearPathViews()
        setFontListVisible(true)
        // Z-order, bold/italic and more (which toggles it below) leave keyboard mode as it is;
        // every other action switches it off first.
        if (actionId != R.id.action_more && actionId != R.id.action_z_down && actionId != R.id.action_z_up &&
            actionId != R.id.action_bold && actionId != R.id.action_italic &&
            actionId != R.id.action_cancel_bold && actionId != R.id.action_cancel_italic)
            setKeyboardMode(false)
        // Add stroke and import return early, so no later branch or keyboard handling runs for
        // them.
        if (actionId == R.id.action_add_stroke) {
            showPathsPoolDialog()
            return
        }
        if (actionId == R.id.action_import) {
            // Import goes straight to the picker when hasFlag(gridSpacing, 1) holds or a rewarded
            // helper is available; otherwise a feature dialog explains it. rewardedAdHelper must
            // not be null here.
            if (AppUtils.hasFlag(CanvasViewModel.gridSpacing, 1) || (requireActivity() as MainActivity).rewardedAdHelper!!.isAvailable()) {
                openFilePicker()
                return
            }
            val existing = findFragmentByTag("ImportSvgXmlFeatureDialog") as? ExportMultipleDialog
            val dlg = existing ?: ExportMultipleDialog()
            dlg.apply {
                title = this@MainFragment.getString(R.string.import_svg_xml_files)
                message = this@MainFragment.getString(R.string.import_svg_xml_description)
                onConfirm = MainCallback(this@MainFragment, 6)
                onCancel = MainCallback(this@MainFragment, 7)
                onNeutral = MainMenuActionHandler(this@MainFragment, 6)
            }
            // Only a new dialog is shown; one already attached under the tag just gets texts and
            // callbacks, which keeps them pointing at this fragment after it is recreated.
            if (existing == null)
                dlg.show((requireActivity() as MainActivity).supportFragmentManager, "ImportSvgXmlFeatureDialog")
            return
        }
        if (actionId == R.id.action_add_text) {
            // The text tool is selected and the input bar opened with an empty field.
            getRenderView().setToolMode(R.id.text_path, false)
            (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
            updateMenuItems()
            binding!!.topInputText.setText("")
            showSearchBar()
        } else if (actionId == R.id.action_edit_text) {
            val item = (presenter as Document).selected
            if (item is SvgText) {
                // The current lines, bounds and offset are saved before the bar opens; commitEdit
                // compares against them and the cancel branch restores them.
                item.savedLines = item.textStyle.topSamples as Array<String>
                (presenter as Document).savedLayout.set(item.bounds)
                (presenter as Document).savedOffset = item.offset
                // Lines are joined with newlines, e.g. ["Hello", "World"] becomes "Hello\nWorld"
                // in the field.
                val text = (item.textStyle.topSamples as Array<String>).joinToString("\n")
                binding!!.topInputText.setText(text)
                showSearchBar()
                getRenderView().invalidate()
            }
        } else if (actionId == R.id.action_typeface) {
            loadFontList()
        } else if (actionId == R.id.action_text_align_left) {
            setTextAlign(Paint.Align.LEFT)
        } else if (actionId == R.id.action_text_align_center) {
            setTextAlign(Paint.Align.CENTER)
        } else if (actionId == R.id.action_text_align_right) {
            setTextAlign(Paint.Align.RIGHT)
        } else if (actionId == R.id.action_bold) {
            toggleTextStyle(actionId)
        } else if (actionId == R.id.action_italic) {
            toggleTextStyle(actionId)
        } else if (actionId == R.id.action_cancel_bold) {
            toggleTextStyle(actionId)
        } else if (actionId == R.id.action_cancel_italic) {
            toggleTextStyle(actionId)
        } else if (actionId == R.id.action_line_spacing) {
            val item = (presenter as Document).selected
            if (item is SvgText) {
                // Saving scaleFactor into offset gives cancel a value to restore; the ruler shows
                // scaleFactor / 10 × 100, e.g. 1.5 shows 15 on the 1 to 100 scale.
                item.offset = item.scaleFactor
                (presenter as Document).sliderValue = item.scaleFactor / 10f * 100f
                (presenter as Document).mode = 4
                val target = (presenter as Document).selected as? SvgText
                if (target != null) {
                    // BiConsumerAdapter 3 gets the text item, so ruler moves change that item's
                    // spacing.
                    setRulerRange(1f, 100f, 1f, (presenter as Document).sliderValue, BiConsumerAdapter(this, target, 3))
                }
            }
        } else if (actionId == R.id.action_glow) {
            // Each affected root stores its shadow radius, count, colour and offsets in the backup
            // fields before the sliders open; commitEdit and the cancel branch read them back.
            if ((presenter as Document).editMode) {
                ShapeEditor.deselectAll(canvasState, true)
            }
            if ((presenter as Document).selectedList.isNotEmpty()) {
                for (path in (presenter as Document).selectedList) {
                    (path as PathItem).apply {
                        widthBackup = shadowRadius; opacityBackup = shadowCount
                        solidColor = shadowColor; glowXBackup = shadowDx
                        glowYBackup = shadowDy
                    }
                }
            } else {
                // With no multi-selection selected must be set, as !! is applied.
                unwrapToRoot((presenter as Document).selected!!).apply {
                    widthBackup = shadowRadius; opacityBackup = shadowCount
                    solidColor = shadowColor; glowXBackup = shadowDx
                    glowYBackup = shadowDy
                }
            }
            refreshSliders()
        } else if (actionId == R.id.action_clear_clipboard) {
            showErrorDialog(R.string.clear_clipboard_quest, MainCallback(this, 21))
        } else if (actionId == R.id.action_show_move) {
            ShapeElement.showMoveHandles = true
            updateMenuItems()
            getRenderView().invalidate()
        } else if (actionId == R.id.action_hide_move) {
            ShapeElement.showMoveHandles = false
            updateMenuItems()
            getRenderView().invalidate()
        } else if (actionId == R.id.action_show_selector) {
            if ((requireActivity() as MainActivity).hasVisibleLayers) {
                getRenderView().onAction(actionId)
            } else {
                (requireActivity() as MainActivity).showToast(R.string.nothing_selected, true)
            }
        } else if (actionId == R.id.action_child) {
            showPathsPoolDialog()
        } else if (actionId == R.id.action_stroke_color) {
            // Stroke colour reads the stroke paint through setPaintSource(6), then opens the panel
            // in mode 6.
            if ((presenter as Document).editMode) ShapeEditor.deselectAll(canvasState, true)
            setPaintSource(6)
            enterPathMode()
        } else if (actionId == R.id.action_fill_color) {
            // In mode 9 (glow sliders) the fill action instead switches to mode 7 and edits the
            // glow colour, starting the picker at shadowColor with no gradient controls.
            if ((presenter as Document).hasMode(9)) {
                targetPath.let { it.solidColor = it.shadowColor }
                (presenter as Document).mode = 7
                val target = targetPath
                target.solidColor = target.shadowColor
                hideHintView()
                applyZoomLevel(target.shadowColor, false, false)
                updateMenuItems()
            } else {
                if ((presenter as Document).editMode) ShapeEditor.deselectAll(canvasState, true)
                setPaintSource(5)
                resetState()
            }
        } else if (actionId == R.id.action_stroke_width) {
            if ((presenter as Document).editMode) {
                ShapeEditor.deselectAll(canvasState, true)
            }
            (presenter as Document).uniformStroke = true
            // With bit 64 of sizeFactor the ruler spans the larger canvas side in steps of 0.1;
            // otherwise 0 to 1000 in steps of 1. Widths are stored as fractions of that range, so
            // width 0.01 reads 10 on the 1000 scale.
            val range = if (AppUtils.hasFlag(CanvasViewModel.sizeFactor, 64))
                maxOf(PathItem.referenceWidth, PathItem.referenceHeight) else 1000f
            if ((presenter as Document).selected != null) {
                val root = unwrapToRoot((presenter as Document).selected!!)
                root.widthBackup = root.strokeWidth
                (presenter as Document).sliderValue = root.strokeWidth * range
            } else if ((presenter as Document).selectedList.isNotEmpty()) {
                val firstWidth = targetPath.strokeWidth
                for (path in (presenter as Document).selectedList) {
                    val root = unwrapToRoot(path as PathItem)
                    root.widthBackup = root.strokeWidth
                    // Any path whose width differs from targetPath's width marks the
                    // selection as mixed, and the slider then starts at range / 5, e.g. 200 of
                    // 1000.
                    if (root.widthBackup != firstWidth) {
                        (presenter as Document).uniformStroke = false
                    }
                }
                (presenter as Document).sliderValue = if ((presenter as Document).uniformStroke) firstWidth * range else range / 5f
            }
            (presenter as Document).mode = 1
            // item is null for a multi-selection, so StrokeWidthCallback then gets no single item.
            val item = (presenter as Document).selected?.let { unwrapToRoot(it) }
            var maxValue = 1000f
            val step: Float
            if (AppUtils.hasFlag(CanvasViewModel.sizeFactor, 64)) {
                maxValue = maxOf(PathItem.referenceWidth, PathItem.referenceHeight)
                step = 0.1f
            } else {
                step = 1f
            }
            // The ruler's upper bound equals range, so a stored fraction of 1 sits at the ruler's
            // top.
            setRulerRange(0f, maxValue, step,
                (presenter as Document).sliderValue, StrokeWidthCallback(this@MainFragment, maxValue, item))
        } else if (actionId == R.id.action_opacity) {
            if ((presenter as Document).editMode) {
                ShapeEditor.deselectAll(canvasState, true)
            }
            if ((presenter as Document).selected != null) {
                val root = unwrapToRoot((presenter as Document).selected!!)
                root.opacityBackup = root.alpha
                (presenter as Document).sliderValue = root.alpha / 255f * 100f
            } else if ((presenter as Document).selectedList.isNotEmpty()) {
                // Opacity starts at the average alpha as a percentage, e.g. alphas 255 and 127
                // average 191 by integer division, shown as about 74.9.
                var alpha = 0
                for (path in (presenter as Document).selectedList) {
                    val root = unwrapToRoot(path as PathItem)
                    root.opacityBackup = root.alpha
                    alpha += root.opacityBackup
                }
                // The division needs a non-empty selectedList, which the branch condition ensures.
                alpha /= (presenter as Document).selectedList.size
                (presenter as Document).sliderValue = alpha / 255f * 100f
            }
            (presenter as Document).mode = 2
            val item = (presenter as Document).selected?.let { unwrapToRoot(it) }
            setRulerRange(0f, 100f, 1f, (presenter as Document).sliderValue, SliderCallback(this, item, 0))
        } else if (actionId == R.id.action_hue) {
            if ((presenter as Document).editMode) {
                ShapeEditor.deselectAll(canvasState, true)
            }
            if ((presenter as Document).selected != null) {
                // shiftHue runs once on each root as the tool opens, and the ruler starts at 0.
                unwrapToRoot((presenter as Document).selected!!).shiftHue()
            }  else if ((presenter as Document).selectedList.isNotEmpty()) {
                for (path in (presenter as Document).selectedList) {
                    unwrapToRoot(path as PathItem).shiftHue()
                }
            }
            (presenter as Document).sliderValue = 0f
            (presenter as Document).mode = 3
            val item = (presenter as Document).selected?.let { unwrapToRoot(it) }
            // Hue spans 0 to 360 in steps of 2, with SliderCallback type 1 on the root when one
            // item is selected.
            setRulerRange(0f, 360f, 2f, (presenter as Document).sliderValue,
                SliderCallback(this, item, 1))
        } else if (actionId == R.id.action_joint) {
            // targetPath is captured when the dialog is built, so the chosen style goes to that
            // item even if the selection changes while the dialog is open.
            val selected = targetPath
            val existing = findFragmentByTag("JointDialog") as? OptionsDialog
            val dlg = existing ?: OptionsDialog()
            dlg.apply {
                items = mutableListOf(
                    MenuItemState(R.id.square, R.drawable.ic_square_joint_24, R.string.square),
                    MenuItemState(R.id.bevel, R.drawable.ic_bevel_joint_24, R.string.bevel),
                    MenuItemState(R.id.round, R.drawable.ic_round_joint_24, R.string.round)
                )
                onItemSelected = StrokeStyleUpdate(this@MainFragment, selected, 0)
            }
            if (existing == null) dlg.show((requireActivity() as MainActivity).supportFragmentManager, "JointDialog")
        } else if (actionId == R.id.action_cap) {
            val selected = targetPath
            val existing = findFragmentByTag("CapDialog") as? OptionsDialog
            val dlg = existing ?: OptionsDialog()
            dlg.apply {
                items = mutableListOf(
                    MenuItemState(R.id.square, R.drawable.ic_square_cap_24, R.string.square),
                    MenuItemState(R.id.butt, R.drawable.ic_butt_cap_24, R.string.butt),
                    MenuItemState(R.id.round, R.drawable.ic_round_cap_24, R.string.round)
                )
                onItemSelected = StrokeStyleUpdate(this@MainFragment, selected, 1)
            }
            if (existing == null) dlg.show((requireActivity() as MainActivity).supportFragmentManager, "CapDialog")
        } else if (actionId == R.id.action_more) {
            // The vertical toolbar is shown when it was hidden and hidden when it was shown.
            val isVisible = (requireActivity() as MainActivity).rvToolbarVer.visibility == View.VISIBLE
            setKeyboardMode(!isVisible)
        } else if (actionId == R.id.action_flip) {
            // Flip needs at least one visible layer; otherwise a toast explains that nothing is
            // selected.
            if (!(requireActivity() as MainActivity).hasVisibleLayers) {
                (requireActivity() as MainActivity).showToast(R.string.nothing_selected, true)
                return
            }
            val existing = findFragmentByTag("FlipDialog") as? OptionsDialog
            val dlg = existing ?: OptionsDialog()
            val flipAction = ValueChangeListener(this, 3)
            dlg.apply {
                items = mutableListOf(
                    MenuItemState(R.id.flip_horizontal, R.drawable.ic_flip_horizontally_24, R.string.horizontal),
                    MenuItemState(R.id.flip_vertical, R.drawable.ic_flip_vertically_24, R.string.vertical)
                )
                onItemSelected = ActionLambda(5, this@MainFragment, flipAction)
            }
            if (existing == null) dlg.show((requireActivity() as MainActivity).supportFragmentManager, "FlipDialog")
        } else if (actionId == R.id.action_ok) {
            commitEdit()
        } else if (actionId == R.id.action_cancel) {
            // purge stays true except in the select branch under mode 7, where the mode is kept
            // after cancelling.
            var purge = true
            // The branch follows the first enabled view in the order revert, apply, text, select,
            // matching the tool that opened.
            if (binding!!.revertButton.isEnabled) {
                when ((presenter as Document).mode) {
                    1 -> { // stroke width
                        if ((presenter as Document).selected != null) {
                            unwrapToRoot((presenter as Document).selected!!).apply {
                                setStrokeWidth(widthBackup)
                                parent?.setStrokeWidth(widthBackup)
                            }
                        } else {
                            for (path in (presenter as Document).selectedList) {
                                unwrapToRoot(path as PathItem).apply {
                                    setStrokeWidth(widthBackup)
                                    parent?.setStrokeWidth(widthBackup)
                                }
                            }
                        }
                    }
                    2 -> { // opacity
                        if ((presenter as Document).selected != null) {
                            unwrapToRoot((presenter as Document).selected!!).let { it.alpha = it.opacityBackup }
                        } else {
                            for (path in (presenter as Document).selectedList) {
                                unwrapToRoot(path as PathItem).let { it.alpha = it.opacityBackup }
                            }
                        }
                    }
                    3 -> { // hue
                        // One filter object is applied to each root, for the single root or every
                        // root of the list.
                        val reverse = ShapeFilter(24)
                        if ((presenter as Document).selected != null) {
                            reverse(unwrapToRoot((presenter as Document).selected!!))
                        } else {
                            for (path in (presenter as Document).selectedList) {
                                reverse(unwrapToRoot(path as PathItem))
                            }
                        }
                        getRenderView().invalidate()
                    }
                    4 -> { // line spacing
                        if ((presenter as Document).selected is SvgText) {
                            val textItem = (presenter as Document).selected as SvgText
                            textItem.scaleFactor = textItem.offset
                            getRenderView().invalidate()
                        }
                    }
                    12 -> { // layer opacity: the ruler's callback puts the opening value back on the layer
                        binding!!.ruler.onVisibleValueChanged.invoke(binding!!.ruler, (presenter as Document).sliderValue)
                    }
                }
                hideSecondaryPanel()
                getRenderView().invalidate()
            } else if (binding!!.applyButton.isEnabled) {
                // The shadow fields get back the values the glow action copied into the backups,
                // the reverse of that copy.
                if ((presenter as Document).selectedList.isNotEmpty()) {
                    for (path in (presenter as Document).selectedList) {
                        (path as PathItem).apply {
                            shadowRadius = widthBackup; shadowCount = opacityBackup
                            shadowColor = solidColor; shadowDx = glowXBackup
                            shadowDy = glowYBackup
                        }
                    }
                } else {
                    (presenter as Document).selected?.let { unwrapToRoot(it) }?.apply {
                        shadowRadius = widthBackup; shadowCount = opacityBackup
                        shadowColor = solidColor; shadowDx = glowXBackup
                        shadowDy = glowYBackup
                    }
                }
                getRenderView().invalidate()
                hideHintView()
            } else if (binding!!.textButton.isEnabled) {
                val vm = (requireActivity() as MainActivity).vm
                CanvasViewModel.clearActions(vm.undoStack)
                CanvasViewModel.clearActions(vm.redoStack)
                hideKeyboardPanel()

                val doc = (presenter as Document)
                when (val text = doc.selected) {
                    is SvgText -> {
                        // With lockAspect set the text is deleted outright; otherwise its saved
                        // lines, bounds and offset are restored and its path rebuilt.
                        if (text.lockAspect) {
                            getRenderView().ca.deleteSelection(false)
                        } else {
                            val backup = text.savedLines!!
                            text.setLines(backup)
                            // Restore the saved layout and offset
                            text.bounds.set(doc.savedLayout)
                            text.offset = doc.savedOffset
                            text.updatePath(text.path, true, text.curved)
                            getRenderView().invalidate()
                        }
                    }
                }
            } else if (binding!!.selectButton.isEnabled || (presenter as Document).pendingRefresh) {
                // A select cancel also runs when pendingRefresh is set, even without the button
                // enabled.
                val doc = (presenter as Document)
                purge = ! doc.hasMode(7)
                if (doc.selectedList.isNotEmpty()) {
                    // MainMenuActionHandler 3 is applied to each item of the list, or to
                    // targetPath when the list is empty.
                    doc.selectedList.forEach(MainMenuActionHandler(this, 3)::invoke)
                } else {
                    MainMenuActionHandler(this, 3)(targetPath)
                }
                getRenderView().invalidate()
                // needsRedraw is cleared on the render view's own presenter before one extra
                // redraw.
                if (doc.needsRedraw) {
                    val view = getRenderView()
                    if ((view.fragment.presenter as Document).needsRedraw) {
                        (view.fragment.presenter as Document).needsRedraw = false
                        view.invalidate()
                    }
                }
                doc.pendingRefresh = false
                hideKeyboardIfVisible()
                if (doc.hasMode(7)) refreshSliders()

                updateMenuItems()
                getRenderView().invalidate()
            }
            // The mode reset happens after the branch work, so the branches still read the tool
            // mode.
            if (purge) {
                (presenter as Document).mode = -1
            }
            updateMenuItems()
        } else {
            getRenderView().onAction(actionId)
        }
    }

    /**
     * Maps a destination id to a navigation after clearing the picker and dropping the layer list
     * adapter.
     */
    override fun onFragmentResult(id: Int, bundle: Bundle?) {
        clearPathViews()
        binding.layerList.adapter = null
        (requireActivity() as MainActivity).setBackVisible(false)
        val navController = findNavController()
        when (id) {
            R.id.destination_drawing -> {
                // On API 28 and lower the drawing screen needs read storage; without it the bundle
                // waits in savedState, and onTabSelected(2) navigates with it later. The bundle
                // must not be null when navigating directly.
                if (Build.VERSION.SDK_INT <= 28 && !(requireActivity() as MainActivity).ensurePermission(
                        2,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    savedState = bundle
                } else navController.navigate(ActionHomeToDrawing(bundle!!))
            }
            R.id.destination_help -> navController.navigate(
                NavigateAction(
                    R.id.action_home_to_help
                )
            )
            R.id.destination_my_coins -> navController.navigate(
                NavigateAction(
                    R.id.action_home_to_my_coins
                )
            )
            // My drawings also needs read storage on API 28 and lower, checked with code 1.
            R.id.destination_my_drawings -> if (Build.VERSION.SDK_INT <= 28 &&
                !(requireActivity() as MainActivity).ensurePermission(
                    1,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                // Without permission nothing navigates; onTabSelected(1) requests this destination
                // again.
                return
            } else navController.navigate(
                NavigateAction(
                    R.id.action_home_to_my_drawings
                )
            )
            R.id.destination_my_projects -> navController.navigate(
                NavigateAction(
                    R.id.action_home_to_my_projects
                )
            )
            R.id.destination_premium_user -> navController.navigate(PremiumUserAction())
            R.id.destination_remove_ads -> navController.navigate(
                NavigateAction(
                    R.id.action_home_to_remove_ads
                )
            )
            R.id.destination_unlimited_coins -> navController.navigate(
                NavigateAction(
                    R.id.action_home_to_unlimited_coins
                )
            )
        }
    }

    // Told after the wallet's retry toast has been shown; the editor has no state of its own to undo there.
    fun onErrorShown() {
    }

    /**
     * AssetCreator type 2 runs in lifecycleScope, so the load stops with the fragment's lifecycle.
     */
    fun launchLoading() {
        lifecycleScope.launch(block = AssetCreator(this, null, 2))
    }

    /**
     * Updates only the selected layer row: skipped while the path panel is visible, with no
     * adapter, or when no item matches selectedId.
     */
    fun refreshSelectedLayer(refresh: Boolean) {
        if (binding.pathPanel.visibility == View.VISIBLE) return
        val assetCreatorAdapter = layerAdapter ?: return
        var adapterPosition = -1
        // return@run leaves the block at the first match, so adapterPosition is the first index
        // whose id equals selectedId.
        run { assetCreatorAdapter.items.forEachIndexed { i, asset -> if (asset.id == assetCreatorAdapter.selectedId) { adapterPosition = i; return@run } } }
        if (adapterPosition == -1) return
        if (refresh) {
            assetCreatorAdapter.notifyItemChanged(adapterPosition); return
        }
        val viewHolder: RecyclerView.ViewHolder? =
            assetCreatorAdapter.recyclerView?.findViewHolderForAdapterPosition(adapterPosition)
        // A bound, on-screen LayerViewHolder is repainted with the layer's opacity; a row that is
        // not laid out is rebound instead.
        if (viewHolder is LayerViewHolder) {
            with(viewHolder.pathsView) {
                setLayerOpacity(assetCreatorAdapter.items[adapterPosition].opacity)
                invalidate()
            }
        } else {
            assetCreatorAdapter.notifyItemChanged(adapterPosition)
        }
    }

    /**
     * Back closes one thing per press, in a fixed order: tutorial, thumbnail job (after asking),
     * layer list, font list, active tool, gradient, vertical toolbar, picked gradient stop, tool
     * popups, selection, and last the exit question.
     */
    override fun onBackPressed() {
        if ((requireActivity() as MainActivity).isFirstLaunch) {
            dismissTutorial()
            return
        }
        // While processing, the question gets MainCallback 4 for yes and no callback for no.
        if ((requireActivity() as MainActivity).vm.isProcessing()) {
            showErrorDialog(
                R.string.stop_creating_thumbnails_quest,
                MainCallback(this, 4),
                null
            )
            return
        }
        // An enabled layer list is closed by clearing the path views, and the press ends there.
        if (binding.layerList.isEnabled) {
            clearPathViews()
            return
        }
        if (setFontListVisible(true)) return
        if (isAnyControlEnabled()) {
            commitEdit(); return
        }
        if ((presenter as Document).gradientOpen) {
            commitEdit(); return
        }
        if ((requireActivity() as MainActivity).verticalToolbar.visibility == View.VISIBLE) {
            setKeyboardMode(false); return
        }
        // gradientStopIndex -1 means no stop is picked; a picked stop is only deselected.
        if ((presenter as Document).selected != null && getRenderView().gradientStopIndex != -1) {
            getRenderView().gradientStopIndex = -1; getRenderView().invalidate(); return
        }
        if ((presenter as Document).toolPanelOpen) {
            (requireActivity() as MainActivity).dismissPopups(); return
        }
        if ((presenter as Document).selected != null) {
            commitEdit(); return
        }
        // Only with nothing else open does the exit question appear, answered through MainCallback
        // 12.
        val dialog = QuestionDialog()
        dialog.message = getString(R.string.exit_app_quest)
        dialog.positiveText = getString(R.string.yes)
        dialog.negativeText = getString(R.string.no)
        dialog.callback = MainCallback(this, 12)
        dialog.show((requireActivity() as MainActivity).supportFragmentManager, "ExitWithAdDialog")
    }

    /**
     * Runs TempFileCopyJob on the IO dispatcher and returns what it put into result, or null when
     * it set nothing.
     */
    suspend fun loadImageAsync(
        str: String,
        str2: String,
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int,
        nightMode: Boolean
    ): Any? {
        val result = Ref.ObjectRef<Any?>()
        // invokeSuspend is called directly inside withContext, so the job runs on the IO thread
        // before this function returns.
        withContext(Dispatchers.IO) {
            TempFileCopyJob(
                this@MainFragment,
                nightMode,
                result,
                str2,
                str,
                i3,
                i4,
                i,
                i2,
                null
            ).invokeSuspend(Unit)
        }
        return result.element
    }

    /**
     * true reloads, redraws and offers an interstitial; false only shows error_loading_image.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            launchLoading()
            getRenderView().invalidate()
            (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
            return
        }
        (requireActivity() as MainActivity).showToast(R.string.error_loading_image, false)
    }

    /**
     * A project with projectInfo is saved in the background with AssetCreator 3; without one a
     * name is asked first, and MainMenuActionHandler 2 takes the answer.
     */
    fun saveProject(vp: LogSink?) {
        actionController = null
        if (vp != null) {
            // vp is wrapped in DeferredAction type 4, which the save task reads through
            // onSaveListener.
            actionController = DeferredAction(this, vp, 4)
        }
        if ((requireActivity() as MainActivity).vm.projectInfo != null) {
            lifecycleScope.launch(block = AssetCreator(this, null, 3))
            return
        }
        (requireActivity() as MainActivity).maybeShowInterstitial()
        (requireActivity() as MainActivity).showProjectNameDialog(MainMenuActionHandler(this, 2))
    }

    override fun onSelected() {
        (requireActivity() as MainActivity).binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Shows the picker for color: fades it in, expands the gradient controls only when showLevels,
     * shows the gradient button per updateIconColor, and syncs the picker, hex field and gradient
     * icon.
     */
    fun applyZoomLevel(color: Int, showLevels: Boolean, updateIconColor: Boolean) {
        if ((presenter as Document).selected != null) {
            (requireActivity() as MainActivity).vm.redoStack.clear()
        }
        fadeInView(binding.colorPickerContainer)
        if (showLevels) {
            // The controls take the grad_stuff_h height and full alpha at once, with no fade.
            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.grad_stuff_h)
            with(binding.gradientCont) {
                layoutParams.height = dimensionPixelSize
                alpha = 1f
                isEnabled = true
                visibility = View.VISIBLE
            }
        } else hideView(binding.gradientCont)

        setViewVisible(binding.colorPickerGradient, updateIconColor)
        binding.colorPicker.applyColor(color, true)
        // The slider scroll is posted so it runs after the picker has laid out with the new
        // colour.
        binding.colorPicker.post(SliderScrollRunnable(this, color, 1))
        binding.htmlColor.setText(formatHex(color))
        updateGradientIcon()
    }

    /**
     * Opens the dialog or screen for a drawer entry. Dialogs are looked up by tag first, so one
     * already attached only gets new values. Every path ends in return true, so the item always
     * counts as handled.
     */
    override fun onNavigationItemSelected(identifier: MenuItem): Boolean {
        when (identifier.itemId) {
            R.id.nav_backup -> {
                val existing = findFragmentByTag("BackupModeDialog") as? ListDialog
                val dialog = existing ?: ListDialog()
                val list = ArrayList<MenuItemState>()
                list.add(
                    MenuItemState(
                        R.id.cloud_backup,
                        R.drawable.ic_cloud_backup_24,
                        R.string.cloud
                    )
                )
                list.add(MenuItemState(R.id.local_backup, R.drawable.ic_local_backup_24, R.string.local))
                dialog.items = list
                dialog.title = getString(R.string.backup_mode)
                dialog.onItemSelected = MainMenuActionHandler(this, 5)
                if (existing == null) {
                    dialog.show((requireActivity() as MainActivity).supportFragmentManager, "BackupModeDialog")
                }
            }
            R.id.nav_bg_image -> {
                val existing = findFragmentByTag("BackgroundDialog") as? ListDialog
                val dialog = existing ?: ListDialog()
                val list = ArrayList<MenuItemState>()
                list.add(MenuItemState(R.id.color, R.drawable.ic_fill_color_24, R.string.color))
                list.add(MenuItemState(R.id.clear, R.drawable.ic_clear_bg_24, R.string.clear))
                list.add(MenuItemState(R.id.image, R.drawable.ic_image_24, R.string.image))
                dialog.items = list
                dialog.title = getString(R.string.background)
                dialog.onItemSelected = MainMenuActionHandler(this, 7)
                if (existing == null) {
                    dialog.show((requireActivity() as MainActivity).supportFragmentManager, "BackgroundDialog")
                    return true
                }
            }
            R.id.nav_canvas_size -> {
                val existing = findFragmentByTag("CanvasSizeDialog") as? CanvasSizeDialog
                val dialog = existing ?: CanvasSizeDialog()
                // The canvas values are copied from PathItem's static fields at the time of
                // opening.
                dialog.widthValue = PathItem.referenceWidth
                dialog.heightValue = PathItem.referenceHeight
                dialog.selectedUnitIndex = PathItem.unitsIndex
                dialog.sameAsBackground = (requireActivity() as MainActivity).vm.currentBackground != null
                val image = (requireActivity() as MainActivity).vm.currentBackground
                // initialWidth and initialHeight are the background bitmap's pixel size, or null
                // with no background.
                dialog.initialWidth = image?.let { it.bitmap.width }
                val image2 = (requireActivity() as MainActivity).vm.currentBackground
                dialog.initialHeight = image2?.let { it.bitmap.height }
                dialog.listener = FragmentCallback2(this, 1)
                if (existing == null) {
                    dialog.show((requireActivity() as MainActivity).supportFragmentManager, "CanvasSizeDialog")
                    return true
                }
            }
            R.id.nav_export -> {
                showExportDialog()
                return true
            }
            R.id.nav_help -> {
                onFragmentResult(R.id.destination_help, null)
                return true
            }
            R.id.nav_my_coins -> {
                showAdThen()
                return true
            }
            R.id.nav_my_drawings -> {
                onFragmentResult(R.id.destination_my_drawings, null)
                return true
            }
            R.id.nav_my_projects -> {
                onFragmentResult(R.id.destination_my_projects, null)
                return true
            }
            R.id.nav_new_project -> {
                confirmSaveThenExit()
                return true
            }
            R.id.nav_premium_user -> {
                (requireActivity() as MainActivity).showLoading(null)
                val billingManager = (requireActivity() as MainActivity).billingManager
                if (billingManager != null) {
                    billingManager.buyPremium(FragmentCallback(this, 8))
                    return true
                }
            }
            R.id.nav_remove_ads -> {
                // Remove ads needs a network with internet capability; without one an alert shows
                // and no purchase starts. billingManager must exist here, as !! is applied.
                val systemService = (requireActivity() as MainActivity).getSystemService("connectivity")!!
                val manager = systemService as ConnectivityManager
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    (requireActivity() as MainActivity).showLoading(null)
                    val billingManager = (requireActivity() as MainActivity).billingManager!!
                    billingManager.buyRemoveAds(FragmentCallback(this, 5))
                    return true
                }
                showAlertDialog(requireActivity() as MainActivity, null, R.string.you_need_internet, 0)
                return true
            }
            // notifyOnSave is set before saving so the save reports when done; Save as does the
            // same before asking for a name.
            R.id.nav_save -> {
                (presenter as Document).notifyOnSave = true
                saveProject(null)
                return true
            }
            R.id.nav_save_as -> {
                actionController = null
                (presenter as Document).notifyOnSave = true
                (requireActivity() as MainActivity).maybeShowInterstitial()
                (requireActivity() as MainActivity).showProjectNameDialog(MainMenuActionHandler(this, 2))
                return true
            }
            R.id.nav_settings -> {
                val existing = findFragmentByTag("SettingsDialog") as? SettingsDialogFragment
                val dialog = existing ?: SettingsDialogFragment()
                // The settings dialog gets the current sizeFactor bits and MainMenuActionHandler 4
                // to apply changes.
                dialog.settingsFlags = CanvasViewModel.sizeFactor
                dialog.mainViewModel = MainMenuActionHandler(this, 4)
                if (existing == null) {
                    dialog.show((requireActivity() as MainActivity).supportFragmentManager, "SettingsDialog")
                    return true
                }
            }
            R.id.nav_show_grid -> {
                val currentGridSize: Point = getRenderView().currentGridSize
                val x: Int
                val y: Int
                // The visible grid size is used unless the grid is fixed
                if ((requireActivity() as MainActivity).vm.hasFlagOne() &&
                    !hasFlag((requireActivity() as MainActivity).vm.bgBoxIndex, 4)
                ) {
                    x = currentGridSize.x
                    y = currentGridSize.y
                } else {
                    // gridX and gridY are the values onViewportChanged derived from the canvas
                    // width.
                    x = (requireActivity() as MainActivity).vm.gridX
                    y = (requireActivity() as MainActivity).vm.gridY
                }
                val existing = findFragmentByTag("GridDialog") as? GridSettingsDialog
                val dialog = existing ?: GridSettingsDialog()
                // The dialog gets the bgBoxIndex flags together with the chosen grid size.
                dialog.flags = (requireActivity() as MainActivity).vm.bgBoxIndex
                dialog.gridWidth = x
                dialog.gridHeight = y
                dialog.settings = FragmentCallback2(this, 2)
                if (existing == null) {
                    dialog.show((requireActivity() as MainActivity).supportFragmentManager, "GridDialog")
                    return true
                }
            }
            R.id.nav_show_guides -> {
                val existing = findFragmentByTag("GuidesDialog") as? GuidesDialog
                val dialog = existing ?: GuidesDialog()
                val horizontal = (requireActivity() as MainActivity).vm.horizontalGuides
                val vertical = (requireActivity() as MainActivity).vm.verticalGuides
                dialog.horizontal = horizontal
                dialog.vertical = vertical
                dialog.callback = ValueChangeListener(this, 1)
                if (existing == null) {
                    dialog.show((requireActivity() as MainActivity).supportFragmentManager, "GuidesDialog")
                    return true
                }
            }
        }
        return true
    }

    /**
     * In gradient mode it finds the gradient being edited, sets the type radio and the stop list,
     * and then opens the picker on the colour the current mode shows.
     */
    fun refreshColorPanel() {
        if ((presenter as Document).gradientActive) {
            val gradient: Gradient?
            if ((presenter as Document).selected != null) {
                // Mode 6 edits the stroke gradient and other modes the fill; mode 8 without a
                // selected item uses the background's fill.
                gradient = if ((presenter as Document).isMode(6)) {
                    (presenter as Document).selected!!.strokeGradient
                } else {
                    (presenter as Document).selected!!.fillGradient
                }
            } else if ((presenter as Document).isMode(8)) {
                gradient = (requireActivity() as MainActivity).vm.getBgBox().fillGradient
            } else {
                // With neither, the first of selectedElements supplies the gradient, or none when
                // the set is empty.
                val iterator = (presenter as Document).selectedElements.iterator()
                gradient = if (iterator.hasNext()) {
                    val element = iterator.next()
                    if ((presenter as Document).isMode(6)) element.strokeGradient else element.fillGradient
                } else {
                    null
                }
            }
            if (gradient != null) {
                setGradientType(gradient)
                val length = gradient.colors.size
                val index = (presenter as Document).selectedColorIndex
                val adapter = getItemAdapter()
                adapter.count = length
                adapter.selectedIndex = index
                adapter.notifyDataSetChanged()
            }
        }
        // The colour comes from targetPath, which may be the background box when nothing is
        // selected.
        val element = targetPath
        val color: Int
        if ((presenter as Document).gradientActive) {
            val gradient = if ((presenter as Document).isMode(6)) {
                // targetPath must hold a gradient on the active side whenever gradientActive is
                // set, since !! is applied.
                element.strokeGradient!!
            } else {
                element.fillGradient!!
            }
            val index = (presenter as Document).selectedColorIndex
            val colors = gradient.colors
            // Falls back to the last color when the stored index is out of range
            val colorIndex = if (index < colors.size) (presenter as Document).selectedColorIndex else colors.size - 1
            // E.g. three stops with a stored index of 5 show colors[2].
            color = gradient.colors[colorIndex]
        } else {
            color = if ((presenter as Document).isMode(6)) element.strokeColor else element.fillColor
        }
        // gradientActive is passed as showLevels, so the gradient controls expand only in gradient
        // mode.
        applyZoomLevel(color, (presenter as Document).gradientActive, true)
        updatePaletteIcon()
        updateMenuItems()
    }

    /**
     * A retry dialog appears only when Android says a rationale should be shown;
     * PermissionCallback type 1 receives position.
     */
    override fun onPageSelected(position: Int) {
        if (ActivityCompat.shouldShowRequestPermissionRationale((requireActivity() as MainActivity), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showConfirmDialog(
                requireActivity() as MainActivity,
                R.string.permission_denied,
                R.string.image_permission_rationale,
                R.string.retry,
                R.string.cancel,
                PermissionCallback(this, position, 1),
                null,
                0
            )
        }
    }

    /**
     * Runs only on API above Q or with write storage permission; otherwise nothing is shown.
     */
    fun showExportDialog() {
        (requireActivity() as MainActivity).maybeShowInterstitial()
        if ((android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                    || (requireActivity() as MainActivity).hasPermission(
                0,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ))
        ) {
            // The default export height follows the canvas aspect, e.g. "luw" 1024 with a 400 by
            // 200 canvas gives 512.
            val vectorDrawable = PathItem.referenceWidth / PathItem.referenceHeight
            val luw = AppUtils.getIntPref(1024, requireActivity() as MainActivity, "luw")
            val luh = (luw / vectorDrawable).toInt()
            val style: StyleSpec? = (requireActivity() as MainActivity).vm.projectInfo?.let { StyleSpec(it.name) }
            val title: String = if (style != null) style.name else getString(R.string.my_drawing)
            val exportOptions: ExportOptions = ExportOptions((requireActivity() as MainActivity).vm.layerList)
            val existingDialog: ExportDialogFragment? =
                findFragmentByTag("ExportDialog") as? ExportDialogFragment
            val exportDialog: ExportDialogFragment = existingDialog ?: ExportDialogFragment()
            // The dialog cannot be dismissed by tapping outside or back.
            exportDialog.isCancelable = false
            exportDialog.width = luw
            exportDialog.height = luh
            exportDialog.title = title
            // The warning flags come from ExportOptions scanning layerList for text, sweep
            // gradients, arcs and blur.
            exportDialog.forceTextWarning = exportOptions.hasText()
            exportDialog.showTextWarning = exportOptions.hasText()
            exportDialog.showSweepWarning = exportOptions.hasSweep()
            exportDialog.showArcWarning = exportOptions.hasArc()
            exportDialog.showBlurWarning = exportOptions.hasBlur()
            // Background colour, export type and image format start from the "ibc", "et" and "eif"
            // preferences.
            exportDialog.includeBgColor =
                AppUtils.getBooleanPref(requireActivity() as MainActivity, "ibc", true)
            exportDialog.exportType =
                AppUtils.getIntPref(
                    1,
                    requireActivity() as MainActivity,
                    "et"
                )
            exportDialog.pngJpgFormat =
                AppUtils.getIntPref(
                    0,
                    requireActivity() as MainActivity,
                    "eif"
                )
            exportDialog.project = DrawingExportCallback(this)
            exportDialog.settings = DrawingImageExportCallback(this)
            // An already attached dialog is only refreshed, not shown again
            if (existingDialog == null) {
                exportDialog.show(
                    (requireActivity() as MainActivity).supportFragmentManager,
                    "ExportDialog"
                )
            }
        }
    }

    /**
     * Maps a tab or request index to a step: 0 export, 1 my drawings, 2 the waiting drawing, 70
     * requestSave.
     */
    override fun onTabSelected(index: Int) {
        when (index) {
            0 -> showExportDialog()
            1 -> onFragmentResult(R.id.destination_my_drawings, null)
            // savedState is passed on and then cleared, so a bundle is replayed once.
            2 -> {
                onFragmentResult(R.id.destination_drawing, savedState)
                savedState = null
            }
            70 -> (requireActivity() as MainActivity).vm.requestSave()
        }
    }

    /**
     * Sets mode 5 (fill colour, as showToolTitle titles it) and opens the colour panel.
     */
    fun resetState() {
        (getPresenter() as Document).busy = false
        (getPresenter() as Document).mode = 5
        // busy is cleared just before this check, so refreshColorPanel runs on this call.
        if (!(getPresenter() as Document).busy) {
            refreshColorPanel()
        }
    }

    /**
     * Lists 16 bundled font names, then every file in filesDir/fonts sorted by name. If the file
     * count in filesDir/typefaces differs from that total, CoroutineBlock 12 prepares typefaces
     * before the picker; otherwise the picker opens at once. E.g. 16 bundled and 2 imported fonts
     * need 18 cached files.
     */
    fun loadFontList() {
        (getPresenter() as Document).mode = 11
        val typefaces = File(
            (requireActivity() as MainActivity).filesDir, "typefaces"
        )
        if (!typefaces.exists()) {
            typefaces.mkdir()
        }
        val typefaceFiles = typefaces.listFiles()
        val fontEntryList: MutableList<FontEntry> = ArrayList(16)
        // MainActivity.fontFileNames must hold at least 16 names.
        for (i in 0 until 16) {
            fontEntryList.add(FontEntry(MainActivity.fontFileNames[i], false))
        }
        val fontEntryList2 = java.util.ArrayList<FontEntry>()
        val fonts = File(
            (requireActivity() as MainActivity).filesDir, "fonts"
        )
        if (!fonts.exists()) {
            fonts.mkdir()
        }
        // listFiles gives null for a missing or unreadable folder, and an empty array is used
        // then.
        val fontFiles: List<File> = listOf(
            *fonts.path.let {
                val fileObject = File(it)
                val files = fileObject.listFiles()
                files ?: arrayOf()
            }
        ).sortedBy { it.name }
        var index = 0
        val count = fontFiles.size
        while (index < count) {
            val fontFile = fontFiles[index]
            fontEntryList2.add(FontEntry(Objects.requireNonNull(fontFile.name), true))
            ++index
        }
        // Bundled fonts first, then the imported ones
        val mergedFontEntries = java.util.ArrayList<FontEntry>()
        mergedFontEntries.addAll(fontEntryList)
        mergedFontEntries.addAll(fontEntryList2)

        // Typefaces are prepared in the background when the cache does not match the font list
        if (typefaceFiles == null || typefaceFiles.size != mergedFontEntries.size) {
            AppUtils.launchInScope(this, CoroutineBlock(
                this,
                mergedFontEntries,
                null,
                12.toByte()
            ))
        } else {
            showFontPicker(mergedFontEntries)
        }
    }

    /**
     * The count is forwarded as an action id to onActionSelected.
     */
    override fun onCountChanged(n: Int) {
        onActionSelected(n)
    }

    /**
     * Acts only on a selected SvgText: the list is inflated into root, sized, and scrolled to the
     * text's current font.
     */
    fun showFontPicker(mergedFontEntries: java.util.ArrayList<FontEntry>) {
        (requireActivity() as MainActivity).hideLoading()
        val selectedElement: PathItem? = (getPresenter() as Document).selectedItem
        if (selectedElement is SvgText) {
            val itemHeight = resources.getDimensionPixelSize(R.dimen.font_item_height)
            val display = AppUtils.getDefaultDisplay2((requireActivity() as MainActivity))
            val size = Point()
            val metrics = DisplayMetrics()
            display.getRealMetrics(metrics)
            size.x = metrics.widthPixels
            size.y = metrics.heightPixels
            val rvWidth = AppUtils.dpToPx(
                (requireActivity() as MainActivity),
                150
            )
            // Height is the smaller of 8 rows and half the real screen height, e.g. 120 px rows on
            // a 1600 px screen give min(960, 800) = 800.
            val rvHeight: Int =
                min((itemHeight * 8.0f).toDouble(), size.y.toDouble() / 2.0f.toDouble())
                    .toInt()
            // Any list already shown is closed before the new one is inflated.
            setFontListVisible(true)
            (requireActivity() as MainActivity).layoutInflater.inflate(
                R.layout.fonts,
                binding.root
            )
            val recyclerView: RecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_fonts)!!
            val params = recyclerView.layoutParams as ConstraintLayout.LayoutParams
            params.width = rvWidth
            params.height = rvHeight
            params.topMargin = 0
            params.endToEnd = R.id.main_layout
            params.topToTop = R.id.main_layout
            recyclerView.layoutParams = params
            val fontsAdapter = FontListAdapter(this)
            fontsAdapter.setFonts(mergedFontEntries)
            // The text's font file name is stored in midSamples; setFontFile writes it there.
            val selectedTextFont: String =
                selectedElement.textStyle!!.midSamples as String
            // Position of the current font, or the first entry when it is not listed
            var selectedIndex = 0
            for ((entryIndex, entry) in mergedFontEntries.withIndex()) {
                if (entry.fileName == selectedTextFont) {
                    selectedIndex = entryIndex
                    break
                }
            }
            // lastPosition starts equal to the selected position.
            fontsAdapter.selectedPosition = selectedIndex
            fontsAdapter.lastPosition = fontsAdapter.selectedPosition
            recyclerView.adapter = fontsAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), 1, false)
            recyclerView.setHasFixedSize(true)
            // Font taps go to ActionLambda 4 and font actions to BiConsumerAdapter 2, both holding
            // the adapter.
            fontsAdapter.fontSelectionListener = ActionLambda(4, fontsAdapter, this)
            fontsAdapter.fontActionListener = BiConsumerAdapter(this, fontsAdapter, 2.toByte())
            AppUtils.fadeInView(recyclerView)
            recyclerView.bringToFront()
            recyclerView.scrollToPosition(fontsAdapter.selectedPosition)
        }
    }

    /**
     * Places the gear above a point: centred on x by half of dp50 and two dp50 above y, clamped at
     * the top. E.g. dp50 of 100 px, x 500 and y 150 give left 450 and top max(150 − 200, 0) = 0.
     */
    fun placeButton(x: Float, y: Float, action: Int, isPositive: Boolean) {
        val buttonHalfSize = resources.getDimensionPixelSize(R.dimen.dp50)
        val buttonLeftX = (x - buttonHalfSize / 2).toInt()
        var buttonTopY =
            (y - (buttonHalfSize shl 1)).toInt()
        if (buttonTopY < 0) buttonTopY = 0
        (binding.gear.layoutParams as ConstraintLayout.LayoutParams).apply {
            leftMargin = buttonLeftX
            topMargin = buttonTopY
        }
        // The listener keeps x, y, action and isPositive, so a tap acts on the point the button
        // was placed for.
        binding.gear.setOnClickListener(
            PointOptionsClickListener(this, x, y, action, isPositive)
        )
        AppUtils.fadeInView(binding.gear)
    }

    /**
     * Each register call adds an id, icon and title to toolbarItems. updateMenuItems later reads
     * these ids with !!, so any id it uses must be registered here.
     */
    override fun clearSelection() {
        super.clearSelection()
        // The activity is reached through backPressCallback's owner, which must be a BaseFragment
        // attached to a MainActivity.
        val callback: BackPressCallback = backPressCallback
        MenuItems.register(
            R.id.action_undo,
            R.drawable.ic_undo_24,
            R.string.undo,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_undo
        )
        MenuItems.register(
            R.id.action_redo,
            R.drawable.ic_redo_24,
            R.string.redo,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_redo
        )
        MenuItems.register(
            R.id.action_cancel,
            R.drawable.ic_close_red_24,
            R.string.cancel,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cancel
        )
        MenuItems.register(
            R.id.action_ok,
            R.drawable.ic_ok_green_24,
            R.string.ok,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_ok
        )
        MenuItems.register(
            R.id.action_cancel_dyn_sel,
            R.drawable.ic_cancel_dyn_sel_24,
            R.string.cancel_selection,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cancel_dyn_sel
        )
        MenuItems.register(
            R.id.action_edit_text,
            R.drawable.ic_edit_text_24,
            R.string.edit,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_edit_text
        )
        MenuItems.register(
            R.id.action_delete,
            R.drawable.ic_delete_24,
            R.string.delete,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_delete
        )
        MenuItems.register(
            R.id.action_large_arc,
            R.drawable.ic_large_arc_24,
            R.string.large_arc,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_large_arc
        )
        MenuItems.register(
            R.id.action_short_arc,
            R.drawable.ic_short_arc_24,
            R.string.short_arc,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_short_arc
        )
        MenuItems.register(
            R.id.action_fill_color,
            R.drawable.ic_fill_color_24,
            R.string.fill_color,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_fill_color
        )
        MenuItems.register(
            R.id.action_stroke_color,
            R.drawable.ic_stroke_color_24,
            R.string.stroke_color,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_stroke_color
        )
        MenuItems.register(
            R.id.action_stroke_width,
            R.drawable.ic_stroke_width_24,
            R.string.stroke_width,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_stroke_width
        )
        MenuItems.register(
            R.id.action_show_selector,
            R.drawable.ic_show_selector_24,
            R.string.resize,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_show_selector
        )
        MenuItems.register(
            R.id.action_hide_selector,
            R.drawable.ic_hide_selector_24,
            R.string.hide,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_hide_selector
        )
        MenuItems.register(
            R.id.action_typeface,
            R.drawable.ic_typeface_24,
            R.string.typeface,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_typeface
        )
        MenuItems.register(
            R.id.action_bold,
            R.drawable.ic_bold_24,
            R.string.bold,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_bold
        )
        MenuItems.register(
            R.id.action_cancel_bold,
            R.drawable.ic_cancel_bold_24,
            R.string.no_bold,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cancel_bold
        )
        MenuItems.register(
            R.id.action_italic,
            R.drawable.ic_italic_24,
            R.string.italic,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_italic
        )
        MenuItems.register(
            R.id.action_cancel_italic,
            R.drawable.ic_cancel_italic_24,
            R.string.no_italic,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cancel_italic
        )
        MenuItems.register(
            R.id.action_text_align_left,
            R.drawable.ic_align_left_24,
            R.string.align_left,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_text_align_left
        )
        MenuItems.register(
            R.id.action_text_align_center,
            R.drawable.ic_align_center_24,
            R.string.align_center,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_text_align_center
        )
        MenuItems.register(
            R.id.action_text_align_right,
            R.drawable.ic_align_right_24,
            R.string.align_right,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_text_align_right
        )
        MenuItems.register(
            R.id.action_line_spacing,
            R.drawable.ic_line_spacing_24,
            R.string.line_spacing,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_line_spacing
        )
        MenuItems.register(
            R.id.action_child,
            R.drawable.ic_child_24,
            R.string.child,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_child
        )
        MenuItems.register(
            R.id.action_copy,
            R.drawable.ic_copy_24,
            R.string.copy_path,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_copy
        )
        MenuItems.register(
            R.id.action_cut,
            R.drawable.ic_cut_24,
            R.string.cut_path,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cut
        )
        MenuItems.register(
            R.id.action_paste,
            R.drawable.ic_paste_24,
            R.string.paste,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_paste
        )
        MenuItems.register(
            R.id.action_clear_clipboard,
            R.drawable.ic_clear_clipboard_24,
            R.string.clear_clipboard_no_dot,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_clear_clipboard
        )
        MenuItems.register(
            R.id.action_duplicate,
            R.drawable.ic_duplicate_24,
            R.string.duplicate,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_duplicate
        )
        MenuItems.register(
            R.id.action_add_text,
            R.drawable.ic_add_text_24,
            R.string.add_text,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_add_text
        )
        MenuItems.register(
            R.id.action_add_stroke,
            R.drawable.ic_add_stroke_24,
            R.string.add_stroke,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_add_stroke
        )
        MenuItems.register(
            R.id.action_import,
            R.drawable.ic_import_24,
            R.string._import,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_import
        )
        MenuItems.register(
            R.id.action_flip,
            R.drawable.ic_flip_horizontally_24,
            R.string.flip,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_flip
        )
        MenuItems.register(
            R.id.action_dynamic_selector,
            R.drawable.ic_dynamic_selector_24,
            R.string.select,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_dynamic_selector
        )
        MenuItems.register(
            R.id.action_hole,
            R.drawable.ic_fill_type_24,
            R.string.fill_type,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_hole
        )
        MenuItems.register(
            R.id.action_group,
            R.drawable.ic_group_24,
            R.string.group,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_group
        )
        MenuItems.register(
            R.id.action_ungroup,
            R.drawable.ic_ungroup_24,
            R.string.ungroup,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_ungroup
        )
        MenuItems.register(
            R.id.action_opacity,
            R.drawable.ic_opacity_24,
            R.string.opacity,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_opacity
        )
        MenuItems.register(
            R.id.action_hue,
            R.drawable.ic_hue_24,
            R.string.hue,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_hue
        )
        MenuItems.register(
            R.id.action_glow,
            R.drawable.ic_glow_24,
            R.string.glow,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_glow
        )
        MenuItems.register(
            R.id.action_close_path,
            R.drawable.ic_close_path_24,
            R.string.close_path,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_close_path
        )
        MenuItems.register(
            R.id.action_open_path,
            R.drawable.ic_open_path_24,
            R.string.open_path,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_open_path
        )
        MenuItems.register(
            R.id.action_joint,
            R.drawable.ic_joint_24,
            R.string.joint,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_joint
        )
        MenuItems.register(
            R.id.action_cap,
            R.drawable.ic_cap_24,
            R.string.cap,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cap
        )
        MenuItems.register(
            R.id.action_z_down,
            R.drawable.ic_z_down_24,
            R.string.z_down,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_z_down
        )
        MenuItems.register(
            R.id.action_z_up,
            R.drawable.ic_z_up_24,
            R.string.z_up,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_z_up
        )
        MenuItems.register(
            R.id.action_show_move,
            R.drawable.ic_show_move_24,
            R.string.show_move,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_show_move
        )
        MenuItems.register(
            R.id.action_hide_move,
            R.drawable.ic_hide_move_24,
            R.string.hide_move,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_hide_move
        )
        MenuItems.register(
            R.id.action_more,
            R.drawable.ic_more_24,
            R.string.more,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_more
        )
    }

    /**
     * Opens the glow panel in mode 9, fills the four sliders from one chosen item, and refreshes
     * the toolbar.
     */
    fun refreshSliders() {
        (presenter as Document).mode = 9
        var bestZIndex = 0
        // The slider ranges and listeners are only set up once
        if (binding.glowWidthSlider.max != 30) {
            // Ranges and one shared listener are set while glowWidthSlider's max is not 30, which
            // after the first call it is.
            binding.glowWidthSlider.setRange(0f, 30f)
            binding.glowStrengthSlider.setRange(0f, 10f)
            binding.glowXSlider.setRange(-50f, 50f)
            binding.glowYSlider.setRange(-50f, 50f)
            val listener = ValueChangeListener(this, 0)
            binding.glowWidthSlider.setOnVisibleValueChanged(listener)
            binding.glowStrengthSlider.setOnVisibleValueChanged(listener)
            binding.glowXSlider.setOnVisibleValueChanged(listener)
            binding.glowYSlider.setOnVisibleValueChanged(listener)
        }
        // Pick the selected element with both a larger scale and a larger z-index, else the current one
        val du: PathItem?
        if ((presenter as Document).selectedItems.isNotEmpty()) {
            var best: PathItem? = (presenter as Document).selectedItems.first() as PathItem?
            var bestScale = 0f
            // An item replaces best only when its radius beats bestScale and its count beats
            // bestZIndex, e.g. (0.2, 3) then (0.5, 1) keeps the first, since 1 is not above 3.
            for (item in (presenter as Document).selectedItems) {
                val scale = item.shadowRadius
                if (scale > bestScale) {
                    val zIndex = item.shadowCount
                    if (zIndex > bestZIndex) {
                        best = item
                        bestScale = scale
                        bestZIndex = zIndex
                    }
                }
            }
            du = best
        } else {
            du = (presenter as Document).selected
        }
        if (du != null) {
            val duRoot = unwrapToRoot(du)
            // Shadow radius and offsets are stored at one hundredth of the slider values, e.g.
            // radius 0.15 shows 15; the count shows unscaled.
            binding.glowWidthSlider.setCurrentValue(duRoot.shadowRadius * 100)
            binding.glowStrengthSlider.setCurrentValue(duRoot.shadowCount.toFloat())
            binding.glowXSlider.setCurrentValue(duRoot.shadowDx * 100)
            binding.glowYSlider.setCurrentValue(duRoot.shadowDy * 100)
        }
        AppUtils.showView(binding.glowPanel)
        binding.glowPanel.isEnabled = true
        updateMenuItems()
    }

    fun setDrawerEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            val activity = requireActivity() as MainActivity
            // The drawer is unlocked unless the settings lock its side swipe (bit 16 of
            // sizeFactor). Otherwise it keeps its current lock mode.
            if (!AppUtils.hasFlag(CanvasViewModel.sizeFactor, 16))
                activity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            activity.updateNavIcon(false)
            (requireActivity() as MainActivity).setBackVisible(true)
        } else {
            // Disabling locks the drawer closed and hides back whatever the settings say.
            val activity = requireActivity() as MainActivity
            activity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            activity.setBackVisible(false)
        }
    }

    /**
     * With true, focus leaves the top text field when its container is enabled; the activity's
     * toolbar visibility then follows isVisible.
     */
    fun setKeyboardMode(isVisible: Boolean) {
        if (isVisible) {
            if (binding.topInputTextCont.isEnabled)
                binding.topInputText.clearFocus()
        }
        (requireActivity() as MainActivity).updateToolbarVisibility(isVisible)
    }

    /**
     * With pendingCount at 0 or below, an unavailable rewarded helper stops here with the
     * not-enough-coins dialog.
     */
    fun openFilePicker() {
        if (CanvasViewModel.pendingCount <= 0) {
            val billing = (requireActivity() as MainActivity).rewardedAdHelper
            if (!billing.isAvailable()) {
                showNotEnoughCoinsDialog()
                return
            }
        }
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/svg+xml", "text/xml", "application/xml", "text/plain"))
        }
        // Both IntentState flags and pendingFlags are set before launch, as the result may arrive
        // any time after it.
        IntentState.waitingForResult = false
        IntentState.launchRequested = true
        pendingFlags = 3
        intentAR!!.launch(intent, null)
    }

    /**
     * From the fourth layer on, with pendingCount at 0 or below, an available rewarded helper is
     * required.
     */
    fun addLayer() {
        val activity = requireActivity() as MainActivity
        if (activity.vm.layerSettings.size >= 3 && CanvasViewModel.pendingCount <= 0) {
            val billing = activity.rewardedAdHelper
            if (!billing.isAvailable()) {
                showNotEnoughCoinsDialog()
                return
            }
        }
        val layers = activity.vm.layerSettings
        // The new id is one past the highest key (after a reorder the last key need not be the
        // highest), so an empty map starts at 0.
        val nextId = layers.keys.maxOrNull() ?: -1
        // The layer takes id one past the largest key and a name from new_layer_name, e.g. keys
        // {0, 2, 1} give id 3; the other constructor values, "", 100, true and false, are passed
        // as given.
        val newLayer = LayerSettings(
            nextId + 1,
            getString(R.string.new_layer_name, nextId + 1),
            "",
            100,
            true,
            false
        )
        layers[nextId + 1] = newLayer
        // A coin is spent once the map holds more than three layers, e.g. on the fourth layer.
        if (layers.size > 3) activity.coinsStorageManager.spendCoin()
        // The adapter gets a new ArrayList of the values on lifecycleScope; actionListener then
        // gets the new size.
        lifecycleScope.launch { layerAdapter?.setLayers(ArrayList(layers.values)) }
        actionListener?.invoke(layers.size)
    }

    fun showManualBackupDialog() {
        if (CanvasViewModel.pendingCount <= 0) {
            val billing = (requireActivity() as MainActivity).rewardedAdHelper
            if (!billing.isAvailable()) {
                showNotEnoughCoinsDialog()
                return
            }
        }
        // The backup dialog is reused by tag, gets backup and restore items, and
        // MainMenuActionHandler 14 handles the choice.
        val existing = findFragmentByTag("ManualBackupDialog") as? ManualBackupDialog
        val fragment = existing ?: ManualBackupDialog()
        val items = arrayListOf(
            MenuItemState(R.id.backup, R.drawable.ic_manual_backup_save_24, R.string.backup),
            MenuItemState(R.id.restore, R.drawable.ic_manual_backup_restore_24, R.string.restore),
        )
        fragment.items = items
        fragment.title = getString(R.string.backup_all_projects)
        fragment.onItemSelected = MainMenuActionHandler(this, 14)
        if (existing == null)
            fragment.show((requireActivity() as MainActivity).supportFragmentManager, "ManualBackupDialog")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // canvasRect is emptied so it is measured again, and setupCanvasView runs 100 ms later,
        // after the new layout.
        CanvasViewModel.canvasRect.setEmpty()
        getRenderView().postDelayed({ setupCanvasView() }, 100)
        updateMenuItems()
        val rulerView = requireView().findViewById<RulerDecimal>(R.id.ruler)
        val activity = (requireActivity() as MainActivity)
        // An enabled ruler has its listener detached while its value is set again, so re-applying
        // the value does not fire the listener and change the model.
        if (rulerView?.isEnabled == true) {
            val listener = rulerView.onVisibleValueChanged
            rulerView.onVisibleValueChanged = null
            rulerView.invalidate()
            rulerView.currentVisibleValue = rulerView.currentVisibleValue
            rulerView.onVisibleValueChanged = listener
        }
        // The ruler's relayout is posted so it runs after the configuration change settles.
        if (binding.ruler.isEnabled)
            binding.ruler.post { binding.ruler.requestLayout() }
    }

    /**
     * The paint goes to every selected path, or to targetPath when none is selected.
     */
    fun applyToPaths(np: GradientPaint?, isStroke: Boolean) {
        val applyPaint = ApplyPaintAction(np, isStroke)
        if (!(presenter as Document).selectedPaths.isEmpty())
            (presenter as Document).selectedPaths.forEach { applyPaint(it) }
        else applyPaint(targetPath)
    }

    fun updatePathsPicker(paths: ArrayList<PathItem>, useGroups: Boolean, useEditedAsHighlighted: Boolean) {
        // The adapter, layout manager and item decoration are set up once; later calls reuse the
        // existing adapter.
        if (binding.rvPathsPicker.adapter !is PathsAdapter) {
            val adapter = PathsAdapter().apply {
                deferredAction = { _, _ ->
                    notifyDataSetChanged()
                    getRenderView().invalidate()
                }
                valueChangeListener = { _, _ -> updateMenuItems() }
            }
            binding.rvPathsPicker.adapter = adapter
            binding.rvPathsPicker.setHasFixedSize(false)
            binding.rvPathsPicker.layoutManager =
                LinearLayoutManager(requireActivity() as MainActivity, LinearLayoutManager.HORIZONTAL, false)
            binding.rvPathsPicker.itemAnimator = null
            binding.rvPathsPicker.addItemDecoration(PathsItemDecoration(requireActivity() as MainActivity))
        }
        val adapter = binding.rvPathsPicker.adapter as PathsAdapter
        // The visible area's aspect is corrected by the canvas rect's shape: e.g. canvas 1000 by
        // 500 gives factors 2 and 1, so a 0.5 by 0.5 area gives vpp 2.
        val vp = getRenderView().visibleAreaProp
        val cb = CanvasViewModel.canvasRect
        val minCb = min(cb.width(), cb.height())
        val cbwp = cb.width() / minCb
        val cbhp = cb.height() / minCb
        val vpp = vp.width() * cbwp / (vp.height() * cbhp)
        var szvpp = resources.getDimensionPixelSize(R.dimen.paths_picker_item_size)
        val minSize: Int
        val maxSize: Int
        // A narrow area (vpp below 0.3) allows items up to 180 dp, others up to 96 dp, both at
        // least 56 dp.
        if (vpp < 0.3f) {
            minSize = (requireActivity() as MainActivity).dpToPx(56)
            maxSize = (requireActivity() as MainActivity).dpToPx(180)
        } else {
            minSize = (requireActivity() as MainActivity).dpToPx(56)
            maxSize = (requireActivity() as MainActivity).dpToPx(96)
        }
        val dataList = adapter
        // itemSize is szvpp divided by vpp; when clamped, szvpp is recomputed so the pair keeps
        // ratio vpp, e.g. 100 / 2 = 50 rises to a 56 px minimum and szvpp becomes 112.
        var itemSize = (szvpp / vpp).toInt()
        if (itemSize < minSize) {
            itemSize = minSize
            szvpp = (itemSize * vpp).toInt()
        } else if (itemSize > maxSize) {
            itemSize = maxSize
            szvpp = (itemSize * vpp).toInt()
        }
        adapter.apply {
            thumbSize = szvpp
            thumbLength = itemSize
            highlightSelected = useEditedAsHighlighted
            viewport.set(vp)
        }
        // Each item with linkedIndex other than -1 gathers later items with the same index into
        // one group entry, then each unlocked member also gets its own entry. E.g. [a(1), b, c(1)]
        // gives group [a, c], then [a], [c], then [b].
        if (useGroups) {
            val pathGroups = arrayListOf<PathGroup>()
            var pathsCopy = arrayListOf(*paths.toTypedArray())
            while (pathsCopy.isNotEmpty()) {
                val item = pathsCopy.removeFirst()
                var isGroup = false
                val children = arrayListOf<PathItem>()
                if (item.linkedIndex != -1) {
                    isGroup = true
                    for (i in pathsCopy.lastIndex downTo 0)
                        if (pathsCopy[i].linkedIndex == item.linkedIndex)
                            children += pathsCopy.removeAt(i)
                    children += item
                    // Members are gathered from the back and the item added last, so reverse
                    // restores list order.
                    children.reverse()
                } else children += item
                pathGroups += PathGroup(children, isGroup)
                if (children.isNotEmpty() && isGroup)
                    for (child in children)
                        if (!child.locked) pathGroups += PathGroup(arrayListOf(child), false)
            }
            dataList.submit(pathGroups)
        } else {
            // Without groups, locked items get no entry.
            val pathGroups = arrayListOf<PathGroup>()
            for (item in paths)
                if (!item.locked) pathGroups += PathGroup(arrayListOf(item), false)
            dataList.submit(pathGroups)
        }
        AppUtils.showView(binding.rvPathsPicker)
    }

    // 5 selects the fill paint, 6 the stroke paint, anything else the background's fill paint
    fun setPaintSource(isStroke: Int) {
        if (!(presenter as Document).selectedPaths.isEmpty()) {
            when (isStroke) {
                5 -> (presenter as Document).selectedPaths.forEach { du ->
                    du.gradient = du.fillGradient
                }
                6 -> (presenter as Document).selectedPaths.forEach { du ->
                    du.gradient = du.strokeGradient
                }
            }
        } else {
            val du = targetPath
            when (isStroke) {
                5 -> du.gradient = du.fillGradient
                6 -> du.gradient = du.strokeGradient
                else -> du.gradient = (requireActivity() as MainActivity).vm.getBgBox().fillGradient
            }
        }
        // The chosen gradient of targetPath is replaced by its copy, and np refers to that copy,
        // or is null for a plain colour.
        val du = targetPath
        val np = when (isStroke) {
            5 -> du.fillGradient?.copy().also { du.fillGradient = it }
            6 -> du.strokeGradient?.copy().also { du.strokeGradient = it }
            else -> (requireActivity() as MainActivity).vm.getBgBox().fillGradient?.copy()
                .also { (requireActivity() as MainActivity).vm.getBgBox().fillGradient = it }
        }
        (presenter as Document).hasSource = np != null
        // The gradient toggle and the colour panel read gradientActive: on when the chosen paint is a gradient.
        (presenter as Document).gradientActive = np != null
        // With a selection and a gradient, applyToPaths gives each selected path the copy on the
        // matching side.
        if ((presenter as Document).selectedPaths.isNotEmpty() && (presenter as Document).hasSource)
            applyToPaths(np, isStroke == 6)
        if ((presenter as Document).selectedPaths.isNotEmpty())
            (presenter as Document).selectedPaths.forEach {
                // solidColor records the plain colour of the chosen side; createSelectionBounds
                // later pairs it with the new colour for undo.
                if (isStroke == 6) it.solidColor = it.strokeColor else it.solidColor = it.fillColor
            }
        else {
            val path = targetPath
            path.solidColor = if (isStroke == 6) path.strokeColor else path.fillColor
        }
    }

    /**
     * The dialog kept in fragmentBinding is reused; its handler refreshes the toolbar and returns
     * true.
     */
    fun showPathsPoolDialog() {
        val existing = findFragmentByTag("PathsPoolDialog") as? PathsPoolDialog
        var fragment = fragmentBinding
        if (fragment == null) {
            fragment = existing ?: PathsPoolDialog()
            fragmentBinding = fragment
            fragment.actionHandler = { _, _ ->
                updateMenuItems()
                true
            }
        }
        // A dialog already attached under the tag is adopted and not shown again.
        if (existing == null)
            fragment.show((requireActivity() as MainActivity).supportFragmentManager, "PathsPoolDialog")
    }

    fun setFontFile(fontName: String) {
        val path = (presenter as Document).currentPath
        if (path is SvgText) {
            var name = fontName
            // The ".ttf" suffix is added only when neither ".ttf" nor ".otf" ends the name.
            if (!fontName.endsWith(".ttf") && !fontName.endsWith(".otf")) name += ".ttf"
            // E.g. "Roboto" becomes "Roboto.ttf" while "Serif.otf" stays; the loaded typeface goes
            // into bottomSamples.
            path.textStyle.apply {
                midSamples = name
                bottomSamples = MediaFileHelper.loadTypeface(requireActivity() as MainActivity, name)
            }
            getRenderView().invalidate()
            (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
        }
    }

    /**
     * Converts float bounds to integer ruler units: scale is the largest power of ten that min,
     * max or step needs to become whole, and decimals its exponent. E.g. 0, 1000, 0.1 give scale
     * 10, decimals 1, a ruler from 0 to 10000 in steps of 1.
     */
    fun setRulerRange(
        min: Float,
        max: Float,
        mid: Float,
        value: Float,
        listener: BinaryOperation,
    ) {
        // The vertical toolbar is hidden first so the ruler shows alone.
        setKeyboardMode(false)
        binding.ruler.apply {
            // smallest power of ten that turns every bound into a whole number
            var v = 1f
            while (min * v - (min * v).toInt() != 0f) v *= 10
            scale = v
            v = 1f
            while (max * v - (max * v).toInt() != 0f) v *= 10
            if (v > scale) scale = v
            v = 1f
            while (mid * v - (mid * v).toInt() != 0f) v *= 10
            if (v > scale) scale = v
            decimals = 0
            v = 10f
            while (scale / v >= 1) {
                decimals++
                v *= 10
            }
            // Bounds and step are stored as integers after scaling; toInt truncates.
            minValue = (min * scale).toInt()
            maxValue = (max * scale).toInt()
            valueStep = (mid * scale).toInt()
            clampScroll()
            // The listener is attached before setCurrentValue, so the value is set with the new
            // listener in place.
            onVisibleValueChanged = listener
            setCurrentValue(value)
            requestLayout()
            fadeInView(this)
        }
        updateMenuItems()
    }

    /**
     * Combines styles: bold on italic gives BOLD_ITALIC, cancelling bold on BOLD_ITALIC leaves
     * ITALIC, and cancelling from a single style gives NORMAL.
     */
    fun toggleTextStyle(actionId: Int) {
        val path = (presenter as Document).currentPath
        if (path is SvgText) {
            path.textStyle.apply {
                when (actionId) {
                    R.id.action_bold -> troughCount =
                        if (troughCount == Typeface.ITALIC) Typeface.BOLD_ITALIC else Typeface.BOLD
                    R.id.action_italic -> troughCount =
                        if (troughCount == Typeface.BOLD) Typeface.BOLD_ITALIC else Typeface.ITALIC
                    R.id.action_cancel_bold -> troughCount =
                        if (troughCount == Typeface.BOLD_ITALIC) Typeface.ITALIC else Typeface.NORMAL
                    R.id.action_cancel_italic -> troughCount =
                        if (troughCount == Typeface.BOLD_ITALIC) Typeface.BOLD else Typeface.NORMAL
                }
            }
            // Reloads the typeface under the current file name, which already ends in ".ttf" or
            // ".otf", so no suffix is added again.
            setFontFile(path.textStyle.midSamples as String)
            updateMenuItems()
            getRenderView().invalidate()
            (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
        }
    }

    /**
     * Sets mode 6 (stroke colour, as showToolTitle titles it) and opens the colour panel.
     */
    fun enterPathMode() {
        (presenter as Document).apply {
            busy = false
            mode = 6
            if (!busy) this@MainFragment.refreshColorPanel()
        }
    }

    /**
     * Clears the project: thumbnails and temp files are deleted, undo and redo emptied, layers
     * reset to one default, items released, project info dropped and saveChanges cleared.
     */
    fun resetProject(doListsAndColorReset: Boolean, askLastLayerSave: Boolean) {
        (presenter as Document).setSelectedItem(null)
        val activity = (requireActivity() as MainActivity)
        MediaFileHelper.deleteRecursively(
            MediaFileHelper.getLayerThumbnailsDir(activity.applicationContext)
        )
        MediaFileHelper.deleteRecursively(
            File(activity.applicationContext.filesDir, "temp").also { it.mkdir() }
        )
        // A kept background may be a picked image, which lives in tempImages until it is saved.
        if (doListsAndColorReset) MediaFileHelper.deleteRecursively(
            File(activity.applicationContext.filesDir, "tempImages").also { it.mkdir() }
        )
        // Both stacks are cleared, so no undo reaches into the discarded project.
        CanvasViewModel.clearActions(activity.vm.undoStack)
        CanvasViewModel.clearActions(activity.vm.redoStack)
        // askLastLayerSave runs clearLayers; doListsAndColorReset also removes the background
        // image, colour and gradient.
        if (askLastLayerSave) {
            activity.vm.clearLayers()
        }
        if (doListsAndColorReset) {
            activity.vm.cleanupOldBackground()
            activity.vm.recycleBackground()
            activity.vm.getBgBox().fillColor = 0
            activity.vm.getBgBox().fillGradient = null
        }
        // layerSettings is emptied and the current id set to 0 before ensureDefaultLayer.
        activity.vm.layerSettings.clear()
        activity.vm.currentLayerId = 0
        activity.vm.ensureDefaultLayer()
        // Each item's release runs before the list drops it.
        activity.vm.layerList.forEach { it.release() }
        activity.vm.layerList.clear()
        activity.vm.layerMap.clear()
        activity.vm.projectInfo = null
        CanvasViewModel.saveChanges = false
        // The render view deselects all, hides the selection overlay and redraws.
        val view = getRenderView()
        view.ca.apply {
            ShapeEditor.deselectAll(this, false)
            selectionOverlay.visible = false
        }
        view.invalidate()
        updateMenuItems()
        setupCanvasView()
        hideView(binding.parentContainer)
    }

    /**
     * Mode 10 is set even when the bar is already visible; showToolTitle then clears the title.
     */
    fun showSearchBar() {
        (presenter as Document).mode = 10
        if (binding.topInputTextCont.isVisible) return
        fadeInView(binding.topInputTextCont)
        binding.topInputText.requestFocus()
        updateMenuItems()
    }

    /**
     * With a stored user id the callback runs at once with its photo, name and id; otherwise
     * sign-in starts on a main-thread scope and the callback runs with its result. Either way
     * MainMenuActionHandler 0 then gets userwantsSignOut.
     */
    fun signInForBackup(userwantsSignOut: Boolean) {
        val smg = (requireActivity() as MainActivity).backupAuthManager
        val backupCallback = BackupCallback { _ ->
            updateMenuItems()
            MainMenuActionHandler(this, 0).invoke(userwantsSignOut)
        }
        if (smg.userId != null)
            backupCallback.onResult(BackupParams(
                smg.photoUri?.let { Uri.parse(it) },
                smg.displayName,
                Objects.requireNonNull(smg.userId)
            ))
        else {
            val onSignedIn: (BackupParams) -> Unit = { backupCallback.onResult(it) }
            CoroutineScope(Dispatchers.Main).launch {
                smg.signIn(onSignedIn)
            }
        }
    }

    /**
     * Read from the render view each time, so it needs a live binding.
     */
    val canvasState: ShapeEditor
        get() = getRenderView().ca

    /**
     * An empty project (no background colour, gradient or image and no layers) is reset at once
     * with both flags true.
     */
    fun showNewProjectDialog() {
        val vm = (requireActivity() as MainActivity).vm
        if (vm.getBgBox().fillColor == 0 &&
            vm.getBgBox().fillGradient == null &&
            vm.currentBackground == null &&
            vm.layers.isEmpty()
        ) {
            resetProject(true, true)
            return
        }
        val existing = findFragmentByTag("NewProjectDialog") as? NewProjectDialog
        val fragment = existing ?: NewProjectDialog()
        // Otherwise the dialog starts from the "ccb" and "cc" preferences, and its answer goes to
        // resetProject as clearBackground and clearLayers.
        fragment.ccbEnabled = (requireActivity() as MainActivity).getBooleanPref("ccb", true)
        fragment.ccEnabled = (requireActivity() as MainActivity).getBooleanPref("cc", false)
        fragment.hasLayers = vm.layers.isNotEmpty()
        fragment.hasChanges = vm.currentBackground != null || vm.getBgBox().fillColor != 0 || vm.getBgBox().fillGradient != null
        fragment.actionHandler = { clearBackground, clearLayers -> resetProject(clearBackground as Boolean, clearLayers as Boolean) }
        if (existing == null)
            fragment.show((requireActivity() as MainActivity).supportFragmentManager, "NewProjectDialog")
    }

    /**
     * The authority is the package name plus ".provider", which must match the FileProvider
     * declared for the app.
     */
    fun getFileUri(path: String): Uri {
        val file = File(path)
        return FileProvider.getUriForFile(
            requireActivity() as MainActivity,
            "${(requireActivity() as MainActivity).packageName}.provider",
            file
        )
    }

    // Shows only the toolbar actions that fit the current editing state
    fun updateMenuItems() {
        val presenter = presenter as Document
        (requireActivity() as MainActivity).resetToolbarItems()
        val menuItems = (requireActivity() as MainActivity).toolbarItems

        (requireActivity() as MainActivity).run {
            val hasItems = vm.layerList.isNotEmpty()

            // Branches run in priority: tutorial, confirm panels, node or transform panels, fill
            // panel, edit mode, multi-selection, nothing selected, single selection; the first
            // match wins.
            if (isFirstLaunch) {
                setDrawerEnabled(false)
            } else if (this@MainFragment.binding.confirmPanel.isEnabled || presenter.applyPending) {
                setDrawerEnabled(false)
                menuItems[R.id.action_ok]!!.visible = true
                menuItems[R.id.action_cancel]!!.visible = true
            } else if (this@MainFragment.binding.nodePanel.isEnabled || this@MainFragment.binding.transformPanel.isEnabled) {
                setDrawerEnabled(false)
                menuItems[R.id.action_ok]!!.visible = true
                menuItems[R.id.action_cancel]!!.visible = true
            } else if (this@MainFragment.binding.fillPanel.isEnabled) {
                setDrawerEnabled(false)
                menuItems[R.id.action_ok]!!.visible = true
                menuItems[R.id.action_cancel]!!.visible = true
                menuItems[R.id.action_fill_color]!!.visible = true
            } else if (presenter.editMode) {
                // Edit mode locks the drawer and offers cancel, with shape actions only when
                // layers are visible.
                setDrawerEnabled(false)
                menuItems[R.id.action_cancel_dyn_sel]!!.visible = true
                if (hasVisibleLayers) {
                    menuItems[R.id.action_delete]!!.visible = true
                    menuItems[R.id.action_duplicate]!!.visible = true
                    menuItems[R.id.action_show_selector]!!.visible = true
                    menuItems[R.id.action_copy]!!.visible = true
                    menuItems[R.id.action_cut]!!.visible = true
                    menuItems[R.id.action_group]!!.visible = true
                    menuItems[R.id.action_cap]!!.visible = true
                    menuItems[R.id.action_joint]!!.visible = true
                    menuItems[R.id.action_stroke_width]!!.visible = true
                    menuItems[R.id.action_stroke_color]!!.visible = true
                    menuItems[R.id.action_fill_color]!!.visible = true
                    menuItems[R.id.action_opacity]!!.visible = true
                    menuItems[R.id.action_glow]!!.visible = true
                    menuItems[R.id.action_hue]!!.visible = true
                }
            } else if (presenter.selectedItem == null && presenter.multiSelection) {
                setDrawerEnabled(true)
                // If every selected item has an image, the color, opacity, hue and glow actions
                // are hidden for the whole selection.
                // The drawing model holds no image items, so no selected item has an image.
                val allHaveText = canvasState.selectionList().all { false }
                // Cap and joint hide only when every selected item is text.
                val allText = canvasState.selectionList().all { it is SvgText }
                // groupSelected picks between group and ungroup; neither shows while the node
                // panel is enabled.
                val count = presenter.groupSelected
                val canGroup = !count && !this@MainFragment.binding.nodePanel.isEnabled
                val canUngroup = count && !this@MainFragment.binding.nodePanel.isEnabled
                menuItems[R.id.action_ok]!!.visible = true
                menuItems[R.id.action_hide_selector]!!.visible = true
                menuItems[R.id.action_delete]!!.visible = true

                menuItems[R.id.action_flip]!!.visible = true
                menuItems[R.id.action_duplicate]!!.visible = true
                menuItems[R.id.action_cap]!!.visible = !allText
                menuItems[R.id.action_joint]!!.visible = !allText

                menuItems[R.id.action_copy]!!.visible = true
                menuItems[R.id.action_cut]!!.visible = true
                menuItems[R.id.action_z_up]!!.visible = true
                menuItems[R.id.action_z_down]!!.visible = true
                menuItems[R.id.action_undo]!!.visible = !this@MainFragment.binding.nodePanel.isEnabled
                menuItems[R.id.action_redo]!!.visible = !this@MainFragment.binding.nodePanel.isEnabled

                menuItems[R.id.action_stroke_width]!!.visible = !this@MainFragment.binding.nodePanel.isEnabled
                menuItems[R.id.action_stroke_color]!!.visible = !allHaveText
                menuItems[R.id.action_fill_color]!!.visible = !allHaveText
                menuItems[R.id.action_opacity]!!.visible =
                    !allHaveText
                menuItems[R.id.action_hue]!!.visible = !allHaveText
                menuItems[R.id.action_glow]!!.visible = !allHaveText

                menuItems[R.id.action_group]!!.visible = canGroup
                menuItems[R.id.action_ungroup]!!.visible = canUngroup
            } else if (presenter.selectedItem == null) {
                setDrawerEnabled(true)
                // With nothing selected, creation and clipboard actions show; dynamic select and
                // flip need at least one item in layerList.
                menuItems[R.id.action_add_stroke]!!.visible = true

                menuItems[R.id.action_add_text]!!.visible = true

                menuItems[R.id.action_import]!!.visible = true
                menuItems[R.id.action_clear_clipboard]!!.visible = vm.layers.isNotEmpty()

                menuItems[R.id.action_dynamic_selector]!!.visible = hasItems

                menuItems[R.id.action_paste]!!.visible = vm.layers.isNotEmpty()

                menuItems[R.id.action_flip]!!.visible = hasItems
                menuItems[R.id.action_undo]!!.visible = true
                menuItems[R.id.action_redo]!!.visible = true
            } else {
                setDrawerEnabled(true)
                // Z-order moves need more than one item in layerList and a selected item with no
                // parent.
                val multiple = vm.layerList.size > 1
                val hasTransfer = vm.layers.isNotEmpty()

                // Show and hide selector are exact opposites, so one of the two is always visible
                // here.
                menuItems[R.id.action_show_selector]!!.visible = !presenter.multiSelection && hasItems
                menuItems[R.id.action_hide_selector]!!.visible =
                    !(!presenter.multiSelection && hasItems)

                menuItems[R.id.action_ok]!!.visible = true
                menuItems[R.id.action_delete]!!.visible = true
                menuItems[R.id.action_undo]!!.visible = true
                menuItems[R.id.action_redo]!!.visible = true

                menuItems[R.id.action_child]!!.visible = true
                menuItems[R.id.action_stroke_color]!!.visible = true
                // Fill colour is hidden for PathShape items.
                menuItems[R.id.action_fill_color]!!.visible = presenter.selectedItem !is PathShape

                menuItems[R.id.action_opacity]!!.visible = true
                menuItems[R.id.action_hue]!!.visible = true
                menuItems[R.id.action_glow]!!.visible = true

                menuItems[R.id.action_stroke_width]!!.visible = true
                menuItems[R.id.action_joint]!!.visible = presenter.selectedItem !is EllipseShape
                // Cap is offered only for open items outside the closed tool types; arcs are set
                // again below from their closed flag.
                val canCap =
                    !(presenter.selectedItem!!.let { it is PolygonShape || it is EllipseShape || it is ShapeDrawingItem || it is CornerShape || it is RoundedRectTool } || presenter.selectedItem!!.closed)

                menuItems[R.id.action_cap]!!.visible = canCap

                // Fill type is offered only for an item inside a group.
                menuItems[R.id.action_hole]!!.visible = presenter.selectedItem!!.hasParent()
                menuItems[R.id.action_z_up]!!.visible =
                    !presenter.selectedItem!!.hasParent() && multiple

                menuItems[R.id.action_z_down]!!.visible =
                    !presenter.selectedItem!!.hasParent() && multiple

                menuItems[R.id.action_duplicate]!!.visible = true
                menuItems[R.id.action_copy]!!.visible = true
                menuItems[R.id.action_cut]!!.visible = true
                menuItems[R.id.action_paste]!!.visible = hasTransfer

                menuItems[R.id.action_clear_clipboard]!!.visible = hasTransfer

                menuItems[R.id.action_flip]!!.visible = true

                // A group index of -1 means the item is not inside a group
                menuItems[R.id.action_group]!!.visible =
                    presenter.selectedItem!!.linkedIndex == -1

                menuItems[R.id.action_ungroup]!!.visible =
                    presenter.selectedItem!!.linkedIndex != -1

                // Show and hide move alternate with ShapeElement.showMoveHandles.
                menuItems[R.id.action_show_move]!!.visible = !ShapeElement.showMoveHandles
                menuItems[R.id.action_hide_move]!!.visible = ShapeElement.showMoveHandles

                presenter.selectedItem?.let {
                    // An arc toggles between short and large from largeArcFlag, and close, open
                    // and cap follow its closed flag.
                    if (it is ArcShape) {
                        menuItems[R.id.action_short_arc]!!.visible = !it.largeArcFlag
                        menuItems[R.id.action_large_arc]!!.visible = it.largeArcFlag
                        val canClose =
                            !it.closed
                        menuItems[R.id.action_close_path]!!.visible = canClose
                        menuItems[R.id.action_open_path]!!.visible = !canClose
                        menuItems[R.id.action_cap]!!.visible = canClose
                    } else if (it is SvgText) {
                        // Alignment and line spacing show only for text with more than one line.
                        if ((it.textStyle.topSamples as Array<String>).size > 1) {
                            menuItems[R.id.action_text_align_left]!!
                                .visible = true
                            menuItems[R.id.action_text_align_center]!!
                                .visible = true
                            menuItems[R.id.action_text_align_right]!!
                                .visible = true
                            menuItems[R.id.action_line_spacing]!!
                                .visible = true
                        }
                        // Bold and italic items show their cancel twin when the style is on, read
                        // from troughCount.
                        val isItalic =
                            it.textStyle.troughCount == Typeface.ITALIC || it.textStyle.troughCount == Typeface.BOLD_ITALIC
                        val isBold =
                            it.textStyle.troughCount == Typeface.BOLD || it.textStyle.troughCount == Typeface.BOLD_ITALIC
                        menuItems[R.id.action_italic]!!.visible =
                            !isItalic
                        menuItems[R.id.action_cancel_italic]!!.visible =
                            isItalic
                        menuItems[R.id.action_bold]!!.visible =
                            !isBold
                        menuItems[R.id.action_cancel_bold]!!.visible =
                            isBold
                        menuItems[R.id.action_edit_text]!!.visible = true
                        menuItems[R.id.action_typeface]!!.visible =
                            true
                        // Text hides child and joint, even though they were turned on above.
                        menuItems[R.id.action_child]!!.visible = false
                        menuItems[R.id.action_joint]!!.visible = false
                    }
                }

                // For other open-path kinds close and open follow closed; text and the fixed-shape
                // types skip this.
                if (presenter.selectedItem !is SvgText) {
                    if (!presenter.selectedItem!!.let { it is PolygonShape || it is EllipseShape || it is ShapeDrawingItem || it is CornerShape || it is RoundedRectTool }) {
                        val closed = presenter.selectedItem!!.closed
                        menuItems[R.id.action_close_path]!!.visible = !closed
                        menuItems[R.id.action_open_path]!!.visible = closed
                    }
                }
            }
        }

        // Undo and redo enabling and the title are refreshed after visibility, then the activity
        // lays out the toolbar.
        updateUndoRedoState()
        showToolTitle()
        (requireActivity() as MainActivity).updateToolbarLayout(1)
    }

    /**
     * Pairs the current colour and gradient of the active side (stroke in mode 6, else fill) with
     * the solidColor and gradient recorded by setPaintSource, plus whether fill is edited;
     * applyChangesToSelection pushes these as undo records.
     */
    fun createSelectionBounds(du: PathItem): SelectionBounds {
        val presenter = presenter as Document
        val mix = if (presenter.isMode(6)) du.strokeColor else du.fillColor
        val gp = if (presenter.isMode(6)) du.strokeGradient else du.fillGradient
        val sc = Pair(du.solidColor, du.gradient)
        val sind = Pair(mix, gp)
        return SelectionBounds(du, sind, sc, !presenter.isMode(6))
    }

    /**
     * The gradient button shows the close glyph while gradientActive is set.
     */
    fun updateGradientIcon() {
        val presenter = presenter as Document
        if (presenter.gradientActive) binding.colorPickerGradient.setImageResource(R.drawable.ic_close_gradient_24)
        else binding.colorPickerGradient.setImageResource(R.drawable.ic_gradient_24)
    }

    /**
     * Throws NullPointerException when targetPath has no gradient on the active side.
     */
    fun getSelectedPaint(): GradientPaint {
        val presenter = presenter as Document
        val du = targetPath
        val m = if (presenter.isMode(6)) du.strokeGradient else du.fillGradient
        return m!!
    }

    /**
     * The palette button shows the icon of the palette not in use.
     */
    fun updatePaletteIcon() {
        if (binding.colorPicker.grayMode) binding.colorPickerSwapBars.setImageResource(R.drawable.ic_color_palette_24)
        else binding.colorPickerSwapBars.setImageResource(R.drawable.ic_gray_palette_24)
    }

    /**
     * The stop list's adapter must be the ItemAdapter set in onViewCreated.
     */
    fun getItemAdapter(): ItemAdapter {
        return binding.recyclerViewGradientPoints.adapter as ItemAdapter
    }

    /**
     * The label shows the current layer's name, blank when it has none.
     */
    fun updateTitleLabel() {
        val vm = (requireActivity() as MainActivity).vm
        val name = vm.layerSettings[vm.currentLayerId]?.name
        binding.currLayerLabel.text = name ?: ""
        // The label is visible only when more than one layer exists.
        setVisible(binding.currLayerLabel, vm.layerSettings.size > 1)

    }
}
