package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** A button's click handed to a view handler (the colour panel's gradient and swap buttons). */
public final class ButtonAction implements View.OnClickListener {
    public final Function1 handler;
    public final int kind;

    public ButtonAction(Function1 handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        handler.invoke(v);
    }
}
