package unnamed;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckBox;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pellania.vectorassetcreator.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The settings dialog's actions. Kind 27 serves its buttons, told apart by number: 0 OK hands the
 * flags of the checked boxes to the dialog's callback, 1 cancel closes, 2 reset checks the
 * default (legend only). Kind 13 serves the two lock boxes, which act on the screen at once:
 * the screen rotation is locked and the side swipe of the drawer is locked while checked; closing
 * the dialog without OK puts back the saved state.
 */
public final class FragmentClickListener implements View.OnClickListener, Function1<Object, Object> {
    public final SettingsDialogFragment dialog;
    public final int kind;

    public FragmentClickListener(SettingsDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        LayoutBinding binding = dialog.binding;
        applyLocks(binding.lockScreenRotationBox.isChecked(), binding.lockSideSwipeBox.isChecked());
    }

    @Override
    public final Object invoke(Object which) {
        LayoutBinding binding = dialog.binding;
        switch ((Integer) which) {
            case 0: {
                int flags = (binding.showLegendBox.isChecked() ? 1 : 0)
                        | (binding.coarseRotationBox.isChecked() ? 2 : 0)
                        | (binding.lockScreenRotationBox.isChecked() ? 4 : 0)
                        | (binding.showGearOnTapBox.isChecked() ? 8 : 0)
                        | (binding.lockSideSwipeBox.isChecked() ? 16 : 0)
                        | (binding.useGalleryBox.isChecked() ? 32 : 0)
                        | (binding.strokeWidthBox.isChecked() ? 64 : 0);
                dialog.mainViewModel.invoke(flags);
                break;
            }
            case 2:
                dialog.settingsFlags = 1;
                dialog.updateCheckboxes();
                onClick(null);
                return Unit.INSTANCE;
            default:
                applyLocks(AppUtils.hasFlag(dialog.settingsFlags, 4), AppUtils.hasFlag(dialog.settingsFlags, 16));
                break;
        }
        dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    private void applyLocks(boolean rotation, boolean sideSwipe) {
        MainActivity activity = (MainActivity) dialog.requireActivity();
        activity.setRequestedOrientation(rotation ? ActivityInfo.SCREEN_ORIENTATION_LOCKED
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        activity.binding.drawerLayout.setDrawerLockMode(sideSwipe ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                : DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
