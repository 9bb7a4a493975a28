package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.pellania.fragments.MainFragment;

/**
 * Text typed in the editor: kind 0 is the colour panel's hex field (a complete colour typed by
 * the user is picked and applied), kind 1 the text input (its lines go to the edited text item).
 */
public final class TextChangeWatcher implements TextWatcher {
    public final MainFragment fragment;
    public final int kind;

    public TextChangeWatcher(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (kind == 0) {
            String hex = s.toString().trim();
            if (!fragment.binding.htmlColor.hasFocus() || (hex.length() != 6 && hex.length() != 8)) {
                return;
            }
            int color;
            try {
                color = (int) Long.parseLong(hex, 16);
            } catch (NumberFormatException e) {
                return;
            }
            if (hex.length() == 6) {
                color |= 0xFF000000;
            }
            // The picker's listener writes the colour back into this field; it is already picked then.
            if (color == fragment.binding.colorPicker.currentColor) {
                return;
            }
            fragment.binding.colorPicker.selectColor(color);
            fragment.applyToSelection(color);
        } else {
            PathItem item = ((Document) fragment.getPresenter()).selected;
            if (item instanceof SvgText) {
                ((SvgText) item).setLines(s.toString().split("\n", -1));
                fragment.getRenderView().invalidate();
            }
        }
    }
}
