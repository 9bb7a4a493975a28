package com.pellania.fragments

import android.Manifest
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppSettings
import unnamed.AssetCreator
import unnamed.BaseFragment
import unnamed.CanvasSizeDialog
import unnamed.DeferredAction
import unnamed.DialogResultListener
import unnamed.DrawingElement
import unnamed.DrawingsAction
import unnamed.FragmentCallback
import unnamed.FragmentMainBinding
import unnamed.Gradient
import unnamed.GridDialog
import unnamed.GuidesDialog
import unnamed.LayerAdapter
import unnamed.LayerHolder
import unnamed.ListOptionsDialog
import unnamed.LogSink
import unnamed.MainMenuActionHandler
import unnamed.MainViewModel
import unnamed.MenuItemState
import unnamed.NavigateAction
import unnamed.PermissionCallback
import unnamed.PremiumUserAction
import unnamed.QuestionDialog
import unnamed.SettingsDialog
import unnamed.SliderScrollRunnable
import unnamed.StateHolder
import unnamed.TempFileCopyJob
import unnamed.ValueChangeListener
import unnamed.fadeInView
import unnamed.formatHex
import unnamed.hasFlag
import unnamed.hideView
import unnamed.setViewVisible
import unnamed.showAlertDialog
import unnamed.showConfirmDialog

class MainFragment : BaseFragment() {
    var actionController: DeferredAction? = null
    var previousState: StateHolder? = null
    var currentState: StateHolder? = null
    private var savedState: Bundle? = null
    private var rootView: View? = null
    private var layerAdapter: LayerAdapter? = null
    private var _binding: FragmentMainBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, so this is only usable while a
     * binding is assigned.
     */
    private val binding: FragmentMainBinding
        get() = _binding!!

