package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * The click listener of a dialog's buttons: hands the button's index (0 OK, 1 cancel) to the dialog's callback.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final int index;

    public ButtonClickListener(Function1 callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        callback.invoke(index);
    }
}
