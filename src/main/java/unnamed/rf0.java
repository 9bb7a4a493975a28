package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches the export dialog's name field (kind 0) and keeps the dialog's title in step. */
public final class rf0 implements TextWatcher {
    public final ExportDialogFragment dialog;
    public final byte kind;

    public rf0(ExportDialogFragment dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        dialog.title = s.toString();
    }
}
