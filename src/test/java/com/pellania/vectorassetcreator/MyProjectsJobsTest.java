/*
 * Exercises the My projects screen and the project database beneath it. Every test starts from an
 * empty appDb and reset static editor state. Rows are written straight to the database by insert,
 * and the screen is opened through the drawer. Actions are driven by toolbar ids passed to
 * onCountChanged, row clicks, row menus and dialogs. Results are checked against the shown names,
 * titlesIn's database view of a folder, the editor's view model, toasts and started intents. The
 * closing tests work on the database alone: a migration from version 1 and the backup check.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.awaitStarted;
import static com.pellania.vectorassetcreator.Jobs.confirm;
import static com.pellania.vectorassetcreator.Jobs.current;
import static com.pellania.vectorassetcreator.Jobs.dialog;
import static com.pellania.vectorassetcreator.Jobs.menu;
import static com.pellania.vectorassetcreator.Jobs.row;
import static com.pellania.vectorassetcreator.Jobs.typeAndOk;
import static com.pellania.vectorassetcreator.Jobs.idle;
import static com.pellania.vectorassetcreator.Jobs.await;
import static com.pellania.vectorassetcreator.Jobs.forgetFileProviderRoots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellania.db.AppDb;
import com.pellania.fragments.MainFragment;
import com.pellania.fragments.MyProjectsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.CanvasViewModel;
import unnamed.DbProvider;
import unnamed.EllipseShape;
import unnamed.FileEntry;
import unnamed.FolderBrowserDialog;
import unnamed.IntLambda;
import unnamed.MyProjectsViewModel;
import unnamed.OpenHelperDelegate;
import unnamed.ProjectData;
import unnamed.ProjectInsertCall;

/** My projects through the screen's toolbar, rows, row menu and dialogs, and the appDb rules below them. */
@RunWith(RobolectricTestRunner.class)
public class MyProjectsJobsTest {

    /**
     * Both are set by openMyProjects, or by the helper that calls it.
     */
    private MainActivity activity;
    private NavHostFragment host;


    @Before
    public void resetStatics() throws ReflectiveOperationException {
        forgetFileProviderRoots();
        // Dropping the instance and deleting the file makes the next getDatabase build a new,
        // empty appDb.
        AppDb.instance = null;
        RuntimeEnvironment.getApplication().deleteDatabase("appDb");
        // A loading thread of an earlier test may still ask for the database: it then gets this one.
        db();
        // clipboardId holds the id of the project last copied; the paste tests set or read it
        // directly.
        MyProjectsViewModel.clipboardId = null;
        // saveChanges true makes the editor count its drawing as unsaved, so opening or starting a
        // project prompts first. gridSpacing and pendingCount go back to 0 because the export test
        // sets them to 8 and 1 to get past the explanation and coin checks.
        CanvasViewModel.saveChanges = false;
        CanvasViewModel.gridSpacing = 0;
        CanvasViewModel.pendingCount = 0;
    }


    // ---- helpers ----



