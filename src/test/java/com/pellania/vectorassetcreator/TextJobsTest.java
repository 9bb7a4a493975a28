/*
 * Covers the editor's text tools under Robolectric. start builds the activity and takes its
 * current fragment, tap sends a toolbar id straight to onCountChanged and runs the main looper,
 * and addText opens a new text, types into the top input and confirms. Tests then check the text's
 * fields, the layer list and the undo stack. The font tests wait for the font list, lay it out to
 * reach its rows and answer the document picker through Robolectric shadows.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.doc;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellania.fragments.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import unnamed.CreateAction;
import unnamed.EditTextAction;
import unnamed.FontEntry;
import unnamed.FontListAdapter;
import unnamed.ShapeTransform;
import unnamed.SvgText;

/** Text jobs of the editor: add text, edit text, text style, import and delete a font. */
@RunWith(RobolectricTestRunner.class)
public class TextJobsTest {

    /**
     * Set by start, or in the restart test by its own controller.
     */
    private MainActivity activity;
    private MainFragment fragment;

    /** The font list reads the activity's display, as on a device; Robolectric gives one to activity contexts only. */
    @Before
    public void activityContexts() {
        // The property is read as each activity is built, so it must be set before start.
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @After
    public void plainContexts() {
        System.clearProperty("robolectric.createActivityContexts");
        // Font previews still loading would reach the next test's main looper.
        com.bumptech.glide.Glide.tearDown();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (MainFragment) activity.currentFragment;
    }

    /** A toolbar click as the toolbar gives it to the editor. */
    private void tap(int id) {
        // This skips the toolbar view and calls the fragment's handler with the action id.
        activity.currentFragment.onCountChanged(id);
        // Running the main looper lets posted work finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SvgText addText(String text) {
        tap(R.id.action_add_text);
        // The new text is read while it is still the selection, before OK.
        SvgText item = (SvgText) doc(fragment).selected;
        fragment.binding.topInputText.setText(text);
        tap(R.id.action_ok);
        return item;
    }

    @Test
    public void addTextRecordsTheTypedLinesAsAnUndoableAddition() {
        start();
        tap(R.id.action_add_text);
        assertTrue(doc(fragment).selected instanceof SvgText);
        assertTrue(fragment.binding.topInputTextCont.isEnabled());
        SvgText item = (SvgText) doc(fragment).selected;
        // The input's enter button breaks the line at the cursor.
        fragment.binding.topInputText.setText("Helloworld");
        fragment.binding.topInputText.setSelection(5);
        fragment.binding.topInputEnter.performClick();
        // The enter button at index 5 splits Helloworld into Hello and world.
        assertArrayEquals(new String[] {"Hello", "world"}, (String[]) item.textStyle.topSamples);
        tap(R.id.action_ok);
        assertArrayEquals(new String[] {"Hello", "world"}, (String[]) item.textStyle.topSamples);
        assertTrue(activity.getVm().layerList.contains(item));
        // The addition is a single CreateAction, so one undo removes the text from the layer list.
        assertEquals(1, activity.getVm().undoStack.size());
        assertEquals(CreateAction.class, activity.getVm().undoStack.get(0).getClass());

        tap(R.id.action_undo);
        assertFalse(activity.getVm().layerList.contains(item));
        tap(R.id.action_redo);
        assertTrue(activity.getVm().layerList.contains(item));
    }

    @Test
    public void addTextWithOnlyBlankLinesIsDropped() {
        start();
        tap(R.id.action_add_text);
        SvgText item = (SvgText) doc(fragment).selected;
        // A space, a line break and a space give only blank lines.
        fragment.binding.topInputText.setText(" \n ");
        tap(R.id.action_ok);
        assertFalse(activity.getVm().layerList.contains(item));
        // The dropped text leaves neither a layer nor an undo entry.
        assertTrue(activity.getVm().undoStack.isEmpty());
    }

    @Test
    public void editTextRecordsTheChangeAndUndoRestoresTheOldLines() {
        start();
        SvgText item = addText("Hello");
        doc(fragment).select(item);
        tap(R.id.action_edit_text);
        // Edit text fills the input with the text's current lines.
        assertEquals("Hello", fragment.binding.topInputText.getText().toString());
        fragment.binding.topInputText.setText("Bye");
        tap(R.id.action_ok);
        assertArrayEquals(new String[] {"Bye"}, (String[]) item.textStyle.topSamples);
        assertTrue(activity.getVm().undoStack.get(activity.getVm().undoStack.size() - 1) instanceof EditTextAction);
        tap(R.id.action_undo);
        assertArrayEquals(new String[] {"Hello"}, (String[]) item.textStyle.topSamples);
    }

    @Test
    public void editTextToEmptyDeletesTheTextAndCancelRestoresIt() {
        start();
        SvgText item = addText("Hello");
        doc(fragment).select(item);
        tap(R.id.action_edit_text);
        fragment.binding.topInputText.setText("Changed");
        // Cancel keeps the old lines even though the input was changed.
        tap(R.id.action_cancel);
        assertArrayEquals(new String[] {"Hello"}, (String[]) item.textStyle.topSamples);

        doc(fragment).select(item);
        tap(R.id.action_edit_text);
        fragment.binding.topInputText.setText("");
        // Emptying the text and confirming removes the item from the layer list, while its lines
        // stay as they were.
        tap(R.id.action_ok);
        assertFalse(activity.getVm().layerList.contains(item));
        assertArrayEquals(new String[] {"Hello"}, (String[]) item.textStyle.topSamples);
    }

    /** Puts the named (empty) font files among the imported fonts, selects a new text and opens its font list. */
    private RecyclerView fontListWith(String... imported) throws IOException {
        File fonts = new File(activity.getFilesDir(), "fonts");
        fonts.mkdirs();
        for (String name : imported) {
            // Opening and closing a FileOutputStream creates an empty file with that name.
            new FileOutputStream(new File(fonts, name)).close();
        }
        doc(fragment).select(addText("Hello"));
        tap(R.id.action_typeface);
        return fontList();
    }

    /** Waits for the font list, whose previews are drawn on the IO dispatcher first. */
    private RecyclerView fontList() {
        // After the 20 s deadline the last lookup is returned as it is, which may be null or have
        // no adapter.
        long end = System.currentTimeMillis() + 20000;
        RecyclerView list = null;
        while ((list == null || list.getAdapter() == null) && System.currentTimeMillis() < end) {
            try {
                // A real sleep is needed because the previews are drawn on another thread, which
                // running the main looper alone does not wait for.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            list = fragment.requireView().findViewById(R.id.rv_fonts);
        }
        return list;
    }

    /** The row at a position, the list laid out first (as its next frame would) so rows show their state. */
    private View row(RecyclerView list, int position) {
        // Advancing the clock by a second lets pending frames and callbacks run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A 600 by 20000 px exact size is tall enough to lay out every row, so
        // findViewHolderForAdapterPosition finds any position, not only those on a phone screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void typefaceBoldItalicAlignmentAndLineSpacingStyleTheSelectedText() {
        start();
        SvgText item = addText("Hello");
        doc(fragment).select(item);
        tap(R.id.action_typeface);
        RecyclerView list = fontList();
        // 17 rows means 16 font rows with the import row last; one imported font makes 18, with
        // the new font at row 16.
        assertEquals(17, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        // The chosen font's file name goes into midSamples.
        assertEquals("font_01.ttf", item.textStyle.midSamples);

        tap(R.id.action_bold);
        tap(R.id.action_italic);
        // troughCount holds the Typeface style: bold and italic give BOLD_ITALIC, and cancelling
        // each one steps back to ITALIC, then NORMAL.
        assertEquals(Typeface.BOLD_ITALIC, item.textStyle.troughCount);
        tap(R.id.action_cancel_bold);
        assertEquals(Typeface.ITALIC, item.textStyle.troughCount);
        tap(R.id.action_cancel_italic);
        assertEquals(Typeface.NORMAL, item.textStyle.troughCount);
        tap(R.id.action_text_align_center);
        assertEquals(Paint.Align.CENTER, item.textStyle.config);

        // Line spacing: the ruler shows ten times the scale; OK records it, undo puts it back.
        tap(R.id.action_line_spacing);
        // A ruler value of 25 sets scaleFactor to 2.5, a tenth of the value shown.
        fragment.binding.ruler.onVisibleValueChanged.invoke(fragment.binding.ruler, 25f);
        assertEquals(2.5f, item.scaleFactor, 0.001f);
        tap(R.id.action_ok);
        // Line spacing is recorded as a ShapeTransform.
        assertEquals(ShapeTransform.class, activity.getVm().undoStack.get(activity.getVm().undoStack.size() - 1).getClass());
        tap(R.id.action_undo);
        assertEquals(1f, item.scaleFactor, 0.001f);
        // Cancel puts the scale back at once.
        tap(R.id.action_line_spacing);
        fragment.binding.ruler.onVisibleValueChanged.invoke(fragment.binding.ruler, 40f);
        tap(R.id.action_cancel);
        assertEquals(1f, item.scaleFactor, 0.001f);
    }

    @Test
    public void aBundledFontGivesTheTextItsTypeface() {
        start();
        SvgText item = addText("Hello");
        doc(fragment).select(item);
        tap(R.id.action_typeface);
        RecyclerView list = fontList();
        row(list, 3).performClick();
        assertEquals("font_03.ttf", item.textStyle.midSamples);
        // Choosing a font also fills bottomSamples.
        assertNotNull(item.textStyle.bottomSamples);
        // The chosen font's row stands out from the list behind the other rows.
        assertNotEquals(((android.graphics.drawable.ColorDrawable) list.getBackground()).getColor(),
                ((android.graphics.drawable.ColorDrawable) row(list, 3).findViewById(R.id.v_bg_selected).getBackground()).getColor());
    }

    private void pickDocument(String name, byte[] content) {
        // The import row has started an ACTION_OPEN_DOCUMENT activity for a result, and the test
        // answers that intent.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The uri ends with the file name, and the registered stream supplies its bytes when the
        // app reads it.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/" + name);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        // A RESULT_OK with the uri as data is what the picker returns after a choice.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importAFontFromTheCustomRowAndRejectOtherFiles() {
        start();
        doc(fragment).select(addText("Hello"));
        tap(R.id.action_typeface);
        RecyclerView list = fontList();
        row(list, list.getAdapter().getItemCount() - 1).performClick();
        pickDocument("Mine.ttf", new byte[] {1, 2, 3});
        File fonts = new File(activity.getFilesDir(), "fonts");
        assertTrue(new File(fonts, "Mine.ttf").exists());
        assertEquals(activity.getString(R.string.font_added_successfully), ShadowToast.getTextOfLatestToast());
        list = fontList();
        assertEquals(18, list.getAdapter().getItemCount());
        // The imported font goes after the bundled fonts, at index 16 of the adapter's list.
        assertEquals("Mine.ttf", ((FontEntry) ((FontListAdapter) list.getAdapter()).fonts.get(16)).fileName);

        row(list, list.getAdapter().getItemCount() - 1).performClick();
        // A .txt file is refused, so only Mine.ttf stays in the fonts folder.
        pickDocument("notes.txt", new byte[] {1});
        assertFalse(new File(fonts, "notes.txt").exists());
        assertEquals(1, fonts.list().length);
    }

    @Test
    public void deleteAnImportedFontAfterConfirming() throws IOException {
        start();
        RecyclerView list = fontListWith("Mine.ttf");
        File fonts = new File(activity.getFilesDir(), "fonts");
        // Bundled fonts have no delete button, nor has the font the text uses.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.delete_font).getVisibility());
        // Selecting Mine.ttf puts it in use, which hides its delete button.
        row(list, 16).performClick();
        assertEquals("Mine.ttf", ((SvgText) doc(fragment).selected).textStyle.midSamples);
        assertEquals(View.GONE, row(list, 16).findViewById(R.id.delete_font).getVisibility());
        // Choosing row 0 frees Mine.ttf, so its row shows the delete button again.
        row(list, 0).performClick();
        View delete = row(list, 16).findViewById(R.id.delete_font);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment confirm = activity.getSupportFragmentManager().findFragmentByTag("ConfirmationDialog");
        // The file is removed only after the confirmation dialog's OK.
        confirm.requireView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(fonts, "Mine.ttf").exists());
        // Removing the one import brings the list back to 17 rows.
        assertEquals(17, list.getAdapter().getItemCount());
    }

    @Test
    public void anOtfFontKeepsItsNameAndDeletingAFontAboveTheOneInUseKeepsThatOne() throws IOException {
        start();
        // The next assert needs A.ttf at row 16 and B.otf at row 17.
        RecyclerView list = fontListWith("A.ttf", "B.otf");
        row(list, 17).performClick();
        assertEquals("B.otf", ((SvgText) doc(fragment).selected).textStyle.midSamples);
        // Deleting A.ttf, above the font in use, moves B.otf up one row.
        row(list, 16).findViewById(R.id.delete_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("ConfirmationDialog").requireView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // B.otf, in use, moved up to row 16 and, bound again as when scrolled back into view, still has no delete button.
        assertEquals("B.otf", ((FontEntry) ((FontListAdapter) list.getAdapter()).fonts.get(16)).fileName);
        // notifyItemChanged forces row 16 to bind again, as scrolling would.
        list.getAdapter().notifyItemChanged(16);
        assertEquals(View.GONE, row(list, 16).findViewById(R.id.delete_font).getVisibility());
    }

    @Test
    public void twoFontsAlikeUpToADotEachGetTheirOwnPreview() throws IOException {
        start();
        RecyclerView list = fontListWith("Open.Sans.ttf", "Open.Serif.ttf");
        // One preview a font, named without the extension, as the list compares and its rows load them.
        assertEquals(18, new File(activity.getFilesDir(), "typefaces").list().length);
        for (int position : new int[] {16, 17}) {
            android.widget.ImageView preview = row(list, position).findViewById(R.id.font_id);
            // Each imported row must end up showing its own preview image.
            Jobs.await(() -> preview.getDrawable() != null);
        }
    }

    @Test
    public void theLineSpacingRulerReopensAtTheSpacing() {
        start();
        SvgText item = addText("Hello\nworld");
        doc(fragment).select(item);
        tap(R.id.action_line_spacing);
        // A ruler value of 4 is confirmed, so the ruler must show 4 when it reopens.
        fragment.binding.ruler.onVisibleValueChanged.invoke(fragment.binding.ruler, 4f);
        tap(R.id.action_ok);
        doc(fragment).select(item);
        tap(R.id.action_line_spacing);
        // The ruler is given a second to settle on its value before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4f, fragment.binding.ruler.getCurrentVisibleValue(), 0.001f);
    }

    @Test
    public void aTextWithADollarComesBackAfterARestart() throws IOException {
        // The controller is kept so the activity can be paused and stopped, which saves the
        // session.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (MainFragment) activity.currentFragment;
        File fonts = new File(activity.getFilesDir(), "fonts");
        fonts.mkdirs();
        // The dollar sign appears in the font's file name as well as in the text.
        new FileOutputStream(new File(fonts, "Cash$.ttf")).close();
        doc(fragment).select(addText("Price $5"));
        tap(R.id.action_typeface);
        row(fontList(), 16).performClick();
        controller.pause().stop();
        // The session file is written asynchronously, so the test waits for it before starting
        // again.
        Jobs.await(new File(activity.getFilesDir(), "session.txt")::exists);
        start();
        // The new activity restores layers asynchronously, so the test waits until the one text is
        // back.
        Jobs.await(() -> activity.getVm().layerList.size() == 1);
        assertArrayEquals(new String[] {"Price $5"}, (String[]) ((SvgText) activity.getVm().layerList.get(0)).textStyle.topSamples);
        assertEquals("Cash$.ttf", ((SvgText) activity.getVm().layerList.get(0)).textStyle.midSamples);
    }

    @Test
    public void aTurnedTextIsExportedTurnedAboutItsCentreOnAWideCanvas() {
        start();
        // This gives a 48 by 24 canvas, so the shorter side is 24.
        fragment.onViewportChanged(48f, 24f, 0);
        SvgText item = addText("Hi");
        // A rotation of PI/2 radians is expected in the SVG as rotate(-90.0 …): degrees, with the
        // sign flipped.
        item.rotation = (float) (Math.PI / 2);
        String svg = unnamed.ExportContentTaskKt.ExportContentTask(fragment, false, (byte) 0);
        // The box is kept in parts of the shorter side, 24.
        assertTrue(svg, svg.contains("rotate(-90.0 " + item.bounds.centerX() * 24f + " " + item.bounds.centerY() * 24f + ")"));
    }

    private float exportedFontSize() {
        String svg = unnamed.ExportContentTaskKt.ExportContentTask(fragment, false, (byte) 0);
        // Only the first font-size attribute is read, and the assert shows the whole SVG if none
        // is found.
        java.util.regex.Matcher size = java.util.regex.Pattern.compile("font-size=\"([0-9.]+)\"").matcher(svg);
        assertTrue(svg, size.find());
        return Float.parseFloat(size.group(1));
    }

    @Test
    public void theLineSpacingKeepsTheExportedLettersTheSizeTheEditorDraws() {
        start();
        SvgText item = addText("Hello\nworld");
        float plain = exportedFontSize();
        doc(fragment).select(item);
        tap(R.id.action_line_spacing);
        fragment.binding.ruler.onVisibleValueChanged.invoke(fragment.binding.ruler, 25f);
        tap(R.id.action_ok);
        // The editor draws the letters at the line height over the spacing.
        assertEquals(plain / 2.5f, exportedFontSize(), 0.01f);
    }

    @Test
    public void aSelectedTextKeepsItsLinesWhenTheEditorComesBackFromHelp() {
        start();
        SvgText hello = addText("Hello");
        addText("World");
        doc(fragment).select(hello);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_help, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // hello must keep its own lines and not take those of the last text added.
        assertArrayEquals(new String[] {"Hello"}, (String[]) hello.textStyle.topSamples);
    }
}
