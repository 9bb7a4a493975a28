/*
 * Reacts to events from the drawings list, choosing one handler by the byte type fixed at
 * construction and driving the fragment, its DrawingsViewModel presenter and the host MainActivity
 * from there. The handlers toggle an item's selection, enter and leave selection mode, forward
 * search progress, apply a finished folder load, run popup menu actions, show failure toasts,
 * change the sort and open a tapped item. Shared state lives on the view model. selectedPosition
 * decides which item getSelectedItem returns, suppressNavigation records that search was closed
 * for selection, and section, subPaths and sortMode shape the next reload.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pellania.fragments.MyDrawingsFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;

public final class DrawingsFragmentCallback implements ActionCallback {

    /**
     * Values 0 to 7 each pick their own handler in invoke; any other value, including a negative
     * byte, falls to the default branch that opens the tapped item.
     */
    public final byte type;
    public final MyDrawingsFragment fragment;

    public DrawingsFragmentCallback(MyDrawingsFragment fragment, byte actionType) {
        this.type = actionType;
        this.fragment = fragment;
    }

    // The type chosen at construction selects which drawings-screen event this callback handles.
    @Override
    public final Object invoke(Object arg) {
        byte actionType = this.type;
        // Holds a rename dialog already attached under the "ProjectName" tag; only the rename path
        // of case 5 sets it.
        ProjectNameDialog value = null;
        // Every branch returns this same Unit value, so callers never get anything else back.
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final MyDrawingsFragment fragment = this.fragment;

        switch (actionType) {
            case 0: {
                // The position has to be stored first because getSelectedItem reads it. The branch
                // then flips that item's selected flag and posts true to selectionChanged so
                // observers refresh.
                int mode = (Integer) arg;
                ((DrawingsViewModel) fragment.getPresenter()).selectedPosition = mode;
                ((DrawingsViewModel) fragment.getPresenter()).getSelectedItem().selected = !((DrawingsViewModel) fragment.getPresenter()).getSelectedItem().selected;
                ((DrawingsViewModel) fragment.getPresenter()).selectionChanged.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                Boolean selecting = (Boolean) arg;
                selecting.getClass();
                boolean isSelecting = selecting.booleanValue();
                // Entering selection while search is open closes the search and sets
                // suppressNavigation. Leaving selection with that flag set clears it and reopens
                // search with the saved searchText, so the user gets back the query they had.
                if (isSelecting) {
                    if (((MainActivity) fragment.requireHostActivity()).isSearchVisible()) {
                        ((DrawingsViewModel) fragment.getPresenter()).suppressNavigation = true;
                        MainActivity.setSearchModeDefault((MainActivity) fragment.requireHostActivity(), false, false, 4);
                    }
                } else if (((DrawingsViewModel) fragment.getPresenter()).suppressNavigation) {
                    ((DrawingsViewModel) fragment.getPresenter()).suppressNavigation = false;
                    ((MainActivity) fragment.requireHostActivity()).setSearchMode(((DrawingsViewModel) fragment.getPresenter()).searchText, true, false);
                    fragment.updateSelectionActions();
                }
                DrawingsAdapter adapter = fragment.getAdapter();
                boolean selectableMode = isSelecting;
                // The adapter changes only when the mode actually flips, so passing the same value
                // twice neither refreshes rows nor notifies the listener.
                if (selectableMode != adapter.selectionMode) {
                    adapter.selectionMode = selectableMode;
                    if (selectableMode) {
                        // Every row from 0 to the item count is refreshed on entry. The listener,
                        // when set, is told in both directions.
                        adapter.refreshRange(0, adapter.getItems().size());
                        LogSink selectionListener = adapter.selectionListener;
                        if (selectionListener != null) {
                            selectionListener.invoke();
                        }
                    } else {
                        adapter.setSelectable(false);
                        LogSink selectionListener = adapter.selectionListener;
                        if (selectionListener != null) {
                            selectionListener.invoke();
                        }
                    }
                }
                return unit;
            }
            case 2: {
                Integer progress = (Integer) arg;
                // Progress is forwarded only while the view model's searchVisible flag is set;
                // otherwise it is dropped, and a null value is only caught on the forwarding path.
                if (((DrawingsViewModel) fragment.getPresenter()).searchVisible) {
                    MainActivity activity = (MainActivity) fragment.requireHostActivity();
                    progress.getClass();
                    activity.updateProgress(progress);
                }
                return unit;
            }
            case 3: {
                LoadResult loadResult = (LoadResult) arg;
                DrawingsAdapter adapter = fragment.getAdapter();
                DocumentFileAccess access = ((DrawingsViewModel) fragment.getPresenter()).getAccess(loadResult.folder.folder);
                ArrayList items = loadResult.items;
                // The access for the loaded folder is assigned before setItems. The empty state,
                // the selection actions and the loading indicator are then updated from the new
                // list.
                adapter.access = access;
                adapter.setItems(items);
                fragment.updateEmptyState();
                fragment.updateSelectionActions();
                ((MainActivity) fragment.requireHostActivity()).hideLoading();
                DrawingSection folderEntry = loadResult.folder;
                // Because of the identity comparison, a result for another section still fills the
                // adapter but never starts a folder access check.
                if (folderEntry == ((DrawingsViewModel) fragment.getPresenter()).section) {
                    AccessStatus status = loadResult.status;
                    if (status == AccessStatus.NEEDS_PERMISSION || status == AccessStatus.NEEDS_FOLDER_GRANT) {
                        // checkFolderAccess runs only when add returns true, so a folder the
                        // collection already holds is not checked again.
                        if (((DrawingsViewModel) fragment.getPresenter()).pendingPermissionRequests.add(folderEntry.folder)) {
                            fragment.checkFolderAccess(folderEntry.folder);
                        }
                    }
                }
                return unit;
            }
            case 4: {
                int generation = ((Integer) arg).intValue();
                // A generation of 0 or below shows nothing. isHostAttached is tested first so
                // requireHostActivity is reached only while a host is present.
                if (generation > 0 && fragment.isHostAttached()) {
                    MainActivity activity = (MainActivity) fragment.requireHostActivity();
                    int counter = MainActivity.loadingCounter;
                    activity.showToast(R.string.something_went_wrong, true);
                }
                return unit;
            }
            // The constraint overlay is hidden for every menu id, including ids that match none of
            // delete, rename or share.
            case 5: {
                ((MainActivity) fragment.requireHostActivity()).hideConstraintOverlay();
                // The popup menu hands the picked item's id.
                int menuItemId = (Integer) arg;
                if (menuItemId != R.id.action_delete_drawing) {
                    if (menuItemId != R.id.action_rename_drawing) {
                        if (menuItemId == R.id.action_share) {
                            fragment.shareDrawings(AppUtils.singletonList(((DrawingsViewModel) fragment.getPresenter()).getSelectedItem()));
                        }
                    } else {
                        final IconDescriptor drawing = ((DrawingsViewModel) fragment.getPresenter()).getSelectedItem();
                        // A dialog already attached under the "ProjectName" tag is reused and
                        // reconfigured but not shown again. Otherwise a new one is created and
                        // shown under that tag.
                        DialogBase existingDialog = fragment.findFragmentByTag("ProjectName");
                        if (existingDialog instanceof ProjectNameDialog) {
                            value = (ProjectNameDialog) existingDialog;
                        }
                        ProjectNameDialog dialog = value == null ? new ProjectNameDialog() : value;
                        // These fields are set before showDialog, so the dialog opens with
                        // isCreating false, the drawing's current name and a RenameDrawingAction
                        // bound to this fragment and drawing.
                        dialog.isCreating = false;
                        dialog.initialName = drawing.name;
                        dialog.onNameChosen = new RenameDrawingAction(fragment, drawing, (byte) 8);
                        if (value == null) {
                            dialog.showDialog(((MainActivity) fragment.requireHostActivity()).getDialogFragmentManager(), "ProjectName");
                        }
                    }
                } else {
                    Object[] quoteArgs = new Object[1];
                    IconDescriptor drawing = ((DrawingsViewModel) fragment.getPresenter()).getSelectedItem();
                    // The name is wrapped in quotes before formatting, so a drawing named sketch
                    // appears as "sketch" inside the delete_wildcard text.
                    quoteArgs[0] = PathJoiner.join("\"", drawing.name, "\"");
                    String message = fragment.formatStringRes(quoteArgs, R.string.delete_wildcard);
                    BaseFragment.showSimpleDialog(fragment, null, message, new DeferredAction(fragment, drawing, (byte) 8), 25);
                }
                return unit;
            }
            case 6: {
                boolean wasRemoved = ((Boolean) arg).booleanValue();
                // A true result shows nothing. A false one shows the error toast, but only while a
                // host is attached.
                if (!wasRemoved && fragment.isHostAttached()) {
                    MainActivity activity = (MainActivity) fragment.requireHostActivity();
                    int counter = MainActivity.loadingCounter;
                    activity.showToast(R.string.something_went_wrong, true);
                }
                return unit;
            }
            case 7: {
                int sortMode = (Integer) arg;
                // The sort mode is saved under "key_d_sort" and set on the view model before
                // reload is called, so the reload uses the new order.
                AppUtils.savePreferenceInt(sortMode, (MainActivity) fragment.requireHostActivity(), "key_d_sort");
                ((MainActivity) fragment.requireHostActivity()).showLoading(null);
                ((DrawingsViewModel) fragment.getPresenter()).sortMode = sortMode;
                ((DrawingsViewModel) fragment.getPresenter()).reload();
                return unit;
            }
            default: {
                int mode = (Integer) arg;
                ((DrawingsViewModel) fragment.getPresenter()).selectedPosition = mode;
                // While the vertical toolbar is visible, this tap only hides it and opens nothing.
                if (((MainActivity) fragment.requireHostActivity()).getRvToolbarVer().getVisibility() == View.VISIBLE) {
                    ((MainActivity) fragment.requireHostActivity()).updateToolbarVisibility(false);
                    return unit;
                }
                // The soft keyboard is hidden through the focused view's window token. With no
                // focused view there is no token, and the keyboard is left as it is.
                if (((MainActivity) fragment.requireHostActivity()).keyboardShown) {
                    MainActivity activity = (MainActivity) fragment.requireHostActivity();
                    Object service = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    service.getClass();
                    InputMethodManager imm = (InputMethodManager) service;
                    View focusedView = activity.getCurrentFocus();
                    IBinder token = focusedView != null ? focusedView.getWindowToken() : null;
                    if (token != null) {
                        imm.hideSoftInputFromWindow(token, 0);
                    }
                }
                IconDescriptor selectedItem = ((DrawingsViewModel) fragment.getPresenter()).getSelectedItem();
                // Opening a folder records its path in subPaths under the current section and then
                // reloads, so each section keeps its own current folder.
                if (selectedItem.isFolder()) {
                    ((MainActivity) fragment.requireHostActivity()).showLoading(null);
                    DrawingsViewModel vm = (DrawingsViewModel) fragment.getPresenter();
                    String folderPath = selectedItem.path;
                    vm.subPaths.put(vm.section, folderPath);
                    vm.reload();
                } else {
                    // Opening a drawing first closes search. It then passes the drawing's key
                    // string under "key_dst", with "key_hba" false, to onFragmentResult for the
                    // drawing destination; the key is built with the access for the current
                    // section's folder.
                    MainActivity.setSearchModeDefault((MainActivity) fragment.requireHostActivity(), false, false, 6);
                    Bundle args = new Bundle();
                    DrawingsViewModel vm = (DrawingsViewModel) fragment.getPresenter();
                    args.putString("key_dst", selectedItem.getKey(vm.getAccess(vm.section.folder)).asString());
                    args.putBoolean("key_hba", false);
                    fragment.onFragmentResult(R.id.destination_drawing, args);
                }
                return unit;
            }
        }
    }
}
