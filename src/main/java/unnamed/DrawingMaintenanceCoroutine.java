/*
 * Runs one of six background jobs picked by mode: report whether a flow state is other than idle,
 * run a main-activity action, save the canvas session, delete the selected drawings, reload the
 * drawing list, or reload a folder's projects. Each job works on the object held in target. create
 * makes a fresh instance with the same mode and target, invoke calls create and then
 * invokeSuspend, and invokeSuspend switches on mode to do the work. Only mode 0 takes its target
 * from create's argument; the other modes receive theirs through the three-argument constructor.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.pellania.db.AppDb;
import com.pellania.fragments.MyDrawingsFragment;
import com.pellania.vectorassetcreator.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Function2 so a caller can start a job with a scope or state plus a continuation;
 * invoke yields Unit for every mode except 0.
 */
public final class DrawingMaintenanceCoroutine extends SuspendLambda implements Function2 {
    /**
     * Selects the job in create, invoke and invokeSuspend; modes 0 through 4 have their own
     * branches, and every other value falls to the project reload.
     */
    public final int mode;
    /**
     * The object the job works on; its type depends on mode (FlowState, MainActivityAction,
     * MainActivity, MyDrawingsFragment, DrawingListModel or MyProjectsViewModel). It is cast
     * without checks, so a mismatched target throws ClassCastException.
     */
    public Object target;

    /**
     * Builds a mode-0 instance with no target; create assigns the target right after construction.
     */
    public DrawingMaintenanceCoroutine(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
        this.mode = 0;
    }

    /**
     * Arity is fixed at 2, matching invoke's two arguments.
     */
    public DrawingMaintenanceCoroutine(Object target, Continuation2 continuation2, int mode) {
        super(2, continuation2);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Returns a new instance for the same mode. Mode 0 stores value as its target, while the other
     * modes copy this.target through a cast and ignore value.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 continuation2) {
        DrawingMaintenanceCoroutine drawingMaintenanceCoroutine;
        switch (this.mode) {
            case 0: {
                drawingMaintenanceCoroutine = new DrawingMaintenanceCoroutine(2, continuation2);
                drawingMaintenanceCoroutine.target = value;
                return drawingMaintenanceCoroutine;
            }
            case 1: {
                return new DrawingMaintenanceCoroutine((MainActivityAction) this.target, continuation2, 1);
            }
            case 2: {
                return new DrawingMaintenanceCoroutine((MainActivity) this.target, continuation2, 2);
            }
            case 3: {
                return new DrawingMaintenanceCoroutine((MyDrawingsFragment) this.target, continuation2, 3);
            }
            case 4: {
                return new DrawingMaintenanceCoroutine((DrawingListModel) this.target, continuation2, 4);
            }
        }
        // Reached for mode 5 and for any other unexpected value, so such values are treated as a
        // projects reload.
        return new DrawingMaintenanceCoroutine((MyProjectsViewModel) this.target, continuation2, 5);
    }

