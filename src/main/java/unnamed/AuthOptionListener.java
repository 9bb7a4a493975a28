/*
 * Runs the sign-in route picked in AuthSelectionDialog, and either route ends with the fragment
 * reloading its user info once sign-in completes.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;
import com.pellania.fragments.MyCoinsFragment;
import com.pellania.vectorassetcreator.MainActivity;

/** The sign-in choices of My coins: kind 0 signs in with Google, kind 1 opens the email dialog. */
public final class AuthOptionListener implements Runnable {
    public final MyCoinsFragment fragment;
    public final byte kind;

    public AuthOptionListener(MyCoinsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) fragment.requireActivity();
        if (kind == 0) {
            FirebaseAuth auth = (FirebaseAuth) activity.getFirebaseSignInManager().auth;
            // The completion listener is scoped to the activity and checks isAdded, because the
            // fragment may be gone by the time Google sign-in finishes.
            auth.signInWithGoogle().addOnCompleteListener(activity, task -> {
                if (fragment.isAdded()) {
                    fragment.loadUserInfo();
                }
            });
        } else {
            EmailLoginDialog dialog = new EmailLoginDialog();
            // ActionRunnable receives the email dialog's result, and an AuthUser result reloads
            // the user info.
            dialog.viewModel = new ActionRunnable(fragment, (byte) 12);
            dialog.show(activity.getSupportFragmentManager(), "EmailLoginDialog");
        }
    }
}
