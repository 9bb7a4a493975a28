package com.pellania.fragments

import android.graphics.Paint
import android.view.View
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import unnamed.BaseFragment
import unnamed.BiConsumerAdapter
import unnamed.CanvasViewModel
import unnamed.DeferredAction
import unnamed.Document
import unnamed.ExportMultipleDialog
import unnamed.FlipCallback
import unnamed.FragmentBindings
import unnamed.MainCallback
import unnamed.MainMenuActionHandler
import unnamed.MenuItemState
import unnamed.OptionsDialog
import unnamed.PathItem
import unnamed.SelectionController
import unnamed.ShapeEditor
import unnamed.ShapeFilter
import unnamed.SliderCallback
import unnamed.StrokeStyleUpdate
import unnamed.StrokeWidthCallback
import unnamed.SvgText
import unnamed.ValueChangeListener
import unnamed.ViewBinder
import unnamed.AppUtils

class MainFragment : BaseFragment() {
    var actionController: DeferredAction? = null

    var dialogHelper: ViewBinder? = null

    var confirmHelper: ViewBinder? = null

    var pendingFlags: Byte = 0
    var rootView: View? = null

    var binding: FragmentBindings? = null

    var pathDeleteListener: SelectionController? = null

    // --------------------------------------------------------------------
    //  Menu actions
    // --------------------------------------------------------------------

