/*
 * Robolectric tests that run the vector editor's toolbar jobs on a real MainActivity and its
 * MainFragment. They check the view model's shape list, clipboard layers, undo and redo stacks,
 * toolbar item states, toasts and dialogs. Every test calls start() first, and the helpers below
 * read state straight from the activity it builds. The static Jobs helpers send toolbar actions,
 * add a square, count undo steps, pick dialog options and let queued work run. Most tests make an
 * edit, often commit it with action_ok (which leaves nothing selected), then undo or redo and
 * check by identity that the same PathItem objects come back.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.action;
import static com.pellania.vectorassetcreator.Jobs.addSquare;
import static com.pellania.vectorassetcreator.Jobs.doc;
import static com.pellania.vectorassetcreator.Jobs.undoSize;
import static com.pellania.vectorassetcreator.Jobs.choose;
import static com.pellania.vectorassetcreator.Jobs.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import com.pellania.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.MenuItemState;
import unnamed.PathItem;

/** The editing jobs: clipboard, group, z-order, flip, undo/redo, confirm/cancel, from the editor's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class EditJobsTest {

    /**
     * Set by start(); JUnit makes a new test instance for each test method, so no test sees
     * another test's activity.
     */
    private MainActivity activity;
    private MainFragment fragment;

    /**
     * setup() takes the activity through creation to a resumed, visible state, so the navigation
     * host has already shown its first destination. The primary navigation fragment of the host's
     * child manager is that destination, and the cast expects it to be MainFragment.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        fragment = (MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Returns the view model's list itself, not a copy, so later edits show up in it; tests that
     * need a snapshot copy it first.
     */
    private ArrayList<PathItem> shapes() {
        return activity.getVm().layerList;
    }

    /**
     * Reads the enabled flag kept in toolbarItems for that id, rather than the flag on any view.
     */
    private boolean enabled(int toolbarItem) {
        return ((MenuItemState) activity.toolbarItems.get(toolbarItem)).enabled;
    }

    /**
     * Holds the newest toast of the test, so a job that shows no toast leaves an earlier text in
     * place.
     */
    private String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Looks up the dialog fragment by tag in the activity's manager and fails with the tag as the
     * message if it is not showing.
     */
    private DialogFragment dialog(String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    @Test
    public void undoAndRedoOfAnAddedShape() {
        start();
        // Undo on an empty history changes nothing and undo stays disabled.
        action(fragment, R.id.action_undo);
        assertTrue(shapes().isEmpty());
        assertFalse(enabled(R.id.action_undo));
        PathItem square = addSquare(fragment);
        // Adding the square already counts as one undo step.
        assertEquals(1, undoSize(activity));
        action(fragment, R.id.action_ok);
        assertTrue(enabled(R.id.action_undo));
        assertFalse(enabled(R.id.action_redo));
        action(fragment, R.id.action_undo);
        assertTrue(shapes().isEmpty());
        assertEquals(1, activity.getVm().redoStack.size());
        assertTrue(enabled(R.id.action_redo));
        action(fragment, R.id.action_redo);
        assertEquals(1, shapes().size());
        assertSame(square, shapes().get(0));
        action(fragment, R.id.action_undo);
        // A new edit after an undo empties the redo stack, so the undone step can no longer be
        // redone.
        addSquare(fragment);
        assertTrue(activity.getVm().redoStack.isEmpty());
    }

    @Test
    public void undoLetsGoOfTheShapeItTookOffTheLayer() {
        start();
        addSquare(fragment);
        action(fragment, R.id.action_undo);
        // The undone square must not stay selected; otherwise delete would still be shown and
        // would act on a shape that is off the layer.
        assertNull(doc(fragment).selected);
        assertFalse(activity.toolbarItems.get(R.id.action_delete).visible);
        action(fragment, R.id.action_delete);
        action(fragment, R.id.action_undo);
        assertTrue(shapes().isEmpty());
        // After an undone paste, the next paste lands on the layer, not in the removed copy.
        addSquare(fragment);
        action(fragment, R.id.action_copy);
        action(fragment, R.id.action_ok);
        action(fragment, R.id.action_paste);
        PathItem pasted = doc(fragment).selected;
        assertNotNull(pasted);
        action(fragment, R.id.action_undo);
        action(fragment, R.id.action_paste);
        assertEquals(2, shapes().size());
        // Either state of children is accepted, so the check holds whether or not the list was
        // ever created.
        assertTrue(pasted.children == null || pasted.children.isEmpty());
    }

    @Test
    public void copyThenPasteAddsACopyAndClearClipboardEmptiesIt() {
        start();
        PathItem square = addSquare(fragment);
        action(fragment, R.id.action_copy);
        assertEquals(activity.getString(R.string.copied_to_clipboard), lastToast());
        // Copy puts one layer into the clipboard and leaves the shape on the drawing.
        assertEquals(1, activity.getVm().layers.size());
        action(fragment, R.id.action_ok);
        assertNull(doc(fragment).selected);
        int undo = undoSize(activity);
        action(fragment, R.id.action_paste);
        assertEquals(activity.getString(R.string.pasted), lastToast());
        assertEquals(2, shapes().size());
        // Paste adds a new object rather than the copied square, and it costs exactly one undo
        // step.
        assertNotSame(square, shapes().get(1));
        assertEquals(undo + 1, undoSize(activity));
        action(fragment, R.id.action_undo);
        assertEquals(1, shapes().size());

        action(fragment, R.id.action_clear_clipboard);
        // Clearing asks for confirmation, and the OK button of that dialog's own layout confirms
        // it; idle lets the queued work finish.
        dialog("ConfirmationDialog").getView().findViewById(R.id.ok).performClick();
        idle(100);
        assertTrue(activity.getVm().layers.isEmpty());
        int before = shapes().size();
        action(fragment, R.id.action_paste);
        // With an empty clipboard, paste leaves the shape count as it was.
        assertEquals(before, shapes().size());
    }

    @Test
    public void cutRemovesTheShapeAndPasteBringsItBack() {
        start();
        addSquare(fragment);
        action(fragment, R.id.action_cut);
        assertTrue(shapes().isEmpty());
        // Cut takes the square off the layer but keeps it in the clipboard.
        assertEquals(1, activity.getVm().layers.size());
        action(fragment, R.id.action_undo);
        assertEquals(1, shapes().size());
        // Undo brings the cut shape back without touching the clipboard, so paste now adds a
        // second shape.
        action(fragment, R.id.action_paste);
        assertEquals(2, shapes().size());
    }

    @Test
    public void pastedShapesStaySelectedAndGroupThenUngroupWithUndo() {
        start();
        addSquare(fragment);
        action(fragment, R.id.action_ok);
        addSquare(fragment);
        action(fragment, R.id.action_ok);
        action(fragment, R.id.action_copy);
        assertEquals(2, activity.getVm().layers.size());
        action(fragment, R.id.action_paste);
        assertEquals(4, shapes().size());
        // Copies the sublist because shapes() is live. The two copies are appended at indices 2
        // and 3 and stay selected in that order.
        ArrayList<PathItem> pasted = new ArrayList<>(shapes().subList(2, 4));
        assertEquals(pasted, doc(fragment).selectedItems);
        action(fragment, R.id.action_group);
        assertEquals(activity.getString(R.string.grouped), lastToast());
        int group = pasted.get(0).linkedIndex;
        // Grouping gives both copies one shared linkedIndex other than -1, while the shapes that
        // were not selected keep -1.
        assertNotEquals(-1, group);
        assertEquals(group, pasted.get(1).linkedIndex);
        assertEquals(-1, shapes().get(0).linkedIndex);
        action(fragment, R.id.action_ungroup);
        assertEquals(activity.getString(R.string.ungrouped), lastToast());
        assertEquals(-1, pasted.get(0).linkedIndex);
        assertEquals(-1, pasted.get(1).linkedIndex);
        // Undo of ungroup puts back the shared group index on both shapes.
        action(fragment, R.id.action_undo);
        assertNotEquals(-1, pasted.get(0).linkedIndex);
        assertEquals(pasted.get(0).linkedIndex, pasted.get(1).linkedIndex);
    }

    @Test
    public void zOrderDownAndUpWithUndo() {
        start();
        PathItem first = addSquare(fragment);
        action(fragment, R.id.action_ok);
        PathItem second = addSquare(fragment);
        // The second square is still selected, and z_down moves it one slot toward index 0, below
        // the first.
        action(fragment, R.id.action_z_down);
        assertSame(second, shapes().get(0));
        assertSame(first, shapes().get(1));
        action(fragment, R.id.action_undo);
        assertSame(first, shapes().get(0));
        action(fragment, R.id.action_redo);
        assertSame(second, shapes().get(0));
    }

    @Test
    public void flipOfTheSelectedShapeMirrorsItAndUndoes() {
        start();
        PathItem square = addSquare(fragment);
        float x = square.getPoint(0).x, y = square.getPoint(0).y;
        // Snapshot of the bounds before the flip, because the check below needs the old frame.
        RectF frame = new RectF(square.frame);
        action(fragment, R.id.action_flip);
        choose(activity, "FlipDialog", 0);
        // Option 0 mirrors x across the frame's centre: x' = left + right - x. For example, left
        // 10, right 50 and x 10 give 50, and y stays the same.
        assertEquals(frame.left + frame.right - x, square.getPoint(0).x, 1e-4);
        assertEquals(y, square.getPoint(0).y, 1e-4);
        action(fragment, R.id.action_undo);
        assertEquals(x, square.getPoint(0).x, 1e-4);
    }

    @Test
    public void flipWithNothingSelectedAsksAboutAllLayersOnlyWhenThereAreSeveral() {
        start();
        action(fragment, R.id.action_flip);
        // With no shapes at all, flip only shows the nothing-selected toast.
        assertEquals(activity.getString(R.string.nothing_selected), lastToast());
        PathItem square = addSquare(fragment);
        action(fragment, R.id.action_ok);
        float y = square.getPoint(0).y;
        action(fragment, R.id.action_flip);
        // With one layer and nothing selected, option 1 flips at once and moves the point's y.
        choose(activity, "FlipDialog", 1);
        assertNotEquals(y, square.getPoint(0).y, 1e-4);
        fragment.addLayer();
        idle(100);
        assertEquals(2, activity.getVm().layerSettings.size());
        action(fragment, R.id.action_flip);
        choose(activity, "FlipDialog", 1);
        // With two layers, the same choice first asks whether to flip all layers, and answering
        // yes flips the square a second time, so y returns to where it started.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.flip_all_layers_quest),
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(y, square.getPoint(0).y, 1e-4);
    }

    @Test
    public void pasteOntoASelectedShapeMakesTheCopyItsChild() {
        start();
        PathItem square = addSquare(fragment);
        action(fragment, R.id.action_copy);
        // The square is still selected, so the paste goes inside it as a child and the layer keeps
        // one shape.
        action(fragment, R.id.action_paste);
        assertEquals(1, shapes().size());
        assertEquals(1, square.children.size());
        PathItem child = (PathItem) square.children.get(0);
        assertSame(square, child.parent);
        // The child's curved flag is the opposite of its parent's.
        assertEquals(!square.curved, child.curved);
        action(fragment, R.id.action_undo);
        assertTrue(square.children.isEmpty());
    }

    @Test
    public void undoKeepsTheLastElevenSteps() {
        start();
        for (int i = 0; i < 13; i++) {
            addSquare(fragment);
            action(fragment, R.id.action_ok);
        }
        // Thirteen committed squares leave only the newest eleven steps on the undo stack.
        assertEquals(11, undoSize(activity));
    }

    @Test
    public void moreTogglesTheVerticalToolbar() {
        start();
        View vertical = activity.getRvToolbarVer();
        int shown = vertical.getVisibility();
        // Each more action switches the vertical toolbar's visibility, and a second press restores
        // it.
        action(fragment, R.id.action_more);
        assertNotEquals(shown, vertical.getVisibility());
        action(fragment, R.id.action_more);
        assertEquals(shown, vertical.getVisibility());
    }

    @Test
    public void withAShapeSelectedTheToolbarsMoreButtonStaysInTheWindow() {
        start();
        // The tutorial is dismissed before the measurements.
        fragment.dismissTutorial();
        addSquare(fragment);
        View more = activity.findViewById(R.id.btn_toolbar_more);
        int[] at = new int[2];
        more.getLocationInWindow(at);
        // The right edge of the more button must be within the decor view's width.
        assertTrue(at[0] + more.getWidth() <= activity.getWindow().getDecorView().getWidth());
    }

    @Test
    public void theOpenedVerticalToolbarEndsInTheWindow() {
        start();
        fragment.dismissTutorial();
        addSquare(fragment);
        action(fragment, R.id.action_more);
        View vertical = activity.getRvToolbarVer();
        int[] at = new int[2];
        vertical.getLocationInWindow(at);
        // The bottom edge of the opened vertical toolbar must be within the decor view's height.
        assertTrue(at[1] + vertical.getHeight() <= activity.getWindow().getDecorView().getHeight());
    }

    @Test
    public void severalSelectedShapesMoveDownTogetherAndUndoAsOne() {
        start();
        PathItem a = addSquare(fragment);
        action(fragment, R.id.action_ok);
        PathItem b = addSquare(fragment);
        action(fragment, R.id.action_ok);
        action(fragment, R.id.action_copy);
        action(fragment, R.id.action_paste);
        ArrayList<PathItem> pasted = new ArrayList<>(doc(fragment).selectedItems);
        assertEquals(2, pasted.size());
        action(fragment, R.id.action_z_down);
        // The two selected copies at indices 2 and 3 move down as a block past b, keeping their
        // own order.
        assertEquals(Arrays.asList(a, pasted.get(0), pasted.get(1), b), shapes());
        action(fragment, R.id.action_undo);
        // A single undo returns both copies, showing that the move was recorded as one step.
        assertEquals(Arrays.asList(a, b, pasted.get(0), pasted.get(1)), shapes());
    }

    @Test
    public void flipOfSeveralSelectedShapesMirrorsEachAndUndoes() {
        start();
        addSquare(fragment);
        action(fragment, R.id.action_ok);
        action(fragment, R.id.action_copy);
        action(fragment, R.id.action_paste);
        PathItem pasted = doc(fragment).selectedItems.get(0);
        float x = pasted.getPoint(0).x;
        RectF frame = new RectF(pasted.frame);
        action(fragment, R.id.action_flip);
        choose(activity, "FlipDialog", 0);
        assertEquals(frame.left + frame.right - x, pasted.getPoint(0).x, 1e-4);
        // The copy starts at the original's x, so the unchanged first point of index 0 shows that
        // only the selected copy was mirrored.
        assertEquals(x, shapes().get(0).getPoint(0).x, 1e-4);
        action(fragment, R.id.action_undo);
        assertEquals(x, pasted.getPoint(0).x, 1e-4);
    }

    @Test
    public void copyWithNothingToCopyAndAClearClipboardAnsweredNo() {
        start();
        action(fragment, R.id.action_copy);
        // Copy with nothing selected shows the toast and leaves the clipboard empty.
        assertEquals(activity.getString(R.string.nothing_selected), lastToast());
        assertTrue(activity.getVm().layers.isEmpty());
        addSquare(fragment);
        action(fragment, R.id.action_copy);
        action(fragment, R.id.action_clear_clipboard);
        dialog("ConfirmationDialog").getView().findViewById(R.id.cancel).performClick();
        idle(100);
        // Cancel in the confirmation dialog keeps the clipboard's one layer.
        assertEquals(1, activity.getVm().layers.size());
    }

    @Test
    public void editsAreRefusedWhileThePleaseWaitOverlayShows() {
        start();
        addSquare(fragment);
        action(fragment, R.id.action_ok);
        // While the loading overlay is showing, undo is refused with the please-wait toast and the
        // shape stays.
        activity.showLoading(null);
        action(fragment, R.id.action_undo);
        assertEquals(activity.getString(R.string.please_wait), lastToast());
        assertEquals(1, shapes().size());
        activity.hideLoading();
        action(fragment, R.id.action_undo);
        assertTrue(shapes().isEmpty());
    }

    @Test
    public void aSecondPasteOfSeveralShapesAndADuplicateOfAGroupLandWhereTheyShould() {
        start();
        PathItem square = addSquare(fragment);
        action(fragment, R.id.action_ok);
        addSquare(fragment);
        action(fragment, R.id.action_ok);
        action(fragment, R.id.action_copy);
        action(fragment, R.id.action_paste);
        action(fragment, R.id.action_paste);
        // Two originals plus two pastes of two shapes make six; the second paste starts at index
        // 4.
        assertEquals(6, shapes().size());
        // The second paste's copy has the same x at point 1 as the original.
        assertEquals(square.getPoint(1).x, shapes().get(4).getPoint(1).x, 1e-4);
        action(fragment, R.id.action_group);
        action(fragment, R.id.action_duplicate);
        // Duplicating the grouped selection appends two more shapes at indices 6 and 7, and they
        // land to the right of the original.
        assertEquals(8, shapes().size());
        assertTrue(shapes().get(6).getPoint(0).x > square.getPoint(0).x);
    }

    @Test
    public void zOrderDownOfTheBottomShapeAndUndoLeaveTheOrder() {
        start();
        PathItem first = addSquare(fragment);
        action(fragment, R.id.action_ok);
        PathItem second = addSquare(fragment);
        action(fragment, R.id.action_ok);
        doc(fragment).select(first);
        action(fragment, R.id.action_z_down);
        action(fragment, R.id.action_undo);
        // The bottom shape has no slot below it, and after z_down and undo the order is unchanged.
        assertSame(first, shapes().get(0));
        assertSame(second, shapes().get(1));
    }
}
