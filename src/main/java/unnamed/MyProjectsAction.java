/*
 * Runs one of several fragment actions on the project list, chosen by the byte id given at
 * construction; invoke() switches on that id and always returns kotlin.Unit. Ids 0 and 4 pass
 * requestEditor a new instance carrying id 10 or 8, and those ids call openProject or
 * openDocumentPicker. Ids 6 and 7 launch a LoadCoroutine on the fragment's lifecycle scope. Id 9
 * refreshes the empty-list message and the scroll position after the list changes. It reads and
 * writes fragment fields and the static CanvasViewModel.saveChanges flag.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellania.fragments.MyProjectsFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.util.Iterator;

public final class MyProjectsAction implements LogSink {
    /**
     * Ids 0 to 10 each have their own case; any other value only refreshes the menu state.
     */
    public final byte actionId;
    public final MyProjectsFragment fragment;

    public MyProjectsAction(MyProjectsFragment fragment, byte b1) {
        this.actionId = b1;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte actionId = this.actionId;
        int index = 0;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MyProjectsFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                fragment.requestEditor(new MyProjectsAction(fragment, (byte) 10));
                return unit;
            case 1:
                // Clears the shared saveChanges flag before opening, which case 10 does not do.
                CanvasViewModel.saveChanges = false;
                fragment.openProject();
                return unit;
            case 2:
                fragment.importProjects();
                return unit;
            case 3:
                fragment.showAdThen();
                return unit;
            case 4:
                fragment.requestEditor(new MyProjectsAction(fragment, (byte) 8));
                return unit;
            case 5:
                fragment.openDocumentPicker();
                return unit;
            case 6:
                MainActivity activity = (MainActivity) fragment.requireActivity();
                int launchMode = MainActivity.launchMode;
                // The pending action on the activity is cleared before the load with selector 0
                // starts.
                activity.setPendingAction(null);
                CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(fragment), null, new LoadCoroutine(fragment, null, (byte) 0), 3);
                return unit;
            case 7:
                // The editor starts the new project without asking again.
                CanvasViewModel.saveChanges = false;
                CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(fragment), null, new LoadCoroutine(fragment, null, (byte) 2), 3);
                return unit;
            case 8:
                fragment.openDocumentPicker();
                return unit;
            case 9:
                // emptyFlag is reset to false only while the load state is 0; other states leave
                // it unchanged.
                if (((MyProjectsViewModel) fragment.getPresenter()).getLoadState() == 0) {
                    ((MyProjectsViewModel) fragment.getPresenter()).emptyFlag.setValue(Boolean.FALSE);
                }
                boolean empty = ((MyProjectsViewModel) fragment.getPresenter()).getItems().isEmpty();
                int emptyMessageRes;
                // An empty query picks the message by folder (the root gives no_project_yet,
                // otherwise empty_folder); any query text gives no_project_found.
                if (((MyProjectsViewModel) fragment.getPresenter()).query.length() == 0) {
                    FolderState folderState = ((MyProjectsViewModel) fragment.getPresenter()).currentFolder;
                    emptyMessageRes = folderState.id == 0 ? R.string.no_project_yet : R.string.empty_folder;
                } else {
                    emptyMessageRes = R.string.no_project_found;
                }
                ((TextView) fragment.binding.noProjectsMessage).setText(emptyMessageRes);
                // The message is visible only when the item list is empty and hidden otherwise.
                AppUtils.setViewVisible((TextView) fragment.binding.noProjectsMessage, empty);
                fragment.updateMenuState();
                // dialogShown is consumed here, so the jump to the top happens once per time the
                // flag is set.
                if (fragment.dialogShown) {
                    fragment.dialogShown = false;
                    ((RecyclerView) fragment.binding.recyclerView).scrollToPosition(0);
                }
                Number id = fragment.pendingSelection;
                if (id == null) {
                    return unit;
                }
                int intValue = id.intValue();
                // Clearing pendingSelection before the search means a later refresh does not
                // scroll to it again.
                fragment.pendingSelection = null;
                Iterator iterator = ((MyProjectsViewModel) fragment.getPresenter()).getItems().iterator();
                // Linear search for the first item with the pending id, counting the position in
                // index. For example, ids [4, 7, 9] with pending id 9 give index 2, and pending id
                // 5 gives -1, so nothing scrolls.
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((FileEntry) iterator.next()).id == intValue) {
                        break;
                    }
                    index++;
                }
                if (index >= 0) {
                    ((RecyclerView) fragment.binding.recyclerView).scrollToPosition(index);
                }
                return unit;
            case 10:
                fragment.openProject();
                return unit;
            default:
                fragment.updateMenuState();
                return unit;
        }
    }
}