    private AppDb db() {
        // Each call goes through DbProvider, so after resetStatics every helper works on the
        // freshly built database.
        return DbProvider.getDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Writes one project or folder row and returns its new id. A positive ranking marks a folder,
     * which gets depth 1 and no thumbnail. A project gets depth 0 and a thumbnail name of
     * t<title>.webp. date is nanoTime, so a later insert is newer and lists first under the
     * default newest-first sort: beta then alpha shows as alpha, beta.
     */
    private int insert(String title, int folder, int ranking, String paths) {
        ProjectData data = new ProjectData();
        data.name = title;
        data.folderId = folder;
        data.ranking = ranking;
        data.itemsData = paths;
        data.thumbnailName = ranking > 0 ? null : "t" + title + ".webp";
        data.width = 24;
        data.height = 24;
        data.date = System.nanoTime();
        data.depth = ranking > 0 ? 1 : 0;
        AppDb appDb = db();
        // The insert call's result is the new row id, boxed as an Integer. Ids start from 1 in the
        // fresh database and rise by one per insert.
        return (Integer) appDb.perform(false, true, new ProjectInsertCall(appDb.projectDao(), data, (byte) 0));
    }

    /**
     * A serialized ellipse from (2,2) to (20,12) used as itemsData, so an opened project gives the
     * editor exactly one layer with real geometry.
     */
    private String ellipse() {
        EllipseShape shape = new EllipseShape(RuntimeEnvironment.getApplication());
        shape.points.add(new android.graphics.PointF(2, 2));
        shape.points.add(new android.graphics.PointF(20, 12));
        return shape.toString();
    }

    /**
     * Reads the names of a folder's rows from the database directly, so checks see what was stored
     * rather than what the screen shows.
     */
    private List<String> titlesIn(int folder) {
        AppDb appDb = db();
        List<String> titles = new ArrayList<>();
        for (Object o : (List) appDb.perform(true, false, new IntLambda(folder, 5))) {
            titles.add(((FileEntry) o).name);
        }
        return titles;
    }

    private MyProjectsFragment openMyProjects() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_projects, 0);
        idle();
        MyProjectsFragment fragment = (MyProjectsFragment) current(host);
        // The list loads apart from the click that opened it, so tests read rows only after
        // awaitLoaded has seen the load finish.
        awaitLoaded(fragment);
        return fragment;
    }

    private static MyProjectsViewModel model(MyProjectsFragment fragment) {
        return (MyProjectsViewModel) fragment.getPresenter();
    }

    /**
     * Loaded means loadState is back to 0, the adapter holds the model's own list object, and
     * projects has been posted. The list is compared by identity, so a stale list still in the
     * adapter does not count.
     */
    private static void awaitLoaded(MyProjectsFragment fragment) {
        await(() -> model(fragment).loadState == 0 && fragment.getAdapter().getItems() == model(fragment).getItems()
                && model(fragment).projects.getValue() != null);
    }

    private static List<String> shown(MyProjectsFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Object o : fragment.getAdapter().getItems()) {
            names.add(((FileEntry) o).name);
        }
        return names;
    }


    // ---- browse ----

    @Test
    public void browseListsFoldersFirstOpensAFolderAndBackClimbsUp() {
        insert("Zeta", 0, 0, null);
        int folder = insert("Folder", 0, 1, null);
        insert("Inner", folder, 0, null);
        MyProjectsFragment fragment = openMyProjects();
        assertEquals(List.of("Folder", "Zeta"), shown(fragment));

        // Clicking a folder row opens it, and the model's currentFolder path becomes /Folder.
        row(fragment, 0).performClick();
        awaitLoaded(fragment);
        assertEquals(List.of("Inner"), shown(fragment));
        assertEquals("/Folder", model(fragment).currentFolder.fullPath);

        // The first back climbs to the root, id 0, with both rows shown again.
        fragment.onResumeFragment();
        awaitLoaded(fragment);
        await(() -> model(fragment).currentFolder.id == 0 && shown(fragment).size() == 2);
        assertEquals(List.of("Folder", "Zeta"), shown(fragment));

        // At the folder the screen was entered in, back leaves for the editor.
        fragment.onResumeFragment();
        idle();
        assertTrue(current(host) instanceof MainFragment);
    }

    // ---- open ----

    @Test
    public void openingAProjectLoadsItIntoTheEditorAndUnsavedWorkIsOfferedFirst() {
        int id = insert("Drawn", 0, 0, ellipse());
        MyProjectsFragment fragment = openMyProjects();
        // Marks the editor's drawing as unsaved, so the row click prompts before opening.
        CanvasViewModel.saveChanges = true;
        row(fragment, 0).performClick();
        // Unsaved work: the save prompt comes first; "no" opens the project without saving.
        confirm(activity, false);
        await(() -> current(host) instanceof MainFragment);
        // The editor now holds the clicked row, with its ellipse as the only layer, and loading
        // has cleared saveChanges.
        assertEquals(id, activity.getVm().getProjectInfo().id);
        assertEquals(1, activity.getVm().layerList.size());
        assertFalse(CanvasViewModel.saveChanges);
        // The ellipse comes back with its geometry, not as points at the origin.
        String d = unnamed.ShapeElement.svgDataOf((unnamed.ShapeElement) activity.getVm().layerList.get(0));
        assertFalse(d, d.startsWith("M0,0"));
    }

    @Test
    public void anOpenedProjectKeepsItsEvenOddFillRule() {
        EllipseShape shape = new EllipseShape(RuntimeEnvironment.getApplication());
        shape.points.add(new android.graphics.PointF(2, 2));
        shape.points.add(new android.graphics.PointF(20, 12));
        // The fill rule is set before serializing, so it must travel in the stored itemsData and
        // be restored when the project loads.
        shape.fillType = android.graphics.Path.FillType.EVEN_ODD;
        insert("Holes", 0, 0, shape.toString());
        MyProjectsFragment fragment = openMyProjects();
        row(fragment, 0).performClick();
        await(() -> current(host) instanceof MainFragment && activity.getVm().layerList.size() == 1);
        assertEquals(android.graphics.Path.FillType.EVEN_ODD, activity.getVm().layerList.get(0).fillType);
    }

    @Test
    public void anOpenedProjectBringsItsBackgroundPictureBack() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 4x4 PNG, so the editor can decode it as the background.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ProjectData data = new ProjectData();
        data.name = "Pictured";
        // Stored as a file: URI, while the editor's background reports the plain absolute path.
        data.backgroundPath = "file://" + image.getAbsolutePath();
        AppDb appDb = db();
        appDb.perform(false, true, new ProjectInsertCall(appDb.projectDao(), data, (byte) 0));
        MyProjectsFragment fragment = openMyProjects();
        row(fragment, 0).performClick();
        await(() -> current(host) instanceof MainFragment && activity.getVm().getProjectInfo() != null);
        assertEquals(image.getAbsolutePath(), activity.getVm().getCurrentBackground().path);
    }

    @Test
    public void aProjectOpenedInAFolderIsTitledWithTheFolderPath() {
        int folder = insert("Folder", 0, 1, null);
        insert("Inner", folder, 0, ellipse());
        MyProjectsFragment fragment = openMyProjects();
        // the tutorial is done
        activity.isFirstLaunch = false;
        row(fragment, 0).performClick();
        awaitLoaded(fragment);
        row(fragment, 0).performClick();
        await(() -> current(host) instanceof MainFragment && activity.getVm().getProjectInfo() != null);
        // The toolbar title joins the folder and project names, with no leading slash.
        assertEquals("Folder/Inner", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aRootProjectOpenedFromASearchInAFolderIsSavedAtTheRoot() {
        // Sun lives at the root. It is opened from a search run inside Shapes, and saving it must
        // leave it at the root with Shapes still empty.
        int folder = insert("Shapes", 0, 1, null);
        insert("Sun", 0, 0, ellipse());
        MyProjectsFragment fragment = openMyProjects();
        row(fragment, 0).performClick();
        awaitLoaded(fragment);
        fragment.onCountChanged(R.id.action_search);
        fragment.onSearchQueryChanged("sun");
        await(() -> shown(fragment).equals(List.of("Sun")));
        row(fragment, 0).performClick();
        await(() -> current(host) instanceof MainFragment && activity.getVm().getProjectInfo() != null);
        CanvasViewModel.saveChanges = true;
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_save, 0);
        await(() -> !CanvasViewModel.saveChanges);
        assertEquals(List.of("Shapes", "Sun"), titlesIn(0));
        assertEquals(List.of(), titlesIn(folder));
    }

    // ---- new project ----

    @Test
    public void newProjectFromAFolderMenuGoesToTheEditorInThatFolder() {
        int folder = insert("Folder", 0, 1, null);
        MyProjectsFragment fragment = openMyProjects();
        // The drawing makes way for the new project.
        unnamed.ImportUtil.loadLayers(activity, ellipse(), activity.getVm().layerList);
        // The row menu of Folder (row 0) starts a new project there, setting the editor's folder
        // id and path and emptying its layers.
        menu(fragment, 0, R.id.action_new_project);
        await(() -> current(host) instanceof MainFragment);
        assertEquals(folder, activity.getVm().getFolderState().id);
        assertEquals("/Folder", activity.getVm().getFolderState().fullPath);
        assertTrue(activity.getVm().layerList.isEmpty());

        // Unsaved work not kept ("no"): the editor asks no second time.
        unnamed.ImportUtil.loadLayers(activity, ellipse(), activity.getVm().layerList);
        CanvasViewModel.saveChanges = true;
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_projects, 0);
        idle();
        MyProjectsFragment again = (MyProjectsFragment) current(host);
        awaitLoaded(again);
        again.onCountChanged(R.id.action_new_project);
        confirm(activity, false);
        await(() -> current(host) instanceof MainFragment);
        assertNull(dialog(activity, "ConfirmationDialog"));
        assertTrue(activity.getVm().layerList.isEmpty());
    }

    @Test
    public void newProjectWithUnsavedWorkSavesItFirstThenStartsInTheFolderShown() {
        int folder = insert("Folder", 0, 1, null);
        MyProjectsFragment fragment = openMyProjects();
        row(fragment, 0).performClick();
        awaitLoaded(fragment);
        CanvasViewModel.saveChanges = true;
        // "Yes" to saving and then a name store the old drawing as Saved at the root. The new
        // project still starts in Folder, the folder the screen showed.
        fragment.onCountChanged(R.id.action_new_project);
        confirm(activity, true);
        typeAndOk(activity, "ProjectName", "Saved");
        await(() -> current(host) instanceof MainFragment);
        assertEquals(folder, activity.getVm().getFolderState().id);
        assertTrue(titlesIn(0).contains("Saved"));
    }

    // ---- new folder ----

    @Test
    public void newFolderAddsAFolderRowAndAnEmptyNameAddsNothing() {
        MyProjectsFragment fragment = openMyProjects();
        fragment.onCountChanged(R.id.action_new_folder);
        // A name of only spaces adds nothing; the next name is trimmed, so the single new row is
        // Icons.
        typeAndOk(activity, "NewFolderDialog", "   ");
        fragment.onCountChanged(R.id.action_new_folder);
        typeAndOk(activity, "NewFolderDialog", " Icons ");
        await(() -> shown(fragment).size() == 1);
        assertEquals(List.of("Icons"), titlesIn(0));
        // The new row is a folder, which shows in its positive ranking.
        assertTrue(((FileEntry) fragment.getAdapter().getItems().get(0)).ranking > 0);
    }

    @Test
    public void theNewFolderAndSortDialogsMadeAgainWithoutTheirCallbacksClose() {
        // The controller is kept so the same activity can be recreated below.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((NavigationView) controller.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_projects, 0);
        idle();
        ((MyProjectsFragment) current((NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container))).onCountChanged(R.id.action_new_folder);
        ((MyProjectsFragment) current((NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container))).onCountChanged(R.id.action_sort);
        idle();
        // A turn of the screen makes the activity and its dialogs again, without what their OK or choice runs.
        controller.recreate();
        // Neither dialog is shown again after recreate.
        assertNull(dialog(controller.get(), "NewFolderDialog"));
        assertNull(dialog(controller.get(), "SortByDialog"));
    }

    // ---- search, sort, multi-select ----

    @Test
    public void searchFindsNestedProjectsSortByNameIsSavedAndMultiSelectCountsMarks() {
        int folder = insert("Folder", 0, 1, null);
        insert("beta", 0, 0, null);
        insert("alpha", 0, 0, null);
        insert("alphabet", folder, 0, null);
        MyProjectsFragment fragment = openMyProjects();
        // newest first by default
        assertEquals(List.of("Folder", "alpha", "beta"), shown(fragment));

        // Position 1 of SortByDialog sorts by name and stores 1 under key_pst. Folder stays first,
        // and alpha comes before beta.
        fragment.onCountChanged(R.id.action_sort);
        AlertDialog sort = (AlertDialog) dialog(activity, "SortByDialog").getDialog();
        sort.getListView().performItemClick(null, 1, 1);
        awaitLoaded(fragment);
        assertEquals(1, unnamed.AppUtils.getIntPref(0, activity, "key_pst"));
        assertEquals(List.of("Folder", "alpha", "beta"), shown(fragment));

        fragment.onCountChanged(R.id.action_search);
        assertTrue(activity.isSearchVisible());
        // The padded query is trimmed, and the search reaches alphabet inside Folder as well as
        // alpha at the root.
        fragment.onSearchQueryChanged("  alpha ");
        awaitLoaded(fragment);
        assertEquals(2, shown(fragment).size());
        assertTrue(shown(fragment).containsAll(List.of("alpha", "alphabet")));
        // Back closes the search first, with the folder's list again.
        fragment.onResumeFragment();
        awaitLoaded(fragment);
        assertFalse(activity.isSearchVisible());
        assertEquals(List.of("Folder", "alpha", "beta"), shown(fragment));

        fragment.onCountChanged(R.id.action_enable_multi_select);
        idle();
        // select_all shows the deselect_all item. After deselect_all, clicking row 1 marks one
        // row, and the toolbar title becomes the selected_wildcard text for 1.
        fragment.onCountChanged(R.id.action_select_all);
        assertTrue(activity.toolbarItems.get(R.id.action_deselect_all).visible);
        fragment.onCountChanged(R.id.action_deselect_all);
        row(fragment, 1).performClick();
        assertEquals(activity.getString(R.string.selected_wildcard, 1), ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Back leaves multi-select first and drops the marks.
        fragment.onResumeFragment();
        idle();
        assertTrue(current(host) instanceof MyProjectsFragment);
        for (Object o : fragment.getAdapter().getItems()) {
            assertFalse(((FileEntry) o).selected);
        }
    }

    // ---- delete ----

    @Test
    public void deleteAsksFirstAndRemovesAFolderWithEverythingInIt() throws Exception {
        int folder = insert("Folder", 0, 1, null);
        int inner = insert("Inner", folder, 0, null);
        insert("Keep", 0, 0, null);
        // The thumbnail name insert gave Inner is created on disk, so its removal along with the
        // folder can be checked.
        File thumb = new File(unnamed.ImageUtils.getThumbnailPath(RuntimeEnvironment.getApplication(), "tInner.webp"));
        assertTrue(thumb.createNewFile());
        MyProjectsFragment fragment = openMyProjects();
        // Inner is open in the editor.
        FileEntry open = new FileEntry();
        open.id = inner;
        open.name = "Inner";
        activity.getVm().setProjectInfo(open);
        fragment.onCountChanged(R.id.action_enable_multi_select);
        idle();
        // Row 0 is Folder; trashing it takes Inner with it, leaving only Keep.
        row(fragment, 0).performClick();
        fragment.onCountChanged(R.id.action_trash);
        confirm(activity, true);
        await(() -> shown(fragment).equals(List.of("Keep")));
        assertEquals(List.of("Keep"), titlesIn(0));
        assertFalse(thumb.exists());
        // The editor forgets the deleted row: its save then asks for a name and adds a row, not a write to no row.
        assertNull(activity.getVm().getProjectInfo());
        // The row menu's delete: "no" keeps the row.
        fragment.onCountChanged(R.id.action_disable_multi_select);
        idle();
        // The row menu's delete for Keep, answered "no" below.
        menu(fragment, 0, R.id.action_delete_video);
        confirm(activity, false);
        assertEquals(List.of("Keep"), titlesIn(0));
        assertEquals(List.of(), titlesIn(folder));
        // ... and leaves it unmarked: multiple selection then counts none.
        fragment.onCountChanged(R.id.action_enable_multi_select);
        idle();
        assertEquals(activity.getString(R.string.selected_wildcard, 0), ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void deletingTheFolderShownFromASearchLeavesTheScreenAndTheEditorAtTheRoot() {
        int folder = insert("Folder", 0, 1, null);
        MyProjectsFragment fragment = openMyProjects();
        // the editor saves in Folder, which the screen shows
        activity.getVm().getFolderState().id = folder;
        row(fragment, 0).performClick();
        awaitLoaded(fragment);
        fragment.onCountChanged(R.id.action_search);
        fragment.onSearchQueryChanged("Folder");
        await(() -> shown(fragment).equals(List.of("Folder")));
        menu(fragment, 0, R.id.action_delete_video);
        confirm(activity, true);
        await(() -> shown(fragment).isEmpty());
        // Deleting the folder the screen was in puts the screen at the root path and the editor at
        // folder id 0.
        assertEquals("/", model(fragment).currentFolder.fullPath);
        assertEquals(0, activity.getVm().getFolderState().id);
    }

    @Test
    public void aFolderAndAProjectInItMarkedTogetherInASearchAreBothDeleted() {
        // alpha is a folder holding apple. The search "a" shows both, select_all marks both, and
        // after the trash only keep remains.
        insert("apple", insert("alpha", 0, 1, null), 0, null);
        insert("keep", 0, 0, null);
        MyProjectsFragment fragment = openMyProjects();
        fragment.onCountChanged(R.id.action_search);
        fragment.onSearchQueryChanged("a");
        await(() -> shown(fragment).size() == 2);
        fragment.onCountChanged(R.id.action_enable_multi_select);
        idle();
        fragment.onCountChanged(R.id.action_select_all);
        fragment.onCountChanged(R.id.action_trash);
        confirm(activity, true);
        await(() -> shown(fragment).isEmpty());
        assertEquals(List.of("keep"), titlesIn(0));
    }

    // ---- rename ----

    @Test
    public void renameStoresTheNewNameAndRenamesTheOpenProject() {
        int id = insert("Old", 0, 0, null);
        MyProjectsFragment fragment = openMyProjects();
        FileEntry open = new FileEntry();
        open.id = id;
        open.name = "Old";
        activity.getVm().setProjectInfo(open);
        // Renaming the row that is open in the editor changes the editor's project name as well as
        // the stored and shown name.
        menu(fragment, 0, R.id.action_rename_video);
        typeAndOk(activity, "ProjectName", "New");
        await(() -> "New".equals(activity.getVm().getProjectInfo().name));
        assertEquals(List.of("New"), titlesIn(0));
        assertEquals(List.of("New"), shown(fragment));
    }

    /** Opens P from Folder in the editor, then My projects again (in Folder), where a search finds Folder itself. */
    private MyProjectsFragment openTheProjectInFolderAndSearchTheFolder() {
        MyProjectsFragment fragment = openMyProjects();
        // The tutorial is marked as done, so opening a project goes straight to the editor.
        activity.isFirstLaunch = false;
        row(fragment, 0).performClick();
        awaitLoaded(fragment);
        // Inside Folder, row 0 is P, the project opened in the editor.
        row(fragment, 0).performClick();
        await(() -> current(host) instanceof MainFragment && activity.getVm().getProjectInfo() != null);
        // My projects opens in Folder: the folder itself is found by a search
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_projects, 0);
        idle();
        MyProjectsFragment again = (MyProjectsFragment) current(host);
        awaitLoaded(again);
        again.onCountChanged(R.id.action_search);
        again.onSearchQueryChanged("Folder");
        await(() -> shown(again).equals(List.of("Folder")));
        return again;
    }

    @Test
    public void renamingTheFolderOfTheOpenProjectFromASearchRetitlesItInTheEditor() {
        insert("P", insert("Folder", 0, 1, null), 0, ellipse());
        MyProjectsFragment again = openTheProjectInFolderAndSearchTheFolder();
        menu(again, 0, R.id.action_rename_video);
        typeAndOk(activity, "ProjectName", "Shapes");
        // Renaming Folder to Shapes updates the editor's folder path. The two backs that follow
        // close the search and then leave the screen, and the editor's title then reads Shapes/P.
        await(() -> "/Shapes".equals(activity.getVm().getFolderState().fullPath));
        again.onResumeFragment();
        again.onResumeFragment();
        idle();
        assertEquals("Shapes/P", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    // ---- move ----

    @Test
    public void moveToPutsTheProjectIntoTheFolderPickedInTheTree() {
        int folder = insert("Folder", 0, 1, null);
        int id = insert("Loose", 0, 0, null);
        MyProjectsFragment fragment = openMyProjects();
        // Loose is the project open in the editor.
        FileEntry open = new FileEntry();
        open.id = id;
        open.name = "Loose";
        activity.getVm().setProjectInfo(open);
        // Row 0 is Folder and row 1 is Loose, the open project.
        menu(fragment, 1, R.id.action_move_to);
        FolderBrowserDialog picker = (FolderBrowserDialog) dialog(activity, "BrowseFolderDialog");
        assertNotNull(picker);
        // The dialog's window wraps its content: the tree must give it a width to be seen.
        assertTrue(picker.getView().getWidth() > 0);
        // Its OK (move here) shows the OK art of the other dialogs, not the select-all art.
        assertEquals(activity.getDrawable(R.drawable.ic_ok_green_24).getConstantState(),
                ((android.widget.ImageButton) picker.getView().findViewById(R.id.ok)).getDrawable().getConstantState());
        RecyclerView tree = picker.getView().findViewById(R.id.recycler_view);
        // The tree is measured and laid out at 800x800 by hand so its view holders exist to be
        // clicked.
        tree.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 800, 800);
        // rows: "/" then the top folders
        tree.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.getView().findViewById(R.id.ok).performClick();
        await(() -> shown(fragment).equals(List.of("Folder")));
        assertEquals(List.of("Loose"), titlesIn(folder));
        // inside a top folder a project is on level 1
        assertEquals(1, db().projectDao().getProject(((FileEntry) model(fragment).getItems().get(0)).id + 1).depth);
        // Saved in the editor, the open project stays in the folder it was moved to.
        fragment.onResumeFragment();
        idle();
        CanvasViewModel.saveChanges = true;
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_save, 0);
        // Saving in the editor must keep Loose in Folder, where it was moved while open.
        await(() -> !CanvasViewModel.saveChanges);
        assertEquals(List.of("Loose"), titlesIn(folder));
    }

    @Test
    public void aFolderMovedIntoAnotherTakesItsSubFolderALevelDownToo() {
        int outer = insert("Outer", 0, 1, null);
        int inner = insert("Inner", outer, 1, null);
        // Inner's stored level is set to 2 directly, the level of a folder inside a top folder.
        db().perform(false, true, new unnamed.StringListLambda(0, "update project set folder_level = 2 where id = ?", List.of(inner)));
        insert("Box", 0, 1, null);
        MyProjectsFragment fragment = openMyProjects();
        // Row 1 is Outer; Box, inserted last, is row 0.
        menu(fragment, 1, R.id.action_move_to);
        FolderBrowserDialog picker = (FolderBrowserDialog) dialog(activity, "BrowseFolderDialog");
        RecyclerView tree = picker.getView().findViewById(R.id.recycler_view);
        tree.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 800, 800);
        // rows: "/" then Box (Outer and what it holds can't go into themselves)
        tree.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.getView().findViewById(R.id.ok).performClick();
        await(() -> shown(fragment).equals(List.of("Box")));
        // Moving Outer into Box raises each level by one: Outer goes from 1 to 2 and Inner from 2
        // to 3.
        assertEquals(2, db().projectDao().getProject(outer).depth);
        assertEquals(3, db().projectDao().getProject(inner).depth);
    }

    @Test
    public void movingTheFolderOfTheOpenProjectFromASearchRetitlesItInTheEditor() {
        insert("Box", 0, 1, null);
        insert("P", insert("Folder", 0, 1, null), 0, ellipse());
        MyProjectsFragment again = openTheProjectInFolderAndSearchTheFolder();
        menu(again, 0, R.id.action_move_to);
        FolderBrowserDialog picker = (FolderBrowserDialog) dialog(activity, "BrowseFolderDialog");
        RecyclerView tree = picker.getView().findViewById(R.id.recycler_view);
        tree.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 800, 800);
        // rows: "/" then Box
        tree.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.getView().findViewById(R.id.ok).performClick();
        // Moving Folder into Box changes the editor's folder path to /Box/Folder and its level to
        // 2. After the two backs, the title reads Box/Folder/P.
        await(() -> "/Box/Folder".equals(activity.getVm().getFolderState().fullPath));
        assertEquals(2, activity.getVm().getFolderState().level);
        again.onResumeFragment();
        again.onResumeFragment();
        idle();
        assertEquals("Box/Folder/P", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    // ---- duplicate ----

    @Test
    public void duplicateCopiesTheRowAndItsOwnBackgroundImage() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Three bytes are enough for the background, since only the copied file is checked,
            // not its content.
            out.write(new byte[]{1, 2, 3});
        }
        // A real bitmap is written under the thumbnail name, so both rows can show a decoded
        // thumbnail.
        try (FileOutputStream out = new FileOutputStream(unnamed.ImageUtils.getThumbnailPath(RuntimeEnvironment.getApplication(), "tOriginal.webp"))) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ProjectData data = new ProjectData();
        data.name = "Original";
        data.thumbnailName = "tOriginal.webp";
        data.backgroundPath = "file://" + image.getAbsolutePath();
        data.itemsData = ellipse();
        AppDb appDb = db();
        int id = (Integer) appDb.perform(false, true, new ProjectInsertCall(appDb.projectDao(), data, (byte) 0));
        MyProjectsFragment fragment = openMyProjects();
        menu(fragment, 0, R.id.action_duplicate);
        await(() -> shown(fragment).size() == 2);
        assertEquals(List.of("Original", "Original"), titlesIn(0));
        FileEntry copyEntry = (FileEntry) fragment.getAdapter().getItems().get(0);
        // The copy is whichever of the two rows has an id other than the original's.
        ProjectData copy = db().projectDao().getProject(copyEntry.id == id ? ((FileEntry) fragment.getAdapter().getItems().get(1)).id : copyEntry.id);
        assertEquals(data.itemsData, copy.itemsData);
        // The copy gets a background file of its own under projImages in the app's files folder,
        // and a new thumbnail name.
        assertTrue(copy.backgroundPath.startsWith(new File(activity.getFilesDir(), "projImages").getAbsolutePath()));
        assertTrue(new File(copy.backgroundPath).exists());
        assertFalse(copy.thumbnailName.equals(data.thumbnailName));
        // The copy has its own thumbnail, and both rows show theirs.
        assertTrue(new File(unnamed.ImageUtils.getThumbnailPath(activity, copy.thumbnailName)).exists());
        for (int i = 0; i < 2; i++) {
            assertTrue(((android.widget.ImageView) row(fragment, i).findViewById(R.id.thumbnail)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        }
    }

    // ---- copy paths, paste project ----

    @Test
    public void copyPathsFillsTheEditorClipboardAndPasteCopiesTheProjectIntoTheFolderShown() {
        int folder = insert("Folder", 0, 1, null);
        int id = insert("Source", 0, 0, ellipse());
        MyProjectsFragment fragment = openMyProjects();
        // Row 1 is Source. Copy stores its id as clipboardId, shows a toast and also puts its
        // shapes in the editor's layers.
        menu(fragment, 1, R.id.action_copy);
        await(() -> MyProjectsViewModel.clipboardId != null);
        assertEquals(Integer.valueOf(id), MyProjectsViewModel.clipboardId);
        assertEquals(activity.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.getVm().layers.size());

        // Opening Folder shows paste, and pasting copies Source into the folder shown.
        row(fragment, 0).performClick();
        awaitLoaded(fragment);
        assertTrue(activity.toolbarItems.get(R.id.action_paste).visible);
        fragment.onCountChanged(R.id.action_paste);
        await(() -> shown(fragment).size() == 1);
        assertEquals(List.of("Source"), titlesIn(folder));
        assertEquals(activity.getString(R.string.pasted), ShadowToast.getTextOfLatestToast());

        // In the editor the copied paths paste into the drawing.
        activity.handleDeepLink();
        idle();
        ((MainFragment) current(host)).onCountChanged(R.id.action_paste);
        idle();
        assertEquals(1, activity.getVm().layerList.size());
    }

    // ---- share as text ----

    @Test
    public void shareSendsOneProjectAsATextFileAndSeveralTogether() throws Exception {
        // two projects of one name, as a duplicate gives
        insert("Two", 0, 0, ellipse());
        insert("Two", 0, 0, ellipse());
        insert("Folder", 0, 1, null);
        MyProjectsFragment fragment = openMyProjects();
        // Row 0 is Folder, so row 1 is one of the two projects named Two.
        menu(fragment, 1, R.id.action_share);
        Intent chooser = awaitStarted(activity);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text;
        // The shared stream is read back through the content resolver and parsed with loadFrom,
        // showing that the file holds the project itself.
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ProjectData back = new ProjectData();
        back.loadFrom(text);
        assertEquals("Two", back.name);

        fragment.onCountChanged(R.id.action_enable_multi_select);
        idle();
        fragment.onCountChanged(R.id.action_select_all);
        fragment.onCountChanged(R.id.action_share);
        send = awaitStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // the folder has no content and is left out
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // each project is a file of its own
        assertEquals(2, new java.util.HashSet<>(send.getParcelableArrayListExtra(Intent.EXTRA_STREAM)).size());
    }

    @Test
    public void aProjectWithASlashInItsNameIsSharedAsOneFile() throws Exception {
        // The name's slash survives sharing: the single file reads back with the whole name.
        insert("1/2 moon", 0, 0, ellipse());
        MyProjectsFragment fragment = openMyProjects();
        menu(fragment, 0, R.id.action_share);
        Intent send = awaitStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        ProjectData back = new ProjectData();
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            back.loadFrom(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals("1/2 moon", back.name);
    }

    // ---- batch export ----

    @Test
    public void exportOfOneProjectOpensTheExportDialogAndSeveralNeedTheFeatureAndCoins() {
        insert("One", 0, 0, ellipse());
        insert("Two", 0, 0, ellipse());
        MyProjectsFragment fragment = openMyProjects();
        // Exporting a single project from its row menu opens ExportProjectDialog directly; it is
        // dismissed before the multi-select part.
        menu(fragment, 0, R.id.action_export_project);
        await(() -> dialog(activity, "ExportProjectDialog") != null);
        ((DialogFragment) dialog(activity, "ExportProjectDialog")).dismiss();
        idle();

        fragment.onCountChanged(R.id.action_enable_multi_select);
        idle();
        fragment.onCountChanged(R.id.action_select_all);
        // Unpaid and the explanation not dismissed for good: the feature explanation stops the export.
        fragment.onCountChanged(R.id.action_export_selected);
        DialogFragment feature = dialog(activity, "ExportMultipleFeatureDialog");
        assertNotNull(feature);
        assertNull(dialog(activity, "ExportProjectDialog"));
        // "Don't show again" is kept (bit 8 of key_gef); OK goes on to the coins, and with none: not-enough-coins, no export.
        feature.getView().findViewById(R.id.dont_show_again).performClick();
        feature.getView().findViewById(R.id.ok).performClick();
        idle();
        assertEquals(8, unnamed.AppUtils.getIntPref(0, activity, "key_gef") & 8);
        DialogFragment coins = dialog(activity, "ConfirmationDialog");
        assertNotNull(coins);
        assertEquals(activity.getString(R.string.not_enough_coins), ((android.widget.TextView) coins.getView().findViewById(R.id.title)).getText().toString());
        assertNull(dialog(activity, "ExportProjectDialog"));
    }

    // ---- import ----

    @Test
    public void importOpensATextPickerAndATextFileGoesToTheEditor() {
        MyProjectsFragment fragment = openMyProjects();
        // With unsaved work, import prompts first, and "no" goes on to the picker.
        CanvasViewModel.saveChanges = true;
        fragment.onCountChanged(R.id.action_import_project);
        confirm(activity, false);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("text/plain", picker.getType());

        // An image is no project: the screen stays.
        Intent image = new Intent().setDataAndType(Uri.parse("content://x/1"), "image/png");
        // A picked image is refused: no intent is left pending for the editor.
        fragment.onActivityResult(60, Activity.RESULT_OK, image);
        idle();
        assertNull(activity.getVm().getPendingIntent());
        assertTrue(current(host) instanceof MyProjectsFragment);

        ProjectData sun = new ProjectData();
        sun.name = "Sun";
        sun.itemsData = ellipse();
        // writeVectorTextFile gives a file holding the project as text. Handing its file URI back
        // as a text/plain pick switches to the editor.
        Intent text = new Intent().setDataAndType(Uri.fromFile(activity.writeVectorTextFile(sun)), "text/plain");
        fragment.onActivityResult(60, Activity.RESULT_OK, text);
        idle();
        assertTrue(current(host) instanceof MainFragment);
        // The editor opens the picked file.
        await(() -> activity.getVm().layerList.size() == 1);
    }

    // ---- appDb rules ----

    @Test
    public void aVersion1DatabaseIsMigratedToVersion3KeepingItsRows() {
        // The open instance is closed and dropped, so the next getDatabase opens the version 1
        // file made below.
        AppDb.instance.close();
        AppDb.instance = null;
        RuntimeEnvironment.getApplication().deleteDatabase("appDb");
        File file = RuntimeEnvironment.getApplication().getDatabasePath("appDb");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version 1 project table has title, thumbnail, background, view-port and paths
        // columns, but none for folder, ranking or layers.
        old.execSQL("CREATE TABLE `project` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `thumb_name` TEXT, "
                + "`bg_color` INTEGER NOT NULL, `bg_image_path` TEXT, `view_port_w` INTEGER NOT NULL, `view_port_h` INTEGER NOT NULL, "
                + "`view_port_unit` INTEGER NOT NULL, `paths` TEXT, `date` INTEGER NOT NULL)");
        // The drawing table uses OpenHelperDelegate's own statement.
        old.execSQL(OpenHelperDelegate.CREATE_DRAWING);
        old.execSQL("insert into project (title, bg_color, view_port_w, view_port_h, view_port_unit, paths, date) values ('v1', 5, 24, 24, 0, 'p', 7)");
        old.setVersion(1);
        old.close();

        // getDatabase opens the old file and migrates it before this read; row 1 is the single row
        // inserted above, with defaults filled into the columns version 1 lacked.
        ProjectData row = db().projectDao().getProject(1);
        assertEquals("v1", row.name);
        assertEquals(0, row.folderId);
        assertEquals(0, row.ranking);
        assertEquals("", row.layersData);
        try (Cursor c = db().openHelper.getReadableDatabase().rawQuery("pragma user_version", null)) {
            c.moveToFirst();
            assertEquals(3, c.getInt(0));
        }
    }

    @Test
    public void theBackupCheckAcceptsAnAppDbAndRejectsADatabaseWithoutProjectColumns() {
        insert("kept", 0, 0, null);
        // Closed so that checkDatabase opens the file on its own.
        AppDb.instance.close();
        AppDb.instance = null;
        assertTrue(unnamed.VectorDrawableLoader.checkDatabase(RuntimeEnvironment.getApplication(), "appDb"));
        File file = RuntimeEnvironment.getApplication().getDatabasePath("other");
        SQLiteDatabase other = SQLiteDatabase.openOrCreateDatabase(file, null);
        // A project table with only an id column fails the check even at version 3.
        other.execSQL("create table project (id INTEGER PRIMARY KEY)");
        other.execSQL("insert into project (id) values (1)");
        other.setVersion(3);
        other.close();
        assertFalse(unnamed.VectorDrawableLoader.checkDatabase(RuntimeEnvironment.getApplication(), "other"));
    }

    @Test
    public void openingWithUnsavedWorkAndNoOpenProjectSavesItUnderTheNameGivenFirst() {
        int id = insert("Drawn", 0, 0, ellipse());
        MyProjectsFragment fragment = openMyProjects();
        CanvasViewModel.saveChanges = true;
        row(fragment, 0).performClick();
        // "Yes" to saving with no project open asks for a name. The drawing is stored as Mine, and
        // then Drawn opens in the editor.
        confirm(activity, true);
        typeAndOk(activity, "ProjectName", "Mine");
        await(() -> current(host) instanceof MainFragment);
        assertTrue(titlesIn(0).containsAll(List.of("Drawn", "Mine")));
        assertEquals(id, activity.getVm().getProjectInfo().id);
    }

    @Test
    public void pastingAProjectThatIsGoneReportsAnErrorAndForgetsIt() {
        MyProjectsFragment fragment = openMyProjects();
        // 999 is an id no row has in the fresh database.
        MyProjectsViewModel.clipboardId = 999;
        // updateMenuState reads clipboardId, so paste shows even though the row is gone.
        fragment.updateMenuState();
        assertTrue(activity.toolbarItems.get(R.id.action_paste).visible);
        fragment.onCountChanged(R.id.action_paste);
        await(() -> MyProjectsViewModel.clipboardId == null);
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.toolbarItems.get(R.id.action_paste).visible);
        assertEquals(List.of(), titlesIn(0));
    }

    @Test
    public void exportingAnEmptyFolderSaysSoAndOneProjectAsSvgIsWritten() {
        insert("Empty", 0, 1, null);
        insert("Star", 0, 0, ellipse());
        MyProjectsFragment fragment = openMyProjects();
        // explanation dismissed for good, one coin
        CanvasViewModel.gridSpacing = 8;
        CanvasViewModel.pendingCount = 1;
        // Row 0 is Empty, a folder with nothing in it.
        menu(fragment, 0, R.id.action_export_project);
        await(() -> activity.getString(R.string.empty_folder).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(dialog(activity, "ExportProjectDialog"));

        menu(fragment, 1, R.id.action_export_project);
        await(() -> dialog(activity, "ExportProjectDialog") != null);
        DialogFragment export = dialog(activity, "ExportProjectDialog");
        // SVG is chosen, and the export is known to be done once the string preference lcd is set
        // and starts with Star.
        export.getView().findViewById(R.id.svg).performClick();
        export.getView().findViewById(R.id.ok).performClick();
        await(() -> unnamed.AppUtils.getStringPref(activity, "lcd") != null);
        assertTrue(unnamed.AppUtils.getStringPref(activity, "lcd").startsWith("Star"));
    }
}
