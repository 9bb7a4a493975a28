/*
 * Drives the editor under Robolectric to check two directions: SVG and vector XML files picked
 * through the import toolbar item become paths in the current layer, and export writes SVG, vector
 * XML or PNG output that the drawing screen can share. Each test first calls start() to build
 * MainActivity. It then finds dialogs by tag through Jobs.dialog and clicks their views, running
 * the main looper after each click so that posted work lands before the asserts. Imports go
 * through pickFromToolbar and receiveResult, and Jobs.await polls the layer list or the latest
 * toast until the result shows up. Static CanvasViewModel fields carry state across activities, so
 * they are reset after every test.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.dialog;
import static com.pellania.vectorassetcreator.Jobs.await;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.pellania.fragments.DrawingFragment;
import com.pellania.fragments.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import unnamed.AlertDialogFragment;
import unnamed.CanvasViewModel;
import unnamed.ExportMultipleDialog;
import unnamed.PathItem;
import unnamed.VectorDrawableLoader;

/** Import of SVG / vector XML as paths, export as SVG / vector XML / PNG, the exported drawing's screen. */
@RunWith(RobolectricTestRunner.class)
public class ImportExportJobsTest {

    /**
     * Two shapes: a filled triangle path closed with Z and an unfilled rect. That is why a full
     * import waits for two layer items and expects the toast "2 paths added". The closing Z is
     * what the closed-path export test looks for as "L12,20z".
     */
    private static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 24 24\">"
            + "<path d=\"M2,2 L22,2 L12,20 Z\" fill=\"#ff0000\"/><rect x=\"1\" y=\"1\" width=\"4\" height=\"4\"/></svg>";

    /**
     * Set only by start(), and every helper that reads it assumes start() has already run in the
     * current test.
     */
    private MainActivity activity;

    /**
     * Runs before each test, so no test depends on state that an earlier test left behind in the
     * process.
     */
    @Before
    public void skipTutorial() throws ReflectiveOperationException {
        // FileProvider caches each authority's roots in a static map, while every Robolectric test
        // gets a fresh data folder. A stale root would point exported files at a folder that no
        // longer exists.
        Jobs.forgetFileProviderRoots();
        // Writes key_st as false into the default preferences file (package name plus
        // "_preferences"). commit() is synchronous, so the value is stored before any test builds
        // the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
                .edit().putBoolean("key_st", false).commit();
    }

    /**
     * These statics live longer than each activity. For example, a pendingCount of 1 left over
     * from an import test would let the coin-gating test reach a picker instead of the refusal
     * dialog.
     */
    @After
    public void resetStatics() {
        CanvasViewModel.pendingCount = 0;
        CanvasViewModel.gridSpacing = 0;
        CanvasViewModel.saveChanges = false;
    }

    private MainFragment start() {
        // setup() takes the activity through create, start and resume, so the navigation host and
        // its start destination exist when this returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the fragment transactions that the navigation host posted finish before the editor
        // is looked up.
        shadowOf(getMainLooper()).idle();
        // The primary navigation fragment of the host's child manager is the destination currently
        // shown, which at launch is the editor.
        return (MainFragment) host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
    }

    /**
     * Clicks the view with this id inside the dialog, then idles the looper so that the dismissal
     * and any work the click posted run before the caller asserts.
     */
    private void click(Fragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }


