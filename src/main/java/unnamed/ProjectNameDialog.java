package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.pellania.vectorassetcreator.R;

import kotlin.jvm.functions.Function1;

/**
 * Asks for a name: of a new project when isCreating, else a new name for an existing item, starting
 * from initialName. onNameChosen gets the trimmed name, never an empty one.
 */
public final class ProjectNameDialog extends DialogBase {
    public boolean isCreating;
    public String initialName = "";
    public Function1 onNameChosen;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored without its callback (the activity was made again), the dialog closes at once, as the others do.
        if (onNameChosen == null) {
            dismissInternal(false, false);
        }
        EditText input = new EditText(requireContext());
        input.setSingleLine(true);
        input.setText(initialName);
        input.setSelection(input.getText().length());
        currentDialog = new AlertDialog.Builder(requireContext())
                .setTitle(isCreating ? R.string.new_project : R.string.rename)
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    if (name.length() > 0 && onNameChosen != null) {
                        onNameChosen.invoke(name);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return currentDialog;
    }
}
