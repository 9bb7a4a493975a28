package unnamed;

import android.view.View;

/** Click listener of one dialog button: hands its index on to the dialog's click handler. */
public final class qf0 implements View.OnClickListener {
    public final p handler;
    public final byte index;

    public qf0(p handler, byte index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        handler.onClick(index);
    }
}
