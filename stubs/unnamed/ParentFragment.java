package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

/**
 * Stand-in for the renamed AndroidX Fragment that the app's screens extend: hands on to
 * androidx.fragment.app.Fragment, under the names its subclasses and their helpers call.
 */
public class ParentFragment extends Fragment {
    /** The library role of the merged class (a file-backed store, extended by FileSyncWriter): its file and config. */
    public File file;
    public Object config;

    public ParentFragment() {
    }

    public ParentFragment(File file, Object config) {
        this.file = file;
        this.config = config;
    }

    /** The store's processing step run by SuspendAdapter mode 1; the plainest stand-in, it completes at once. */
    public static Object process(ParentFragment target, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }

    /** The screens build their views in the two-argument form. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public final FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public final FragmentActivity S() {
        return requireActivity();
    }

    public final FragmentActivity requireMainActivity() {
        return requireActivity();
    }

    public final FragmentActivity getMainActivity() {
        return requireActivity();
    }

    public final FragmentActivity getRequireMainActivity() {
        return requireActivity();
    }

    public final LifecycleOwner t() {
        return getViewLifecycleOwner();
    }

    public final LifecycleOwnerHolder getViewLifecycle() {
        return new LifecycleOwnerHolder(getViewLifecycleOwner());
    }

    public final boolean w() {
        return isAdded();
    }

    public final boolean isHostAttached() {
        return isAdded();
    }

    public final String getStringRes(int res) {
        return getString(res);
    }

    public final String formatStringRes(Object[] args, int res) {
        return getString(res, args);
    }

    public final ModelStore getModelStore() {
        return new ModelStore(getViewModelStore());
    }

    /** The file-backed store role (FileSyncWriter): set once its scope is closed. */
    public final AtomicBoolean closed = new AtomicBoolean();
}
