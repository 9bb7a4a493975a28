package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.pellania.vectorassetcreator.R;

import kotlin.jvm.functions.Function1;

/** Asks for the name of a new folder; callback gets the trimmed name, never an empty one. */
public final class NewFolderDialog extends DialogBase {
    public Function1 callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored without its callback (the activity was made again), the dialog closes at once, as the others do.
        if (callback == null) {
            dismissInternal(false, false);
        }
        EditText input = new EditText(requireContext());
        input.setSingleLine(true);
        currentDialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.new_folder)
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    if (name.length() > 0 && callback != null) {
                        callback.invoke(name);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return currentDialog;
    }
}
