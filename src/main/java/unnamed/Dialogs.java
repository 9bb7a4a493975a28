package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/** Small dialogs shown from a fragment. */
public final class Dialogs {
    private Dialogs() {
    }

    /**
     * Asks a yes/no question; yes runs onYes and no runs onNo. Flags bit 1 lets a tap outside
     * cancel the dialog without an answer.
     */
    public static void showConfirm(Fragment fragment, int messageRes, SlideStartCallback onYes, SlideStartCallback onNo, int flags) {
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> onYes.invoke())
                .setNegativeButton(android.R.string.no, (dialog, which) -> onNo.invoke())
                .setCancelable((flags & 1) != 0)
                .show();
    }
}
