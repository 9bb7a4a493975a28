package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;

import kotlin.jvm.internal.Ref;

/**
 * Watches the export dialog's width (kind 0) or height (kind 1). While the ratio is kept, a new
 * value sets the other side from the dialog's ratio (width / height); the other side's watcher is
 * detached meanwhile so the two do not call each other. The width watcher finds the height watcher
 * through a holder, since it is made first.
 */
public final class sf0 implements TextWatcher {
    public final ExportDialogFragment dialog;
    public final Object other;
    public final byte kind;

    public sf0(ExportDialogFragment dialog, Object other, byte kind) {
        this.dialog = dialog;
        this.other = other;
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
        int value;
        try {
            value = Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (value <= 0) {
            return;
        }
        TextWatcher otherWatcher = kind == 0 ? (TextWatcher) ((Ref.ObjectRef) other).element : (TextWatcher) other;
        EditText otherField = (EditText) (kind == 0 ? dialog.binding.height : dialog.binding.width);
        if (kind == 0) {
            dialog.width = value;
        } else {
            dialog.height = value;
        }
        // Selected means the ratio is unlocked (see the keep-ratio button).
        if (((ImageButton) dialog.binding.keepRatio).isSelected() || dialog.ratio <= 0) {
            return;
        }
        int otherValue = Math.max(1, Math.round(kind == 0 ? value / dialog.ratio : value * dialog.ratio));
        if (kind == 0) {
            dialog.height = otherValue;
        } else {
            dialog.width = otherValue;
        }
        otherField.removeTextChangedListener(otherWatcher);
        otherField.setText(String.valueOf(otherValue));
        otherField.addTextChangedListener(otherWatcher);
    }
}
