/*
 * Shows a settings dialog whose checkboxes mirror values in settingsFlags. onCreateView inflates
 * the layout and looks up ten required child views in a fixed order, building the binding only
 * when all of them exist. onViewCreated then fills the boxes from the flags, wires OK, cancel and
 * reset to one shared listener, and wires the two lock boxes to another. The binding exists only
 * from a successful onCreateView until onDestroyView. Cancelling the dialog goes through the same
 * listener as the cancel button.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellania.vectorassetcreator.R;

public final class SettingsDialogFragment extends AppDialogFragment {
    /**
     * When null, onViewCreated dismisses the dialog instead of reading the binding or attaching
     * listeners.
     */
    public kotlin.jvm.functions.Function1 mainViewModel;
    /**
     * Each checkbox reads one value through AppUtils.hasFlag: legend 1, coarse rotation 2, lock
     * screen rotation 4, gear on tap 8, lock side swipe 16, use gallery 32, stroke width 64.
     */
    public int settingsFlags;
    /**
     * Set by onCreateView only after every lookup succeeds and cleared in onDestroyView, so code
     * that dereferences it must run while the view exists.
     */
    public LayoutBinding binding;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the root
        // comes back unattached.
        View root = inflater.inflate(R.layout.diag_settings, container, false);

        // id always holds the view being looked up, so the error names the first missing one; for
        // example, a missing OK button leaves id at R.id.ok.
        int id = R.id.cancel;
        ImageButton cancel;
        cancel = (ImageButton) ViewFinder.findChildViewById(root, R.id.cancel);

        if (cancel != null) {
            id = R.id.coarse_rotation;
            CheckBox coarseRotation;
            coarseRotation = (CheckBox) ViewFinder.findChildViewById(root, R.id.coarse_rotation);

            if (coarseRotation != null) {
                id = R.id.lock_screen_rotation;
                CheckBox lockScreenRotation;

                lockScreenRotation = (CheckBox) ViewFinder.findChildViewById(root, R.id.lock_screen_rotation);

                if (lockScreenRotation != null) {
                    id = R.id.lock_side_swipe;
                    CheckBox lockSideSwipe;

                    lockSideSwipe = (CheckBox) ViewFinder.findChildViewById(root, R.id.lock_side_swipe);

                    if (lockSideSwipe != null) {
                        // The root itself becomes the binding's layout and is the returned view,
                        // so the layout's root must be a ConstraintLayout.
                        ConstraintLayout layout = (ConstraintLayout) root;
                        id = R.id.ok;
                        ImageButton ok;

                        ok = (ImageButton) ViewFinder.findChildViewById(root, R.id.ok);

                        if (ok != null) {
                            id = R.id.reset;
                            Button reset;

                            reset = (Button) ViewFinder.findChildViewById(root, R.id.reset);

                            if (reset != null) {
                                id = R.id.show_gear_on_tap;
                                CheckBox showGearOnTap;

                                showGearOnTap = (CheckBox) ViewFinder.findChildViewById(root, R.id.show_gear_on_tap);

                                if (showGearOnTap != null) {
                                    id = R.id.show_legend;
                                    CheckBox showLegend;

                                    showLegend = (CheckBox) ViewFinder.findChildViewById(root, R.id.show_legend);

                                    if (showLegend != null) {
                                        id = R.id.stroke_width_rel_to_canvas_size;
                                        CheckBox strokeWidthRelToCanvasSize;
                                        strokeWidthRelToCanvasSize = (CheckBox) ViewFinder.findChildViewById(root, R.id.stroke_width_rel_to_canvas_size);

                                        if (strokeWidthRelToCanvasSize != null) {
                                            id = R.id.use_gallery_as_default;
                                            CheckBox useGalleryAsDefault;
                                            useGalleryAsDefault = (CheckBox) ViewFinder.findChildViewById(root, R.id.use_gallery_as_default);

                                            if (useGalleryAsDefault != null) {
                                                binding = new LayoutBinding(cancel, coarseRotation, lockScreenRotation, lockSideSwipe, layout, ok, reset, showGearOnTap, showLegend, strokeWidthRelToCanvasSize, useGalleryAsDefault);
                                                return layout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        Errors.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding references into the destroyed view
        // tree.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // With no callback (a dialog the system restored), the dialog closes once posted instead of
        // touching the binding.
        if (mainViewModel == null) {
            view.post(this::dismissAllowingStateLoss);
        } else {
            // One listener of kind 27 serves the OK, cancel and reset buttons; only the
            // ClickForwarder index, 0, 1 or 2, differs between them.
            FragmentClickListener onApplySettings = new FragmentClickListener(this, 27);
            this.updateCheckboxes();
            ((ImageButton) binding.okButton).setOnClickListener(new ClickForwarder(onApplySettings, 0));
            ((ImageButton) binding.cancelButton).setOnClickListener(new ClickForwarder(onApplySettings, 1));
            ((Button) binding.resetButton).setOnClickListener(new ClickForwarder(onApplySettings, 2));
            // Only the two lock checkboxes get a click listener here; the other five are just set
            // from the flags.
            FragmentClickListener toggleListener = new FragmentClickListener(this, 13);
            ((CheckBox) binding.lockScreenRotationBox).setOnClickListener((View.OnClickListener) toggleListener);
            ((CheckBox) binding.lockSideSwipeBox).setOnClickListener((View.OnClickListener) toggleListener);
            // The background is styled only when a dialog exists and has a window; the views are
            // wired either way.
            Dialog shownDialog = currentDialog;
            Window window;
            if (shownDialog != null) {
                window = shownDialog.getWindow();
            } else {
                window = null;
            }

            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.selector_diag_bg);
            }
        }

    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    // Back or a tap outside closes the dialog as cancel does: the saved locks are put back.
    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Uses listener kind 27 with argument 1, the same index the cancel button's ClickForwarder
        // carries.
        new FragmentClickListener(this, 27).invoke(1);
    }

    /**
     * Reads settingsFlags afresh before each box, so it shows the field's current value, and it
     * requires a non-null binding.
     */
    public final void updateCheckboxes() {
        int flags = settingsFlags;
        ((CheckBox) binding.showLegendBox).setChecked(AppUtils.hasFlag(flags, 1));
        flags = settingsFlags;
        ((CheckBox) binding.showGearOnTapBox).setChecked(AppUtils.hasFlag(flags, 8));
        flags = settingsFlags;
        ((CheckBox) binding.coarseRotationBox).setChecked(AppUtils.hasFlag(flags, 2));
        flags = settingsFlags;
        ((CheckBox) binding.strokeWidthBox).setChecked(AppUtils.hasFlag(flags, 64));
        flags = settingsFlags;
        ((CheckBox) binding.lockScreenRotationBox).setChecked(AppUtils.hasFlag(flags, 4));
        flags = settingsFlags;
        ((CheckBox) binding.lockSideSwipeBox).setChecked(AppUtils.hasFlag(flags, 16));
        flags = settingsFlags;
        ((CheckBox) binding.useGalleryBox).setChecked(AppUtils.hasFlag(flags, 32));
    }


}
