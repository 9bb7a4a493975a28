/*
 * Dialog fragment where the user enters a canvas width and height and picks a measurement unit.
 * onCreateView inflates the layout and looks up its child views one at a time, storing them in a
 * CanvasSizeBinding that lives until onDestroyView clears it. onViewCreated then fills the inputs
 * from the public fields and attaches the button, spinner and checkbox listeners. Callers must set
 * listener and the initial values before the view is created, since they are only read there.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellania.vectorassetcreator.R;

public final class CanvasSizeDialog extends AppDialogFragment {
    /**
     * Required: when this is null, onViewCreated dismisses the dialog instead of showing it.
     */
    public TriConsumer listener;
    public float widthValue;
    public float heightValue;
    public int selectedUnitIndex;
    public boolean sameAsBackground;
    public Integer initialWidth;
    public Integer initialHeight;
    public int unitIndex;
    public CanvasSizeBinding binding;

    public CanvasSizeDialog() {
        // Both sizes default to 24, so the inputs show "24.0" unless a caller overrides them
        // first.
        this.widthValue = 24.0F;
        this.heightValue = 24.0F;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Holds the id currently being looked up, so the failure message below can name the first
        // view that was not found.
        int i;
        View view = inflater.inflate(R.layout.diag_canvas_size, container, false);
        i = R.id.cancel;
        ImageButton ibCancel = (ImageButton) ViewFinder.findChildViewById(view, i);
        // Each lookup runs only if the previous one succeeded; the first null result skips to the
        // failure call with i still set to that view's id.
        if (ibCancel != null) {
            i = R.id.height;
            EditText etHeight = (EditText) ViewFinder.findChildViewById(view, i);
            if (etHeight != null) {
                i = R.id.height_unit;
                TextView txtHeightUnit = (TextView) ViewFinder.findChildViewById(view, i);
                if (txtHeightUnit != null) {
                    // The inflated view itself is the layout root and is what gets returned.
                    ConstraintLayout root = (ConstraintLayout) view;
                    i = R.id.measurement_unit;
                    Spinner spMeasurementUnit = (Spinner) ViewFinder.findChildViewById(view, i);
                    if (spMeasurementUnit != null) {
                        i = R.id.ok;
                        ImageButton ibOk = (ImageButton) ViewFinder.findChildViewById(view, i);
                        if (ibOk != null) {
                            i = R.id.same_as_bg_img_chk;
                            CheckBox chkSameAsBg = (CheckBox) ViewFinder.findChildViewById(view, i);
                            if (chkSameAsBg != null) {
                                i = R.id.width;
                                EditText etWidth = (EditText) ViewFinder.findChildViewById(view, i);
                                if (etWidth != null) {
                                    i = R.id.width_unit;
                                    TextView txtWidthUnit = (TextView) ViewFinder.findChildViewById(view, i);
                                    if (txtWidthUnit != null) {

                                        CanvasSizeBinding binding = new CanvasSizeBinding();
                                        binding.cancelButton = ibCancel;
                                        binding.heightInput = etHeight;
                                        binding.heightUnitLabel = txtHeightUnit;
                                        binding.unitSpinner = spMeasurementUnit;
                                        binding.okButton = ibOk;
                                        binding.sameAsBackgroundCheck = chkSameAsBg;
                                        binding.widthInput = etWidth;
                                        binding.widthUnitLabel = txtWidthUnit;

                                        this.binding = binding;

                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the missing id, for example the name of R.id.ok if the OK
        // button is absent from the layout.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed; binding is null until the next
        // onCreateView, so listeners must not use it after this point.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        TriConsumer listenerRef;
        final DialogCallback action;

        // Throws NullPointerException for a null view before any binding access.
        view.getClass();

        listenerRef = this.listener;
        if (listenerRef == null) {
            // Without a listener there is nothing to deliver a result to, so the dialog closes and
            // no views are wired.
            this.dismissInternal(false, false);
            return;
        }

        // One action object backs both buttons; the two forwarders differ only in the second
        // argument, 0 for OK and 1 for cancel.
        action = new DialogCallback(this, 2);
        ((ImageButton) this.binding.okButton).setOnClickListener(new ClickForwarder(action, 0));
        ((ImageButton) this.binding.cancelButton).setOnClickListener(new ClickForwarder(action, 1));
        ((Spinner) this.binding.unitSpinner).setOnItemSelectedListener(new UnitSelectedListener(this, 0));
        ((EditText) this.binding.widthInput).setText(String.valueOf(this.widthValue));
        ((EditText) this.binding.heightInput).setText(String.valueOf(this.heightValue));
        ((Spinner) this.binding.unitSpinner).setSelection(this.selectedUnitIndex);
        // The checkbox's visibility follows sameAsBackground, but it always starts unchecked
        // whatever the field holds.
        FlagUtils.setVisible((CheckBox) this.binding.sameAsBackgroundCheck, this.sameAsBackground);
        ((CheckBox) this.binding.sameAsBackgroundCheck).setChecked(false);
        ((CheckBox) this.binding.sameAsBackgroundCheck).setOnClickListener(new DialogClickListener(this, 1));

        // getDialog can return null, and a dialog may have no window, so both are checked before
        // the background is set.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.selector_diag_bg);
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Null-checks the dialog before passing it to the superclass.
        dialog.getClass();
        super.onDismiss(dialog);
    }


}
