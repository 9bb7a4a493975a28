package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.pellania.fragments.MyDrawingsFragment;
import com.pellania.vectorassetcreator.MainActivity;

/**
 * Access to a drawings folder: kind 1 opens the system folder picker at folder (the answer to the
 * folder-access explanation); kind 21 takes the folder the user picked, keeps the access and lists
 * the drawings again.
 */
public final class FolderGrantCallback implements LogSink, ActivityResultCallback {
    public final MyDrawingsFragment fragment;
    public final StorageLocation folder;
    public final byte kind;

    public FolderGrantCallback(MyDrawingsFragment fragment, StorageLocation folder, byte kind) {
        this.fragment = fragment;
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        fragment.requestFolderGrant(folder);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        if (uri == null || !fragment.isAdded()) {
            return;
        }
        MainActivity activity = (MainActivity) fragment.requireHostActivity();
        activity.getContentResolver().takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        DrawingsViewModel viewModel = (DrawingsViewModel) fragment.getPresenter();
        viewModel.pendingPermissionRequests.clear();
        activity.showLoading(null);
        viewModel.reload();
    }
}
