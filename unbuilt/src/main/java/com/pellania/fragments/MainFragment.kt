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
import unnamed.DbUtils
import unnamed.DeferredAction
import unnamed.Document
import unnamed.Errors
import unnamed.Exceptions
import unnamed.FileResultCallback
import unnamed.FragmentBindings
import unnamed.GradientPaint
import unnamed.GradientTypeListener
import unnamed.Interpolation
import unnamed.LayerAdapter
import unnamed.MenuItemState
import unnamed.ModelProvider
import unnamed.OverlayBinding
import unnamed.PathItem
import unnamed.Presenter
import unnamed.ResultCallback
import unnamed.ResultContract
import unnamed.SelectionController
import unnamed.SvgText
import unnamed.ToolbarUtils
import unnamed.ViewBinder
import unnamed.ViewFinder

class MainFragment : BaseFragment() {

    companion object {
        @JvmField
        var sFirstLaunch = true

        // Returns the group holding the element, or the element itself when it is not grouped
        @JvmStatic
        fun unwrapToRoot(element: PathItem): PathItem {
            var root = element
            // Only one level is unwrapped. If the group itself sits in a group, the inner group is
            // returned.
            if (root.isInGroup())
                root = root.group!!
            return root
        }

        @JvmStatic
        fun mergePaths(paths: ArrayList<PathItem>, start: Int, end: Int): PathItem {
            // The range is half-open, [start, end). A single-element range returns that path
            // detached and ungrouped.
            if (end - start == 1) {
                PathItem.detach(paths[start])
                paths[start].group = null
                return paths[start]
            }
            var merged: PathItem? = null
            // Folds paths[start] with each later path in turn. For start = 2 and end = 5, this
            // combines paths[2] with paths[3], then that result with paths[4]. An empty or
            // reversed range never enters the loop, so merged stays null and the `!!` below
            // throws.
            for (i in start + 1 until end) {
                if (null == merged) merged = paths[start]
                merged = merged!!.combine(paths[i], true)
            }
            // The combined path is returned ungrouped, whatever group paths[start] belonged to.
            merged!!.group = null
            return merged
        }
    }

    var actionListener: SelectionController? = null
    var binding: FragmentBindings? = null
    var openImageLauncher: ViewBinder? = null
    var dialogHelper: ViewBinder? = null
    var confirmHelper: ViewBinder? = null
    var actionController: DeferredAction? = null
    var savedState: Bundle? = null
    var rootView: View? = null
    var pendingFlags: Byte = 0
    var layerAdapter: LayerAdapter? = null
    var fragmentBinding: OverlayBinding? = null

