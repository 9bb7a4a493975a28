package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.pellania.vectorassetcreator.R;

import kotlin.jvm.functions.Function1;

/** Asks for the sort order of a list: 0 newest first, 1 by name. callback gets the one chosen. */
public final class SortDialog extends DialogBase {
    public int selectedSort;
    public Function1 callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored without its callback (the activity was made again), the dialog closes at once, as the others do.
        if (callback == null) {
            dismissInternal(false, false);
        }
        String[] labels = {getString(R.string.sort_by_date), getString(R.string.sort_by_name)};
        currentDialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sort)
                .setSingleChoiceItems(labels, selectedSort, (dialog, which) -> {
                    if (callback != null) {
                        callback.invoke(which);
                    }
                    dismissDialog(false, false);
                })
                .create();
        return currentDialog;
    }
}
