package com.pellania.fragments

import android.Manifest
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import com.pellania.views.PathsView
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import unnamed.ActionBatch
import unnamed.ActionClickListener
import unnamed.ApplyAction
import unnamed.AppUtils
import unnamed.AssetImportCoroutine
import unnamed.BaseFragment
import unnamed.ButtonAction
import unnamed.CanvasViewModel
import unnamed.CoroutineBlock
import unnamed.DeferredAction
import unnamed.DialogAction
import unnamed.Document
import unnamed.Element
import unnamed.FocusListener
import unnamed.FragmentAction
import unnamed.FragmentBindings
import unnamed.FragmentLayoutBinding
import unnamed.GroupItem
import unnamed.LayerLoadCoroutine
import unnamed.MainMenuActionHandler
import unnamed.ModeSwitchListener
import unnamed.PathsAdapter
import unnamed.RenderCoroutine
import unnamed.SelectionCallback
import unnamed.SelectionController
import unnamed.SizeAction
import unnamed.TextChangeWatcher
import unnamed.TextItem
import unnamed.ToolbarAdapter
import unnamed.ValueChangeListener
import unnamed.ViewBinder

class MainFragment : BaseFragment() {
    lateinit var binding: FragmentBindings
    var pendingFlags: Byte = 0
    var rootView: View? = null
    lateinit var savedState: Bundle
    lateinit var actionListener: SelectionController
    lateinit var confirmHelper: ViewBinder
    lateinit var dialogHelper: ViewBinder
    lateinit var actionController: DeferredAction
    lateinit var fragmentBinding: FragmentLayoutBinding

    companion object {
        @JvmField
        var sFirstLaunch: Boolean = true
    }

    override fun onViewCreated(v: View, savedState: Bundle?) {
        super.onViewCreated(v, savedState)
        setDrawerEnabled(true)
        updateMenuVisibility()

        // Clears the saving flag and drops the selection and active item, so the canvas does not
        // start with state left from the save.
        if ((requireActivity() as MainActivity).vm.isSaving) {
            (requireActivity() as MainActivity).vm.isSaving = false
            val canvasVM = presenter as Document
            canvasVM.selectedItems.clear()
            canvasVM.isDirty = false
            canvasVM.isActive = false
            canvasVM.setActiveItem(null)
        }

        // Every panel starts disabled; isAnyControlEnabled reads these flags later.
        binding.secondaryPanel.isEnabled = false
        binding.editButton.isEnabled = false
        binding.keyboardPanel.isEnabled = false
        binding.sizePanel.isEnabled = false
        binding.hintView.isEnabled = false
        binding.pathsList.isEnabled = false
        clearSelection()

        binding.textInput.setOnFocusChangeListener(FocusListener(this, 2))
        binding.textInput.addTextChangedListener(TextChangeWatcher(this, 1))

        binding.actionButton.setOnClickListener(
            ActionClickListener(this, 4)
        )

        updateMenuItems()

        binding.colorPicker.setOnColorChanged(ValueChangeListener(this, 4))

        // Undo and redo share one handler
        val menuHandler = MainMenuActionHandler(this, 11)
        binding.undoButton.setOnClickListener(
            ButtonAction(
                menuHandler,
                0
            )
        )
        binding.redoButton.setOnClickListener(
            ButtonAction(
                menuHandler,
                1
            )
        )

        binding.sizeInput.addTextChangedListener(
            TextChangeWatcher(this, 0)
        )

        val sv = ToolbarAdapter(binding.itemList)
        binding.itemList.adapter = sv
        binding.itemList.setHasFixedSize(false)
        binding.itemList.layoutManager = LinearLayoutManager(
            requireActivity() as MainActivity,
            RecyclerView.HORIZONTAL,
            false
        )
        sv.onSelect = SelectionCallback(this)
        binding.modeSwitch.setOnCheckedChangeListener(
            ModeSwitchListener(this)
        )

        val canvasVM = presenter as Document
        if (canvasVM.activeItem is TextItem || canvasVM.activeItem is GroupItem) {
            // The action is posted so that it runs after renderView has been laid out.
            renderView.post(FragmentAction(this, 0))
        }
        binding.expandToggle.setOnClickListener(ActionClickListener(this, 0))

        updateTitleLabel()
    }

