/*
 * Keeps the export dialog's PNG/JPG choice in step with its spinner: the picked position is stored
 * as the dialog's pngJpgFormat, and the extension label is updated while that choice applies.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pellania.vectorassetcreator.R;

/** Item listener of the export dialog's PNG/JPG spinner (kind 1): position 0 is PNG, 1 is JPG. */
public final class sm implements AdapterView.OnItemSelectedListener {
    public final ExportDialogFragment dialog;
    public final byte kind;

    public sm(ExportDialogFragment dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        dialog.pngJpgFormat = position;
        // The label is only touched for export type 2 and while the binding exists; every position
        // other than 0 shows .jpg.
        if (dialog.exportType == 2 && dialog.binding != null) {
            ((TextView) dialog.binding.extension).setText(position == 0 ? R.string.dot_png : R.string.dot_jpg);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
