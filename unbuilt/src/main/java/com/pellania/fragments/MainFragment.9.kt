package com.pellania.fragments

import android.graphics.Typeface
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import unnamed.ArcShape
import unnamed.BaseFragment
import unnamed.EllipseShape
import unnamed.FragmentBindings
import unnamed.GradientPaint
import unnamed.ItemAdapter
import unnamed.MainBinding
import unnamed.PathItem
import unnamed.PathShape
import unnamed.SelectionBounds
import unnamed.SvgText
import unnamed.Vec2
import unnamed.ViewBinder
import unnamed.setVisible

class MainFragment : BaseFragment() {

    lateinit var confirmHelper: ViewBinder
    lateinit var binding: FragmentBindings
    lateinit var fragmentBinding: MainBinding

    // Shows only the toolbar actions that fit the current editing state
    fun updateMenuItems() {
        (requireActivity() as MainActivity).resetToolbarItems()
        val menuItems = (requireActivity() as MainActivity).toolbarItems

        (requireActivity() as MainActivity).run {
            val hasItems = vm.items.isNotEmpty()

            // The branches below are exclusive and checked in priority order, so a confirm prompt
            // outranks open panels, panels outrank dynamic selection, and so on. Every action
            // starts from the reset above, so a branch only switches on what it wants. On first
            // launch nothing is shown and the drawer stays locked.
            if (isFirstLaunch) {
                setDrawerEnabled(false)
            } else if (binding.confirmPanel.isEnabled || presenter.awaitingConfirm) {
                setDrawerEnabled(false)
                menuItems[R.id.action_ok]!!.visible = true
                menuItems[R.id.action_cancel]!!.visible = true
            } else if (binding.nodePanel.isEnabled || binding.transformPanel.isEnabled) {
                setDrawerEnabled(false)
                menuItems[R.id.action_ok]!!.visible = true
                menuItems[R.id.action_cancel]!!.visible = true
            } else if (binding.fillPanel.isEnabled) {
                setDrawerEnabled(false)
                menuItems[R.id.action_ok]!!.visible = true
                menuItems[R.id.action_cancel]!!.visible = true
                menuItems[R.id.action_fill_color]!!.visible = true
            } else if (presenter.dynamicSelection) {
                setDrawerEnabled(false)
                menuItems[R.id.action_cancel_dyn_sel]!!.visible = true
                // During dynamic selection, editing actions appear only when some layer is
                // visible. Otherwise only the cancel action is offered.
                if (hasVisibleLayers()) {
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
            } else if (presenter.selectedItem == null && presenter.selectorVisible) {
                setDrawerEnabled(true)
                // If every selected item has an image, the color, opacity, hue and glow actions
                // are hidden for the whole selection.
                val allHaveText = canvasState.selectedItems().all { it.image != null }
                val allText = canvasState.selectedItems().all { it is SvgText }
                // groupSelected is a Boolean, so canGroup and canUngroup are never both true. Both
                // are false while the node panel is enabled.
                val count = presenter.groupSelected
                val canGroup = !count && !binding.nodePanel.isEnabled
                val canUngroup = count && !binding.nodePanel.isEnabled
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
                menuItems[R.id.action_undo]!!.visible = !binding.nodePanel.isEnabled
                menuItems[R.id.action_redo]!!.visible = !binding.nodePanel.isEnabled

                menuItems[R.id.action_stroke_width]!!.visible = !binding.nodePanel.isEnabled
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
                menuItems[R.id.action_add_stroke]!!.visible = true

                menuItems[R.id.action_add_text]!!.visible = true

                menuItems[R.id.action_import]!!.visible = true
                menuItems[R.id.action_clear_clipboard]!!.visible = vm.clipboard.isNotEmpty()

                menuItems[R.id.action_dynamic_selector]!!.visible = hasItems

                menuItems[R.id.action_paste]!!.visible = vm.clipboard.isNotEmpty()

                menuItems[R.id.action_flip]!!.visible = hasItems
                menuItems[R.id.action_undo]!!.visible = true
                menuItems[R.id.action_redo]!!.visible = true
            } else {
                setDrawerEnabled(true)
                // Moving up or down in z-order needs at least two items, so those actions depend
                // on this.
                val multiple = vm.items.size > 1
                val hasTransfer = vm.clipboard.isNotEmpty()

                // Show and hide selector are exact complements, so exactly one of them is visible.
                menuItems[R.id.action_show_selector]!!.visible = !presenter.selectorVisible && hasItems
                menuItems[R.id.action_hide_selector]!!.visible =
                    !(!presenter.selectorVisible && hasItems)

                menuItems[R.id.action_ok]!!.visible = true
                menuItems[R.id.action_delete]!!.visible = true
                menuItems[R.id.action_undo]!!.visible = true
                menuItems[R.id.action_redo]!!.visible = true

                menuItems[R.id.action_child]!!.visible = true
                menuItems[R.id.action_stroke_color]!!.visible = true
                menuItems[R.id.action_fill_color]!!.visible = presenter.selectedItem !is PathShape

                menuItems[R.id.action_opacity]!!.visible = true
                menuItems[R.id.action_hue]!!.visible = true
                menuItems[R.id.action_glow]!!.visible = true

                menuItems[R.id.action_stroke_width]!!.visible = true
                menuItems[R.id.action_joint]!!.visible = presenter.selectedItem !is EllipseShape
                // A cap is offered only for an open path that is not primitive.
                val canCap =
                    !(presenter.selectedItem!!.primitive || presenter.selectedItem!!.closed)

                menuItems[R.id.action_cap]!!.visible = canCap

                // A hole offers its own action but never z-order moves, because both z actions
                // require that the item is not a hole.
                menuItems[R.id.action_hole]!!.visible = presenter.selectedItem!!.isHole()
                menuItems[R.id.action_z_up]!!.visible =
                    !presenter.selectedItem!!.isHole() && multiple

                menuItems[R.id.action_z_down]!!.visible =
                    !presenter.selectedItem!!.isHole() && multiple

                menuItems[R.id.action_duplicate]!!.visible = true
                menuItems[R.id.action_copy]!!.visible = true
                menuItems[R.id.action_cut]!!.visible = true
                menuItems[R.id.action_paste]!!.visible = hasTransfer

                menuItems[R.id.action_clear_clipboard]!!.visible = hasTransfer

                menuItems[R.id.action_flip]!!.visible = true

                // A group index of -1 means the item is not inside a group
                menuItems[R.id.action_group]!!.visible =
                    presenter.selectedItem!!.groupIndex == -1

                menuItems[R.id.action_ungroup]!!.visible =
                    presenter.selectedItem!!.groupIndex != -1

                menuItems[R.id.action_show_move]!!.visible = !PathItem.moveHandleVisible
                menuItems[R.id.action_hide_move]!!.visible = PathItem.moveHandleVisible

                // This block runs after the generic settings, so for arcs and text its values
                // replace the ones set above.
                presenter.selectedItem?.let {
                    if (it is ArcShape) {
                        menuItems[R.id.action_short_arc]!!.visible = !it.largeArc
                        menuItems[R.id.action_large_arc]!!.visible = it.largeArc
                        val canClose =
                            !it.closed
                        menuItems[R.id.action_close_path]!!.visible = canClose
                        menuItems[R.id.action_open_path]!!.visible = !canClose
                        // For an arc the cap follows only whether it is open, replacing the
                        // primitive-based canCap.
                        menuItems[R.id.action_cap]!!.visible = canClose
                    } else if (it is SvgText) {
                        // Alignment and line spacing only matter with more than one line, so a
                        // single-line text hides them.
                        if (it.textStyle.lines.size > 1) {
                            menuItems[R.id.action_text_align_left]!!
                                .visible = true
                            menuItems[R.id.action_text_align_center]!!
                                .visible = true
                            menuItems[R.id.action_text_align_right]!!
                                .visible = true
                            menuItems[R.id.action_line_spacing]!!
                                .visible = true
                        }
                        // BOLD_ITALIC counts as both italic and bold, so both cancel actions show
                        // for it.
                        val isItalic =
                            it.textStyle.style == Typeface.ITALIC || it.textStyle.style == Typeface.BOLD_ITALIC
                        val isBold =
                            it.textStyle.style == Typeface.BOLD || it.textStyle.style == Typeface.BOLD_ITALIC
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
                        // Text never offers the child or joint actions, even though they were
                        // switched on above.
                        menuItems[R.id.action_child]!!.visible = false
                        menuItems[R.id.action_joint]!!.visible = false
                    }
                }

                // Open and close are offered only for non-compound, non-primitive items. For an
                // arc this gives the same result as the arc block.
                if (!presenter.selectedItem!!.compound) {
                    if (!presenter.selectedItem!!.primitive) {
                        val closed = presenter.selectedItem!!.closed
                        menuItems[R.id.action_close_path]!!.visible = !closed
                        menuItems[R.id.action_open_path]!!.visible = closed
                    }
                }
            }
        }

        // Undo/redo state and the tool title are refreshed after visibility is decided, then the
        // toolbar is laid out again.
        updateUndoRedoState()
        showToolTitle()
        (requireActivity() as MainActivity).updateToolbarLayout(1)
    }

    fun createSelectionBounds(du: PathItem): SelectionBounds {
        // Mode 6 works on the stroke and every other mode on the fill. The last argument to
        // SelectionBounds is true exactly when the fill is used.
        val mix = if (presenter.isMode(6)) du.strokeColor else du.fillColor
        val gp = if (presenter.isMode(6)) du.strokePaint else du.fillPaint
        // The previous color and paint are paired separately from the current ones, so both states
        // reach the bounds.
        val sc = Vec2(du.prevColor, du.prevPaint)
        val sind = Vec2(mix, gp)
        return SelectionBounds(du, sind, sc, !presenter.isMode(6))
    }

    fun updateGradientIcon() {
        if (presenter.gradientMode) binding.gradientButton.setImageResource(R.drawable.ic_close_gradient_24)
        else binding.gradientButton.setImageResource(R.drawable.ic_gradient_24)
    }

    fun getSelectedPaint(): GradientPaint {
        val du = getTargetPath()
        val m = if (presenter.isMode(6)) du.strokePaint else du.fillPaint
        // This throws if the chosen paint is null, so callers must only use it when the target
        // path has a paint for the current mode.
        return m!!
    }

    fun updatePaletteIcon() {
        // The icon shows the opposite of the current mode. Gray mode displays the color palette
        // icon.
        if (binding.canvasView.grayMode) binding.paletteButton.setImageResource(R.drawable.ic_color_palette_24)
        else binding.paletteButton.setImageResource(R.drawable.ic_gray_palette_24)
    }

    fun getItemAdapter(): ItemAdapter {
        // This throws ClassCastException if the list has no adapter or a different adapter type.
        return binding.itemList.adapter as ItemAdapter
    }

    fun updateTitleLabel() {
        val vm = (requireActivity() as MainActivity).vm
        val name = vm.tabs[vm.currentTab]?.name
        // A tab without a name shows an empty title. The title is visible only when more than one
        // tab is open.
        binding.titleText.text = name ?: ""
        binding.titleText.setVisible(vm.tabs.size > 1)
    }
}
