package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with up to two buttons. A button whose text is null is left out; a button runs its
 * action, if any, and closes the dialog.
 */
public class MessageDialogFragment extends DialogFragment {

    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public Action positiveAction;
    public Action negativeAction;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored without its text and actions (the activity was made again), the dialog closes at once, as the others do.
        if (positiveText == null && negativeText == null) {
            dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (positiveAction != null) {
                    positiveAction.invoke();
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                if (negativeAction != null) {
                    negativeAction.invoke();
                }
            });
        }
        return builder.create();
    }
}
