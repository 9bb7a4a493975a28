package com.pellania.fragments

import android.graphics.RectF
import android.view.View
import com.pellania.vectorassetcreator.MainActivity
import com.pellania.vectorassetcreator.R
import unnamed.ActionBatch
import unnamed.ActionMapper
import unnamed.AddTextAction
import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.CanvasViewModel
import unnamed.ConsentDialog
import unnamed.DeferredAction
import unnamed.DialogCallback
import unnamed.Document
import unnamed.EditController
import unnamed.EditTextAction
import unnamed.FragmentAction
import unnamed.FragmentBindings
import unnamed.ListEntry
import unnamed.SelectionController
import unnamed.ShapeSnapshot
import unnamed.ShapeTransform
import unnamed.ShapeUpdate
import unnamed.StringUtils
import unnamed.SvgText
import unnamed.ViewAction
import unnamed.ViewBinder

/**
 * Fragment hosting the vector canvas and its editing tools.
 */
class MainFragment : BaseFragment() {
    var binder: ViewBinder? = null
    var deferredAction: DeferredAction? = null
    var flags: Byte = 0
    var selectionController: SelectionController? = null

    lateinit var binding: FragmentBindings

    /**
     * Commits the edit of the active tool to the undo history and leaves the tool mode.
     */
    fun commitEdit() {
        var exitMode = false
        // Branch order matters: only the first enabled toggle is committed, so move wins over
        // resize and resize wins over rotate.
        when {
            // Move records every item of a multiselection, or the single selection, even when
            // nothing moved.
            binding.moveToggle.isEnabled -> {
                if ((ui() as CanvasViewModel).items.isNotEmpty()) {
                    val list = (ui() as CanvasViewModel).items.map {
                        ShapeSnapshot(
                            it, it.initialColor, it.initialRadius, it.initialWidth,
                            it.initialPositionX, it.initialPositionY,
                            it.initialFillColor, it.initialStrokeColor, it.initialRotation,
                            it.initialScaleX, it.initialScaleY
                        )
                    }
                    // One batch, so a single undo restores every item together.
                    val action = ActionBatch(list)
                    Document.push((requireActivity() as MainActivity).vm, action)
                } else {
                    (ui() as CanvasViewModel).selected?.let {
                        Document.push(
                            (requireActivity() as MainActivity).vm,
                            ShapeSnapshot(
                                it, it.initialColor, it.initialRadius, it.initialWidth,
                                it.initialPositionX, it.initialPositionY,
                                it.initialFillColor, it.initialStrokeColor, it.initialRotation,
                                it.initialScaleX, it.initialScaleY
                            )
                        )
                    }
                }

                hideHintView()

                exitMode = true
            }

            binding.resizeToggle.isEnabled -> {

                when ((ui() as CanvasViewModel).mode) {
                    1 -> {
                        // With a multiselection every item is recorded even if its width did not
                        // change; a single selection is recorded only when the width changed.
                        if ((ui() as CanvasViewModel).items.isNotEmpty()) {
                            //for multiselection
                            val list = (ui() as CanvasViewModel).items.map { item ->
                                val up = unwrapToRoot(item)
                                // Each item is unwrapped to its root first, so the root shape's
                                // width is recorded, not the selected child's.
                                ShapeTransform(
                                    up,
                                    up.initialWidth,
                                    up.width,
                                    3.toByte(),
                                    false
                                )
                            }

                            val action = ActionBatch(list)
                            Document.push((requireActivity() as MainActivity).vm, action)
                        } else if ((ui() as CanvasViewModel).selected != null) {
                            //for single selection
                            val up = unwrapToRoot((ui() as CanvasViewModel).selected!!)
                            if (up.width != up.initialWidth) {
                                Document.push(
                                    (requireActivity() as MainActivity).vm,
                                    ShapeTransform(
                                        up,
                                        up.initialWidth,
                                        up.width,
                                        3.toByte(),
                                        false
                                    )
                                )
                            }
                        }
                    }

                    2 -> {
                        if ((ui() as CanvasViewModel).items.isNotEmpty()) {
                            //for multiselection
                            val list = (ui() as CanvasViewModel).items.map { item ->
                                val up = unwrapToRoot(item)
                                ShapeUpdate(
                                    up,
                                    up.initialRadius,
                                    up.radius
                                )
                            }

                            val action = ActionBatch(list)
                            Document.push((requireActivity() as MainActivity).vm, action)
                        } else if ((ui() as CanvasViewModel).selected != null) {
                            //for single selection
                            val up = unwrapToRoot((ui() as CanvasViewModel).selected!!)
                            // A single selection with an unchanged radius adds nothing to the
                            // history.
                            if (up.radius != up.initialRadius)
                                Document.push(
                                    (requireActivity() as MainActivity).vm,
                                    ShapeUpdate(
                                        up,
                                        up.initialRadius,
                                        up.radius
                                    )
                                )
                        }
                    }

                    3 -> {
                        // Nothing is recorded unless the toggle's visible value is positive.
                        if (binding.resizeToggle.visibleValue > 0) {
                            val mapper = ActionMapper(this, 23.toByte())
                            if ((ui() as CanvasViewModel).items.isNotEmpty()) {
                                //for multiselection
                                val list = ArrayList<Any?>()
                                for (item in (ui() as CanvasViewModel).items)
                                    // The mapper returns a list of actions per item, and the lists
                                    // are flattened so the whole multiselection undoes as one
                                    // batch.
                                    list.addAll(mapper.invoke(item) as List<*>)

                                Document.push((requireActivity() as MainActivity).vm, ActionBatch(list))
                            } else if ((ui() as CanvasViewModel).selected != null) {
                                //for single selection
                                val list = mapper.invoke(
                                    unwrapToRoot((ui() as CanvasViewModel).selected!!)
                                ) as List<*>
                                Document.push((requireActivity() as MainActivity).vm, ActionBatch(list))
                            }
                        }
                    }

                    4 -> {
                        val t = (ui() as CanvasViewModel).selected
                        // Only text shapes are handled here, and only when the scale factor
                        // differs from the offset.
                        if (t is SvgText && t.scaleFactor != t.offset) {
                            Document.push(
                                (requireActivity() as MainActivity).vm,
                                ShapeTransform(
                                    t, t.offset, t.scaleFactor, 0.toByte(), false
                                )
                            )
                        }
                    }
                }

                hideSecondaryPanel()
                renderView().invalidate()

                exitMode = true
            }

            binding.rotateToggle.isEnabled -> {
                // While a change is pending, the keyboard panel is hidden and the apply is
                // deferred through applyPending; exitMode stays false so the tool mode is kept.
                if ((ui() as CanvasViewModel).pending) {
                    hideKeyboardPanel()
                    (ui() as CanvasViewModel).applyPending = true
                } else {
                    // The mode is left only when handleMode(7) returns false.
                    exitMode = !(ui() as CanvasViewModel).handleMode(7)

                    applyChangesToSelection()
                }
            }

            else -> {
                // A deferred apply takes precedence over the text, edit and drag cases.
                when {
                    (ui() as CanvasViewModel).applyPending -> applyChangesToSelection()

                    binding.undoGroup.isEnabled -> {
                        val document = (requireActivity() as MainActivity).vm
                        // Pending actions run before deferred ones, and both lists are emptied.
                        Document.runAndClear(document.pendingActions)
                        Document.runAndClear(document.deferredActions)

                        hideTextPanel()

                        val t = (ui() as CanvasViewModel).selected as? SvgText
                        t?.run {
                            // lockAspect is cleared here, so this path runs once per label; a
                            // label with no non-empty line is not added and the active canvas
                            // state is turned off instead.
                            if (lockAspect) {
                                lockAspect = false

                                //only a label with some text is added
                                var exist = false
                                for (line in textStyle.lines as Array<String>)
                                    if (!StringUtils.isEmptyText(
                                            line
                                        )
                                    ) {
                                        exist = true
                                        break
                                    }

                                if (exist) {
                                    // The label is recorded as an addition only when at least one
                                    // line has text.
                                    val action =
                                        AddTextAction(
                                            (requireActivity() as MainActivity).myApp,
                                            t,
                                            (requireActivity() as MainActivity).vm.layerList
                                        )
                                    Document.push((requireActivity() as MainActivity).vm, action)
                                } else {
                                    renderView().ca.setActive(false)
                                }
                            } else {
                                var exist = false
                                for (line in textStyle.lines as Array<String>)
                                    if (!StringUtils.isEmptyText(
                                            line
                                        )
                                    ) {
                                        exist = true
                                        break
                                    }

                                if (exist) {
                                    val editDocument = (requireActivity() as MainActivity).vm
                                    // Throws if there is no selection bounds while a text edit is
                                    // committed.
                                    val bounds = (ui() as CanvasViewModel).selectionBounds!!
                                    // The bounds are copied into new RectF objects, so later
                                    // changes to the live rectangles do not alter the recorded
                                    // edit; labels hold the old lines and textStyle.lines the new
                                    // ones.
                                    val action = EditTextAction(
                                        (requireActivity() as MainActivity).myApp,
                                        t,
                                        t.labels,
                                        textStyle.lines as Array<String>,
                                        RectF(bounds.left, bounds.top, bounds.right, bounds.bottom),
                                        (ui() as CanvasViewModel).scale,
                                        RectF(t.bounds.left, t.bounds.top, t.bounds.right, t.bounds.bottom),
                                        t.rotation
                                    )
                                    Document.push(editDocument, action)
                                } else {
                                    // When every line is empty, the previous lines are restored
                                    // before deleting, so the removed label keeps its earlier text
                                    // instead of an empty one.
                                    t.setLines(t.labels!!)
                                    onActionSelected(R.id.action_delete)
                                }
                            }

                            renderView().invalidate()
                        }
                    }

                    (ui() as CanvasViewModel).isEditing -> EditController.endEdit(editController(), false)

                    (ui() as CanvasViewModel).selected != null -> editController().finishDrag()
                }

                exitMode = true
            }
        }

        // -1 is the value that leaves the tool mode.
        if (exitMode) (ui() as CanvasViewModel).mode = -1

        (requireActivity() as MainActivity).hideBannerAd()
        updateMenuItems()
    }

