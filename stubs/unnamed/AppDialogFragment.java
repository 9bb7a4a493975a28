/*
 * Wraps DialogFragment, keeping the created dialog and forwarding renamed show and dismiss calls.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the renamed AndroidX DialogFragment that the app's dialogs extend: hands on to
 * androidx.fragment.app.DialogFragment, under the names its subclasses call.
 */
public class AppDialogFragment extends DialogFragment {
    /** The dialog shown, once created. */
    public Dialog currentDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        currentDialog = super.onCreateDialog(savedInstanceState);
        return currentDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public final void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /**
     * The fromOnDismiss flag is ignored here, though DialogFragment's own dismissInternal acts on
     * it.
     */
    public final void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public final void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissDialog(allowStateLoss, fromOnDismiss);
    }

    public final Resources requireResources() {
        return requireContext().getResources();
    }
}
