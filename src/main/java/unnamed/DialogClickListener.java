package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * The "same as the background image" box of the canvas size dialog (kind 1): while it is checked,
 * the sizes are those of the background image and cannot be edited.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Kind 2, the log-out and change-user buttons of the Google user dialog, hands the button's id on.
        if (kind == 2) {
            ((ChangeGoogleUserDialog) owner).dismiss();
            ((ChangeGoogleUserDialog) owner).callback.onResult(v.getId());
            return;
        }
        if (kind != 1) {
            return;
        }
        CanvasSizeDialog dialog = (CanvasSizeDialog) owner;
        boolean same = ((CheckBox) v).isChecked();
        EditText width = (EditText) dialog.binding.widthInput;
        EditText height = (EditText) dialog.binding.heightInput;
        if (same && dialog.initialWidth != null && dialog.initialHeight != null) {
            width.setText(String.valueOf(dialog.initialWidth));
            height.setText(String.valueOf(dialog.initialHeight));
        }
        width.setEnabled(!same);
        height.setEnabled(!same);
    }
}