    // Handles a toolbar or menu action by its id.
    fun onActionSelected(actionId: Int) {
        // Block actions while the activity is busy
        if ((requireActivity() as MainActivity).isOverlayVisible) {
            (requireActivity() as MainActivity).showToast(R.string.please_wait, true)
            // The action is dropped, not queued; the user has to repeat it.
            return
        }

        clearPathViews()
        setFontListVisible(true)
        // Z-order and bold/italic actions leave keyboard mode as it is; every other action
        // switches it off first.
        if (actionId != R.id.action_z_down && actionId != R.id.action_z_up &&
            actionId != R.id.action_bold && actionId != R.id.action_italic &&
            actionId != R.id.action_cancel_bold && actionId != R.id.action_cancel_italic)
            setKeyboardMode(false)
        // Returns before the chain below, so nothing else runs for this action.
        if (actionId == R.id.action_add_stroke) {
            showPathsPoolDialog()
            return
        }
        if (actionId == R.id.action_import) {
            // The picker opens directly when bit 1 of gridSpacing is set or a rewarded ad is
            // available; otherwise the import dialog explains the feature. rewardedAdHelper must
            // not be null here.
            if (AppUtils.hasFlag(CanvasViewModel.gridSpacing, 1) || (requireActivity() as MainActivity).rewardedAdHelper!!.isAvailable) {
                openFilePicker()
                return
            }
            // Reuse a dialog already shown under this tag so that its callbacks are rebound rather
            // than a second copy being stacked; show only a new one.
            val existing = findFragmentByTag("ImportSvgXmlFeatureDialog") as? ExportMultipleDialog
            val dlg = existing ?: ExportMultipleDialog()
            dlg.apply {
                title = this@MainFragment.getString(R.string.import_svg_xml_files)
                message = this@MainFragment.getString(R.string.import_svg_xml_description)
                onConfirm = MainCallback(this@MainFragment, 6)
                onCancel = MainCallback(this@MainFragment, 7)
                onNeutral = MainMenuActionHandler(this@MainFragment, 6)
            }
            if (existing == null)
                dlg.show((requireActivity() as MainActivity).supportFragmentManager, "ImportSvgXmlFeatureDialog")
            return
        }
        if (actionId == R.id.action_add_text) {
            getRenderView().setToolMode(R.id.text_path, false)
            (requireActivity() as MainActivity).enableAdsAndShowInterstitial()
            updateMenuItems()
            binding!!.inputField.setText("")
            showSearchBar()
        } else if (actionId == R.id.action_edit_text) {
            val item = (presenter as Document).selected
            if (item is SvgText) {
                // Back up the lines, layout and offset before editing so that cancel with the text
                // button enabled can restore them; cancel reads actionOnKeyBackup with !! and
                // throws if it was never set.
                item.actionOnKeyBackup = item.textStyle.lines
                (presenter as Document).savedLayout.set(item.layout)
                (presenter as Document).savedOffset = item.offset
                val text = item.textStyle.lines.joinToString("\n")
                binding!!.inputField.setText(text)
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
                // velT keeps the current scale so that cancel in mode 4 can put it back; the
                // slider shows scaleFactor * 10, e.g. 2.5 gives 25 on the 1..100 ruler.
                item.velT = item.scaleFactor
                (presenter as Document).sliderValue = item.scaleFactor / 10f * 100f
                (presenter as Document).mode = 4
                val target = (presenter as Document).selected as? SvgText
                if (target != null) {
                    setRulerRange(1f, 100f, 1f, 1f, BiConsumerAdapter(this, target, 3))
                }
            }
        } else if (actionId == R.id.action_glow) {
            if ((presenter as Document).hasPendingChanges) {
                ShapeEditor.deselectAll(getCanvasState(), true)
            }
            if ((presenter as Document).selectedList.isNotEmpty()) {
                for (path in (presenter as Document).selectedList) {
                    (path as PathItem).apply {
                        // Copy the current glow values into the backups so that cancel with the
                        // apply button enabled can restore them.
                        widthBackup = widthGlow; opacityBackup = opacityGlow
                        colorBackup = colorGlow; fillBackup = fillGlow
                        strokeBackup = strokeGlow
                    }
                }
            } else {
                (presenter as Document).selected!!.apply {
                    widthBackup = widthGlow; opacityBackup = opacityGlow
                    colorBackup = colorGlow; fillBackup = fillGlow
                    strokeBackup = strokeGlow
                }
            }
            refreshSliders()
        } else if (actionId == R.id.action_clear_clipboard) {
            showErrorDialog(R.string.clear_clipboard_quest, MainCallback(this, 21))
        } else if (actionId == R.id.action_show_move) {
            PathItem.showMove = true
            updateMenuItems()
            getRenderView().invalidate()
        } else if (actionId == R.id.action_hide_move) {
            PathItem.showMove = false
            updateMenuItems()
            getRenderView().invalidate()
        } else if (actionId == R.id.action_show_selector) {
            if ((requireActivity() as MainActivity).hasVisibleLayers) {
                getRenderView().onMenuAction(actionId)
            } else {
                (requireActivity() as MainActivity).showToast(R.string.nothing_selected, true)
            }
        } else if (actionId == R.id.action_child) {
            showPathsPoolDialog()
        } else if (actionId == R.id.action_stroke_color) {
            if ((presenter as Document).hasPendingChanges) ShapeEditor.deselectAll(getCanvasState(), true)
            setPaintSource(6)
            enterPathMode()
        } else if (actionId == R.id.action_fill_color) {
            // From mode 9 the color edit switches to mode 7, with the current glow color saved
            // first for cancel.
            if ((presenter as Document).hasMode(9)) {
                getTargetPath().let { it.colorBackup = it.colorGlow }
                (presenter as Document).mode = 7
                val target = getTargetPath()
                target.colorBackup = target.colorGlow
                hideHintView()
                applyZoomLevel(target.colorGlow, false, false)
                updateMenuItems()
            } else {
                if ((presenter as Document).hasPendingChanges) ShapeEditor.deselectAll(getCanvasState(), true)
                setPaintSource(5)
                resetState()
            }
        } else if (actionId == R.id.action_stroke_width) {
            if ((presenter as Document).hasPendingChanges) {
                ShapeEditor.deselectAll(getCanvasState(), true)
            }
            (presenter as Document).uniformStroke = true
            // With bit 64 of sizeFactor set, the range is the larger of maxWidth and maxHeight,
            // otherwise 1000; the width is scaled by it, e.g. strokeWidth 0.02 with range 1000
            // gives slider 20.
            val range = if (AppUtils.hasFlag(CanvasViewModel.sizeFactor, 64))
                maxOf(PathItem.maxWidth, PathItem.maxHeight) else 1000f
            if ((presenter as Document).selected != null) {
                val root = unwrapToRoot((presenter as Document).selected!!)
                root.widthBackup = root.strokeWidth
                (presenter as Document).sliderValue = root.strokeWidth * range
            } else if ((presenter as Document).selectedList.isNotEmpty()) {
                val firstWidth = getTargetPath().strokeWidth
                for (path in (presenter as Document).selectedList) {
                    val root = unwrapToRoot(path as PathItem)
                    root.widthBackup = root.strokeWidth
                    // Any path whose width differs from getTargetPath()'s width marks the
                    // selection as mixed, and the slider then starts at range / 5, e.g. 200 of
                    // 1000.
                    if (root.widthBackup != firstWidth) {
                        (presenter as Document).uniformStroke = false
                    }
                }
                (presenter as Document).sliderValue = if ((presenter as Document).uniformStroke) firstWidth * range else range / 5f
            }
            (presenter as Document).mode = 1
            val item = (presenter as Document).selected?.let { unwrapToRoot(it) }
            var maxValue = 1000f
            val step: Float
            // Same range test as above; the 0.1 step applies only to that range, whole steps to
            // 1000.
            if (AppUtils.hasFlag(CanvasViewModel.sizeFactor, 64)) {
                maxValue = maxOf(PathItem.maxWidth, PathItem.maxHeight)
                step = 0.1f
            } else {
                step = 1f
            }
            setRulerRange(0f, maxValue, step,
                (presenter as Document).sliderValue, StrokeWidthCallback(this@MainFragment, maxValue, item))
        } else if (actionId == R.id.action_opacity) {
            if ((presenter as Document).hasPendingChanges) {
                ShapeEditor.deselectAll(getCanvasState(), true)
            }
            if ((presenter as Document).selected != null) {
                val root = unwrapToRoot((presenter as Document).selected!!)
                // Opacity is stored as 0..255 and shown as a percent, e.g. 128 gives about 50.2.
                root.opacityBackup = root.opacity
                (presenter as Document).sliderValue = root.opacity / 255f * 100f
            } else if ((presenter as Document).selectedList.isNotEmpty()) {
                // Integer mean of 0..255 alphas, truncated, e.g. 255 and 100 give 177, about 69.4
                // percent; the list is non-empty here, so the division cannot be by zero.
                var alpha = 0
                for (path in (presenter as Document).selectedList) {
                    val root = unwrapToRoot(path as PathItem)
                    root.opacityBackup = root.opacity
                    alpha += root.opacityBackup
                }
                alpha /= (presenter as Document).selectedList.size
                (presenter as Document).sliderValue = alpha / 255f * 100f
            }
            (presenter as Document).mode = 2
            val item = (presenter as Document).selected?.let { unwrapToRoot(it) }
            // The item is null when several paths are selected.
            setRulerRange(0f, 100f, 1f, (presenter as Document).sliderValue, SliderCallback(this, item, 0))
        } else if (actionId == R.id.action_hue) {
            if ((presenter as Document).hasPendingChanges) {
                ShapeEditor.deselectAll(getCanvasState(), true)
            }
            // The hue change is applied at once; the slider then starts at 0 on 0..360 in steps of
            // 2.
            if ((presenter as Document).selected != null) {
                unwrapToRoot((presenter as Document).selected!!).shiftHue()
            }  else if ((presenter as Document).selectedList.isNotEmpty()) {
                for (path in (presenter as Document).selectedList) {
                    unwrapToRoot(path as PathItem).shiftHue()
                }
            }
            (presenter as Document).sliderValue = 0f
            (presenter as Document).mode = 3
            val item = (presenter as Document).selected?.let { unwrapToRoot(it) }
            setRulerRange(0f, 360f, 2f, (presenter as Document).sliderValue,
                SliderCallback(this, item, 1))
        } else if (actionId == R.id.action_joint) {
            val selected = getTargetPath()
            val existing = findFragmentByTag("JointDialog") as? OptionsDialog
            val dlg = existing ?: OptionsDialog()
            dlg.apply {
                items = mutableListOf(
                    MenuItemState(R.id.square, R.drawable.ic_square_joint_24, R.string.square),
                    MenuItemState(R.id.bevel, R.drawable.ic_bevel_joint_24, R.string.bevel),
                    MenuItemState(R.id.round, R.drawable.ic_round_joint_24, R.string.round)
                )
                // The same dialog type serves joints and caps; the last argument is 0 here and 1
                // for caps.
                onItemSelected = StrokeStyleUpdate(this@MainFragment, selected, 0)
            }
            if (existing == null) dlg.show((requireActivity() as MainActivity).supportFragmentManager, "JointDialog")
        } else if (actionId == R.id.action_cap) {
            val selected = getTargetPath()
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
            // Keyboard mode was just switched off above; it is switched back on only when the
            // vertical toolbar was hidden.
            val isVisible = (requireActivity() as MainActivity).rvToolbarVer.visibility == View.VISIBLE
            setKeyboardMode(!isVisible)
        } else if (actionId == R.id.action_flip) {
            // Flipping needs at least one visible layer; otherwise no dialog is shown.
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
                onItemSelected = FlipCallback(this@MainFragment, flipAction, 5)
            }
            if (existing == null) dlg.show((requireActivity() as MainActivity).supportFragmentManager, "FlipDialog")
        } else if (actionId == R.id.action_ok) {
            commitEdit()
        } else if (actionId == R.id.action_cancel) {
            // Cancel undoes only one kind of edit, picked by the first enabled button in the order
            // revert, apply, text, select; the mode is reset to -1 afterwards unless purge was
            // cleared.
            var purge = true
            if (binding!!.revertButton.isEnabled) {
                when ((presenter as Document).mode) {
                    1 -> { // stroke width
                        if ((presenter as Document).selected != null) {
                            unwrapToRoot((presenter as Document).selected!!).apply {
                                // The backed-up width goes to both the root and its parent, if
                                // any, so that they stay equal.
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
                            unwrapToRoot((presenter as Document).selected!!).let { it.opacity = it.opacityBackup }
                        } else {
                            for (path in (presenter as Document).selectedList) {
                                unwrapToRoot(path as PathItem).let { it.opacity = it.opacityBackup }
                            }
                        }
                    }
                    3 -> { // hue
                        // ShapeFilter(24) is applied to each edited root to revert the hue shift.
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
                            textItem.scaleFactor = textItem.velT
                            getRenderView().invalidate()
                        }
                    }
                }
                hideSecondaryPanel()
                getRenderView().invalidate()
            } else if (binding!!.applyButton.isEnabled) {
                if ((presenter as Document).selectedList.isNotEmpty()) {
                    for (path in (presenter as Document).selectedList) {
                        (path as PathItem).apply {
                            widthGlow = widthBackup; opacityGlow = opacityBackup
                            colorGlow = colorBackup; fillGlow = fillBackup
                            strokeGlow = strokeBackup
                        }
                    }
                } else {
                    (presenter as Document).selected?.apply {
                        widthGlow = widthBackup; opacityGlow = opacityBackup
                        colorGlow = colorBackup; fillGlow = fillBackup
                        strokeGlow = strokeBackup
                    }
                }
                getRenderView().invalidate()
                hideHintView()
            } else if (binding!!.textButton.isEnabled) {
                val vm = (requireActivity() as MainActivity).vm
                // Pending undo and redo actions are run and cleared before the text is restored.
                CanvasViewModel.runAndClearActions(vm.undoStack)
                CanvasViewModel.runAndClearActions(vm.redoStack)
                hideKeyboardPanel()

                val doc = (presenter as Document)
                when (val text = doc.selected) {
                    is SvgText -> {
                        // With lockAspect set only ca is deactivated; otherwise the backed-up
                        // lines, layout and offset are restored.
                        if (text.lockAspect) {
                            getRenderView().ca.active = false
                        } else {
                            val backup = text.actionOnKeyBackup!!
                            text.setLines(backup)
                            // Restore the saved layout and offset
                            PathItem.restoreTextState(text, doc.savedLayout, doc.savedOffset)
                            getRenderView().invalidate()
                        }
                    }
                }
            } else if (binding!!.selectButton.isEnabled || (presenter as Document).pendingRefresh) {
                val doc = (presenter as Document)
                // In mode 7 the mode is kept, so the sliders can be refreshed below and the mode
                // is not reset to -1.
                purge = ! doc.hasMode(7)
                if (doc.selectedList.isNotEmpty()) {
                    // With an empty list the single target path gets the same handler.
                    doc.selectedList.forEach(MainMenuActionHandler(this, 3))
                } else {
                    MainMenuActionHandler(this, 3)(getTargetPath())
                }
                getRenderView().invalidate()
                if (doc.needsRedraw) {
                    val view = getRenderView()
                    // The flag is cleared before invalidating so that the extra redraw happens
                    // once.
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
            if (purge) {
                (presenter as Document).mode = -1
            }
            updateMenuItems()
        } else {
            // Ids not handled here are forwarded to the render view.
            getRenderView().onMenuAction(actionId)
        }
    }

}
