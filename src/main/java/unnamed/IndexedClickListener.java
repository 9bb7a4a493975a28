package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A button of a dialog: hands its index (0 confirm, 1 cancel) to the dialog's action, a Function1.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object action;
    public final int index;

    public IndexedClickListener(Object action, int index) {
        this.action = action;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ((Function1) action).invoke(index);
    }
}
