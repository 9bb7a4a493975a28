/*
 * Acts on a button index passed in as an Integer. The OK path reads and checks the size fields,
 * packs the checked options into a bit mask and hands it, with a cell size, to the dialog's
 * settings callback. The toggle paths only refresh the controls that depend on the changed box.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pellania.vectorassetcreator.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The buttons of the grid dialog: 0 OK hands the grid flags and the fixed cell size to the dialog's
 * settings callback, 1 cancel closes, 2 "show grid" and 3 "fixed size" update the controls that
 * depend on them. Flags: 1 show grid, 2 move cell by cell, 4 fixed size, 8 change the background
 * color, 16 red lines, 32 white lines.
 */
public final class ClickAction implements Function1<Object, Object> {
    public final GridSettingsDialog dialog;
    public final int kind;

    public ClickAction(GridSettingsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object which) {
        GridSettingsDialog dialog = this.dialog;
        DialogBinding binding = dialog.binding;
        // The cast throws if which is not an Integer; any index other than 0, 1 or 2 (such as 3)
        // falls to default and only refreshes the size controls.
        switch ((Integer) which) {
            case 0: {
                int width;
                int height;
                // A blank or non-numeric entry in either field sets both sizes to 0, so the
                // fixed-size check below rejects it; for example "12" and "abc" give width 0 and
                // height 0.
                try {
                    width = Integer.parseInt(((EditText) binding.width).getText().toString().trim());
                    height = Integer.parseInt(((EditText) binding.height).getText().toString().trim());
                } catch (NumberFormatException e) {
                    width = 0;
                    height = 0;
                }
                boolean fixedSize = ((CheckBox) binding.fixedSize).isChecked();
                // The sizes are checked only when fixed size is on. The first bad field gets the
                // error, width before height, and the dialog stays open.
                if (fixedSize && (width <= 0 || height <= 0)) {
                    ((EditText) (width <= 0 ? binding.width : binding.height)).setError(dialog.getString(R.string.invalid_value));
                    return Unit.INSTANCE;
                }
                // Example: show grid and fixed size with red lines checked gives 1 | 4 | 16 = 21.
                int flags = 0;
                if (((CheckBox) binding.showGrid).isChecked()) flags |= 1;
                if (((CheckBox) binding.moveCellByCell).isChecked()) flags |= 2;
                if (fixedSize) flags |= 4;
                if (((CheckBox) binding.changeBgColor).isChecked()) flags |= 8;
                int lines = ((RadioGroup) binding.linesColorGroup).getCheckedRadioButtonId();
                // Red and white exclude each other; any other checked id, or -1 when none is
                // checked, sets neither bit.
                if (lines == R.id.lines_color_red) flags |= 16;
                else if (lines == R.id.lines_color_white) flags |= 32;
                // The dialog is dismissed first, so the settings callback runs after it has
                // closed.
                dialog.dismissInternal(false, false);
                // With fixed size off, the typed numbers are ignored and the dialog's current
                // gridWidth and gridHeight are passed on unchanged.
                dialog.settings.invoke(flags, fixedSize ? width : dialog.gridWidth, fixedSize ? height : dialog.gridHeight);
                break;
            }
            case 1:
                dialog.dismissInternal(false, false);
                break;
            case 2: {
                // Unchecking show grid dims the three boxes that depend on it; the size and lines
                // controls then recompute from the new state.
                boolean showGrid = ((CheckBox) binding.showGrid).isChecked();
                GridSettingsDialog.setDimmedEnabled((CheckBox) binding.fixedSize, showGrid);
                GridSettingsDialog.setDimmedEnabled((CheckBox) binding.changeBgColor, showGrid);
                GridSettingsDialog.setDimmedEnabled((CheckBox) binding.moveCellByCell, showGrid);
                dialog.updateSizeControls();
                dialog.updateLinesControls();
                break;
            }
            default:
                dialog.updateSizeControls();
                break;
        }
        return Unit.INSTANCE;
    }
}