    /**
     * Mode 0 returns invokeSuspend's Boolean; the other modes discard the result and return Unit.
     * t1 must be a FlowState in mode 0 and a CoroutineScope2 otherwise, or the cast throws.
     */
    @Override
    public final Object invoke(Object t1, Object t2) {
        int i = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0: {
                return ((DrawingMaintenanceCoroutine) create((FlowState) t1, (Continuation2) t2)).invokeSuspend(unit);
            }
            case 1: {
                ((DrawingMaintenanceCoroutine) create((CoroutineScope2) t1, (Continuation2) t2)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ((DrawingMaintenanceCoroutine) create((CoroutineScope2) t1, (Continuation2) t2)).invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ((DrawingMaintenanceCoroutine) create((CoroutineScope2) t1, (Continuation2) t2)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                ((DrawingMaintenanceCoroutine) create((CoroutineScope2) t1, (Continuation2) t2)).invokeSuspend(unit);
                return unit;
            }
        }
        ((DrawingMaintenanceCoroutine) create((CoroutineScope2) t1, (Continuation2) t2)).invokeSuspend(unit);
        return unit;
    }

    /**
     * Every branch first passes the resume value to FlagUtils.checkResult and then runs its work
     * straight through, with no suspension point of its own.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.mode) {
            case 0: {
                FlagUtils.checkResult(object);
                // True for any state other than IdleFlowState, false for idle.
                return !(((FlowState) this.target) instanceof IdleFlowState);
            }
            case 1: {
                FlagUtils.checkResult(object);
                ((MainActivityAction) this.target).invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                FlagUtils.checkResult(object);
                // isSyncing is true only while saveSession runs. Both the normal path and the
                // catch reset it, so an Exception from saveSession leaves the flag false and is
                // only printed.
                try {
                    ((MainActivity) this.target).isSyncing = true;
                    // Holding CanvasViewModel.syncLock keeps this save from overlapping other code
                    // that synchronizes on the same lock.
                    synchronized (CanvasViewModel.syncLock) {
                        ((MainActivity) this.target).getViewModel().saveSession();
                    }
                    ((MainActivity) this.target).isSyncing = false;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    ((MainActivity) this.target).isSyncing = false;
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                FlagUtils.checkResult(object);
                // Collects the ids of selected drawings for the SQL delete below.
                ArrayList<Integer> arrayList = new ArrayList<>();
                MyDrawingsFragment fragment = (MyDrawingsFragment) this.target;
                // Walks the list from the last index down to 0. Each selected drawing has its
                // storage removed according to storageType.
                for (int n4 = ((DrawingListModel) fragment.getDrawingListModel()).getDrawings().size() - 1; -1 < n4; n4--) {
                    Drawing drawing2 = (Drawing) ((DrawingListModel) fragment.getDrawingListModel()).getDrawings().get(n4);
                    if (drawing2.selected) {
                        // Types above 1 are handled as media-store images: the local file, the
                        // image row, and the thumbnail row and file are all removed.
                        if (drawing2.storageType > 1) {
                            String realPath = ((MainActivity) fragment.getMainActivity()).getRealPath(drawing2);
                            if (realPath != null) {
                                File file = new File(realPath);
                                // A missing or read-only file is skipped; the media-store cleanup
                                // below still runs.
                                if (file.exists() && file.canWrite()) {
                                    file.delete();
                                }
                            }
                            MainActivity activity = (MainActivity) fragment.getMainActivity();
                            Uri uri = AppHelper.resolveUri(activity, drawing2.path);
                            Context context = (MainActivity) fragment.getMainActivity();
                            // Any Exception in these queries or deletes is printed, and the loop
                            // moves on to the next drawing.
                            try {
                                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
                                long l;
                                // -1 marks that the URI matched no row; the thumbnail lookup and
                                // delete then use image_id=-1.
                                if (cursor != null && cursor.moveToFirst()) {
                                    l = cursor.getLong(cursor.getColumnIndex("_id"));
                                } else {
                                    l = -1L;
                                }
                                if (cursor != null) {
                                    cursor.close();
                                }
                                ContentResolver contentResolver = context.getContentResolver();
                                Uri thumbnailsUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
                                Cursor thumbnailCursor = contentResolver.query(thumbnailsUri, new String[]{"_data"}, "image_id=" + l, null, null);
                                String thumbnailPath;
                                if (thumbnailCursor != null && thumbnailCursor.moveToFirst()) {
                                    thumbnailPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex("_data"));
                                } else {
                                    thumbnailPath = null;
                                }
                                if (thumbnailCursor != null) {
                                    thumbnailCursor.close();
                                }
                                // The thumbnail file is deleted before its media-store row,
                                // because that row supplies the file's path.
                                if (thumbnailPath != null) {
                                    File thumbnailFile = new File(thumbnailPath);
                                    if (thumbnailFile.exists()) {
                                        thumbnailFile.delete();
                                    }
                                }
                                context.getContentResolver().delete(uri, null, null);
                                context.getContentResolver().delete(thumbnailsUri, "image_id=" + l, null);
                            }
                            catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            // Types 0 and 1, and any value below 2: a writable local file is
                            // deleted directly, otherwise content URIs are used.
                            String realPath = ((MainActivity) fragment.getMainActivity()).getRealPath(drawing2);
                            if (realPath != null) {
                                File file = new File(realPath);
                                if (file.exists() && file.canWrite()) {
                                    // Type 0 removes just the file, while type 1 may remove its
                                    // whole folder.
                                    if (drawing2.storageType == 0) {
                                        file.delete();
                                    } else {
                                        String drawingPath = ((MainActivity) fragment.getMainActivity()).getRealPath(drawing2);
                                        if (drawingPath != null) {
                                            File drawingFile = new File(drawingPath);
                                            File parentFile = drawingFile.getParentFile();
                                            File[] files = parentFile.listFiles();
                                            // listFiles returns null when the parent cannot be
                                            // listed, and then nothing is deleted.
                                            if (files != null) {
                                                // Remove the whole folder when it holds more than one file and the others are only .ttf fonts
                                                boolean onlyFonts = files.length > 1;
                                                // For a folder holding a.svg and b.ttf, the length
                                                // is 2 and the only other file ends in ttf, so the
                                                // folder goes. With a.svg alone, a length of 1 makes
                                                // onlyFonts false and only a.svg is deleted. Any
                                                // sibling that is not a ttf also keeps the folder.
                                                for (File other : files) {
                                                    if (!Checks.areEqual(other.getName(), drawingFile.getName())
                                                            && !ImageFileUtils.getExtension(other).equals("ttf")) {
                                                        onlyFonts = false;
                                                        break;
                                                    }
                                                }
                                                if (onlyFonts) {
                                                    AppHelper.deleteRecursively(parentFile);
                                                    // If the recursive delete left the directory in
                                                    // place, a plain delete is tried once more.
                                                    if (parentFile.exists()) {
                                                        parentFile.delete();
                                                    }
                                                } else {
                                                    drawingFile.delete();
                                                }
                                            }
                                        }
                                    }
                                } else if (drawing2.storageType == 0) {
                                    // File absent or read-only: a type-0 drawing is removed
                                    // through its resolved content URI.
                                    MainActivity activity = (MainActivity) fragment.getMainActivity();
                                    Uri uri = AppHelper.resolveUri(activity, drawing2.path);
                                    AppHelper.deleteContentUri((MainActivity) fragment.getMainActivity(), uri);
                                } else if (Build.VERSION.SDK_INT >= 29) {
                                    String drawingPath = ((MainActivity) fragment.getMainActivity()).getRealPath(drawing2);
                                    if (drawingPath != null) {
                                        // relativePath is the parent directory with a trailing
                                        // slash, the form compared against the relative_path
                                        // column.
                                        String parent = new File(drawingPath).getParent();
                                        String relativePath = parent.concat("/");
                                        // Only a path that splits into exactly four pieces on
                                        // slashes triggers a delete of every Downloads row in that
                                        // directory. Other depths fall back to deleting the
                                        // drawing's own URI.
                                        if (StringUtils.split(relativePath, new String[]{"/"}).size() == 4) {
                                            Context context = (MainActivity) fragment.getMainActivity();
                                            ArrayList<Uri> uris = new ArrayList<>();
                                            Cursor query = context.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "relative_path = ?", new String[]{relativePath}, null);
                                            // Each matching row id becomes a Downloads content
                                            // URI; the cursor is closed once all rows are read.
                                            while (query != null && query.moveToNext()) {
                                                long l = query.getLong(0);
                                                uris.add(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, String.valueOf(l)));
                                            }
                                            if (query != null) {
                                                query.close();
                                            }
                                            for (Uri uri : (List<Uri>) CollectionHelper.toList(uris)) {
                                                Context uriContext = (MainActivity) fragment.getMainActivity();
                                                try {
                                                    // Only content-scheme URIs are deleted. A failure on
                                                    // one is printed and the rest are still tried.
                                                    if ("content".equalsIgnoreCase(uri.getScheme())) {
                                                        uriContext.getContentResolver().delete(uri, null, null);
                                                    }
                                                }
                                                catch (Exception exception) {
                                                    exception.printStackTrace();
                                                }
                                            }
                                        } else {
                                            MainActivity activity = (MainActivity) fragment.getMainActivity();
                                            Uri uri = AppHelper.resolveUri(activity, drawing2.path);
                                            AppHelper.deleteContentUri((MainActivity) fragment.getMainActivity(), uri);
                                        }
                                    }
                                }
                                // The cached thumbnail named by thumbName is removed whenever the
                                // real path resolved, whichever branch ran above.
                                String extraFileName = drawing2.thumbName;
                                if (extraFileName != null) {
                                    new File(AppHelper.getThumbnailPath((MainActivity) fragment.getMainActivity(), extraFileName)).delete();
                                }
                            }
                        }
                        // The id is recorded for every selected drawing, even when a storage
                        // delete failed or was skipped.
                        arrayList.add(drawing2.id);
                    }
                    // This block sits inside the loop, so it runs for each list entry and deletes
                    // the rows for the ids gathered so far. The SQL gets one placeholder per
                    // collected id.
                    Context applicationContext = ((MainActivity) fragment.getMainActivity()).getApplicationContext();
                    ProjectDao drawingDao = DbProvider.getDatabase(applicationContext).projectDao();
                    StringBuilder stringBuilder = new StringBuilder("delete from drawing where id in (");
                    SqlHelper.appendPlaceholders(arrayList.size(), stringBuilder);
                    String sql = stringBuilder.append(")").toString();
                    // The write passes false, true where the reads below pass true, false.
                    // StringListLambda receives both the SQL text and the id list.
                    CoreUtils.runInTransaction(drawingDao.database, false, true, new StringListLambda(0, sql, arrayList));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                FlagUtils.checkResult(object);
                DrawingListModel drawingListModel = (DrawingListModel) this.target;
                Application application = drawingListModel.application;
                AppDb appDb = DbProvider.getDatabase(application);
                List list;
                // An empty searchText lists all drawings, with listMode 0 and any other value
                // picking different stored queries. Otherwise the text is wrapped in % on both
                // sides; for example, "cat" becomes "%cat%".
                if (drawingListModel.searchText.length() == 0) {
                    list = drawingListModel.listMode == 0
                            ? (List) CoreUtils.runInTransaction(appDb.projectDao().database, true, false, new IndexedLambda(13))
                            : (List) CoreUtils.runInTransaction(appDb.projectDao().database, true, false, new IndexedLambda(14));
                } else {
                    ProjectDao drawingDao = appDb.projectDao();
                    String pattern = "%" + drawingListModel.searchText + "%";
                    list = (List) CoreUtils.runInTransaction(drawingDao.database, true, false, new StringLambda(0, pattern));
                }
                // The loaded list is handed to items with post, after the database call has
                // returned.
                drawingListModel.items.post(list);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                FlagUtils.checkResult(object);
                MyProjectsViewModel projectsFragmentState = (MyProjectsViewModel) this.target;
                Application application = projectsFragmentState.application;
                AppDb appDb = DbProvider.getDatabase(application);
                List list;
                // With an empty query, the current folder's projects load by folder.id, and
                // sortOrder 0 or any other value picks IntLambda 7 or 5. A non-empty query passes
                // only the %-wrapped pattern, without the folder id.
                if (projectsFragmentState.query.length() == 0) {
                    if (projectsFragmentState.sortOrder == 0) {
                        ProjectDao projectDao = appDb.projectDao();
                        FolderState folder = projectsFragmentState.currentFolder;
                        list = (List) CoreUtils.runInTransaction(projectDao.database, true, false, new IntLambda(folder.id, 7));
                    } else {
                        ProjectDao projectDao = appDb.projectDao();
                        FolderState folder = projectsFragmentState.currentFolder;
                        list = (List) CoreUtils.runInTransaction(projectDao.database, true, false, new IntLambda(folder.id, 5));
                    }
                } else {
                    ProjectDao projectDao = appDb.projectDao();
                    String pattern = "%" + projectsFragmentState.query + "%";
                    list = (List) CoreUtils.runInTransaction(projectDao.database, true, false, new StringLambda(3, pattern));
                }
                // Folder info is refreshed from the same database before the project list is
                // posted.
                projectsFragmentState.updateFolderInfo(appDb, projectsFragmentState.currentFolder.id);
                projectsFragmentState.projects.post(list);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
