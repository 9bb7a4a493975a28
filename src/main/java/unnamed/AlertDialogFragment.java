/*
 * Shows a dialog with an optional title, an optional message and up to two buttons, whose texts
 * and listeners are set in the public fields before it appears. onCreateView inflates the layout
 * and gathers its four child views into a DialogBinding, which onViewCreated then fills in and
 * onDestroyView drops. The texts survive recreation through the saved-state bundle, but the
 * listeners do not. Pressing either button runs that button's listener and then dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellania.vectorassetcreator.R;

public final class AlertDialogFragment extends AppDialogFragment {
    public String titleText;
    public String messageText;
    public String okText;
    public String cancelText;
    /**
     * Unlike the four texts, the listeners are never written to the saved-state bundle.
     */
    public LogSink okListener;
    public LogSink cancelListener;
    /**
     * Set by onCreateView and cleared by onDestroyView; onViewCreated reads it without a null
     * check, so it must follow a successful onCreateView.
     */
    public DialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.diag_my_alert, container, false);
        // id always holds the view being looked up, so the failure message below names the first
        // one that was missing.
        int id = R.id.cancel;
        Button cancelButton = (Button) ViewBinder.findChildViewById(view, R.id.cancel);
        if (cancelButton != null) {
            // The root view itself is the binding's layout and is what the method returns.
            ConstraintLayout layout = (ConstraintLayout) view;
            id = R.id.message;
            TextView messageView = (TextView) ViewBinder.findChildViewById(view, R.id.message);
            if (messageView != null) {
                id = R.id.ok;
                Button okButton = (Button) ViewBinder.findChildViewById(view, R.id.ok);
                if (okButton != null) {
                    id = R.id.title;
                    TextView titleView = (TextView) ViewBinder.findChildViewById(view, R.id.title);
                    if (titleView != null) {
                        this.binding = new DialogBinding(cancelButton, layout, messageView, okButton, titleView);
                        return layout;
                    }
                }
            }
        }

        // Reached when any lookup returned null; for example, a missing ok button gives a message
        // ending in the resource name of R.id.ok.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        DebugLog.fail(message);
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding means no view reference outlives the view hierarchy.
        this.binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("titleText", titleText);
        outState.putString("messageText", messageText);
        outState.putString("okText", okText);
        outState.putString("cancelText", cancelText);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getClass throws NullPointerException for a null view before anything else runs.
        view.getClass();
        // With saved state and no listener at all, no button press could run anything, so the
        // dialog closes before the binding is touched.
        if (savedInstanceState != null && okListener == null && cancelListener == null) {
            dismissDialog(false, false);
            return;
        }

        // Saved texts replace the fields; a key missing from the bundle gives null, which hides
        // that part below.
        if (savedInstanceState != null) {
            titleText = savedInstanceState.getString("titleText");
            messageText = savedInstanceState.getString("messageText");
            okText = savedInstanceState.getString("okText");
            cancelText = savedInstanceState.getString("cancelText");
        }

        // The buttons hand their index to this callback (0 OK, 1 cancel): the pressed button's listener runs and
        // the dialog closes.
        kotlin.jvm.functions.Function1<Object, Object> cb = index -> {
            // Any index other than 0 selects the cancel listener.
            LogSink listener = ((Integer) index) == 0 ? okListener : cancelListener;
            if (listener != null) {
                listener.invoke();
            }
            // The dialog closes even when the chosen listener is null.
            dismissDialog(false, false);
            return kotlin.Unit.INSTANCE;
        };

        ((Button) binding.okButton).setOnClickListener(new ButtonClickListener(cb, 0));
        ((Button) binding.cancelButton).setOnClickListener(new ButtonClickListener(cb, 1));

        // A null text hides its view with GONE, so it takes no space in the layout.
        if (titleText == null) {
            ((TextView) binding.titleView).setVisibility(View.GONE);
        } else {
            ((TextView) binding.titleView).setVisibility(View.VISIBLE);
            ((TextView) binding.titleView).setText(titleText);
        }

        if (messageText == null) {
            ((TextView) binding.messageView).setVisibility(View.GONE);
        } else {
            ((TextView) binding.messageView).setText(messageText);
        }

        // Each button shows its text only when one is set; a null text hides the button through
        // FlagUtils.hideView.
        if (okText != null) {
            ((Button) binding.okButton).setText(okText);
        } else {
            FlagUtils.hideView((Button) binding.okButton);
        }

        if (cancelText != null) {
            ((Button) binding.cancelButton).setText(cancelText);
        } else {
            FlagUtils.hideView((Button) binding.cancelButton);
        }

        // The window background is set only when a dialog with a window exists.
        if (currentDialog != null) {
            Window dialogWindow = currentDialog.getWindow();
            if (dialogWindow != null)
                dialogWindow.setBackgroundDrawableResource(R.drawable.selector_diag_bg);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A null dialog throws NullPointerException here, before the base handler runs.
        dialog.getClass();
        super.onDismiss(dialog);
    }
}
