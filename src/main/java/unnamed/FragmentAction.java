/*
 * Runs one of several fragment actions chosen by a byte kind given at construction, and also acts
 * as an import callback that reports how a restore ended. run dispatches on type: a canvas refresh
 * while an image or text item is edited, a coroutine launch in the fragment's lifecycle scope, a
 * render view redraw, re-applying the color picker's current color, nothing, or an image-too-large
 * toast. No state is kept between calls.
 */
package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;
import com.pellania.views.ColorPicker;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentAction implements Runnable, ImportCallback {
    public final byte type;
    public final MainFragment fragment;

    public FragmentAction(MainFragment mainFragment, byte t) {
        type = t;
        fragment = mainFragment;
    }

    @Override public final void run() {
        switch (type) {
            case 0:
                MainFragment mainFragment = fragment;
                PathItem itemInEdition = ((Document) mainFragment.getPresenter()).itemInEdition;
                // Only image and text items are refreshed here; any other item in edition, or
                // none, leaves the canvas as it is.
                if ((itemInEdition instanceof ImageItem) || (itemInEdition instanceof SvgText)) {
                    mainFragment.getCanvasState().refreshView();
                    return;
                }
                return;
            case 1:
                MainFragment mainFragment2 = fragment;
                // Launching in the fragment's lifecycle scope cancels the task when the fragment
                // is destroyed, so it never outlives the view it updates.
                CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(mainFragment2);
                FragmentTask task = new FragmentTask(mainFragment2, null, (byte) 0);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CoroutineBlock(scope, task, null, (byte) 6));
                return;
            case 2:
                fragment.getRenderView().invalidate();
                return;
            case 3:
                MainFragment mainFragment3 = fragment;
                FragmentBindings fragmentBindings = mainFragment3.binding;
                ColorPicker colorPicker = fragmentBindings.colorPicker;
                FragmentBindings fragmentBindings2 = mainFragment3.binding;
                // The picker's own current color is passed back to selectColor, so the selection
                // is set again to the color it already holds.
                colorPicker.selectColor(fragmentBindings2.colorPicker.getCurrentColor());
                return;
            case 13:
                // OK of the "saved as" message: it only closes.
                return;
            // Every kind not listed above, 4 through 12 and any other value, ends here with the
            // image-too-large toast, shown with the true flag like the failure toast in onResult.
            default:
                MainFragment mainFragment4 = fragment;
                MainActivity activity = (MainActivity) mainFragment4.getHostActivity();
                int i = MainActivity.loadingCounter;
                activity.showToast(R.string.image_too_large, true);
                return;
        }
    }

    // Kind 10: how a local zip restore ended (1 restored, 0 no database in the archive, 2 failed).
    @Override
    public final void onResult(int result) {
        MainActivity activity = (MainActivity) fragment.getHostActivity();
        // The loading indicator is hidden first, whatever the result, so it never stays up after a
        // failure.
        activity.hideLoading();
        if (result == 1) {
            // The open drawing's row and folder may be gone or another's in the restored database:
            // it is saved again under a name, as a new project at the root.
            activity.getVm().setProjectInfo(null);
            activity.getVm().getFolderState().reset();
            fragment.showToolTitle();
            activity.showToast(R.string.projects_restored, false);
            // A coin is spent only on a successful restore; the other results cost nothing.
            activity.coinsStorageManager.spendCoin();
        } else {
            activity.showToast(R.string.something_went_wrong, true);
        }
    }
}
