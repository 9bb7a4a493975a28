/*
 * Shows a dialog for grid options, binding the views of the diag_grid layout and reflecting a
 * packed int of option bits plus a grid width and height. onCreateView looks up every required
 * child and builds a DialogBinding. onViewCreated then requires a settings callback, fills the
 * checkboxes, size fields and line color group from the bits, and wires clicks to one shared
 * ClickAction. The update helpers dim and enable dependent controls from the show grid and fixed
 * size boxes, and the binding is dropped when the view is destroyed.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellania.vectorassetcreator.R;

public final class GridSettingsDialog extends AppDialogFragment {
    public DialogBinding binding;
    /**
     * Must be set before the view is created; when it is null, onViewCreated dismisses the dialog
     * instead of filling it.
     */
    public TriConsumer settings;

    /**
     * Bits as read in onViewCreated: 1 show grid, 2 move cell by cell, 4 fixed size, 8 change
     * background color, 16 red lines, 32 white lines.
     */
    public int flags;
    /**
     * Written into the width and height fields with String.valueOf, so 0 appears as the text "0".
     */
    public int gridWidth;
    public int gridHeight;

    // Keeps the view enabled and only dims it when it is not active.
    public static void setDimmedEnabled(View view, boolean enabled) {
        if (enabled) {
            view.setEnabled(true);
            view.setAlpha(1f);
        } else {
            view.setEnabled(true);
            view.setAlpha(0.125f);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.diag_grid, container, false);
        // Before each lookup, i is set to the ID about to be looked up, so a failure can name the
        // exact resource that was not found.
        int i = R.id.cancel;
        ImageButton cancelButton = (ImageButton) ViewBinder.findChildViewById(view, R.id.cancel);
        if (cancelButton != null) {
            i = R.id.change_bg_color;
            CheckBox changeBgColorBox = (CheckBox) ViewBinder.findChildViewById(view, R.id.change_bg_color);
            if (changeBgColorBox != null) {
                i = R.id.fixed_size;
                CheckBox fixedSizeBox = (CheckBox) ViewBinder.findChildViewById(view, R.id.fixed_size);
                if (fixedSizeBox != null) {
                    i = R.id.height;
                    EditText heightText = (EditText) ViewBinder.findChildViewById(view, R.id.height);
                    if (heightText != null) {
                        i = R.id.lines_color_black;
                        RadioButton blackButton = (RadioButton) ViewBinder.findChildViewById(view, R.id.lines_color_black);
                        if (blackButton != null) {
                            i = R.id.lines_color_group;
                            RadioGroup linesColorGroup = (RadioGroup) ViewBinder.findChildViewById(view, R.id.lines_color_group);
                            if (linesColorGroup != null) {
                                i = R.id.lines_color_red;
                                RadioButton redButton = (RadioButton) ViewBinder.findChildViewById(view, R.id.lines_color_red);
                                if (redButton != null) {
                                    i = R.id.lines_color_white;
                                    RadioButton whiteButton = (RadioButton) ViewBinder.findChildViewById(view, R.id.lines_color_white);
                                    if (whiteButton != null) {
                                        i = R.id.lines_colors_label;
                                        TextView linesColorsLabel = (TextView) ViewBinder.findChildViewById(view, R.id.lines_colors_label);
                                        if (linesColorsLabel != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            i = R.id.move_cell_by_cell;
                                            CheckBox moveCellByCellBox = (CheckBox) ViewBinder.findChildViewById(view, R.id.move_cell_by_cell);
                                            if (moveCellByCellBox != null) {
                                                i = R.id.ok;
                                                ImageButton okButton = (ImageButton) ViewBinder.findChildViewById(view, R.id.ok);
                                                if (okButton != null) {
                                                    i = R.id.show_grid;
                                                    CheckBox showGridBox = (CheckBox) ViewBinder.findChildViewById(view, R.id.show_grid);
                                                    if (showGridBox != null) {
                                                        i = R.id.size_container;
                                                        LinearLayout sizeContainer = (LinearLayout) ViewBinder.findChildViewById(view, R.id.size_container);
                                                        if (sizeContainer != null) {
                                                            i = R.id.width;
                                                            EditText widthText = (EditText) ViewBinder.findChildViewById(view, R.id.width);
                                                            if (widthText != null) {
                                                                // Reached only when every lookup succeeded; the
                                                                // three radio buttons must exist, but the binding
                                                                // stores only their group.
                                                                this.binding = new DialogBinding(cancelButton, changeBgColorBox, fixedSizeBox, heightText, linesColorGroup, linesColorsLabel, root, moveCellByCellBox, okButton, showGridBox, sizeContainer, widthText);
                                                                return root;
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
                    }
                }
            }
        }
        // i holds the ID of the first view that was not found; the null return below is reached
        // only if Checks.fail returns.
        Checks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets go of the views; binding stays null until the next
        // onCreateView, so the update methods must not run in between.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Calling getClass on a null view throws here, before any field is touched.
        view.getClass();
        // Without a settings callback the dialog closes at once, before any view is filled or
        // wired.
        if (settings == null) {
            dismissInternal(false, false);
            return;
        }

        // One ClickAction serves ok, cancel, show grid and fixed size; each ClickForwarder passes
        // it a different index.
        ClickAction listener = new ClickAction(this, 11);
        ((ImageButton) binding.ok).setOnClickListener(new ClickForwarder(listener, 0));
        ((ImageButton) binding.cancelButton).setOnClickListener(new ClickForwarder(listener, 1));
        boolean showGrid = FlagUtils.hasFlag(flags, 1);
        ((CheckBox) binding.showGrid).setOnClickListener(new ClickForwarder(listener, 2));
        ((CheckBox) binding.showGrid).setChecked(showGrid);
        ((CheckBox) binding.fixedSize).setOnClickListener(new ClickForwarder(listener, 3));
        ((CheckBox) binding.fixedSize).setChecked(FlagUtils.hasFlag(flags, 4));
        // The dependent boxes are dimmed from the stored show grid bit here, while the later
        // update calls read the live checkbox state.
        setDimmedEnabled( (CheckBox) binding.fixedSize, showGrid);
        ((EditText) binding.width).setText(String.valueOf(gridWidth));
        ((EditText) binding.height).setText(String.valueOf(gridHeight));
        setDimmedEnabled( (CheckBox) binding.changeBgColor, showGrid);
        ((CheckBox) binding.changeBgColor).setChecked(FlagUtils.hasFlag(flags, 8));
        setDimmedEnabled( (CheckBox) binding.moveCellByCell, showGrid);
        ((CheckBox) binding.moveCellByCell).setChecked(FlagUtils.hasFlag(flags, 2));
        boolean redLines = FlagUtils.hasFlag(flags, 16);
        boolean whiteLines = FlagUtils.hasFlag(flags, 32);
        // Red wins when both bits 16 and 32 are set, and black is chosen when neither is. Example:
        // flags 48 selects red.
        if (redLines) {
            ((RadioGroup) binding.linesColorGroup).check(R.id.lines_color_red);
        } else if (whiteLines) {
            ((RadioGroup) binding.linesColorGroup).check(R.id.lines_color_white);
        } else {
            ((RadioGroup) binding.linesColorGroup).check(R.id.lines_color_black);
        }
        // These calls come after the boxes are set because they read isChecked, so the dimming
        // matches the restored options.
        updateSizeControls();
        updateLinesControls();
        // The dialog and its window can both be null, so the background is applied only when both
        // exist.
        Dialog dialog = currentDialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.selector_diag_bg);
            }
        }
    }

    public final void updateLinesControls() {
        boolean checked = ((CheckBox) binding.showGrid).isChecked();
        // The label and group stay enabled but dim to alpha 0.125 while show grid is off. The
        // group's own enabled state is set after setDimmedEnabled, which would otherwise leave it
        // enabled.
        setDimmedEnabled( (TextView) binding.linesColorsLabel, checked);
        setDimmedEnabled( (RadioGroup) binding.linesColorGroup, checked);
        ((RadioGroup) binding.linesColorGroup).setEnabled(checked);
    }

    // The size fields are editable only while both the fixed size and the grid are on.
    public final void updateSizeControls() {
        boolean z;
        // Example: with fixed size checked and show grid unchecked, z is false, so the container
        // dims and both fields are disabled. If fixed size is unchecked, z is false without
        // reading show grid.
        if (((CheckBox) binding.fixedSize).isChecked()) {
            z = ((CheckBox) binding.showGrid).isChecked();
        } else {
            z = false;
        }
        setDimmedEnabled( (LinearLayout) binding.sizeContainer, z);
        ((EditText) binding.width).setEnabled(z);
        ((EditText) binding.height).setEnabled(z);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // getClass makes a null dialog throw before the superclass handles the dismissal.
        dialog.getClass();
        super.onDismiss(dialog);
    }
}
