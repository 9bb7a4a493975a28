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
    public TriConsumer settings;

    public int flags;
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
        Checks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        if (settings == null) {
            dismissInternal(false, false);
            return;
        }

        ClickAction listener = new ClickAction(this, 11);
        DialogBinding b = binding;
        ((ImageButton) b.ok).setOnClickListener(new ClickForwarder(listener, 0));
        DialogBinding b2 = binding;
        ((ImageButton) b2.cancelButton).setOnClickListener(new ClickForwarder(listener, 1));
        boolean showGrid = FlagUtils.hasFlag(flags, 1);
        DialogBinding b3 = binding;
        ((CheckBox) b3.showGrid).setOnClickListener(new ClickForwarder(listener, 2));
        DialogBinding b4 = binding;
        ((CheckBox) b4.showGrid).setChecked(showGrid);
        DialogBinding b5 = binding;
        ((CheckBox) b5.fixedSize).setOnClickListener(new ClickForwarder(listener, 3));
        DialogBinding b6 = binding;
        ((CheckBox) b6.fixedSize).setChecked(FlagUtils.hasFlag(flags, 4));
        DialogBinding b7 = binding;
        setDimmedEnabled( (CheckBox) b7.fixedSize, showGrid);
        DialogBinding b8 = binding;
        ((EditText) b8.width).setText(String.valueOf(gridWidth));
        DialogBinding b9 = binding;
        ((EditText) b9.height).setText(String.valueOf(gridHeight));
        DialogBinding b10 = binding;
        setDimmedEnabled( (CheckBox) b10.changeBgColor, showGrid);
        DialogBinding b11 = binding;
        ((CheckBox) b11.changeBgColor).setChecked(FlagUtils.hasFlag(flags, 8));
        DialogBinding b12 = binding;
        setDimmedEnabled( (CheckBox) b12.moveCellByCell, showGrid);
        DialogBinding b13 = binding;
        ((CheckBox) b13.moveCellByCell).setChecked(FlagUtils.hasFlag(flags, 2));
        boolean redLines = FlagUtils.hasFlag(flags, 16);
        boolean whiteLines = FlagUtils.hasFlag(flags, 32);
        DialogBinding b16 = binding;
        if (redLines) {
            ((RadioGroup) b16.linesColorGroup).check(R.id.lines_color_red);
        } else if (whiteLines) {
            ((RadioGroup) b16.linesColorGroup).check(R.id.lines_color_white);
        } else {
            ((RadioGroup) b16.linesColorGroup).check(R.id.lines_color_black);
        }
        updateSizeControls();
        updateLinesControls();
        Dialog dialog = currentDialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.selector_diag_bg);
            }
        }
    }

    public final void updateLinesControls() {
        DialogBinding binding = this.binding;
        boolean checked = ((CheckBox) binding.showGrid).isChecked();
        DialogBinding b = this.binding;
        setDimmedEnabled( (TextView) b.linesColorsLabel, checked);
        DialogBinding binding2 = this.binding;
        setDimmedEnabled( (RadioGroup) binding2.linesColorGroup, checked);
        DialogBinding binding3 = this.binding;
        ((RadioGroup) binding3.linesColorGroup).setEnabled(checked);
    }

    // The size fields are editable only while both the fixed size and the grid are on.
    public final void updateSizeControls() {
        DialogBinding binding = this.binding;
        boolean z;
        if (((CheckBox) binding.fixedSize).isChecked()) {
            DialogBinding b = this.binding;
            z = ((CheckBox) b.showGrid).isChecked();
        } else {
            z = false;
        }
        DialogBinding binding2 = this.binding;
        setDimmedEnabled( (LinearLayout) binding2.sizeContainer, z);
        DialogBinding binding3 = this.binding;
        ((EditText) binding3.width).setEnabled(z);
        DialogBinding binding4 = this.binding;
        ((EditText) binding4.height).setEnabled(z);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        dialog.getClass();
        super.onDismiss(dialog);
    }
}