    /**
     * Path views are cleared and the layer list adapter detached for every id, even one that
     * matches no branch below.
     */
    override fun onFragmentResult(id: Int, bundle: Bundle?) {
        clearPathViews()
        binding.layerList.adapter = null
        (requireActivity() as MainActivity).setBackVisible(false)
        val navController = findNavController()
        when (id) {
            R.id.destination_drawing -> {
                // On API 28 and below, reading external storage needs the runtime permission. When
                // ensurePermission returns false, the bundle is kept in savedState instead of
                // navigating. Request code 2 tells this case apart from the drawings list, which
                // uses 1.
                if (Build.VERSION.SDK_INT <= 28 && !(requireActivity() as MainActivity).ensurePermission(
                        2,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    savedState = bundle
                } else navController.navigate(DrawingsAction(bundle!!))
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
            // Unlike the drawing case, a missing permission here just returns without keeping any
            // state.
            R.id.destination_my_drawings -> if (Build.VERSION.SDK_INT <= 28 &&
                !(requireActivity() as MainActivity).ensurePermission(
                    1,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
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

    fun launchLoading() {
        lifecycleScope.launch(block = AssetCreator(this, null, 2))
    }

    fun refreshSelectedLayer(refresh: Boolean) {
        if (binding.pathPanel.visibility == View.VISIBLE) return
        val assetCreatorAdapter = layerAdapter ?: return
        var adapterPosition = -1
        // This is a linear search for the selected id. return@run stops at the first match, so
        // duplicate ids resolve to the earliest position.
        run { assetCreatorAdapter.items.forEachIndexed { i, asset -> if (asset.id == assetCreatorAdapter.selectedId) { adapterPosition = i; return@run } } }
        // The selected id is not in the list, so there is nothing to refresh.
        if (adapterPosition == -1) return
        if (refresh) {
            assetCreatorAdapter.selectItem(adapterPosition); return
        }
        // findViewHolderForAdapterPosition returns null for an item that is off screen or not yet
        // laid out.
        val viewHolder: RecyclerView.ViewHolder? =
            assetCreatorAdapter.recyclerView?.findViewHolderForAdapterPosition(adapterPosition)
        // A bound holder gets only its opacity updated in place. Anything else falls back to a
        // full selectItem.
        if (viewHolder is LayerHolder) {
            with(viewHolder.pathsView) {
                setLayerOpacity(assetCreatorAdapter.items[adapterPosition].opacity)
                invalidate()
            }
        } else {
            assetCreatorAdapter.selectItem(adapterPosition)
        }
    }

    /**
     * The checks run in priority order, and each one consumes the back press. The exit question
     * appears only when no editing state is left to unwind.
     */
    override fun onBackPressed() {
        if ((requireActivity() as MainActivity).isFirstLaunch) {
            dismissTutorial()
            return
        }
        if ((requireActivity() as MainActivity).vm.isProcessing()) {
            showErrorDialog(
                R.string.stop_creating_thumbnails_quest,
                FragmentCallback(this, 4),
                null
            )
            return
        }
        if (binding.layerList.isEnabled) {
            clearPathViews()
            return
        }
        // A true result from setFontListVisible ends back handling here.
        if (setFontListVisible(true)) return
        if (isAnyControlEnabled()) {
            commitEdit(); return
        }
        if ((getVm() as MainViewModel).gradientOpen) {
            commitEdit(); return
        }
        if ((requireActivity() as MainActivity).verticalToolbar.visibility == View.VISIBLE) {
            setKeyboardMode(false); return
        }
        // A selected gradient stop (-1 means none) is cleared before the element edit itself is
        // committed. It takes one back press on its own.
        if ((getVm() as MainViewModel).selected != null && (getVm() as MainViewModel).selected!!.selectedStop != -1) {
            (getVm() as MainViewModel).selected!!.selectedStop = -1; renderView.invalidate(); return
        }
        if ((getVm() as MainViewModel).toolPanelOpen) {
            getToolPanel().hide(true); return
        }
        if ((getVm() as MainViewModel).selected != null) {
            commitEdit(); return
        }
        val dialog = QuestionDialog()
        dialog.message = getString(R.string.exit_app_quest)
        dialog.positiveText = getString(R.string.yes)
        dialog.negativeText = getString(R.string.no)
        dialog.callback = FragmentCallback(this, 12)
        dialog.show((requireActivity() as MainActivity).supportFragmentManager, "ExitWithAdDialog")
    }

    /**
     * TempFileCopyJob runs on the IO dispatcher and writes its output into result. If the job
     * never sets result.element, the function returns null.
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
        withContext(
            Dispatchers.IO,
            TempFileCopyJob(
                this,
                nightMode,
                result,
                str2,
                str,
                i3,
                i4,
                i,
                i2,
                null
            )
        )
        return result.element
    }

    /**
     * The not-visible branch shows the image loading error toast.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            launchLoading()
            renderView.invalidate()
            (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
            return
        }
        (requireActivity() as MainActivity).showToast(R.string.error_loading_image, false)
    }

    fun saveProject(vp: LogSink?) {
        // Reset first so a deferred action from an earlier call cannot run after this save.
        actionController = null
        if (vp != null) {
            actionController = DeferredAction(this, vp, 4)
        }
        // With bgBox set, saving goes through the coroutine path, and the project name dialog is
        // not shown from here.
        if ((requireActivity() as MainActivity).vm.bgBox != null) {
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
     * color drives the slider position, the hex label and the posted scroll. showLevels decides
     * whether the gradient controls are expanded or hidden.
     */
    fun applyZoomLevel(color: Int, showLevels: Boolean, updateIconColor: Boolean) {
        if ((getVm() as MainViewModel).selected != null) {
            // Applying a new color while an element is selected clears the redo stack.
            AppSettings.clearStack((requireActivity() as MainActivity).vm.redoStack)
        }
        binding.gradientPanel.fadeInView()
        if (showLevels) {
            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.grad_stuff_h)
            with(binding.gradientControls) {
                layoutParams.height = dimensionPixelSize
                alpha = 1f
                isEnabled = true
                visibility = View.VISIBLE
            }
        } else binding.gradientControls.hideView()

        binding.fillToggle.setViewVisible(updateIconColor)
        binding.zoomSlider.setPosition(color)
        // Posting defers the scroll until the slider has been laid out with the new position.
        binding.zoomSlider.post(SliderScrollRunnable(this, color, 1))
        binding.zoomLabel.text = formatHex(color)
        updateGradientIcon()
    }

    /**
     * Each dialog is looked up by tag. An already shown one is updated in place rather than shown
     * a second time. Every path returns true.
     */
    override fun onNavigationItemSelected(identifier: MenuItem): Boolean {
        when (identifier.itemId) {
            R.id.nav_backup -> {
                val existing = findFragmentByTag("BackupModeDialog") as? ListOptionsDialog
                val dialog = existing ?: ListOptionsDialog()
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
                // The callback is reassigned even on an existing dialog, so it always points to
                // this fragment instance.
                dialog.callback = MainMenuActionHandler(this, 5)
                if (existing == null) {
                    dialog.show((requireActivity() as MainActivity).supportFragmentManager, "BackupModeDialog")
                }
            }
            R.id.nav_bg_image -> {
                val existing = findFragmentByTag("BackgroundDialog") as? ListOptionsDialog
                val dialog = existing ?: ListOptionsDialog()
                val list = ArrayList<MenuItemState>()
                list.add(MenuItemState(R.id.color, R.drawable.ic_fill_color_24, R.string.color))
                list.add(MenuItemState(R.id.clear, R.drawable.ic_clear_bg_24, R.string.clear))
                list.add(MenuItemState(R.id.image, R.drawable.ic_image_24, R.string.image))
                dialog.items = list
                dialog.title = getString(R.string.background)
                dialog.callback = MainMenuActionHandler(this, 7)
                if (existing == null) {
                    dialog.show((requireActivity() as MainActivity).supportFragmentManager, "BackgroundDialog")
                    return true
                }
            }
            R.id.nav_canvas_size -> {
                val existing = findFragmentByTag("CanvasSizeDialog") as? CanvasSizeDialog
                val dialog = existing ?: CanvasSizeDialog()
                // The canvas values are copied from DrawingElement's static fields at the time of
                // opening.
                dialog.canvasWidth = DrawingElement.canvasWidth
                dialog.canvasHeight = DrawingElement.canvasHeight
                dialog.canvasScale = DrawingElement.canvasScale
                dialog.hasImage = (requireActivity() as MainActivity).vm.backgroundImage != null
                val image = (requireActivity() as MainActivity).vm.backgroundImage
                // Image dimensions are null when no background image is set.
                dialog.imageWidth = image?.let { it.bitmap.width }
                val image2 = (requireActivity() as MainActivity).vm.backgroundImage
                dialog.imageHeight = image2?.let { it.bitmap.height }
                dialog.callback = DialogResultListener(this, 0)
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
                onMyCoins()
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
                // "connectivity" is Context.CONNECTIVITY_SERVICE. A purchase is attempted only
                // when the active network reports internet capability.
                val systemService = (requireActivity() as MainActivity).getSystemService("connectivity")!!
                val manager = systemService as ConnectivityManager
                // A null activeNetwork yields null capabilities, which leads to the internet
                // alert.
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    (requireActivity() as MainActivity).showLoading(null)
                    // billingManager must be non-null here, or this throws.
                    val billingManager = (requireActivity() as MainActivity).billingManager!!
                    billingManager.buyRemoveAds(FragmentCallback(this, 5))
                    return true
                }
                showAlertDialog(requireActivity() as MainActivity, null, R.string.you_need_internet)
                return true
            }
            R.id.nav_save -> {
                (getVm() as MainViewModel).flag2 = true
                saveProject(null)
                return true
            }
            // Save as always asks for a name. It skips the bgBox path and drops any deferred
            // action.
            R.id.nav_save_as -> {
                actionController = null
                (getVm() as MainViewModel).flag2 = true
                (requireActivity() as MainActivity).maybeShowInterstitial()
                (requireActivity() as MainActivity).showProjectNameDialog(MainMenuActionHandler(this, 2))
                return true
            }
            R.id.nav_settings -> {
                val existing = findFragmentByTag("SettingsDialog") as? SettingsDialog
                val dialog = existing ?: SettingsDialog()
                dialog.settings = AppSettings.values
                dialog.callback = MainMenuActionHandler(this, 4)
                if (existing == null) {
                    dialog.show((requireActivity() as MainActivity).supportFragmentManager, "SettingsDialog")
                    return true
                }
            }
            R.id.nav_show_grid -> {
                val currentGridSize: Point = renderView.currentGridSize
                val x: Int
                val y: Int
                // The visible grid size is used unless the grid is fixed
                if ((requireActivity() as MainActivity).vm.isGridVisible() &&
                    !hasFlag((requireActivity() as MainActivity).vm.gridFlags, 4)
                ) {
                    x = currentGridSize.x
                    y = currentGridSize.y
                } else {
                    x = (requireActivity() as MainActivity).vm.fixedGridX
                    y = (requireActivity() as MainActivity).vm.fixedGridY
                }
                val existing = findFragmentByTag("GridDialog") as? GridDialog
                val dialog = existing ?: GridDialog()
                // The dialog starts from the current grid flags and the size chosen above.
                dialog.flags = (requireActivity() as MainActivity).vm.gridFlags
                dialog.gridX = x
                dialog.gridY = y
                dialog.callback = DialogResultListener(this, 2)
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

    fun refreshColorPanel() {
        // The gradient adapter is refreshed only in gradient mode. The source is the selected
        // element (stroke in mode 6, otherwise fill), the canvas fill in mode 8, or else the first
        // of selectedElements.
        if ((getVm() as MainViewModel).gradientMode) {
            val gradient: Gradient?
            if ((getVm() as MainViewModel).selected != null) {
                gradient = if ((getVm() as MainViewModel).isMode(6)) {
                    (getVm() as MainViewModel).selected!!.strokeGradient
                } else {
                    (getVm() as MainViewModel).selected!!.fillGradient
                }
            } else if ((getVm() as MainViewModel).isMode(8)) {
                gradient = (requireActivity() as MainActivity).vm.canvasElement().fillGradient
            } else {
                val iterator = (getVm() as MainViewModel).selectedElements.iterator()
                gradient = if (iterator.hasNext()) {
                    val element = iterator.next()
                    if ((getVm() as MainViewModel).isMode(6)) element.strokeGradient else element.fillGradient
                } else {
                    null
                }
            }
            // With no gradient found, the adapter keeps its previous count and selection.
            if (gradient != null) {
                setGradient(gradient)
                val length = gradient.colors.size
                val index = (getVm() as MainViewModel).selectedColorIndex
                val adapter = getGradientAdapter()
                // The adapter shows one entry per gradient color, with the stored index
                // highlighted.
                adapter.count = length
                adapter.selectedIndex = index
                adapter.notifyDataSetChanged()
            }
        }
        // In gradient mode the current element must carry the relevant gradient, or the !! below
        // throws.
        val element = getCurrentElement()
        val color: Int
        if ((getVm() as MainViewModel).gradientMode) {
            val gradient = if ((getVm() as MainViewModel).isMode(6)) {
                element.strokeGradient!!
            } else {
                element.fillGradient!!
            }
            val index = (getVm() as MainViewModel).selectedColorIndex
            val colors = gradient.colors
            // Falls back to the last color when the stored index is out of range
            val colorIndex = if (index < colors.size) (getVm() as MainViewModel).selectedColorIndex else colors.size - 1
            // With 3 colors and a stored index of 5, colors[2] is used.
            color = gradient.colors[colorIndex]
        } else {
            color = if ((getVm() as MainViewModel).isMode(6)) element.strokeColor else element.fillColor
        }
        // gradientMode is passed as showLevels, so the gradient controls expand only in gradient
        // mode.
        applyZoomLevel(color, (getVm() as MainViewModel).gradientMode, true)
        updateColorViews()
    }

    override fun onPageSelected(position: Int) {
        // shouldShowRequestPermissionRationale is true only after an earlier denial that did not
        // block further requests. The rationale dialog is shown only then, with position carried
        // into the retry callback.
        if (ActivityCompat.shouldShowRequestPermissionRationale((requireActivity() as MainActivity), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showConfirmDialog(
                requireActivity() as MainActivity,
                R.string.permission_denied,
                R.string.image_permission_rationale,
                R.string.retry,
                R.string.cancel,
                PermissionCallback(this, position, 1),
                null
            )
        }
    }
}
