package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pellania.vectorassetcreator.R;

/** Asks how to sign in: the primary action is Google, the secondary one email. */
public final class AuthSelectionDialog extends DialogFragment {
    public AuthOptionListener primaryAction;
    public AuthOptionListener secondaryAction;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored without its actions (the activity was made again), the dialog closes at once, as the others do.
        if (primaryAction == null) {
            dismiss();
        }
        String[] items = {getString(R.string.sign_in_with_google), getString(R.string.sign_in_with_email)};
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> {
                    AuthOptionListener action = which == 0 ? primaryAction : secondaryAction;
                    if (action != null) {
                        action.run();
                    }
                })
                .create();
    }
}
