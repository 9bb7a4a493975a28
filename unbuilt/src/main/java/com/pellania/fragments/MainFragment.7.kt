package com.pellania.fragments

import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import unnamed.AppUtils
import unnamed.BackPressCallback
import unnamed.BaseFragment
import unnamed.CollectionUtil
import unnamed.DeferredAction
import unnamed.EditorState
import unnamed.Element
import unnamed.FragmentBindings
import unnamed.ToolbarUtils
import unnamed.ValueChangeListener

/**
 * Fragment that fills the activity's toolbar item list when the selection is cleared, and sets up
 * and fills the slider panel from the selected element.
 */
class MainFragment : BaseFragment() {

    /**
     * Lateinit: reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pendingAction: DeferredAction
    /**
     * Lateinit like pendingAction; refreshSliders reads it on every call, so it must be assigned
     * before that method first runs.
     */
    lateinit var binding: FragmentBindings

    /**
     * The base class's clearSelection runs first, and then every toolbar item is added to the
     * activity's toolbarItems.
     */
    override fun clearSelection() {
        super.clearSelection()
        // Read once and reused for every item. Each lookup casts the callback owner to
        // BaseFragment and its activity to MainActivity. A different owner or host throws
        // ClassCastException, and requireActivity throws IllegalStateException when the owner is
        // not attached.
        val callback: BackPressCallback = onBackCallback
        // Each call passes the same action id twice, once as the item id and once as the last
        // argument.
        ToolbarUtils.addToolbarItem(
            R.id.action_undo,
            R.drawable.ic_undo_24,
            R.string.undo,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_undo
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_redo,
            R.drawable.ic_redo_24,
            R.string.redo,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_redo
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_cancel,
            R.drawable.ic_close_red_24,
            R.string.cancel,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cancel
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_ok,
            R.drawable.ic_ok_green_24,
            R.string.ok,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_ok
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_cancel_dyn_sel,
            R.drawable.ic_cancel_dyn_sel_24,
            R.string.cancel_selection,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cancel_dyn_sel
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_edit_text,
            R.drawable.ic_edit_text_24,
            R.string.edit,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_edit_text
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_delete,
            R.drawable.ic_delete_24,
            R.string.delete,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_delete
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_large_arc,
            R.drawable.ic_large_arc_24,
            R.string.large_arc,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_large_arc
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_short_arc,
            R.drawable.ic_short_arc_24,
            R.string.short_arc,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_short_arc
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_fill_color,
            R.drawable.ic_fill_color_24,
            R.string.fill_color,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_fill_color
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_stroke_color,
            R.drawable.ic_stroke_color_24,
            R.string.stroke_color,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_stroke_color
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_stroke_width,
            R.drawable.ic_stroke_width_24,
            R.string.stroke_width,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_stroke_width
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_show_selector,
            R.drawable.ic_show_selector_24,
            R.string.resize,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_show_selector
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_hide_selector,
            R.drawable.ic_hide_selector_24,
            R.string.hide,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_hide_selector
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_typeface,
            R.drawable.ic_typeface_24,
            R.string.typeface,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_typeface
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_bold,
            R.drawable.ic_bold_24,
            R.string.bold,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_bold
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_cancel_bold,
            R.drawable.ic_cancel_bold_24,
            R.string.no_bold,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cancel_bold
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_italic,
            R.drawable.ic_italic_24,
            R.string.italic,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_italic
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_cancel_italic,
            R.drawable.ic_cancel_italic_24,
            R.string.no_italic,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cancel_italic
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_text_align_left,
            R.drawable.ic_align_left_24,
            R.string.align_left,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_text_align_left
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_text_align_center,
            R.drawable.ic_align_center_24,
            R.string.align_center,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_text_align_center
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_text_align_right,
            R.drawable.ic_align_right_24,
            R.string.align_right,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_text_align_right
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_line_spacing,
            R.drawable.ic_line_spacing_24,
            R.string.line_spacing,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_line_spacing
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_child,
            R.drawable.ic_child_24,
            R.string.child,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_child
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_copy,
            R.drawable.ic_copy_24,
            R.string.copy_path,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_copy
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_cut,
            R.drawable.ic_cut_24,
            R.string.cut_path,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cut
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_paste,
            R.drawable.ic_paste_24,
            R.string.paste,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_paste
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_clear_clipboard,
            R.drawable.ic_clear_clipboard_24,
            R.string.clear_clipboard_no_dot,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_clear_clipboard
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_duplicate,
            R.drawable.ic_duplicate_24,
            R.string.duplicate,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_duplicate
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_add_text,
            R.drawable.ic_add_text_24,
            R.string.add_text,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_add_text
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_add_stroke,
            R.drawable.ic_add_stroke_24,
            R.string.add_stroke,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_add_stroke
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_import,
            R.drawable.ic_import_24,
            R.string._import,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_import
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_flip,
            R.drawable.ic_flip_horizontally_24,
            R.string.flip,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_flip
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_dynamic_selector,
            R.drawable.ic_dynamic_selector_24,
            R.string.select,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_dynamic_selector
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_hole,
            R.drawable.ic_fill_type_24,
            R.string.fill_type,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_hole
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_group,
            R.drawable.ic_group_24,
            R.string.group,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_group
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_ungroup,
            R.drawable.ic_ungroup_24,
            R.string.ungroup,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_ungroup
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_opacity,
            R.drawable.ic_opacity_24,
            R.string.opacity,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_opacity
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_hue,
            R.drawable.ic_hue_24,
            R.string.hue,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_hue
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_glow,
            R.drawable.ic_glow_24,
            R.string.glow,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_glow
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_close_path,
            R.drawable.ic_close_path_24,
            R.string.close_path,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_close_path
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_open_path,
            R.drawable.ic_open_path_24,
            R.string.open_path,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_open_path
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_joint,
            R.drawable.ic_joint_24,
            R.string.joint,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_joint
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_cap,
            R.drawable.ic_cap_24,
            R.string.cap,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_cap
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_z_down,
            R.drawable.ic_z_down_24,
            R.string.z_down,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_z_down
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_z_up,
            R.drawable.ic_z_up_24,
            R.string.z_up,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_z_up
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_show_move,
            R.drawable.ic_show_move_24,
            R.string.show_move,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_show_move
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_hide_move,
            R.drawable.ic_hide_move_24,
            R.string.hide_move,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_hide_move
        )
        ToolbarUtils.addToolbarItem(
            R.id.action_more,
            R.drawable.ic_more_24,
            R.string.more,
            ((callback.owner as BaseFragment).requireActivity() as MainActivity).toolbarItems,
            R.id.action_more
        )
    }