    override fun onResume() {
        super.onResume()
        // isRendering is read here before the branch below clears it, so no default layer is
        // forced while a render is pending.
        if (!(requireActivity() as MainActivity).vm.isRendering) {
            (requireActivity() as MainActivity).vm.ensureDefaultLayer()
        }

        // Only the first matching branch runs on each resume. Each flag is cleared before its work
        // starts, so the work does not run again on the next resume.
        if ((requireActivity() as MainActivity).vm.isLoaded) {
            (requireActivity() as MainActivity).vm.isLoaded = false
            val lc = AppUtils.getStringPref(requireActivity() as MainActivity, "lcd")
            if (lc != null) {
                val scope = lifecycleScope
                val task = LayerLoadCoroutine(this, lc, null, 9)
                scope.launch(block = CoroutineBlock(scope, task, null, 6))
            }
        }
        else if ((requireActivity() as MainActivity).vm.isRendering) {
            (requireActivity() as MainActivity).vm.isRendering = false
            val viewModel = (requireActivity() as MainActivity).vm
            viewModel.renderState.update(8)
            viewModel.viewModelScope.launch(block = RenderCoroutine(viewModel, null))
        }
        else if ((requireActivity() as MainActivity).vm.pendingIntent != null) {
            val scope = lifecycleScope
            val task = AssetImportCoroutine(this, null, 0)
            scope.launch(block = CoroutineBlock(scope, task, null, 6))
        }
        else if ((requireActivity() as MainActivity).pendingSaveExit) {
            (requireActivity() as MainActivity).pendingSaveExit = false
            confirmSaveThenExit()
        }

        if ((requireActivity() as MainActivity).isFirstLaunch) {
            // Any tutorial container left from an earlier resume is removed before the layout is
            // inflated again. Otherwise findViewById could return the old copy.
            val oldT = binding.tutorialParent.findViewById<View>(
                R.id.tutorial_container
            )
            binding.tutorialParent.removeView(oldT)
            // The expand toggle stays locked while the tutorial is showing.
            binding.expandToggle.setLocked(true)
            (requireActivity() as MainActivity).layoutInflater
                .inflate(
                    R.layout.tutorial,
                    binding.tutorialParent
                )
            val l = ActionClickListener(this, 1)
            val tutorialPlay =
                binding.tutorialParent.findViewById<ImageView>(
                    R.id.tutorial_play
                )
            val tutorialValid =
                binding.tutorialParent.findViewById<Button>(
                    R.id.tutorial_understood
                )
            val tutorialContainer =
                binding.tutorialParent.findViewById<ConstraintLayout>(
                    R.id.tutorial_container
                )
            val tutorialClose =
                binding.tutorialParent.findViewById<ImageView>(
                    R.id.close_tutorial
                )
            tutorialPlay.setOnClickListener(l)
            tutorialValid.setOnClickListener(l)
            tutorialClose.setOnClickListener(l)
            AppUtils.showView(tutorialContainer)
            tutorialContainer.bringToFront()
            updateMenuItems()
        }

        if ((requireActivity() as MainActivity).nativeAd != null)
            (requireActivity() as MainActivity).maybeShowNativeAd()
    }

    fun clearPathViews() {
        // Each bound row's path items are cleared before the empty list is submitted. Nothing
        // happens while the list is hidden.
        if (binding.pathsList.visibility == View.VISIBLE) {
            (0 until binding.pathsList.childCount).map { i ->
                binding.pathsList.getChildAt(i).findViewById<PathsView>(R.id.path_view)
            }.forEach { v ->
                v.pathItems.clear()
            }
            (binding.pathsList.adapter as? PathsAdapter)?.differ?.submitList(ArrayList())
            AppUtils.hideView(binding.pathsList)
        }
    }

