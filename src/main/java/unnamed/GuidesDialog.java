/*
 * Shows two text inputs filled from the horizontal and vertical lists, which the caller must
 * assign, along with callback, before the view is created. On OK both texts are parsed; only when
 * both parse are the lists changed, the dialog dismissed and callback invoked. Cancel only
 * dismisses.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Edits the canvas guides: the positions of the horizontal and of the vertical guides, written as
 * numbers separated by commas. OK writes them back into the two lists and tells callback.
 */
public final class GuidesDialog extends DialogBase {
    public List horizontal;
    public List vertical;
    public Function1<Object, Object> callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.diag_guides, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // If any of them is missing, the dialog closes before anything is wired up, so nothing can
        // be edited.
        if (callback == null || horizontal == null || vertical == null) {
            dismissInternal(false, false);
            return;
        }
        EditText horizontalInput = view.findViewById(R.id.horizontal_guides);
        EditText verticalInput = view.findViewById(R.id.vertical_guides);
        // Each element is shown through its toString, so a list holding 10.0 and 25.5 shows "10.0,
        // 25.5".
        horizontalInput.setText(TextUtils.join(", ", horizontal));
        verticalInput.setText(TextUtils.join(", ", vertical));
        ((ImageButton) view.findViewById(R.id.ok)).setOnClickListener(v -> {
            List<Float> newHorizontal = parse(horizontalInput.getText().toString());
            List<Float> newVertical = parse(verticalInput.getText().toString());
            // Both texts are parsed before either list changes, so a bad value leaves both lists
            // untouched. When both are bad, only the horizontal input is marked.
            if (newHorizontal == null || newVertical == null) {
                (newHorizontal == null ? horizontalInput : verticalInput).setError(getString(R.string.invalid_value));
                return;
            }
            // The lists are emptied and refilled rather than replaced, so any holder of these same
            // list objects sees the new guides.
            horizontal.clear();
            horizontal.addAll(newHorizontal);
            vertical.clear();
            vertical.addAll(newVertical);
            dismissInternal(false, false);
            callback.invoke(Unit.INSTANCE);
        });
        ((ImageButton) view.findViewById(R.id.cancel)).setOnClickListener(v -> dismissInternal(false, false));
    }

    /** The numbers of a comma separated text, or null when one of them is not a number. */
    private static List<Float> parse(String text) {
        List<Float> values = new ArrayList<>();
        for (String part : text.split(",")) {
            String value = part.trim();
            // Empty parts are skipped: "10, , 20," gives 10.0 and 20.0, and an empty text gives an
            // empty list.
            if (value.isEmpty()) {
                continue;
            }
            try {
                values.add(Float.parseFloat(value));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return values;
    }
}
