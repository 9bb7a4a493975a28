package com.pellania.fragments

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import com.pellania.views.RulerDecimal
import java.io.File
import java.util.Objects
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ApplyPaintAction
import unnamed.BackupCallback
import unnamed.BackupParams
import unnamed.BaseFragment
import unnamed.BinaryOperation
import unnamed.CanvasViewModel
import unnamed.FragmentBindings
import unnamed.GradientPaint
import unnamed.LayerItem
import unnamed.MainPresenter
import unnamed.ManualBackupDialog
import unnamed.MediaFileHelper
import unnamed.MenuItemState
import unnamed.NewProjectDialog
import unnamed.PathGroup
import unnamed.PathItem
import unnamed.PathsAdapter
import unnamed.PathsItemDecoration
import unnamed.PathsPoolDialog
import unnamed.PickerState
import unnamed.ShapeEditor
import unnamed.SvgText
import unnamed.ViewBinder
import unnamed.dpToPx
import unnamed.fadeInView
import unnamed.getBooleanPref
import unnamed.hideView

class MainFragment : BaseFragment() {

    lateinit var binding: FragmentBindings

    var fragmentBinding: PathsPoolDialog? = null

    lateinit var dialogHelper: ViewBinder
    lateinit var intentAR: ViewBinder

    var pendingFlags: Byte = 0

