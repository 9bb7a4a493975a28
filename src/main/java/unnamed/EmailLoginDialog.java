/*
 * Shows an email-and-password login dialog. onCreateView inflates the layout, checks that every
 * required view exists and stores the ones it needs in a LoginFormBinding. onViewCreated then
 * attaches text watchers and click listeners that each receive this dialog. The helper methods
 * validate input, show or hide an error message and toggle a wait overlay through that binding.
 * The binding lives from onCreateView until onDestroyView clears it, so the helpers may run only
 * while the view exists.
 */
package unnamed;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.pellania.vectorassetcreator.R;
import com.pellania.views.ProgressCircle;

public final class EmailLoginDialog extends AppDialogFragment {

  public final FirebaseAuth auth = FirebaseAuth.getInstance();
  public EmailLoginViewModel viewModel;
  /**
   * Null before onCreateView and after onDestroyView, and the helpers below dereference it without
   * a check.
   */
  public LoginFormBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.diag_email_login, container, false);
    // id always holds the ID of the view about to be looked up, so when a lookup returns null the
    // error below names exactly that view; if et_password is absent, for example, id equals
    // R.id.et_password when the chain falls through.
    int id = R.id.btn_login;
    Button btnLogin = (Button) ViewFinder.find(view, R.id.btn_login);
    if (btnLogin != null) {
      id = R.id.btn_register;
      Button btnRegister = (Button) ViewFinder.find(view, R.id.btn_register);
      if (btnRegister != null) {
        id = R.id.et_email;
        EditText etEmail = (EditText) ViewFinder.find(view, R.id.et_email);
        if (etEmail != null) {
          id = R.id.et_password;
          EditText etPassword = (EditText) ViewFinder.find(view, R.id.et_password);
          if (etPassword != null) {
            id = R.id.please_wait_message;
            // The wait message, spinner and title are only checked for presence; the binding does
            // not keep them.
            if ((TextView) ViewFinder.find(view, R.id.please_wait_message) != null) {
              id = R.id.please_wait_progress_fin;
              if ((ProgressCircle) ViewFinder.find(view, R.id.please_wait_progress_fin) != null) {
                id = R.id.please_wait_screen;
                ConstraintLayout layout =
                    (ConstraintLayout) ViewFinder.find(view, R.id.please_wait_screen);
                if (layout != null) {
                  id = R.id.title;
                  if ((TextView) ViewFinder.find(view, R.id.title) != null) {
                    id = R.id.tv_error;
                    TextView tvError = (TextView) ViewFinder.find(view, R.id.tv_error);
                    if (tvError != null) {
                      id = R.id.tv_forgot_password;
                      TextView tvForgotPassword =
                          (TextView) ViewFinder.find(view, R.id.tv_forgot_password);
                      if (tvForgotPassword != null) {
                        // The root of the layout must be a ScrollView, or this cast throws
                        // ClassCastException.
                        ScrollView root = (ScrollView) view;
                        LoginFormBinding loginBinding = new LoginFormBinding();
                        loginBinding.btnLogin = btnLogin;
                        loginBinding.btnRegister = btnRegister;
                        loginBinding.etEmail = etEmail;
                        loginBinding.etPassword = etPassword;
                        loginBinding.layout = layout;
                        loginBinding.tvError = tvError;
                        loginBinding.tvForgotPassword = tvForgotPassword;
                        binding = loginBinding;
                        return root;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the required views is missing.
    BindingErrors.fail(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the view references once the view is destroyed, so the dialog does not hold views it
    // no longer shows.
    binding = null;
  }

  /**
   * Requires the binding set by onCreateView. The integer tells the listeners apart: 0 and 1 for
   * the email and password watchers, and 0, 1 and 2 for the login, register and forgot-password
   * clicks.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ((EditText) binding.etEmail).addTextChangedListener(new EmailLoginTextWatcher(this, 0));
    ((EditText) binding.etPassword).addTextChangedListener(new EmailLoginTextWatcher(this, 1));
    ((Button) binding.btnLogin).setOnClickListener(new EmailLoginClickListener(this, 0));
    ((Button) binding.btnRegister).setOnClickListener(new EmailLoginClickListener(this, 1));
    ((TextView) binding.tvForgotPassword).setOnClickListener(new EmailLoginClickListener(this, 2));
    // getDialog returns null when the fragment is not shown as a dialog, so the background is set
    // only when both a dialog and its window exist.
    if (getDialog() != null) {
      Window window = getDialog().getWindow();
      if (window != null) {
        window.setBackgroundDrawableResource(R.drawable.selector_diag_bg);
      }
    }
  }

  /**
   * Changes the error view only when it is currently VISIBLE, so INVISIBLE and GONE states stay as
   * they are.
   */
  public static void hideError(EmailLoginDialog emailLoginDialog) {
    if (((TextView) emailLoginDialog.binding.tvError).getVisibility() == View.VISIBLE) {
      ViewUtils.hide((TextView) emailLoginDialog.binding.tvError);
    }
  }

  public boolean validateInput(String email, String password) {
    if (email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      showError(R.string.invalid_email);
      return false;
    }
    if (password.length() < 6) {
      showError(R.string.invalid_password);
      return false;
    }
    return true;
  }

  /**
   * The dialog is not cancelable while the wait overlay is shown and cancelable again after it is
   * hidden.
   */
  public void showProgress() {
    ViewUtils.fadeIn((ConstraintLayout) binding.layout);
    setCancelable(false);
  }

  public void hideProgress() {
    ViewUtils.fadeOut((ConstraintLayout) binding.layout);
    setCancelable(true);
  }

  /**
   * The error text gets a fixed opaque color, its message comes from the string resource ID, and
   * the view is then made visible.
   */
  public void showError(int msg) {
    ((TextView) binding.tvError).setTextColor(0xFFFF9900);
    ((TextView) binding.tvError).setText(getString(msg));
    ViewUtils.show((TextView) binding.tvError);
  }
}