    fun refreshAfterUpdate() {
        renderView().invalidate()
        updateMenuItems()
        if ((requireActivity() as MainActivity).vm.selected != null)
            // Posted so it runs on the view's message queue after the current work, and only when
            // something is selected.
            view?.post(FragmentAction(this, 1.toByte()))
        (requireActivity() as MainActivity).vm.notifyChanged()
        updateTitleLabel()
    }

    fun dismissTutorial() {
        binding.rootLayout.findViewById<View>(R.id.tutorial_container)
            .let { binding.rootLayout.removeView(it) }

        (requireActivity() as MainActivity).isFirstLaunch = false

        // Stored together with isFirstLaunch = false, so the flag persists across launches.
        AppUtils.saveBoolean(requireActivity() as MainActivity, "key_st", false)

        updateMenuItems()

        binding.flagGroup.setShown(true)

        val activity = requireActivity() as MainActivity
        val count = Document.sessionCount
        //checks if welcome popup is enabled
        Document.showWelcomePopup = AppUtils.getBoolean(activity, "key_sa", false)
        if (Document.showWelcomePopup) {
            ConsentDialog(activity, DialogCallback(activity, 0.toByte()))
            // The banner is loaded only once consent has been recorded under "gdpr_obtained".
            if (AppUtils.getBoolean(
                    activity,
                    "gdpr_obtained",
                    false
                )
            ) activity.loadBannerAd()
            // Returning here skips destroyAds, so ads are kept whenever the welcome popup is
            // enabled.
            return
        }
        activity.destroyAds()
    }

    fun saveLastChoice(entry: ListEntry) {
        val value = entry.value()
        // The value is persisted before the view action is posted, so the action runs after the
        // choice is already saved.
        AppUtils.saveString(requireActivity() as MainActivity, "lcd", entry.value())
        view?.post(ViewAction(this, value, 25.toByte()))
    }
}
