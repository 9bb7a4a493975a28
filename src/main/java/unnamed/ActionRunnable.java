/*
 * Serves both as the photo click handler that opens ChangeGoogleUserDialog for the current user
 * and as the result receiver that the dialogs call back. onResult turns a button id into sign-out,
 * a photo reload and possibly a new sign-in prompt, and turns a returned AuthUser into a user-info
 * reload.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;
import com.pellania.fragments.MyCoinsFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

/**
 * The user-photo action of My coins: shows the signed-in user with log-out and change-user
 * buttons, and takes what the sign-in dialogs end with.
 */
public final class ActionRunnable implements ClickEventListener, EmailLoginViewModel {
    public final MyCoinsFragment fragment;
    public final byte kind;

    public ActionRunnable(MyCoinsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(ClickEvent event) {
        // The current user is read from the sign-in manager's auth object; with nobody signed in,
        // the click does nothing.
        AuthUser user = ((FirebaseAuth) ((MainActivity) fragment.requireActivity()).getFirebaseSignInManager().auth).f;
        if (user == null) {
            return;
        }
        ChangeGoogleUserDialog dialog = new ChangeGoogleUserDialog();
        dialog.userInfo = FirebaseSignInManager.toUserInfo(user);
        dialog.googleUser = this;
        dialog.callback = this;
        dialog.show(((MainActivity) fragment.requireActivity()).getSupportFragmentManager(), "ChangeGoogleUserDialog");
    }

    @Override
    public void onResult(Object result) {
        // Results that arrive after the fragment is detached are dropped, since requireActivity
        // would throw.
        if (!fragment.isAdded()) {
            return;
        }
        if (result instanceof Integer) {
            int id = (Integer) result;
            if (id == R.id.log_out || id == R.id.change_user) {
                ((FirebaseAuth) ((MainActivity) fragment.requireActivity()).getFirebaseSignInManager().auth).signOut();
                fragment.loadUserPhoto();
                // Change user signs out just like log out, then reopens the sign-in choice.
                if (id == R.id.change_user) {
                    fragment.showAuthDialog();
                }
            }
        } else if (result instanceof AuthUser) {
            fragment.loadUserInfo();
        }
    }
}