    fun updateSizeSelection(idx: Int, s: Boolean) {
        (presenter as Document).sizeIndex = idx

        if (binding.sizePanel.visibility == View.VISIBLE) {
            // The list highlight is moved only when s is true. The size field and the palette icon
            // are updated either way.
            if (s) {
                itemAdapter.apply {
                    selectedIndex = idx
                    notifyDataSetChanged()
                }
            }
            val v = selectedPaint.sizes[idx]
            binding.sizeInput.setText(AppUtils.formatHex(v))
            updatePaletteIcon()
        }
        else {
            // With the size panel hidden, edit mode is left, then path mode is entered when flag 6
            // is set, and the state is reset otherwise.
            setEditMode(false)
            if ((presenter as Document).hasFlag(6))
                enterPathMode()
            else
                resetState()
        }
    }

    fun setupCanvasView() {
        // Does nothing until rootView is set.
        val v = rootView ?: return
        AppUtils.collapseView(v, DeferredAction(this, v, 3))
        binding.expandToggle.setExpanded(true)
        AppUtils.showView(binding.previewView)
        renderView.invalidate()
    }

    fun requestFileOpen() {
        (requireActivity() as MainActivity).hideLoading()
        (requireActivity() as MainActivity).vm.folderState.reset()
        (requireActivity() as MainActivity).vm.bgBox = null

        // On API 28 and lower, requestSave runs only if one of the two ensurePermission calls
        // returns true. The second call uses request code 70 and is made only when the first
        // returns false. Above API 28, no permission is checked.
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

    fun isAnyControlEnabled(): Boolean =
        binding.secondaryPanel.isEnabled
                || binding.sizePanel.isEnabled
                || binding.keyboardPanel.isEnabled
                || (presenter as Document).pathMode
                || binding.hintView.isEnabled

    fun applyToSelection(type: Int) {
        val canvasVM = presenter as Document
        val op = SizeAction(this, type, 0)

        if (canvasVM.selectedItems.isNotEmpty()) {
            val lead = targetPath
            // In path mode only the target path is changed, even when other items are selected.
            // Otherwise every selected item is changed, and with no selection the target path is.
            if (canvasVM.pathMode) {
                op(lead)
            } else {
                canvasVM.selectedItems.forEach(op)
            }
        } else {
            op(targetPath)
        }

        (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
        renderView.invalidate()
    }

    fun onViewportChanged(sw: Float, sh: Float, orientationIndex: Int) {
        Element.viewWidth = sw
        Element.viewHeight = sh
        Element.viewRotation = orientationIndex
        // Halve until the grid is at most 50 cells wide
        var cellSize = 1
        var nextWidth = sw
        // Doubles the cell size until the width in cells is 50 or less. For example, sw = 400
        // gives cell sizes 1, 2, 4, 8, and the loop stops at 400 / 8 = 50 because the test is
        // strictly greater than. A width of 50 or less keeps a cell size of 1.
        while (nextWidth > 50f) {
            cellSize = cellSize shl 1
            nextWidth = sw / cellSize
        }
        // Both axes use the cell size chosen from the width. For example, sw = 400 and sh = 300
        // with a cell size of 8 gives a 50 x 37 grid, because toInt truncates 37.5.
        val gridDim = Point((sw / cellSize).toInt(), (sh / cellSize).toInt())
        (requireActivity() as MainActivity).vm.viewWidthPx = gridDim.x
        (requireActivity() as MainActivity).vm.viewHeightPx = gridDim.y
        renderView.setDesignSize(sw, sh)
        AppUtils.savePreferenceInt(sw.toInt(), requireActivity() as MainActivity, "vpw")
        AppUtils.savePreferenceInt(sh.toInt(), requireActivity() as MainActivity, "vph")
        AppUtils.savePreferenceInt(orientationIndex, requireActivity() as MainActivity, "vpu")
        (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
        launchLoading()
    }

    fun confirmSaveThenExit() {
        clearPathViews()
        handleBack()
        // A pending edit is committed first, so the save prompt covers it.
        if (isAnyControlEnabled())
            commitEdit()
        if (CanvasViewModel.saveChanges) {
            showErrorDialog(
                R.string.save_changes_quest,
                DialogAction(this, 9),
                DialogAction(this, 10)
            )
            // Returns so that the new-project dialog is not shown while the save question is open.
            return
        }
        showNewProjectDialog()
    }

    fun applyChangesToSelection() {
        val canvasVM = presenter as Document

        // With flag 7 set, the method returns before the colour is read, so nothing is applied and
        // no undo entry is pushed.
        if (canvasVM.hasFlag(7)) {
            hideKeyboardIfVisible()
            refreshSliders()
            return
        }

        val newColor = binding.colorPicker.currentColor
        val entryPath = canvasVM.pathMode
        val changeOcc = Ref.BooleanRef()
        val applyBuilder = ApplyAction(entryPath, this, changeOcc, newColor)

        if (canvasVM.selectedItems.isNotEmpty()) {
            if (entryPath) {
                val focal = targetPath
                // Flag 6 chooses which paint is copied from the focal path: the secondary paint
                // when set, the primary paint otherwise.
                val propagatedPaint = if (canvasVM.hasFlag(6))
                    focal.secondaryPaint else focal.primaryPaint
                // Text items and the focal path itself are skipped. Each other item gets its own
                // copy of the paint, so later changes to one item's paint do not reach the others.
                canvasVM.selectedItems.forEach { item ->
                    if (item != focal && item.text == null) {
                        if (canvasVM.hasFlag(6))
                            item.secondaryPaint = propagatedPaint?.copyPaint()
                        else
                            item.primaryPaint = propagatedPaint?.copyPaint()
                    }
                }
            }

            canvasVM.selectedItems.forEach(applyBuilder)
        } else {
            applyBuilder(targetPath)
        }

        // The undo entry is pushed only when the apply step set changeOcc. A selection is recorded
        // as one batch, so a single undo reverts all of it.
        if (changeOcc.element) {
            if (canvasVM.selectedItems.isNotEmpty()) {
                val mutated = canvasVM.selectedItems.map(::createSelectionBounds)
                CanvasViewModel.pushUndoAction((requireActivity() as MainActivity).vm, ActionBatch(mutated))
            } else {
                CanvasViewModel.pushUndoAction((requireActivity() as MainActivity).vm, createSelectionBounds(targetPath))
            }
        }

        canvasVM.pendingAction = null
        canvasVM.sizeIndex = 0
        canvasVM.needsRefresh = false
        hideKeyboardIfVisible()

        // Cached paths are cleared on every selected item and on the root of the active item,
        // since their paints may have just changed.
        canvasVM.selectedItems.forEach { item ->
            item.cachedPath = null
        }

        canvasVM.activeItem?.unwrapToRoot()?.cachedPath = null

        if (canvasVM.pathMode) {
            val rv = renderView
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

    fun hideSecondaryPanel() {
        if (binding.secondaryPanel.visibility == View.VISIBLE) {
            AppUtils.fadeOutView(binding.secondaryPanel)
            updateMenuItems()
        }
    }

    fun hideKeyboardPanel() {
        if (binding.keyboardPanel.visibility == View.VISIBLE) {
            AppUtils.fadeOutView(binding.keyboardPanel)
            if ((requireActivity() as MainActivity).keyboardVisible) {
                val imm = (requireActivity() as MainActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val token = (requireActivity() as MainActivity).currentFocus?.windowToken
                // With no focused window there is no token, and the keyboard is left as it is.
                if (token != null) {
                    imm.hideSoftInputFromWindow(token, 0)
                }
            }
        }
    }
}