    private static Uri file(String name, String text) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(f);
    }

    /** The import toolbar item, past its explanation, opens the picker; the picked file's paths join the current layer. */
    private ShadowActivity.IntentForResult pickFromToolbar(MainFragment editor) {
        // Passing a menu id to onCountChanged is how the toolbar hands a click to the editor.
        editor.onCountChanged(R.id.action_import);
        // Jobs.dialog idles first, so the explanation dialog shown by the toolbar click is already
        // attached when it is looked up by tag.
        Fragment explain = dialog(activity, "ImportSvgXmlFeatureDialog");
        assertTrue(explain instanceof ExportMultipleDialog);
        click(explain, R.id.ok);
        // Returns null when no activity was started for a result, which is how the gating test
        // detects that the coin check refused the import.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void importSvgAddsItsPathsToTheCurrentLayer() throws Exception {
        // A pendingCount of 1 passes the coin check. With the value 0 restored after each test,
        // the same path shows the not-enough-coins dialog instead.
        CanvasViewModel.pendingCount = 1;
        MainFragment editor = start();
        ShadowActivity.IntentForResult picker = pickFromToolbar(editor);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The picker is offered four MIME types; the test checks only their count, not which types
        // they are.
        assertEquals(4, picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES).length);

        // Delivers the result as if the document picker had returned this file.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file("logo.svg", SVG)));
        // The parsed paths reach the layer list only after further looper rounds, so the test
        // polls instead of asserting straight away.
        await(() -> activity.vm.layerList.size() == 2);
        assertEquals("2 paths added", ShadowToast.getTextOfLatestToast());
        for (PathItem item : activity.vm.layerList) {
            // Every imported item's zOrder equals currentLayerId, which shows that imported paths
            // land in the current layer.
            assertEquals(activity.vm.currentLayerId, (int) item.zOrder);
        }
        assertFalse("importing paths keeps the editor open", activity.isFinishing());
        // Nothing stays selected: the next colour goes to the background, not to the imported paths.
        assertSame(activity.vm.getBgBox(), editor.getTargetPath());
    }

    @Test
    public void importedPathsAreAnUnsavedChangeThatNewProjectAsksToSave() throws Exception {
        // The import alone must count as an unsaved change, since nothing else is edited before
        // "new project" is chosen.
        importInto(start());
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_new_project, 0);
        // The save question arrives as the same ConfirmationDialog tag that the coin refusal uses;
        // the two are told apart by their message text.
        AlertDialogFragment ask = (AlertDialogFragment) dialog(activity, "ConfirmationDialog");
        assertNotNull("New project asks to save the imported paths", ask);
        assertEquals(activity.getString(R.string.save_changes_quest), ask.messageText);
    }

    @Test
    public void importIsGatedByCoinsAndReportsEmptyOrBrokenFiles() throws Exception {
        // No coin and no subscription: the not-enough-coins dialog, and no picker.
        MainFragment editor = start();
        // pendingCount is 0 here, so the explanation's OK leads to the refusal and no picker is
        // started.
        assertNull(pickFromToolbar(editor));
        AlertDialogFragment refused = (AlertDialogFragment) dialog(activity, "ConfirmationDialog");
        // The refusal dialog shows the not-enough-coins text.
        assertEquals(activity.getString(R.string.not_enough_coins_desc), refused.messageText);

        // "Don't show again" on the explanation skips it the next time.
        CanvasViewModel.pendingCount = 1;
        // The same toolbar action again, now with a coin available.
        editor.onCountChanged(R.id.action_import);
        Fragment explain = dialog(activity, "ImportSvgXmlFeatureDialog");
        ((android.widget.CheckBox) explain.getView().findViewById(R.id.dont_show_again)).setChecked(true);
        click(explain, R.id.ok);
        // Checking "don't show again" sets bit 0 of gridSpacing. The mask tests that bit alone,
        // whatever the other bits hold.
        assertEquals(1, CanvasViewModel.gridSpacing & 1);
        // The picker started by this OK click is reused for the empty-file result.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();

        // A file with no shapes is reported as such; a broken one as an error; nothing is added.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(file("empty.svg", "<svg viewBox=\"0 0 24 24\"><g/></svg>")));
        // Polls until the import reports back, because the result arrives over later looper
        // rounds.
        await(() -> ShadowToast.getLatestToast() != null);
        // A file that has only an empty group and no shapes is reported with the no-paths text.
        assertEquals(activity.getString(R.string.import_no_paths_found), ShadowToast.getTextOfLatestToast());

        // With bit 0 now set, the explanation is skipped and the picker starts straight from the
        // toolbar action.
        editor.onCountChanged(R.id.action_import);
        assertNull(dialog(activity, "ImportSvgXmlFeatureDialog"));
        picker = shadowOf(activity).getNextStartedActivityForResult();
        ShadowToast.reset();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(file("broken.xml", "<vector><path android:pathData=\"M0,0 L")));
        await(() -> ShadowToast.getLatestToast() != null);
        // A failed parse shows the generic error text.
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        // Neither the empty file nor the broken one adds anything to the layers.
        assertTrue(activity.vm.layerList.isEmpty());
    }

    @Test
    public void vectorXmlAndSvgParsingRules() throws Exception {
        start();
        String xml = "<vector xmlns:android=\"http://schemas.android.com/apk/res/android\" android:width=\"48dp\" android:height=\"24dp\""
                + " android:viewportWidth=\"48\" android:viewportHeight=\"24\">"
                + "<path android:fillColor=\"#FF00FF00\" android:pathData=\"M0,0 L48,0 L48,24 Z\"/>"
                + "<group><path android:strokeColor=\"#FF0000FF\" android:strokeWidth=\"2\" android:pathData=\"M1,1 L10,10\"/></group>"
                + "</vector>";
        // This file passes false when loading vector XML and true when loading SVG.
        ArrayList shapes = VectorDrawableLoader.load(activity, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), false).shapes;
        // The path nested inside the group is found as well, and the shapes keep document order:
        // the top-level fill first, the grouped stroke second.
        assertEquals(2, shapes.size());
        // Colours are compared as ARGB ints. #FF00FF00 is opaque green.
        assertEquals(0xFF00FF00, ((PathItem) shapes.get(0)).fillColor);
        assertEquals(0xFF0000FF, ((PathItem) shapes.get(1)).strokeColor);

        // An SVG gradient may be defined after the shape that uses it.
        String svg = "<svg viewBox=\"0 0 10 10\"><rect width=\"10\" height=\"10\" fill=\"url(#g)\"/>"
                + "<defs><linearGradient id=\"g\"><stop offset=\"0\" stop-color=\"#000\"/><stop offset=\"1\" stop-color=\"#fff\"/>"
                + "</linearGradient></defs></svg>";
        // The rect refers to url(#g) before the defs block defines g, so the loader must resolve
        // gradient references after reading the whole document.
        PathItem rect = (PathItem) VectorDrawableLoader.load(activity, new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), true).shapes.get(0);
        assertNotNull(rect.fillGradient);
    }

    @Test
    public void anSvgPolygonIsImportedAsOneOutline() throws Exception {
        start();
        // The polygon's four points span 1 to 5 on both axes.
        String svg = "<svg viewBox=\"0 0 24 24\"><polygon points=\"1,1 5,1 5,5 1,5\"/></svg>";
        ArrayList shapes = VectorDrawableLoader.load(activity, new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), true).shapes;
        // The polygon yields a single shape rather than one shape per edge.
        assertEquals(1, shapes.size());
        android.graphics.RectF box = new android.graphics.RectF();
        ((PathItem) shapes.get(0)).getBounds(box);
        // A 4 by 4 square has equal width and height. The tolerance allows for float rounding of
        // the bounds.
        assertEquals(box.width(), box.height(), 0.001f);
    }

    @Test
    public void anInlineStyleWinsOverTheSameAttribute() throws Exception {
        // Both the attribute and the style set the fill, red and blue respectively.
        importInto(start(), "<path d=\"M2,2 L22,2 L12,20 Z\" fill=\"#ff0000\" style=\"fill:#0000ff\"/>");
        // The style's blue (0xFF0000FF) is kept, not the attribute's red.
        assertEquals(0xFF0000FF, activity.vm.layerList.get(0).fillColor);
    }

    @Test
    public void aStyledFillOpacityHoldsUnderAFillAttribute() throws Exception {
        importInto(start(), "<path d=\"M2,2 L22,2 L12,20 Z\" fill=\"#ff0000\" style=\"fill-opacity:0.5\"/>");
        // The red comes from the fill attribute, and the alpha comes from the style's
        // fill-opacity. 0.5 of 255 is 127.5, and the expected alpha byte 0x7F is 127.
        assertEquals(0x7FFF0000, activity.vm.layerList.get(0).fillColor);
    }

    @Test
    public void exportSvgWritesTheFileAndShowsTheDrawingToShare() throws Exception {
        importInto(start());
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_export, 0);
        Fragment export = dialog(activity, "ExportDialog");
        // Selects the SVG format before the name is typed and OK is pressed.
        click(export, R.id.svg);
        ((android.widget.EditText) export.getView().findViewById(R.id.title)).setText("logo");
        click(export, R.id.ok);
        // The export goes into cache/shared under the typed title plus the .svg extension.
        File out = new File(activity.getCacheDir(), "shared/logo.svg");
        // The export finishes over several looper rounds, so the test waits for navigation to the
        // drawing destination.
        await(() -> host().getNavController().getCurrentDestination().getId() == R.id.destination_drawing);
        String svg = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(svg, svg.contains("<svg") && svg.contains("<path"));

        // The drawing screen shares the exported file.
        DrawingFragment drawing = (DrawingFragment) host().getChildFragmentManager().getPrimaryNavigationFragment();
        // The drawing screen's toolbar shows the exported title.
        assertEquals("logo", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The drawing screen's path field shows the exported file's full path.
        assertEquals(out.getPath(), ((android.widget.EditText) drawing.getView().findViewById(R.id.drawing_path)).getText().toString());
        drawing.getView().findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream Uri ends with the exported file's name.
        assertEquals("logo.svg", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertEquals("image/svg+xml", send.getType());
        // Continue goes back to the editor.
        drawing.getView().findViewById(R.id.button_continue).performClick();
        shadowOf(getMainLooper()).idle();
        // Continue returns to the home destination, and the activity stays open.
        assertEquals(R.id.destination_home, host().getNavController().getCurrentDestination().getId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pngExportSavesTheDrawingWhereMyDrawingsListsImagesAndRemembersTheChoice() throws Exception {
        importInto(start());
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_export, 0);
        Fragment export = dialog(activity, "ExportDialog");
        // Picks the PNG/JPG format. The width typed next is stored in the preferences checked
        // below.
        click(export, R.id.png_jpg);
        ((android.widget.EditText) export.getView().findViewById(R.id.width)).setText("64");
        ShadowToast.reset();
        click(export, R.id.ok);
        // The saved toast is expected right after the OK click and its idle, with no await.
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        java.util.List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> inserts =
                shadowOf(activity.getContentResolver()).getInsertStatements();
        // The last insert into the content resolver is the one made by this export.
        android.content.ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        // The relative path is the IMAGES folder of DrawingSection followed by a trailing slash,
        // which is the folder the drawings list reads images from.
        assertEquals(unnamed.DrawingSection.IMAGES.folder.getPath(activity) + "/", values.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/png", values.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(values.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"));
        android.content.SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
        // After this export, "et" holds 2 and "luw" holds the width of 64 typed into the dialog.
        assertEquals(2, prefs.getInt("et", -1));
        assertEquals(64, prefs.getInt("luw", -1));
    }

    @Test
    public void vectorXmlExportWritesAVectorDrawableOfTheVisibleLayers() throws Exception {
        MainFragment editor = start();
        importInto(editor);
        // A format byte of 1 produces vector XML and 0 produces SVG, as the assertions in this
        // file show.
        String xml = ExportContentTask(editor, false, (byte) 1);
        assertTrue(xml, xml.contains("<vector") && xml.contains("android:pathData"));
        // Upper-cased before the check, so the imported red matches whatever hex case the writer
        // uses.
        assertTrue(xml, xml.toUpperCase().contains("FF0000"));
        // A hidden layer is left out.
        for (unnamed.LayerSettings layer : activity.vm.layerSettings.values()) {
            layer.visible = false;
        }
        assertFalse(ExportContentTask(editor, false, (byte) 1).contains("android:pathData"));
    }

    @Test
    public void anImportedClosedPathIsExportedClosed() throws Exception {
        MainFragment editor = start();
        importInto(editor);
        // The triangle's Z is written back as a lowercase z directly after its last point.
        assertTrue(ExportContentTask(editor, false, (byte) 0).contains("L12,20z"));
    }

    @Test
    public void anExportedRoundedSquareIsImportedBack() throws Exception {
        MainFragment editor = start();
        editor.onCountChanged(R.id.action_add_stroke);
        // Tapping the rounded-square row adds that shape, which stays the only item in the layer
        // list.
        click(dialog(activity, "PathsPoolDialog"), R.id.rounded_square);
        String svg = ExportContentTask(editor, false, (byte) 0);
        // The exported SVG is parsed again through the same loader that the import uses.
        ArrayList shapes = VectorDrawableLoader.load(activity, new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), true).shapes;
        assertEquals(1, shapes.size());
        android.graphics.RectF box = new android.graphics.RectF();
        ((PathItem) shapes.get(0)).getBounds(box);
        android.graphics.RectF drawn = new android.graphics.RectF();
        activity.vm.layerList.get(0).getBounds(drawn);
        // The re-imported width matches the drawn width to within 0.001.
        assertEquals(drawn.width(), box.width(), 0.001f);
    }

    @Test
    public void vectorXmlExportPlacesTheGradientOfAnImportedPath() throws Exception {
        MainFragment editor = start();
        CanvasViewModel.pendingCount = 1;
        ShadowActivity.IntentForResult picker = pickFromToolbar(editor);
        // The gradient runs from x 0 to 24 in user space, so its end should come out as 24.0.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file("g.svg", "<svg viewBox=\"0 0 24 24\">"
                + "<linearGradient id=\"g\" x1=\"0\" y1=\"0\" x2=\"24\" y2=\"0\" gradientUnits=\"userSpaceOnUse\"><stop offset=\"0\" stop-color=\"#f00\"/>"
                + "<stop offset=\"1\" stop-color=\"#00f\"/></linearGradient><path d=\"M2,2 L22,2 L12,20 Z\" fill=\"url(#g)\"/></svg>")));
        // Only the path counts; the gradient definition adds no shape.
        await(() -> activity.vm.layerList.size() == 1);
        String xml = ExportContentTask(editor, false, (byte) 1);
        // The end coordinate is placed at 24.0, as defined in the SVG.
        assertTrue(xml, xml.contains("android:endX=\"24.0\""));
        // Neither NaN nor Infinity appears anywhere in the exported text.
        assertFalse(xml, xml.contains("NaN") || xml.contains("Infinity"));
    }

    @Test
    public void svgExportNamesEachShapesGradientApart() {
        MainFragment editor = start();
        // Adds a square and then a circle, giving each its own gradient.
        for (int shape : new int[]{R.id.square, R.id.circle}) {
            editor.onCountChanged(R.id.action_add_stroke);
            click(dialog(activity, "PathsPoolDialog"), shape);
            // The newest item is the shape just added.
            activity.vm.layerList.get(activity.vm.layerList.size() - 1).fillGradient = new unnamed.Gradient(1);
            ((unnamed.Document) editor.getPresenter()).setSelectedItem(null);
        }
        // Each shape's gradient gets its own id, numbered in the order the shapes were added:
        // fillGrad0 and fillGrad1.
        String svg = ExportContentTask(editor, false, (byte) 0);
        assertTrue(svg, svg.contains("url(#fillGrad0)") && svg.contains("url(#fillGrad1)"));
    }

    @Test
    public void vectorXmlExportKeepsTheSizeOfAnOvalWithARadialGradient() throws Exception {
        MainFragment editor = start();
        // The circle comes back selected from the pool dialog.
        PathItem oval = Jobs.addShape(editor, R.id.circle);
        // Stretched to twice its width, as a resize leaves it.
        oval.scalePoints(1f, 2f, oval.bounds, false);
        // Bounds are refreshed after scaling, so that both scalePoints and the export see the
        // scaled points.
        oval.updateBounds();
        oval.fillGradient = new unnamed.Gradient(2);
        // Captured before export, so it can be compared with the shape parsed back from the XML.
        android.graphics.RectF drawn = oval.computeBounds();
        String xml = ExportContentTask(editor, false, (byte) 1);
        PathItem back = (PathItem) VectorDrawableLoader.load(activity, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), false).shapes.get(0);
        android.graphics.RectF box = back.computeBounds();
        // Only the top and bottom edges are compared, to a tolerance of 0.001.
        assertEquals(drawn.top, box.top, 0.001f);
        assertEquals(drawn.bottom, box.bottom, 0.001f);
    }

    @Test
    public void theArcWarningShowsForAnArcWithARadialGradientOnly() {
        PathItem arc = Jobs.addShape(start(), R.id.arc);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_export, 0);
        Fragment export = dialog(activity, "ExportDialog");
        // Picks the XML format. The warning row's visibility depends on the shapes that are
        // present.
        click(export, R.id.xml);
        // Without a gradient on the arc, the warning stays gone.
        assertEquals(View.GONE, export.getView().findViewById(R.id.arc_with_radial_sweep_warning).getVisibility());
        // Closes the dialog, so the reopened one is built from the arc's new gradient.
        click(export, R.id.cancel);
        arc.fillGradient = new unnamed.Gradient(2);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_export, 0);
        export = dialog(activity, "ExportDialog");
        click(export, R.id.xml);
        // With Gradient(2) on the arc, the warning becomes visible.
        assertEquals(View.VISIBLE, export.getView().findViewById(R.id.arc_with_radial_sweep_warning).getVisibility());
    }

    @Test
    public void aNameWithASlashIsExportedAsOneFile() throws Exception {
        importInto(start());
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_export, 0);
        Fragment export = dialog(activity, "ExportDialog");
        click(export, R.id.svg);
        ((android.widget.EditText) export.getView().findViewById(R.id.title)).setText("1/2 moon");
        click(export, R.id.ok);
        await(() -> host().getNavController().getCurrentDestination().getId() == R.id.destination_drawing);
        // The slash is replaced by an underscore, so "1/2 moon" becomes the single file "1_2
        // moon.svg" directly in shared.
        assertEquals(new File(activity.getCacheDir(), "shared/1_2 moon.svg").getPath(),
                ((android.widget.EditText) activity.findViewById(R.id.drawing_path)).getText().toString());
        assertTrue(new File(activity.getCacheDir(), "shared/1_2 moon.svg").exists());
    }

    private static String ExportContentTask(MainFragment editor, boolean preview, byte format) {
        // Kotlin places top-level functions in a class named after their file with a Kt suffix.
        // preview is false in every call made from this file.
        return unnamed.ExportContentTaskKt.ExportContentTask(editor, preview, format);
    }

    private void importInto(MainFragment editor) throws Exception {
        // Passes the coin check and then imports the two-shape SVG constant, waiting until both
        // paths are in the layer list.
        CanvasViewModel.pendingCount = 1;
        ShadowActivity.IntentForResult picker = pickFromToolbar(editor);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file("logo.svg", SVG)));
        await(() -> activity.vm.layerList.size() == 2);
    }

    /** Imports an SVG of one shape through the toolbar's picker. */
    private void importInto(MainFragment editor, String shape) throws Exception {
        // Wraps the given markup in an SVG with a 24 by 24 viewBox. The wait for exactly one item
        // means the markup must produce a single path.
        CanvasViewModel.pendingCount = 1;
        ShadowActivity.IntentForResult picker = pickFromToolbar(editor);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(file("shape.svg", "<svg viewBox=\"0 0 24 24\">" + shape + "</svg>")));
        await(() -> activity.vm.layerList.size() == 1);
    }
}
