package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.File;

import kotlin.Unit;

/**
 * Told on the UI thread whether a cloud backup (kind 10) or restore (kind 11) of the database went
 * through; then the project images go up (DispatchTask 6) or come down (8), and their outcome (a
 * Boolean, or an Integer: 0 none on Drive, 1 restored, 2 failed) ends it: the loading overlay goes
 * and the outcome is shown.
 */
public final class RestoreCallback implements BackupListener, ImagesRestoreListener {
    public final MainFragment fragment;
    public final byte kind;
    public boolean images;

    public RestoreCallback(MainFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object success) {
        MainActivity activity = (MainActivity) fragment.getHostActivity();
        if (!images && Boolean.TRUE.equals(success)) {
            images = true;
            File imagesDir = new File(activity.getFilesDir(), "projImages");
            new Thread(new DispatchTask(kind == 10 ? 6 : 8, activity.getBackupHelper(), imagesDir, this)).start();
            return Unit.INSTANCE;
        }
        activity.hideLoading();
        if (Boolean.TRUE.equals(success) || Integer.valueOf(0).equals(success) || Integer.valueOf(1).equals(success)) {
            if (kind == 11) {
                // As after a local restore (FragmentAction): the open drawing is saved again under a name, at the root.
                activity.getVm().setProjectInfo(null);
                activity.getVm().getFolderState().reset();
                fragment.showToolTitle();
            }
            activity.showToast(kind == 10 ? R.string.backup_saved : R.string.projects_restored, false);
        } else {
            activity.showToast(R.string.something_went_wrong, true);
        }
        return Unit.INSTANCE;
    }
}
