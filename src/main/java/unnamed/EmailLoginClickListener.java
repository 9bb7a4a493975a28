/*
 * Runs one button of the email dialog. It reads the trimmed email and the password, validates
 * them, shows progress and starts the matching auth call. On completion it hides progress and
 * either shows an error or passes the user on and dismisses the dialog.
 */
package unnamed;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.pellania.vectorassetcreator.R;

/** Buttons of the email dialog: 0 logs in, 1 registers, 2 sends a password reset. */
public final class EmailLoginClickListener implements View.OnClickListener {
    public final EmailLoginDialog dialog;
    public final int button;

    public EmailLoginClickListener(EmailLoginDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        String email = ((EditText) dialog.binding.etEmail).getText().toString().trim();
        String password = ((EditText) dialog.binding.etPassword).getText().toString();
        // A reset needs only the email, checked for emptiness and then against the platform email
        // pattern; the password is not checked.
        if (button == 2) {
            if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                dialog.showError(R.string.invalid_email);
                return;
            }
            dialog.showProgress();
            dialog.auth.sendPasswordResetEmail(email).addOnCompleteListener(task -> {
                // Once the dialog's binding is null, the callback returns before touching any
                // view.
                if (dialog.binding == null) {
                    return;
                }
                dialog.hideProgress();
                dialog.showError(task.isSuccessful() ? R.string.password_reset_sent : R.string.no_user_with_email);
            });
            return;
        }
        if (!dialog.validateInput(email, password)) {
            return;
        }
        dialog.showProgress();
        // Button 0 signs in, and any other value registers.
        Task<AuthUser> task = button == 0
                ? dialog.auth.signInWithEmailAndPassword(email, password)
                : dialog.auth.createUserWithEmailAndPassword(email, password);
        task.addOnCompleteListener(done -> {
            if (dialog.binding == null) {
                return;
            }
            dialog.hideProgress();
            if (done.isSuccessful()) {
                // Without a viewModel the user is not passed on, but the dialog still closes.
                if (dialog.viewModel != null) {
                    dialog.viewModel.onResult(done.getResult());
                }
                dialog.dismiss();
            } else {
                dialog.showError(button == 0 ? R.string.login_failed : R.string.register_failed);
            }
        });
    }
}
