/*
 * onCreateView inflates the layout, and onViewCreated then fills both checkboxes from the fields
 * and wires the two buttons. OK copies the ticks back into the fields before anything else reads
 * them. Cancel only closes.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.pellania.vectorassetcreator.R;

import kotlin.jvm.functions.Function2;

/**
 * Starts a new project. When the canvas has a background, "clear background" (pref "ccb") is
 * offered; when it has layers, "clear layers" (pref "cc"). OK saves both choices and hands them
 * to actionHandler.
 */
public final class NewProjectDialog extends DialogBase {
    /**
     * This is the starting tick of the clear-background box. After OK it holds the state that was
     * saved under "ccb" and passed on.
     */
    public boolean ccbEnabled;
    public boolean ccEnabled;
    public boolean hasLayers;
    /**
     * This decides whether the clear-background box is shown. Visibility follows this flag, not
     * hasLayers.
     */
    public boolean hasChanges;
    /**
     * The handler receives the two choices as boxed Booleans, background first. Its return value
     * is ignored.
     */
    public Function2<Object, Object, Object> actionHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.diag_new_project, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a handler, OK would have nowhere to report. The return keeps the checkboxes and
        // buttons below from being wired.
        if (actionHandler == null) {
            dismissInternal(false, false);
            return;
        }
        CheckBox clearBackground = view.findViewById(R.id.clear_background);
        CheckBox clearLayers = view.findViewById(R.id.clear_layers);
        clearBackground.setChecked(ccbEnabled);
        clearLayers.setChecked(ccEnabled);
        // A hidden box keeps the tick set above it. For example, with hasChanges false and
        // ccbEnabled true, OK still saves and passes true for the background.
        clearBackground.setVisibility(hasChanges ? View.VISIBLE : View.GONE);
        clearLayers.setVisibility(hasLayers ? View.VISIBLE : View.GONE);
        ((Button) view.findViewById(R.id.ok)).setOnClickListener(v -> {
            ccbEnabled = clearBackground.isChecked();
            ccEnabled = clearLayers.isChecked();
            AppUtils.savePreferenceBoolean(requireContext(), "ccb", ccbEnabled);
            AppUtils.savePreferenceBoolean(requireContext(), "cc", ccEnabled);
            // The values are already in the fields and saved. The handler runs after dismissal
            // starts.
            dismissInternal(false, false);
            actionHandler.invoke(ccbEnabled, ccEnabled);
        });
        ((Button) view.findViewById(R.id.cancel)).setOnClickListener(v -> dismissInternal(false, false));
    }
}
