package unnamed;

import androidx.activity.OnBackPressedCallback;

/** A fragment's back-press handler: hands a back press to the fragment that owns it. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Object owner;
    public final byte kind;

    public BackPressCallback(Object owner, byte kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        ((BaseFragment) owner).onBackPressed();
    }
}
