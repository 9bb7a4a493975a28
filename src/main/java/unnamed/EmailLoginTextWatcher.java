/*
 * Hides the email dialog's error after any edit of the field it watches, so an old message does
 * not stay up while the user types.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Clears the email dialog's error once the email (field 0) or the password (field 1) changes. */
public final class EmailLoginTextWatcher implements TextWatcher {
    public final EmailLoginDialog dialog;
    public final int field;

    public EmailLoginTextWatcher(EmailLoginDialog dialog, int field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // No view is touched once the binding is null.
        if (dialog.binding != null) {
            EmailLoginDialog.hideError(dialog);
        }
    }
}
