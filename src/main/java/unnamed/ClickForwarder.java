package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Hands a click to an action shared by several buttons, with the number that tells the button apart. */
public final class ClickForwarder implements View.OnClickListener {
    public final Function1<Object, Object> action;
    public final int which;

    public ClickForwarder(Function1<Object, Object> action, int which) {
        this.action = action;
        this.which = which;
    }

    @Override
    public final void onClick(View v) {
        action.invoke(which);
    }
}
