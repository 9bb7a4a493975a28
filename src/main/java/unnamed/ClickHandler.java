/*
 * Click listener whose mode picks the action: mode 10 treats the owner as a MyDrawingsFragment and
 * has it check access to its presenter's current section folder, while every other mode passes the
 * clicked view to the owner as a ClickCallback.
 */
package unnamed;

import android.view.View;

import com.pellania.fragments.MyDrawingsFragment;

public final class ClickHandler implements View.OnClickListener {
    public final ClickCallback callback;
    public final Object owner;
    public final int mode;

    public ClickHandler(Object owner, int i) {
        this.mode = i;
        this.owner = owner;
        // An owner that does not implement ClickCallback leaves callback null, so it fits only
        // mode 10; any other mode would then throw NullPointerException on click.
        this.callback = owner instanceof ClickCallback ? (ClickCallback) owner : null;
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
            case 10:
                // My drawings' grant-access button asks for the folder of the tab shown.
                ((MyDrawingsFragment) owner).checkFolderAccess(((DrawingsViewModel) ((MyDrawingsFragment) owner).getPresenter()).section.folder);
                return;
            default:
                clickCallback.invoke(view);
                return;
        }
    }
}