    fun setGradientType(gradient: GradientPaint) {
        // Type 1 maps to linear and 2 to radial. Any other value, including unknown ones, selects
        // sweep.
        val typeId = when (gradient.type) {
            1 -> R.id.radio_linear
            2 -> R.id.radio_radial
            else -> R.id.radio_sweep
        }

        // RadioGroup.check fires the checked-change listener, so the listener is detached while
        // the button is set from the model. Otherwise the gradient would be written back from its
        // own value. The listener is restored afterwards.
        binding!!.radioGroupGradientType.setOnCheckedChangeListener(null)
        binding!!.radioGroupGradientType.check(typeId)
        binding!!.radioGroupGradientType.setOnCheckedChangeListener(GradientTypeListener(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val provider = ModelProvider(
            getModelStore(), DbUtils.getDefaultFactory(this), DbUtils.getDefaultExtras(this)
        )
        val modelClass = ClassRefs.of(Document::class.java)
        val qualifiedName = modelClass.qualifiedName
        // Local and anonymous classes have no qualified name, so no key can be built. Attaching
        // then fails instead of registering anything.
        if (qualifiedName != null) {
            // This key has the same form androidx ViewModelProvider builds for its default key. It
            // therefore resolves to the same Document instance that a default provider lookup for
            // this class would return.
            presenter = provider.get(
                modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as Presenter
            openImageLauncher = registerForResult(ResultCallback(this, 0), ResultContract(1 - 1)) as ViewBinder
            registerForResult(FileResultCallback(this), ResultContract(1))
            dialogHelper = registerForResult(ResultCallback(this, 1), ResultContract(7)) as ViewBinder
            confirmHelper = registerForResult(ResultCallback(this, 2), ResultContract(5)) as ViewBinder
            return
        }
        Errors.illegalArgument("Local and anonymous classes can not be ViewModels")
    }

    fun getCurrentPaths(layersOnly: Boolean): List<PathItem> {
        // When the selection sits inside a group, the group's children are returned whatever
        // layersOnly says.
        if ((requirePresenter() as Document).selectedPath != null &&
            (requirePresenter() as Document).selectedPath!!.isInGroup()
        ) {
            return (requirePresenter() as Document).selectedPath!!.group!!.children!!
        }
        // A layer with no entry in layerPaths yields a new empty list rather than null.
        return if (layersOnly) {
            ((requireHostActivity() as MainActivity).presenter.layerPaths[
                (requireHostActivity() as MainActivity).presenter.currentLayer
            ] as List<PathItem>?) ?: ArrayList<PathItem>()
        } else {
            (requireHostActivity() as MainActivity).presenter.paths
        }
    }

    fun updateMenuVisibility() {
        val navigationView = (requireHostActivity() as MainActivity).binding.navView as NavigationView
        // All five groups are shown first. Only the remove-ads and premium items are then
        // adjusted.
        navigationView.menu.setGroupVisible(R.id.menu_group_1, true)
        navigationView.menu.setGroupVisible(R.id.menu_group_2, true)
        navigationView.menu.setGroupVisible(R.id.menu_group_3, true)
        navigationView.menu.setGroupVisible(R.id.menu_group_4, true)
        navigationView.menu.setGroupVisible(R.id.menu_group_5, true)

        val rewardedHelper = (requireHostActivity() as MainActivity).rewardedAdHelper
        // While a rewarded helper is available the premium item replaces remove-ads. Otherwise
        // remove-ads shows only when a helper exists at all.
        if (rewardedHelper != null && rewardedHelper.isAvailable) {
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

    fun getRenderView(): RenderView {
        return binding!!.renderView
    }

    fun setTextAlign(align: Paint.Align) {
        // Alignment applies only to a selected text item. Any other selection is left untouched
        // and not redrawn.
        if ((requirePresenter() as Document).selectedPath is SvgText) {
            ((requirePresenter() as Document).selectedPath as SvgText).textStyle.config = align
            getRenderView().invalidate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View? {
        val view = inflater.inflate(
            R.layout.fr_main, container, false
        )
        // Each required view is checked in turn. The first missing one ends creation through
        // missingView with its resource name.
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
        // The layout root must be a ConstraintLayout, or this cast throws.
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
        Exceptions.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    val targetPath: PathItem
        get() {
            // In a multi-selection the first ungrouped path wins. If every selected path is
            // grouped, the first one is returned itself, not its group.
            if ((requirePresenter() as Document).selectedPaths.isNotEmpty()) {
                for (p in (requirePresenter() as Document).selectedPaths) {
                    if (null == p.group) {
                        return p
                    }
                }
                return (requirePresenter() as Document).selectedPaths[0]
            } else if ((requirePresenter() as Document).selectedPath != null) {
                // A single grouped selection targets the whole group, not the child.
                return if ((requirePresenter() as Document).selectedPath!!.isInGroup()) {
                    (requirePresenter() as Document).selectedPath!!.group!!
                } else {
                    (requirePresenter() as Document).selectedPath!!
                }
            } else {
                // The getter never yields null. With nothing selected it falls back to the
                // presenter's default path.
                return (requireHostActivity() as MainActivity).presenter.defaultPath()
            }
        }

    fun showToolTitle() {
        // Tool 10 clears the title. Tool 11 and unknown tools fall through to the state-based
        // title below.
        when ((requirePresenter() as Document).tool.toInt()) {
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
                (requirePresenter() as Document).isSelecting ->
                    (requireHostActivity() as MainActivity).setTitleFromResource(R.string.select)
                (requireHostActivity() as MainActivity).presenter.currentFile != null &&
                        (requirePresenter() as Document).selectedPath == null -> {
                    (requireHostActivity() as MainActivity).setTitleEllipsize(TextUtils.TruncateAt.START)
                    // At depth 0 only the name is shown. Deeper, the folder path is prefixed, e.g.
                    // path "icons" and file "a.svg" give "icons/a.svg".
                    val title = if ((requireHostActivity() as MainActivity).presenter.folder.depth == 0) {
                        (requireHostActivity() as MainActivity).presenter.currentFile!!.name
                    } else {
                        (requireHostActivity() as MainActivity).presenter.folder.path + "/" +
                                (requireHostActivity() as MainActivity).presenter.currentFile!!.name
                    }
                    (requireHostActivity() as MainActivity).setTitleText(title)
                }

                else -> (requireHostActivity() as MainActivity).setTitleText("")
            }
        }
    }

    fun hideKeyboardIfVisible() {
        // Everything here depends on the color picker being shown. If it is hidden, the keyboard
        // is left as it is.
        if (binding!!.colorPickerContainer.visibility == View.VISIBLE) {
            AppUtils.fadeOutView(binding!!.colorPickerContainer)
            if ((requireHostActivity() as MainActivity).isKeyboardShown) {
                val activity = requireHostActivity() as MainActivity
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden through the focused view's window token. With no focused
                // view there is no token and nothing is hidden.
                val currentFocus = activity.currentFocus
                val windowToken = currentFocus?.windowToken
                if (windowToken != null) {
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
    }

    fun updateUndoRedoState() {
        // Each button is enabled exactly when its stack holds at least one entry.
        val hasUndoItem = !(requireHostActivity() as MainActivity).presenter.undoStack.isEmpty()
        val hasRedoItem = !(requireHostActivity() as MainActivity).presenter.redoStack.isEmpty()
        (Interpolation.findItem(R.id.action_undo, (requireHostActivity() as MainActivity).toolbarItems) as MenuItemState).enabled =
            hasUndoItem
        (Interpolation.findItem(R.id.action_redo, (requireHostActivity() as MainActivity).toolbarItems) as MenuItemState).enabled =
            hasRedoItem
        // The toolbar items are refreshed so their adapter redraws the new enabled state.
        ToolbarUtils.refresh((requireHostActivity() as MainActivity).toolbarHorAdapter, R.id.action_undo)
        ToolbarUtils.refresh((requireHostActivity() as MainActivity).toolbarHorAdapter, R.id.action_redo)
    }

    override fun onDestroyView() {
        superCalled = true
        val renderView = binding!!.renderView
        renderView.ca.buffer.bitmap.recycle()
        renderView.ca.buffer.bitmap.recycle()
        rootView = null
        binding = null
        fragmentBinding = null
    }

    fun handleBack(): Boolean {
        var handled = false
        // The font list and the vertical toolbar are both closed by the same back press, so these
        // two checks do not return early.
        if (binding!!.root.findViewById<View>(R.id.rv_fonts) != null) {
            setFontListVisible(true)
            handled = true
        }
        if ((requireHostActivity() as MainActivity).rvToolbarVer.visibility == View.VISIBLE) {
            setKeyboardMode(false)
            handled = true
        }
        // The gradient panel and an open edit each consume the press on their own. Later steps do
        // not run.
        if (binding!!.gear.isEnabled) {
            hideGradientPanel()
            return true
        }
        // An edit is committed only when no canvas item index is selected (-1) and no touch is in
        // progress.
        if ((requirePresenter() as Document).isEditing && canvasState.selectedIndex == -1 &&
            !(requirePresenter() as Document).isTouching
        ) {
            commitEdit()
            return true
        }
        return handled
    }

    /**
     * Returns whether the font list was present. True animates it closed through a DeferredAction,
     * while false removes it at once.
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

    fun hideGradientPanel() {
        // The fade runs only while the gear is visible, so repeated calls do nothing.
        if (binding!!.gear.visibility == View.VISIBLE) {
            AppUtils.fadeOutView(binding!!.gear)
        }
    }

}
