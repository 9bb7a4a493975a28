package unnamed;

import android.view.View;

import com.pellania.fragments.MainFragment;

/** Focus of the editor's text input: while it has focus, the vertical toolbar is put away. */
public final class FocusListener implements View.OnFocusChangeListener {
    public final MainFragment fragment;
    public final int kind;

    public FocusListener(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.setKeyboardMode(false);
        }
    }
}
