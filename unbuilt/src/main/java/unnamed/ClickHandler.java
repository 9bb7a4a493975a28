package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final ClickCallback callback;
    public final int mode;

    public ClickHandler(ClickCallback clickCallback, int i) {
        this.mode = i;
        this.callback = clickCallback;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ClickCallback clickCallback = this.callback;
        switch (i) {
            case 0:
                clickCallback.invoke(view);
                return;
            case 1:
                clickCallback.invoke(view);
                return;
            default:
                clickCallback.invoke(view);
                return;
        }
    }
}
