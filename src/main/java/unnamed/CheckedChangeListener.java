/*
 * One checked-change listener that serves three kinds of target, chosen by the kind byte given at
 * construction. It forwards the change to a chip's own listener, shows or hides an export dialog's
 * text-support warning, or passes the new checked state to a multiple-export dialog's callback.
 */
package unnamed;

import android.graphics.Rect;
import android.widget.CompoundButton;
import android.widget.TextView;


public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 means a ChipInternals target, 1 an ExportDialogFragment, and any other value an
     * ExportMultipleDialog; target must match this kind or the cast fails.
     */
    public final byte kind;
    public final Object target;

    public CheckedChangeListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                ChipInternals chip = (ChipInternals) this.target;
                Rect rect = ChipInternals.Q;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.C;
                // With no listener set on the chip, the change is dropped.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
            case 1:
                ExportDialogFragment exportDialogFragment = (ExportDialogFragment) this.target;
                compoundButton.getClass();
                // Only export type 0 touches the warning. Checking shows it if showTextWarning is
                // set. Unchecking hides it unless forceTextWarning keeps it shown.
                if (exportDialogFragment.exportType == 0) {
                    if (z) {
                        if (exportDialogFragment.showTextWarning) {
                            AppUtils.showView((TextView) exportDialogFragment.binding.textSupportWarning);
                        }
                    } else if (!exportDialogFragment.forceTextWarning) {
                        AppUtils.hideView((TextView) exportDialogFragment.binding.textSupportWarning);
                    }
                }
                return;
            default:
                ExportMultipleDialog exportMultipleDialog = (ExportMultipleDialog) this.target;
                compoundButton.getClass();
                kotlin.jvm.functions.Function1 actionCallback = exportMultipleDialog.onNeutral;
                // A null onNeutral callback means the new state is simply ignored.
                if (actionCallback != null) {
                    actionCallback.invoke(z);
                    return;
                }
                return;
        }
    }
}