    /**
     * Sets the editor mode, sets up the four sliders on the first call, loads them from one chosen
     * element, and then shows and enables the panel.
     */
    fun refreshSliders() {
        (getEditorState() as EditorState).mode = 9
        // Declared outside the selection branch, but only the loop below reads or changes it.
        var bestZIndex = 0
        // The slider ranges and listeners are only set up once
        if (binding.widthSlider.max != 30) {
            // This range is also what the max != 30 check above tests for. If the width range
            // changes without that check, setup re-runs on every call and the listener is
            // re-attached each time.
            binding.widthSlider.setRange(0f, 30f)
            binding.spacingSlider.setRange(0f, 10f)
            binding.offsetXSlider.setRange(-50f, 50f)
            binding.offsetYSlider.setRange(-50f, 50f)
            // One listener instance with tag 0 is shared by all four sliders.
            val listener = ValueChangeListener(this, 0.toByte())
            binding.widthSlider.setOnVisibleValueChanged(listener)
            binding.spacingSlider.setOnVisibleValueChanged(listener)
            binding.offsetXSlider.setOnVisibleValueChanged(listener)
            binding.offsetYSlider.setOnVisibleValueChanged(listener)
        }
        // Pick the selected element with both a larger scale and a larger z-index, else the current one
        val du: Element?
        if ((getEditorState() as EditorState).selectedItems.isNotEmpty()) {
            // The walk below starts from the first selected item, so that item is kept when no
            // other item beats both zero thresholds. An item with scale <= 0 or zIndex <= 0 can
            // never replace it.
            var best: Element? = CollectionUtil.first((getEditorState() as EditorState).selectedItems) as Element?
            var bestScale = 0f
            for (item in (getEditorState() as EditorState).selectedItems) {
                val scale = item.scale
                // Both values must strictly grow at once. With (scale 1.0, z 3) then (scale 2.0, z
                // 1), the first item is kept, because 1 is not greater than 3. Ties on either
                // value keep the earlier item.
                if (scale > bestScale) {
                    val zIndex = item.zIndex
                    if (zIndex > bestZIndex) {
                        best = item
                        bestScale = scale
                        bestZIndex = zIndex
                    }
                }
            }
            du = best
        } else {
            // With nothing selected, the current element is used. This may be null.
            du = (getEditorState() as EditorState).current
        }
        // When there is no element, the sliders keep their previous values, but the panel is still
        // shown and enabled below.
        if (du != null) {
            // The sliders show the root reached from the chosen element, not the chosen element
            // itself.
            val duRoot = unwrapToRoot(du)
            // Scale is shown times 100, so 0.25 shows as 25. The width range is 0..30, so only
            // scales up to 0.3 fall inside it.
            binding.widthSlider.setCurrentValue(duRoot.scale * 100)
            // The z-index goes to the spacing slider unscaled, and that slider's range is 0..10.
            binding.spacingSlider.setCurrentValue(duRoot.zIndex.toFloat())
            // Position is shown times 100, so x = 0.4 shows as 40 on the -50..50 range. The same
            // rule applies to y below.
            binding.offsetXSlider.setCurrentValue(duRoot.x * 100)
            binding.offsetYSlider.setCurrentValue(duRoot.y * 100)
        }
        // The panel is shown and then enabled. Both happen on every call, whether or not an
        // element was found.
        AppUtils.show(binding.panel)
        binding.panel.isEnabled = true
        // This runs last, after mode 9 has been set and the sliders have been loaded.
        updateMenuItems()
    }

}