    fun setDrawerEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            val activity = requireActivity() as MainActivity
            // The drawer is unlocked only when touch padding is off. Otherwise it keeps its
            // current lock mode.
            if (!CanvasViewModel.useTouchPadding)
                activity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            activity.updateNavIcon(false)
            (requireActivity() as MainActivity).setBackVisible(true)
        } else {
            val activity = requireActivity() as MainActivity
            activity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            activity.setBackVisible(false)
        }
    }

    fun setKeyboardMode(isVisible: Boolean) {
        if (isVisible) {
            // While the keyboard is shown, an enabled search bar gives up input focus.
            if (binding.searchBar.isEnabled)
                binding.searchInput.clearFocus()
        }
        (requireActivity() as MainActivity).updateToolbarVisibility(isVisible)
    }

    fun openFilePicker() {
        if (CanvasViewModel.pendingCount <= 0) {
            val billing = (requireActivity() as MainActivity).rewardedAdHelper
            if (!billing.isAvailable) {
                showNotEnoughCoinsDialog()
                return
            }
        }
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/svg+xml", "text/xml", "application/xml", "text/plain"))
        }
        // The picker flags are reset before launching so the result handler sees this launch's
        // state.
        PickerState.pickerCancelled = false
        PickerState.pickerActive = true
        // Flag value 3 is stored before the launch so it is in place when the result arrives.
        pendingFlags = 3
        intentAR.launch(intent, null)
    }

    fun addLayer() {
        val activity = requireActivity() as MainActivity
        // Beyond three layers, adding one needs a pending count or an available rewarded ad.
        if (activity.vm.layerSettings.size >= 3 && CanvasViewModel.pendingCount <= 0) {
            val billing = activity.rewardedAdHelper
            if (!billing.isAvailable) {
                showNotEnoughCoinsDialog()
                return
            }
        }
        val layers = activity.vm.layerSettings
        // The new id is one past the last key in iteration order, so an empty map starts at 0.
        val nextId = layers.keys.lastOrNull() ?: -1
        val newLayer = LayerItem(
            nextId + 1,
            getString(R.string.new_layer_name, nextId + 1),
            "",
            100,
            true,
            false
        )
        layers[nextId + 1] = newLayer
        lifecycleScope.launch { (requireActivity() as MainActivity).vm.saveState(layers) }
    }

    fun showManualBackupDialog() {
        if (CanvasViewModel.pendingCount <= 0) {
            val billing = (requireActivity() as MainActivity).rewardedAdHelper
            if (!billing.isAvailable) {
                showNotEnoughCoinsDialog()
                return
            }
        }
        // Reuses a dialog already attached under this tag and calls show only for a new one, so
        // the dialog is never added twice.
        val existing = findFragmentByTag("ManualBackupDialog") as? ManualBackupDialog
        val fragment = existing ?: ManualBackupDialog()
        val items = arrayListOf(
            MenuItemState(R.id.backup, R.drawable.ic_manual_backup_save_24, R.string.backup),
            MenuItemState(R.id.restore, R.drawable.ic_manual_backup_restore_24, R.string.restore),
        )
        fragment.menuItems = items
        fragment.title = getString(R.string.backup_all_projects)
        fragment.actionHandler = { _, _ ->
            signInForBackup(false)
            true
        }
        if (existing == null)
            fragment.show((requireActivity() as MainActivity).supportFragmentManager, "ManualBackupDialog")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Canvas bounds are cleared and the canvas is rebuilt after a short delay, giving the new
        // layout time to be measured.
        CanvasViewModel.canvasBounds.setEmpty()
        renderView.postDelayed({ setupCanvasView() }, 100)
        updateMenuItems()
        val rulerView = requireView().findViewById<RulerDecimal>(R.id.ruler)
        val activity = (requireActivity() as MainActivity)
        if (rulerView?.isEnabled == true) {
            // The listener is detached first, so reassigning the value to itself refreshes the
            // ruler without going through that listener.
            rulerView.valueListener = null
            rulerView.invalidate()
            rulerView.currentVisibleValue = rulerView.currentVisibleValue
        }
        if (binding.rulerContainer.isEnabled)
            binding.rulerContainer.post { binding.rulerContainer.requestLayout() }
    }

    fun applyToPaths(np: GradientPaint?, isStroke: Boolean) {
        val applyPaint = ApplyPaintAction(np, isStroke)
        if (!(presenter as MainPresenter).selectedPaths.isEmpty())
            (presenter as MainPresenter).selectedPaths.forEach { applyPaint(it) }
        else applyPaint(targetPath)
    }

    fun updatePathsPicker(paths: ArrayList<PathItem>, useGroups: Boolean, useEditedAsHighlighted: Boolean) {
        if (binding.pathsPicker.adapter !is PathsAdapter) {
            val adapter = PathsAdapter().apply {
                deferredAction = { _, _ ->
                    notifyDataSetChanged()
                    renderView.invalidate()
                }
                valueChangeListener = { _, _ -> updateMenuItems() }
            }
            binding.pathsPicker.adapter = adapter
            binding.pathsPicker.setHasFixedSize(false)
            binding.pathsPicker.layoutManager =
                LinearLayoutManager(requireActivity() as MainActivity, LinearLayoutManager.HORIZONTAL, false)
            binding.pathsPicker.itemAnimator = null
            binding.pathsPicker.addItemDecoration(PathsItemDecoration(requireActivity() as MainActivity))
        }
        val adapter = binding.pathsPicker.adapter as PathsAdapter
        val vp = renderView.visibleAreaProp
        val cb = CanvasViewModel.canvasBounds
        val minCb = min(cb.width(), cb.height())
        val cbwp = cb.width() / minCb
        val cbhp = cb.height() / minCb
        // vpp is the width-to-height ratio of the visible area, weighted by the canvas
        // proportions. On a 200x100 canvas, cbwp is 2 and cbhp is 1, so a visible area of 0.5x1
        // gives vpp 1.0.
        val vpp = vp.width() * cbwp / (vp.height() * cbhp)
        var szvpp = resources.getDimensionPixelSize(R.dimen.paths_picker_item_size)
        val minSize: Int
        val maxSize: Int
        // Very tall visible areas (ratio under 0.3) may use longer items, up to 180dp instead of
        // 96dp.
        if (vpp < 0.3f) {
            minSize = (requireActivity() as MainActivity).dpToPx(56)
            maxSize = (requireActivity() as MainActivity).dpToPx(180)
        } else {
            minSize = (requireActivity() as MainActivity).dpToPx(56)
            maxSize = (requireActivity() as MainActivity).dpToPx(96)
        }
        val dataList = adapter.submitter
        // itemSize is the item length needed to keep the thumbnail at the viewport's ratio. When
        // it is clamped, szvpp is recomputed so that szvpp / itemSize still equals vpp. At density
        // 1, szvpp 48 and vpp 0.25 give 192, which is clamped to 180, and szvpp becomes 45.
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
        if (useGroups) {
            val pathGroups = arrayListOf<PathGroup>()
            var pathsCopy = arrayListOf(*paths.toTypedArray())
            while (pathsCopy.isNotEmpty()) {
                val item = pathsCopy.removeFirst()
                var isGroup = false
                val children = arrayListOf<PathItem>()
                if (item.groupId != -1) {
                    isGroup = true
                    // Pulls every later member of the same group, scanning backwards so removeAt
                    // does not shift unvisited indices. Adding the first item last and then
                    // reversing restores the original order: [a, c, d] is collected as [d, c, a]
                    // and reversed.
                    for (i in pathsCopy.lastIndex downTo 0)
                        if (pathsCopy[i].groupId == item.groupId)
                            children += pathsCopy.removeAt(i)
                    children += item
                    children.reverse()
                } else children += item
                pathGroups += PathGroup(children, isGroup)
                // A group entry is followed by one single entry per selectable member, so members
                // can also be picked on their own. Ungrouped items are listed here even when not
                // selectable.
                if (children.isNotEmpty() && isGroup)
                    for (child in children)
                        if (child.selectable) pathGroups += PathGroup(arrayListOf(child), false)
            }
            dataList.submit(pathGroups)
        } else {
            val pathGroups = arrayListOf<PathGroup>()
            for (item in paths)
                // Without grouping, only selectable paths are listed.
                if (item.selectable) pathGroups += PathGroup(arrayListOf(item), false)
            dataList.submit(pathGroups)
        }
    }

    // 5 selects the fill paint, 6 the stroke paint, anything else the background's fill paint
    fun setPaintSource(isStroke: Int) {
        if (!(presenter as MainPresenter).selectedPaths.isEmpty()) {
            when (isStroke) {
                5 -> (presenter as MainPresenter).selectedPaths.forEach { du ->
                    du.currentPaint = du.fillPaint
                }
                6 -> (presenter as MainPresenter).selectedPaths.forEach { du ->
                    du.currentPaint = du.strokePaint
                }
            }
        } else {
            val du = targetPath
            when (isStroke) {
                5 -> du.currentPaint = du.fillPaint
                6 -> du.currentPaint = du.strokePaint
                else -> du.currentPaint = (requireActivity() as MainActivity).vm.bgBox.fillPaint
            }
        }
        val du = targetPath
        // The chosen paint is replaced by its copy, and that copy is what gets applied to the
        // selection. With code 5 or 6 it comes from targetPath even when a selection exists.
        val np = when (isStroke) {
            5 -> du.fillPaint?.copy().also { du.fillPaint = it }
            6 -> du.strokePaint?.copy().also { du.strokePaint = it }
            else -> (requireActivity() as MainActivity).vm.bgBox.fillPaint?.copy()
                .also { (requireActivity() as MainActivity).vm.bgBox.fillPaint = it }
        }
        (presenter as MainPresenter).hasSource = np != null
        if ((presenter as MainPresenter).selectedPaths.isNotEmpty() && (presenter as MainPresenter).hasSource)
            applyToPaths(np, isStroke == 6)
        if ((presenter as MainPresenter).selectedPaths.isNotEmpty())
            (presenter as MainPresenter).selectedPaths.forEach {
                // Any code other than 6, including the background case, switches to fill mode.
                if (isStroke == 6) it.currentMode = it.strokeMode else it.currentMode = it.fillMode
            }
        else {
            val path = targetPath
            path.currentMode = if (isStroke == 6) path.strokeMode else path.fillMode
        }
    }

    fun showPathsPoolDialog() {
        val existing = findFragmentByTag("PathsPoolDialog") as? PathsPoolDialog
        // The instance is cached in fragmentBinding, so the action handler is set only when it is
        // first created.
        var fragment = fragmentBinding
        if (fragment == null) {
            fragment = existing ?: PathsPoolDialog()
            fragmentBinding = fragment
            fragment.actionHandler = { _, _ ->
                updateMenuItems()
                true
            }
        }
        if (existing == null)
            fragment.show((requireActivity() as MainActivity).supportFragmentManager, "PathsPoolDialog")
    }

    fun setFontFile(fontName: String) {
        val path = (presenter as MainPresenter).currentPath
        if (path is SvgText) {
            var name = fontName
            // The ".ttf" suffix is added only when it is missing.
            if (!fontName.endsWith(".ttf")) name += ".ttf"
            path.textStyle.apply {
                fontFileName = name
                fontFilePath = MediaFileHelper.loadTypeface(requireActivity() as MainActivity, name)
            }
            renderView.invalidate()
            (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
        }
    }

    fun setRulerRange(
        min: Float,
        max: Float,
        mid: Float,
        value: Float,
        listener: BinaryOperation,
    ) {
        setKeyboardMode(false)
        binding.ruler.apply {
            // smallest power of ten that turns every bound into a whole number
            var v = 1f
            // Finds the smallest power of ten that makes min a whole number. For example, min 0.5,
            // max 10 and mid 2.25 give scales of 10, 1 and 100, so scale ends as 100.
            while (min * v - (min * v).toInt() != 0f) v *= 10
            scale = v
            v = 1f
            while (max * v - (max * v).toInt() != 0f) v *= 10
            if (v > scale) scale = v
            v = 1f
            while (mid * v - (mid * v).toInt() != 0f) v *= 10
            if (v > scale) scale = v
            // decimalPlaces counts the factors of ten in scale. A scale of 100 gives 2 and a scale
            // of 1 gives 0.
            decimalPlaces = 0
            v = 10f
            while (scale / v >= 1) {
                decimalPlaces++
                v *= 10
            }
            // The bounds are stored as whole scaled numbers. With a scale of 100, the values 0.5,
            // 10 and 2.25 become 50, 1000 and 225.
            minScaled = (min * scale).toInt()
            maxScaled = (max * scale).toInt()
            midScaled = (mid * scale).toInt()
            recalculate()
            onVisibleValueChanged = listener
            currentValue = value
            fadeInView(this)
        }
        updateMenuItems()
    }

    fun toggleTextStyle(actionId: Int) {
        val path = (presenter as MainPresenter).currentPath
        if (path is SvgText) {
            path.textStyle.apply {
                when (actionId) {
                    // Bold and italic are combined by hand. Each cancel action removes one style
                    // and keeps the other only when both were set.
                    R.id.action_bold -> styleFlags =
                        if (styleFlags == Typeface.ITALIC) Typeface.BOLD_ITALIC else Typeface.BOLD
                    R.id.action_italic -> styleFlags =
                        if (styleFlags == Typeface.BOLD) Typeface.BOLD_ITALIC else Typeface.ITALIC
                    R.id.action_cancel_bold -> styleFlags =
                        if (styleFlags == Typeface.BOLD_ITALIC) Typeface.ITALIC else Typeface.NORMAL
                    R.id.action_cancel_italic -> styleFlags =
                        if (styleFlags == Typeface.BOLD_ITALIC) Typeface.BOLD else Typeface.NORMAL
                }
            }
            // Reloads the typeface under the current file name, which already ends in ".ttf", so
            // no suffix is added again.
            setFontFile(path.textStyle.fontFileName)
            updateMenuItems()
            renderView.invalidate()
            (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
        }
    }

    fun enterPathMode() {
        (presenter as MainPresenter).apply {
            zoomLocked = false
            mode = 6
            if (!zoomLocked) this@MainFragment.updateZoomFromSelection()
        }
    }

    fun resetProject(doListsAndColorReset: Boolean, askLastLayerSave: Boolean) {
        (presenter as MainPresenter).setSelection(null)
        val activity = (requireActivity() as MainActivity)
        MediaFileHelper.deleteRecursively(
            MediaFileHelper.getLayerThumbnailsDir(activity.applicationContext)
        )
        MediaFileHelper.deleteRecursively(
            File(activity.applicationContext.filesDir, "temp").also { it.mkdir() }
        )
        MediaFileHelper.deleteRecursively(
            File(activity.applicationContext.filesDir, "tempImages").also { it.mkdir() }
        )
        // Pending undo and redo actions are run and then dropped, so no history survives the
        // reset.
        CanvasViewModel.runAndClearActions(activity.vm.undoStack)
        CanvasViewModel.runAndClearActions(activity.vm.redoStack)
        if (askLastLayerSave) {
            activity.vm.clearLayers()
        }
        if (doListsAndColorReset) {
            activity.vm.cleanupOldBackground()
            activity.vm.recycleBackground()
            activity.vm.bgBox.fillMode = 0
            activity.vm.bgBox.fillPaint = null
        }
        // Layer settings are emptied and the current id is reset to 0 before a default layer is
        // created, so the project always keeps one layer.
        activity.vm.layerSettings.clear()
        activity.vm.currentLayerId = 0
        activity.vm.ensureDefaultLayer()
        activity.vm.layerList.forEach { it.release() }
        activity.vm.layerList.clear()
        activity.vm.layerMap.clear()
        activity.vm.bgBoxInstance = null
        val view = renderView
        view.ca.apply {
            deselectAll(false)
            selectionOverlay.visible = false
        }
        view.invalidate()
        updateMenuItems()
        setupCanvasView()
        hideView(binding.parentContainer)
    }

    fun showSearchBar() {
        (presenter as MainPresenter).mode = 10
        if (binding.searchBar.isVisible) return
        fadeInView(binding.searchBar)
        binding.searchInput.requestFocus()
        updateMenuItems()
    }

    fun signInForBackup(userwantsSignOut: Boolean) {
        val smg = (requireActivity() as MainActivity).backupAuthManager
        val backupCallback = BackupCallback { _ ->
            updateMenuItems()
        }
        // A user who is already signed in gets the callback straight away. Otherwise sign-in runs
        // on the main dispatcher and reports through the same callback.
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

    val canvasState: ShapeEditor
        get() = renderView.ca

    fun showNewProjectDialog() {
        val vm = (requireActivity() as MainActivity).vm
        // A project with no background, no fill and no layers is reset at once without asking.
        if (vm.bgBox.fillMode == 0 &&
            vm.bgBox.fillPaint == null &&
            vm.currentBackground == null &&
            vm.layers.isEmpty()
        ) {
            resetProject(true, true)
            return
        }
        val existing = findFragmentByTag("NewProjectDialog") as? NewProjectDialog
        val fragment = existing ?: NewProjectDialog()
        fragment.ccbEnabled = (requireActivity() as MainActivity).getBooleanPref("ccb", true)
        fragment.ccEnabled = (requireActivity() as MainActivity).getBooleanPref("cc", false)
        fragment.hasLayers = vm.layers.isNotEmpty()
        fragment.hasChanges = vm.currentBackground != null || vm.bgBox.fillMode != 0 || vm.bgBox.fillPaint != null
        fragment.actionHandler = { _, _ -> resetProject(true, true) }
        if (existing == null)
            fragment.show((requireActivity() as MainActivity).supportFragmentManager, "NewProjectDialog")
    }

    fun getFileUri(path: String): Uri {
        val file = File(path)
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(
            requireActivity() as MainActivity,
            "${(requireActivity() as MainActivity).packageName}.provider",
            file
        )
    }

    companion object {
        @JvmField
        var sFirstLaunch = true
    }
}
