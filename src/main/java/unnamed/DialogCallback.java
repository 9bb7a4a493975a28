package unnamed;

import android.widget.EditText;
import android.widget.Spinner;

import com.pellania.vectorassetcreator.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The OK and cancel buttons of the canvas size dialog (kind 2): OK hands the width, the height and
 * the unit to the dialog's listener, cancel closes it. As a confirmation without a button number it
 * does what OK does.
 */
public final class DialogCallback implements LogSink, Function1<Object, Object> {
    public final Object owner;
    public final int kind;

    public DialogCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return invoke(0);
    }

    @Override
    public final Object invoke(Object which) {
        CanvasSizeDialog dialog = (CanvasSizeDialog) owner;
        if ((Integer) which != 0) {
            dialog.dismissInternal(false, false);
            return Unit.INSTANCE;
        }
        CanvasSizeBinding binding = dialog.binding;
        float width = parse((EditText) binding.widthInput);
        float height = parse((EditText) binding.heightInput);
        if (width <= 0f || height <= 0f) {
            ((EditText) (width <= 0f ? binding.widthInput : binding.heightInput)).setError(dialog.getString(R.string.invalid_value));
            return Unit.INSTANCE;
        }
        int unit = ((Spinner) binding.unitSpinner).getSelectedItemPosition();
        dialog.dismissInternal(false, false);
        dialog.listener.invoke(width, height, unit);
        return Unit.INSTANCE;
    }

    private static float parse(EditText input) {
        try {
            return Float.parseFloat(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
