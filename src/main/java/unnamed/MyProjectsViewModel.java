package unnamed;

import android.app.Application;

import com.pellania.db.AppDb;

import java.util.ArrayList;
import java.util.List;


/**
 * State of the My projects screen that outlives its view: the folder being browsed, the search
 * query, the sort order (pref key_pst: 0 newest first, else by title), the loaded entries, the
 * multi-select mode and the projects picked for export. clipboardId is the project copied for
 * pasting.
 */
public final class MyProjectsViewModel extends Presenter {
    public static Integer clipboardId;

    public final Application application;
    public FolderState currentFolder;
    public Integer startFolderId;
    public String query = "";
    public int sortOrder;
    public int targetFolderId;
    public int selectedPosition = -1;
    public boolean openFromSearch;
    public List exportList;
    public LiveValue projects;
    public final LiveValue multiSelect = new LiveValue(Boolean.FALSE);
    public final LiveValue emptyFlag = new LiveValue(Boolean.TRUE);
    public int loadState;

    public MyProjectsViewModel(Application application) {
        super(application);
        this.application = application;
    }

    /** Reads the entries of the current folder (or the search results) again, off the main thread. */
    public void reload() {
        if (projects == null) {
            projects = new LiveValue();
        }
        loadState++;
        // The loading body has no suspension point, so it runs straight through on its own thread.
        DrawingMaintenanceCoroutine loader = new DrawingMaintenanceCoroutine(this, null, 5);
        new Thread(() -> loader.invokeSuspend(kotlin.Unit.INSTANCE)).start();
    }

    /** The number of reloads that have not delivered their entries yet. */
    public int getLoadState() {
        return loadState;
    }

    public List getItems() {
        Object value = projects != null ? projects.getValue() : null;
        return value != null ? (List) value : new ArrayList();
    }

    public int itemCount() {
        return getItems().size();
    }

    /** The entry at selectedPosition, the one whose menu or open action was used last. */
    public FileEntry getSelectedEntry() {
        return (FileEntry) getItems().get(selectedPosition);
    }

    /** Moves to the folder folderId (the one a new project goes into), on the loading thread. */
    public void loadProjects(AppDb appDb, int folderId) {
        currentFolder.id = folderId;
        updateFolderInfo(appDb, folderId);
    }

    /**
     * Refreshes name, level, path and full path of the browsed folder from its row and its parents'.
     * Runs on the loading thread.
     */
    public void updateFolderInfo(AppDb appDb, int folderId) {
        updateFolderInfo(appDb, folderId, currentFolder);
    }

    /** The same for folder, a folder other than the browsed one (the editor's). */
    public static void updateFolderInfo(AppDb appDb, int folderId, FolderState folder) {
        if (folderId == 0) {
            folder.reset();
            return;
        }
        ProjectDao dao = appDb.projectDao();
        ProjectData row = dao.getProject(folderId);
        folder.name = row.name;
        folder.level = row.depth;
        StringBuilder fullPath = new StringBuilder("/").append(row.name);
        int parentId = row.folderId;
        while (parentId != 0) {
            ProjectData parent = dao.getProject(parentId);
            fullPath.insert(0, "/" + parent.name);
            parentId = parent.folderId;
        }
        folder.fullPath = fullPath.toString();
        // The editor titles a project in a folder path + "/" + name: "a/b/name" in /a/b.
        folder.path = folder.fullPath.substring(1);
    }
}
