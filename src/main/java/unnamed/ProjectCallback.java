package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pellania.fragments.MyProjectsFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One event of the My projects screen, fixed by kind: 0 an item of a row's menu, 1 a sort order
 * chosen, 2 the "don't show again" mark of the export-multiple explanation, 3 the name of a new
 * folder, 4 the name for saving the open project, 5 a long tap on a row, 6 a project to open, 7 the
 * loaded entries, 8 multi-select switched.
 */
public final class ProjectCallback implements Function1 {
    public final MyProjectsFragment fragment;
    public final byte kind;

    public ProjectCallback(MyProjectsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        MyProjectsFragment fragment = this.fragment;
        MainActivity activity = (MainActivity) fragment.requireHostActivity();
        MyProjectsViewModel viewModel = (MyProjectsViewModel) fragment.getPresenter();
        switch (kind) {
            case 0:
                onMenuItem((Integer) value, fragment, viewModel);
                break;
            case 1: {
                int sortOrder = (Integer) value;
                // Saved before the reload, so the stored order is the one the list shows.
                AppUtils.savePreferenceInt(sortOrder, activity, "key_pst");
                activity.showLoading(null);
                viewModel.sortOrder = sortOrder;
                viewModel.reload();
                break;
            }
            case 2: {
                // Flag 8 of the shared "don't show again" bits, saved with the others under key_gef.
                boolean enabled = (Boolean) value;
                CanvasViewModel.gridSpacing = enabled ? CanvasViewModel.gridSpacing | 8 : CanvasViewModel.gridSpacing & ~8;
                AppUtils.savePreferenceInt(CanvasViewModel.gridSpacing, activity, "key_gef");
                break;
            }
            case 3:
                createFolder((String) value, fragment, viewModel);
                break;
            case 4:
                // The open work is saved under the name chosen, then the action that waited for it runs.
                activity.getMainViewModel().saveProject((String) value);
                if (fragment.pendingDialogAction != null) {
                    fragment.pendingDialogAction.invoke();
                }
                break;
            case 5: {
                int position = (Integer) value;
                FileEntry entry = (FileEntry) fragment.getAdapter().getItems().get(position);
                if (!Checks.areEqual(viewModel.multiSelect.getValue(), Boolean.TRUE)) {
                    entry.selected = true;
                    viewModel.multiSelect.setValue(Boolean.TRUE);
                } else {
                    entry.selected = !entry.selected;
                    fragment.getAdapter().notifyItemChanged(position);
                    fragment.updateMenuState();
                }
                break;
            }
            case 6: {
                viewModel.selectedPosition = (Integer) value;
                // Unsaved work is offered for saving first; either answer opens the project.
                if (CanvasViewModel.saveChanges) {
                    BaseFragment.showErrorDialog(fragment, R.string.save_changes_quest,
                            new MyProjectsAction(fragment, (byte) 0), new MyProjectsAction(fragment, (byte) 1), 17);
                } else {
                    new MyProjectsAction(fragment, (byte) 1).invoke();
                }
                break;
            }
            case 7:
                // A view made again gets the last entries once more, without a reload behind them.
                if (viewModel.loadState > 0) {
                    viewModel.loadState--;
                }
                activity.hideLoading();
                fragment.getAdapter().submit((List) value);
                break;
            default:
                fragment.getAdapter().setSelectionMode((Boolean) value);
                fragment.updateMenuState();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    private static void onMenuItem(int itemId, MyProjectsFragment fragment, MyProjectsViewModel viewModel) {
        FileEntry entry = viewModel.getSelectedEntry();
        ArrayList single = new ArrayList();
        single.add(entry);
        if (itemId == R.id.action_new_project) {
            fragment.createNewProject(entry.id);
        } else if (itemId == R.id.action_export_project) {
            fragment.exportItems(single);
        } else if (itemId == R.id.action_share) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, (kotlin.jvm.functions.Function2) new TaskContinuation(fragment, single, null, (byte) 8), 3);
        } else if (itemId == R.id.action_copy) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, (kotlin.jvm.functions.Function2) new TaskContinuation(fragment, entry, null, (byte) 7), 3);
        } else if (itemId == R.id.action_rename_video) {
            ProjectNameDialog dialog = new ProjectNameDialog();
            dialog.initialName = entry.name;
            dialog.onNameChosen = name -> {
                entry.name = (String) name;
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, (kotlin.jvm.functions.Function2) new TaskContinuation(fragment, entry, name, (byte) 9), 3);
                return kotlin.Unit.INSTANCE;
            };
            dialog.showDialog(((MainActivity) fragment.requireHostActivity()).getDialogFragmentManager(), "ProjectName");
        } else if (itemId == R.id.action_move_to) {
            moveTo(entry, fragment, viewModel);
        } else if (itemId == R.id.action_duplicate) {
            duplicate(entry, fragment, viewModel);
        } else if (itemId == R.id.action_delete_video) {
            for (Object item : fragment.getAdapter().getItems()) {
                ((FileEntry) item).selected = item == entry;
            }
            // No unmarks the row again.
            BaseFragment.showErrorDialog(fragment, R.string.delete_selected_projects,
                    new MyProjectsAction(fragment, (byte) 6), () -> {
                        entry.selected = false;
                        return kotlin.Unit.INSTANCE;
                    }, 17);
        }
    }

    /** Copies the project's row, thumbnail and image off the main thread, then shows the copy. */
    private static void duplicate(FileEntry entry, MyProjectsFragment fragment, MyProjectsViewModel viewModel) {
        MainActivity activity = (MainActivity) fragment.requireHostActivity();
        activity.showLoading(null);
        android.content.Context context = activity.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ProjectDao dao = DbProvider.getDatabase(context).projectDao();
            ProjectData data = dao.getProject(entry.id);
            int id = fragment.duplicateProject(dao, data, data.folderId, System.currentTimeMillis());
            main.post(() -> {
                fragment.pendingSelection = id;
                viewModel.reload();
            });
        }).start();
    }

    /**
     * Shows the folder tree (the root "/" first, then every folder but entry and those inside it)
     * and moves entry's row into the folder picked off the main thread, then shows the list again.
     */
    private static void moveTo(FileEntry entry, MyProjectsFragment fragment, MyProjectsViewModel viewModel) {
        MainActivity activity = (MainActivity) fragment.requireHostActivity();
        ProjectDao dao = DbProvider.getDatabase(activity.getApplicationContext()).projectDao();
        FolderBrowserDialog dialog = new FolderBrowserDialog();
        dialog.allNodes.add(new FolderInfo(0, -1, 0, "/", true));
        for (Object item : (List) CoreUtils.runInTransaction(dao.database, true, false, new ProjectQuery((byte) 11))) {
            ProjectData row = (ProjectData) item;
            if (row.ranking > 0) {
                dialog.allNodes.add(new FolderInfo(row.id, row.folderId, row.depth, row.name, true));
            }
        }
        // A folder can go neither into itself nor below itself.
        dialog.allNodes.removeIf(node -> ((FolderInfo) node).id == entry.id || dialog.isDescendantOf(((FolderInfo) node).id, entry.id));
        dialog.selectedId = entry.parentId;
        Handler main = new Handler(Looper.getMainLooper());
        dialog.listener = folderId -> {
            activity.showLoading(null);
            new Thread(() -> {
                // A project takes its folder's level, a folder one more (a top folder is level 1).
                int level = (folderId == 0 ? 0 : dao.getProject(folderId).depth) + (entry.ranking > 0 ? 1 : 0);
                CoreUtils.runInTransaction(dao.database, false, true, new StringListLambda(0,
                        "update project set parent_project_id = ?, folder_level = ? where id = ?", java.util.Arrays.asList(folderId, level, entry.id)));
                // What a moved folder holds goes as many levels up or down as the folder.
                CoreUtils.runInTransaction(dao.database, false, true, new StringListLambda(0, "with recursive inside(id) as (select id from project where parent_project_id = ?"
                        + " union all select project.id from project join inside on project.parent_project_id = inside.id) update project set folder_level = folder_level + ? where id in (select id from inside)",
                        java.util.Arrays.asList(entry.id, level - entry.depth)));
                // The open project's save writes the editor's folder, which follows the move; its path
                // and level follow a move of the folder itself (or of one it is in) too.
                FileEntry open = activity.getVm().getProjectInfo();
                if (open != null && open.id == entry.id) {
                    activity.getVm().getFolderState().id = folderId;
                }
                MyProjectsViewModel.updateFolderInfo(DbProvider.getDatabase(activity.getApplicationContext()), activity.getVm().getFolderState().id, activity.getVm().getFolderState());
                main.post(viewModel::reload);
            }).start();
        };
        dialog.showDialog(activity.getDialogFragmentManager(), "BrowseFolderDialog");
    }

    /** Adds a folder row under the browsed folder off the main thread, then shows the list with it. */
    private static void createFolder(String name, MyProjectsFragment fragment, MyProjectsViewModel viewModel) {
        MainActivity activity = (MainActivity) fragment.requireHostActivity();
        FolderState parent = viewModel.currentFolder;
        ProjectData folder = new ProjectData();
        folder.name = name;
        folder.ranking = 1;
        folder.folderId = parent.id;
        folder.depth = parent.id == 0 ? 1 : parent.level + 1;
        folder.date = System.currentTimeMillis();
        activity.showLoading(null);
        android.content.Context context = activity.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ProjectDao dao = DbProvider.getDatabase(context).projectDao();
            int id = (Integer) CoreUtils.runInTransaction(dao.database, false, true, new ProjectInsertCall(dao, folder, (byte) 0));
            main.post(() -> {
                fragment.pendingSelection = id;
                viewModel.reload();
            });
        }).start();
    }
}
