/*
 * Robolectric tests that drive MainActivity the way a user would and then check the results:
 * project state on the activity, rows in the app's SQLite project table, the saved session file,
 * shared preferences, toasts and dialogs. Each action goes through the navigation drawer, dialog
 * buttons found by fragment tag, back presses or a launch intent. After each action the helpers
 * idle the main looper, so posted work and fragment transactions finish before the asserts run.
 * Results that arrive later are waited on with await. The activity and controller fields are
 * replaced by every start call. Static flags outlive a test, so the @Before methods reset them.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.await;

import static android.os.Looper.getMainLooper;
import static com.pellania.vectorassetcreator.Jobs.findEditText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.pellania.fragments.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import unnamed.AlertDialogFragment;
import unnamed.CanvasViewModel;
import unnamed.PathItem;
import unnamed.VectorXmlUtil;

/** New project, save / save as, session, opened file, stop thumbnails, tutorial, exit. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    /**
     * One closed red path in a 24 by 24 viewBox. Tests expect a fill of 0xFFFF0000 after import,
     * and one test rewrites the literal "0 0 24 24" with replace, so that text must stay exactly
     * as written.
     */
    private static final String SVG = "<svg viewBox=\"0 0 24 24\"><path d=\"M2,2 L22,2 L12,20 Z\" fill=\"#ff0000\"/></svg>";

    /**
     * Same red fill but drawn as a rect element, used to build a project snapshot file that is
     * opened as text.
     */
    private static final String RECT = "<svg viewBox=\"0 0 24 24\"><rect x=\"2\" y=\"2\" width=\"8\" height=\"8\" fill=\"#ff0000\"/></svg>";

    /**
     * Both fields are overwritten by each start call, and every helper reads activity, so after
     * controller.recreate the test has to reassign activity itself.
     */
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    /**
     * Opens the preferences file named after the package with the "_preferences" suffix, in mode 0
     * (private), so tests read and write the same values the running activity sees.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);
    }

    @Before
    public void skipTutorial() {
        // commit is synchronous, so the value is stored before start builds the activity; false
        // keeps the tutorial hidden, and the tutorial test sets it back to true.
        prefs().edit().putBoolean("key_st", false).commit();
        // The database handle is static: an earlier test's would point at that test's files.
        if (com.pellania.db.AppDb.instance != null) {
            com.pellania.db.AppDb.instance.close();
            com.pellania.db.AppDb.instance = null;
        }
    }

    @Before
    public void resetStatics() {
        // A static flag survives between tests; leaving it true would make the next test's
        // new-project or back action ask about unsaved changes first.
        CanvasViewModel.saveChanges = false;
    }

    private MainFragment start() {
        return start(Robolectric.buildActivity(MainActivity.class));
    }

    /**
     * setup runs create, start and resume. The looper is idled so the navigation host has
     * committed its start destination before editor() looks it up. The previous activity is not
     * destroyed here.
     */
    private MainFragment start(ActivityController<MainActivity> c) {
        controller = c;
        activity = c.setup().get();
        shadowOf(getMainLooper()).idle();
        return editor();
    }

    private MainFragment editor() {
        // The editor is whatever fragment the NavHostFragment's child manager reports as its
        // primary navigation fragment; the cast fails if another destination is primary.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        return (MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * performIdentifierAction runs the menu item as a tap would (flags 0); the idle lets any
     * dialog it shows be attached before the test looks for it.
     */
    private void drawer(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(getMainLooper()).idle();
    }

    private Fragment dialog(String tag) {
        // DialogFragment.show commits asynchronously, so without this idle a freshly shown dialog
        // would not be found yet; the result is null when no fragment has the tag.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void click(Fragment dialog, int id) {
        // Needs a fragment with an inflated view holding the id; the idle runs the click's
        // follow-up work, such as the next dialog or a save.
        dialog.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }


    /** One red triangle on the current layer, as an import would add it. */
    private void drawTriangle() {
        draw(SVG);
    }

    private void draw(String svg) {
        // The third argument is true for every import these tests do. Each shape takes the current
        // layer id through setZOrder before it is appended to layerList.
        for (Object shape : VectorXmlUtil.importShapes(activity, new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), true)) {
            ((PathItem) shape).setZOrder(activity.vm.currentLayerId);
            activity.vm.layerList.add((PathItem) shape);
        }
        // Called once, after every shape has been added.
        activity.vm.rebuildLayerMap();
    }

    /** Types the name into the project-name dialog and confirms it. */
    private void nameProject(String name) {
        DialogFragment named = (DialogFragment) dialog("ProjectName");
        AlertDialog alert = (AlertDialog) named.getDialog();
        // The name goes into the EditText found in the dialog's decor view; the positive button
        // then runs the save with that text.
        findEditText(alert.getWindow().getDecorView()).setText(name);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }


    private int projectRows(String title) {
        // Reads the database file "appDb" directly, read-only, with the title bound as a
        // parameter. try-with-resources closes the cursor and then the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("appDb").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT COUNT(*) FROM project WHERE title = ?", new String[]{title})) {
            // COUNT(*) always yields exactly one row, so moveToFirst cannot fail. For example,
            // after "save as house" and a later plain save the count is still 1.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void newProjectClearsTheDrawingAfterTheDialog() {
        start();
        drawTriangle();
        // A non-zero background colour, so the reset to 0 below can be seen.
        activity.vm.getBgBox().fillColor = 0xFF00FF00;
        drawer(R.id.nav_new_project);
        click(dialog("NewProjectDialog"), R.id.ok);
        assertTrue(activity.vm.layerList.isEmpty());
        assertEquals(0, activity.vm.getBgBox().fillColor);
        // The drawing is cleared, but one layer entry is left for the new project.
        assertEquals(1, activity.vm.layerSettings.size());
    }

    @Test
    public void newProjectAsksToSaveUnsavedChangesAndHonoursTheDialogChoices() throws Exception {
        MainFragment editor = start();
        // A green background plus a picked picture make the project non-empty, so new project asks
        // about saving first.
        activity.vm.getBgBox().fillColor = 0xFF00FF00;
        // A picked background image (copied into tempImages).
        File png = new File(activity.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.vm.onUriPicked(Uri.fromFile(png));
        // The picked file is handled off the main path, so the test waits until a background is
        // set.
        await(() -> activity.vm.getCurrentBackground() != null);
        // A shape added from the toolbar is an unsaved change.
        editor.onCountChanged(R.id.action_add_stroke);
        // Choosing the circle in the shape pool adds a shape, which counts as an unsaved change.
        click(dialog("PathsPoolDialog"), R.id.circle);
        drawer(R.id.nav_new_project);
        AlertDialogFragment ask = (AlertDialogFragment) dialog("ConfirmationDialog");
        assertEquals(activity.getString(R.string.save_changes_quest), ask.messageText);
        // Cancel on the save question means "don't save", not "abort".
        click(ask, R.id.cancel);
        // "Don't save" goes on to the new-project dialog; unticking "clear the background" keeps it.
        Fragment newProject = dialog("NewProjectDialog");
        ((android.widget.CheckBox) newProject.getView().findViewById(R.id.clear_background)).setChecked(false);
        click(newProject, R.id.ok);
        // Unticking the box is remembered under "ccb" as false.
        assertFalse(prefs().getBoolean("ccb", true));
        assertTrue(activity.vm.layerList.isEmpty());
        assertEquals(0xFF00FF00, activity.vm.getBgBox().fillColor);
        // The kept picture keeps its file, which a save copies into the project.
        assertTrue(new File(activity.vm.getCurrentBackground().path).exists());

        // An empty project starts over at once, with no dialog.
        activity.getSupportFragmentManager().beginTransaction().remove(newProject).commitNow();
        activity.vm.getBgBox().fillColor = 0;
        // With no colour, no picture and an empty layerList, the project counts as empty.
        activity.vm.setCurrentBackground(null);
        drawer(R.id.nav_new_project);
        assertNull(dialog("NewProjectDialog"));
        assertNull(dialog("ConfirmationDialog"));
    }

    /** The dialog's OK and cancel buttons stand out from its white background, with a width to tap. */
    private Fragment readable(String tag) {
        Fragment dialog = dialog(tag);
        for (int id : new int[]{R.id.ok, R.id.cancel}) {
            TextView button = dialog.getView().findViewById(id);
            // calculateContrast returns a ratio from 1 to 21 (black on white is 21), so above 3 is
            // required. A width above 0 shows the button was laid out. The tag is the assertion
            // message, naming the failing dialog.
            assertTrue(tag, ColorUtils.calculateContrast(button.getCurrentTextColor(), Color.WHITE) > 3 && button.getWidth() > 0);
        }
        return dialog;
    }

    @Test
    public void alertQuestionNewProjectAndFeatureDialogsShowReadableButtons() {
        start();
        activity.vm.getBgBox().fillColor = 0xFF00FF00;
        // Unsaved changes plus a coloured background make new project open the save question
        // first.
        CanvasViewModel.saveChanges = true;
        drawer(R.id.nav_new_project);
        click(readable("ConfirmationDialog"), R.id.cancel);
        click(readable("NewProjectDialog"), R.id.cancel);
        assertNull(dialog("NewProjectDialog"));
        // Back at the editor offers the exit dialog, which cancel dismisses.
        activity.onBackPressed();
        click(readable("ExitWithAdDialog"), R.id.cancel);
        // Opens the layers panel so its new-layer button can be found.
        editor().binding.fabShowLayers.performClick();
        // A project starts with one layer, so three presses ask for a fourth; that press shows the
        // feature dialog instead of adding the layer.
        for (int i = 0; i < 3; i++) {
            editor().rootView.findViewById(R.id.btn_new_layer).performClick();
            shadowOf(getMainLooper()).idle();
        }
        click(readable("MoreThan3LayersFeatureDialog"), R.id.cancel);
        assertNull(dialog("MoreThan3LayersFeatureDialog"));
    }

    @Test
    public void saveAsAsksANameAndSaveWritesTheSameRowAgain() throws Exception {
        start();
        drawTriangle();
        CanvasViewModel.saveChanges = true;
        // A blank name saves nothing.
        drawer(R.id.nav_save_as);
        // A name of only spaces counts as blank: no project info is set and the unsaved flag stays
        // true.
        nameProject("   ");
        assertNull(activity.vm.getProjectInfo());
        assertTrue(CanvasViewModel.saveChanges);
        drawer(R.id.nav_save_as);
        nameProject("house");
        await(() -> activity.vm.getProjectInfo() != null);
        assertEquals("house", activity.vm.getProjectInfo().name);
        assertEquals(1, projectRows("house"));
        assertFalse(CanvasViewModel.saveChanges);
        // The latest dialog is the "saved as" alert, whose message is the saved_as string filled
        // in with the name.
        Dialog saved = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.saved_as, "house"), ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
        // Its OK only closes it.
        ((AlertDialog) saved).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Closing the alert shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Save of an open project writes it again in place, without asking.
        drawTriangle();
        drawer(R.id.nav_save);
        // The wait ends when a dialog other than the first "saved as" alert appears, showing that
        // the second save finished.
        await(() -> ShadowDialog.getLatestDialog() != saved);
        assertNull(dialog("ProjectName"));
        // Still one row named "house": the plain save updated the row instead of adding one.
        assertEquals(1, projectRows("house"));
    }

    @Test
    public void theNameDialogMadeAgainWithoutItsSaveClosesAndTheSaveAsksAgain() {
        start();
        drawTriangle();
        drawer(R.id.nav_save_as);
        // A turn of the screen makes the activity and its dialogs again; the restored dialog has no save to run.
        controller.recreate();
        activity = controller.get();
        // The restored name dialog closes itself, so the second save as opens a fresh one.
        assertNull(dialog("ProjectName"));
        drawer(R.id.nav_save_as);
        nameProject("house");
        await(() -> activity.vm.getProjectInfo() != null);
        assertEquals(1, projectRows("house"));
    }

    @Test
    public void saveChangesThenNewProjectSavesFirst() throws Exception {
        start();
        drawTriangle();
        CanvasViewModel.saveChanges = true;
        drawer(R.id.nav_new_project);
        // OK on the save question means "save", so the project is named before it starts over.
        click(dialog("ConfirmationDialog"), R.id.ok);
        nameProject("first");
        // After the save, either the new-project dialog or an already cleared drawing may come
        // first, so either one ends the wait.
        await(() -> dialog("NewProjectDialog") != null || activity.vm.layerList.isEmpty());
        assertEquals(1, projectRows("first"));
    }

    @Test
    public void theSessionIsSavedOnStopAndTheProjectRestoredOnTheNextStart() throws Exception {
        start();
        drawTriangle();
        unnamed.ShapeElement drawn = (unnamed.ShapeElement) activity.vm.layerList.get(0);
        // Pausing and stopping writes session.txt into the files directory; its text must contain
        // "currProj".
        controller.pause().stop();
        File session = new File(activity.getFilesDir(), "session.txt");
        await(session::exists);
        assertTrue(new String(Files.readAllBytes(session.toPath()), StandardCharsets.UTF_8).contains("currProj"));

        // A second activity in the same test reads the session back.
        start();
        await(() -> activity.vm.layerList.size() == 1);
        // The triangle is a joined path: it comes back whole, with its segments.
        unnamed.ShapeElement restored = (unnamed.ShapeElement) activity.vm.layerList.get(0);
        // Same shape class and point count show the joined path was not split into pieces.
        assertEquals(drawn.getClass(), restored.getClass());
        assertEquals(drawn.getPointCount(), restored.getPointCount());
        assertEquals(0xFFFF0000, restored.fillColor);
        assertFalse(activity.vm.layerSettings.isEmpty());
        // The toolbar offers the tools that need shapes.
        assertTrue(((unnamed.MenuItemState) activity.toolbarItems.get(R.id.action_dynamic_selector)).visible);
    }

    @Test
    public void theSessionKeepsTheCurrentLayerTheFolderAndTheUnsavedChanges() throws Exception {
        start();
        // Layer 1 is named "Sky"; making it current checks that the session keeps a layer id other
        // than the first.
        activity.vm.layerSettings.put(1, new unnamed.LayerSettings(1, "Sky", "", 100, true, false));
        activity.vm.currentLayerId = 1;
        // the drawing belongs in the folder /Icons (a save writes it there)
        activity.vm.getFolderState().id = 7;
        activity.vm.getFolderState().level = 1;
        activity.vm.getFolderState().path = "Icons";
        drawTriangle();
        CanvasViewModel.saveChanges = true;
        controller.pause().stop();
        await(new File(activity.getFilesDir(), "session.txt")::exists);

        // A new process: the flag starts unset.
        CanvasViewModel.saveChanges = false;
        start();
        await(() -> activity.vm.layerList.size() == 1);
        assertEquals(1, activity.vm.currentLayerId);
        assertEquals(7, activity.vm.getFolderState().id);
        assertEquals("Icons", activity.vm.getFolderState().path);
        assertTrue(CanvasViewModel.saveChanges);
    }

    @Test
    public void theSessionBringsBackTheBackgroundImageUncut() throws Exception {
        start();
        File png = new File(activity.getFilesDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The background is set directly from a decoded 40 by 30 PNG, with its file path and a
        // last argument of 0.
        activity.vm.setCurrentBackground(new unnamed.ImportResult(android.graphics.BitmapFactory.decodeFile(png.getPath()), png.getPath(), 0));
        controller.pause().stop();
        await(new File(activity.getFilesDir(), "session.txt")::exists);

        start();
        await(() -> activity.vm.getCurrentBackground() != null);
        android.graphics.Bitmap restored = activity.vm.getCurrentBackground().bitmap;
        // 40 / 30 is about 1.333. A match within 0.01 shows the restored picture kept its shape
        // and was not cut.
        assertEquals(40f / 30f, (float) restored.getWidth() / restored.getHeight(), 0.01f);
    }

    @Test
    public void anOpenedSvgFileIsImportedIntoANewProject() throws Exception {
        File svg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.svg");
        Files.write(svg.toPath(), SVG.getBytes(StandardCharsets.UTF_8));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(svg));
        // Started with an ACTION_VIEW intent for a file URI; once it is handled, the pending
        // intent is cleared.
        start(Robolectric.buildActivity(MainActivity.class, view));
        await(() -> activity.vm.layerList.size() == 1);
        assertNull(activity.vm.getPendingIntent());
        assertEquals(0xFFFF0000, activity.vm.layerList.get(0).fillColor);
    }

    @Test
    public void aSharedSvgIsOfferedToTheAppOpensAtItsSizeAndABrokenOneIsReported() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/svg+xml");
        // The first activity resolved for ACTION_SEND of image/svg+xml must be MainActivity, so
        // the manifest offers the app as a share target.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(send, 0).get(0).activityInfo.name);
        File svg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.svg");
        // The viewBox becomes 48 by 32. The wait checks both the shape count and
        // PathItem.referenceWidth, because the import finishes later.
        Files.write(svg.toPath(), SVG.replace("0 0 24 24", "0 0 48 32").getBytes(StandardCharsets.UTF_8));
        start(Robolectric.buildActivity(MainActivity.class, send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(svg))));
        await(() -> activity.vm.layerList.size() == 1 && PathItem.referenceWidth == 48f);
        assertEquals(32f, PathItem.referenceHeight, 0f);

        File broken = new File(activity.getCacheDir(), "broken.svg");
        // A path cut off mid-number cannot be read, so the import ends in the something_went_wrong
        // toast.
        Files.write(broken.toPath(), "<svg viewBox=\"0 0 24 24\"><path d=\"M0,0".getBytes(StandardCharsets.UTF_8));
        start(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(broken))));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOpenedSvgThatCannotBeOpenedIsReported() {
        // Clearing the toast state means only a toast from this launch can end the wait.
        ShadowToast.reset();
        // The file is never written, so opening its URI fails.
        start(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.svg")))));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOpenedProjectTextIsLoadedAndUnreadableTextOnlyStartsOver() throws Exception {
        start();
        draw(RECT);
        // A snapshot of the rect drawing is written as a text file and opened as text/plain; the
        // red shape comes back.
        File text = activity.writeVectorTextFile(activity.vm.createProjectSnapshot("shared", true));
        start(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(text), "text/plain")));
        await(() -> activity.vm.layerList.size() == 1);
        assertEquals(0xFFFF0000, activity.vm.layerList.get(0).fillColor);

        File garbage = new File(activity.getCacheDir(), "notes.txt");
        Files.write(garbage.toPath(), "just some notes".getBytes(StandardCharsets.UTF_8));
        start(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(garbage), "text/plain")));
        // Unreadable text clears the pending intent and leaves an empty project with one layer
        // entry.
        await(() -> activity.vm.getPendingIntent() == null);
        assertTrue(activity.vm.layerList.isEmpty());
        assertEquals(1, activity.vm.layerSettings.size());
    }

    @Test
    public void backWhileCreatingThumbnailsAsksToStop() {
        start();
        // With the processing state set, back asks whether to stop creating thumbnails, and OK
        // ends the processing.
        activity.vm.getProcessingState().setValue(3);
        activity.onBackPressed();
        AlertDialogFragment ask = (AlertDialogFragment) dialog("ConfirmationDialog");
        assertEquals(activity.getString(R.string.stop_creating_thumbnails_quest), ask.messageText);
        click(ask, R.id.ok);
        assertFalse(activity.vm.isProcessing());
    }

    @Test
    public void theTutorialShowsOnFirstLaunchAndIsDismissedForGood() {
        // With "key_st" true the tutorial shows. Pressing the understood button removes it from
        // the view and writes false, so it does not come back.
        prefs().edit().putBoolean("key_st", true).commit();
        MainFragment editor = start();
        View tutorial = editor.getView().findViewById(R.id.tutorial_container);
        assertNotNull(tutorial);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        editor.getView().findViewById(R.id.tutorial_understood).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(editor.getView().findViewById(R.id.tutorial_container));
        assertFalse(activity.isFirstLaunch);
        assertFalse(prefs().getBoolean("key_st", true));

        // Back also dismisses it, and does not leave the app.
        prefs().edit().putBoolean("key_st", true).commit();
        // A fresh activity with the flag set again, to check that back dismisses the tutorial
        // instead of finishing.
        editor = start();
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNull(editor.getView().findViewById(R.id.tutorial_container));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAtTheEditorAsksBeforeLeavingTheApp() {
        start();
        // Back asks before leaving. Cancel keeps the activity and OK finishes it.
        activity.onBackPressed();
        Fragment ask = dialog("ExitWithAdDialog");
        click(ask, R.id.cancel);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(dialog("ExitWithAdDialog"), R.id.ok);
        assertTrue(activity.isFinishing());

        // Coming back in the same process: the handle images the shapes draw are usable again.
        controller.pause().stop().destroy();
        start();
        assertFalse(CanvasViewModel.rotatorBmp.isRecycled());
        assertFalse(CanvasViewModel.moveBmp.isRecycled());
    }
}
