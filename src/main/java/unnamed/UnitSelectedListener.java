package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pellania.vectorassetcreator.R;

/** The unit spinner of the canvas size dialog: keeps the unit picked and shows it in the labels of both sizes. */
public final class UnitSelectedListener implements AdapterView.OnItemSelectedListener {
    public final CanvasSizeDialog dialog;
    public final int kind;

    public UnitSelectedListener(CanvasSizeDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectedUnitIndex = position;
        CharSequence unit = String.valueOf(parent.getItemAtPosition(position));
        ((TextView) dialog.binding.widthUnitLabel).setText(dialog.getString(R.string.canvas_width) + " (" + unit + ")");
        ((TextView) dialog.binding.heightUnitLabel).setText(dialog.getString(R.string.canvas_height) + " (" + unit + ")");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
