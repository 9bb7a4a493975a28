/*
 * Shows a dialog with the signed-in account's name, email and photo, plus two buttons: one to log
 * out and one to change user. onCreateView inflates the layout, checks that each required child
 * view exists and stores the found views in a DialogBinding. onViewCreated then fills those views
 * from message and userInfo and attaches one shared click listener to both buttons. The binding
 * exists only between onCreateView and onDestroyView. googleUser, message and userInfo must be set
 * before the view is created, because onViewCreated reads them only once.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellania.vectorassetcreator.R;

public final class ChangeGoogleUserDialog extends AppDialogFragment {
    /**
     * Holds the views found in onCreateView and is set to null in onDestroyView, so it can only be
     * read while the view exists.
     */
    public DialogBinding binding;
    public EmailLoginViewModel callback;
    public EmailLoginViewModel googleUser;
    public String message;
    public SessionEvent userInfo;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.diag_change_google_user, viewGroup, false);
        // i tracks the ID being looked up, so if a lookup returns null, the failure message at the
        // end names the view that was missing.
        int i = R.id.change_user;
        Button button = (Button) ViewBinder.findChildViewById(inflate, R.id.change_user);
        if (button != null) {
            i = R.id.checkbox_cont;
            FrameLayout frameLayout = (FrameLayout) ViewBinder.findChildViewById(inflate, R.id.checkbox_cont);
            if (frameLayout != null) {
                i = R.id.log_out;
                Button button2 = (Button) ViewBinder.findChildViewById(inflate, R.id.log_out);
                if (button2 != null) {
                    i = R.id.title;
                    TextView textView = (TextView) ViewBinder.findChildViewById(inflate, R.id.title);
                    if (textView != null) {
                        i = R.id.user_email;
                        TextView textView2 = (TextView) ViewBinder.findChildViewById(inflate, R.id.user_email);
                        if (textView2 != null) {
                            i = R.id.user_name;
                            TextView textView3 = (TextView) ViewBinder.findChildViewById(inflate, R.id.user_name);
                            if (textView3 != null) {
                                i = R.id.user_photo;
                                ImageView imageView = (ImageView) ViewBinder.findChildViewById(inflate, R.id.user_photo);
                                if (imageView != null) {
                                    // The layout root must be a LinearLayout; otherwise this cast
                                    // throws ClassCastException.
                                    LinearLayout linearLayout = (LinearLayout) inflate;
                                    DialogBinding dialogBinding = new DialogBinding();
                                    dialogBinding.changeUser = button;
                                    dialogBinding.checkboxContainer = frameLayout;
                                    dialogBinding.logOut = button2;
                                    dialogBinding.title = textView;
                                    dialogBinding.userEmail = textView2;
                                    dialogBinding.userName = textView3;
                                    this.binding = dialogBinding;
                                    return linearLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent, and i holds the ID of the first lookup that
        // failed. For example, if title was found but user_email was not, the message names
        // user_email.
        Checks.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed views go, and any later read of binding before
        // the next onCreateView finds null.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Without googleUser there is nothing to show, so the dialog is dismissed before any
        // listeners are attached or any views are filled.
        if (this.googleUser == null) {
            dismissInternal(false, false);
            return;
        }
        // A single listener instance, built with this dialog and the value 2, serves both the
        // log-out and change-user buttons.
        DialogClickListener listener = new DialogClickListener(this, 2);
        ((Button) this.binding.logOut).setOnClickListener(listener);
        ((Button) this.binding.changeUser).setOnClickListener(listener);
        TextView textView = (TextView) this.binding.title;
        String str = this.message;
        // A null message hides the title view; any other message shows the title with that text.
        if (str == null) {
            FlagUtils.hideView(textView);
        } else {
            FlagUtils.showView(textView);
            textView.setText(str);
        }
        // When userInfo is null, the name, email and photo views keep whatever the layout gives
        // them.
        if (this.userInfo != null) {
            TextView textView2 = (TextView) this.binding.userEmail;
            textView2.setText(this.userInfo.email);
            TextView textView3 = (TextView) this.binding.userName;
            textView3.setText(this.userInfo.displayName);
            JobHandle handle = new JobHandle(true);
            // The photo view is looked up again from the root view because the binding does not
            // keep it.
            ImageView imageView = (ImageView) view.findViewById(R.id.user_photo);
            GlideRequests glideRequests = com.bumptech.glide.a.d(this);
            // Loads photoUrl into the photo view, using a DrawableTransition whose factory is the
            // JobHandle created above.
            GlideRequest glideRequest = (GlideRequest) glideRequests.load(this.userInfo.photoUrl).applyOptions();
            DrawableTransition transition = new DrawableTransition();
            transition.factory = handle;
            glideRequest.transition(transition).into(imageView);
        }
    }
}
