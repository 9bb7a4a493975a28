/*
 * Drives each styling tool of the editor end to end under Robolectric. addSquare starts the
 * activity, finds the editor fragment under the nav host and adds a square through it. Each test
 * then opens a tool with Jobs.action, changes the shape through real widgets such as the hex
 * field, ruler drags, picker touches and dialogs, and checks the shape's fields against the undo
 * stack size. The checks repeat one pattern: OK after a change pushes exactly one entry, cancel
 * restores the values and pushes none, and undo and redo move the fields between the two states.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.action;
import static com.pellania.vectorassetcreator.Jobs.undoSize;
import static com.pellania.vectorassetcreator.Jobs.choose;
import static com.pellania.vectorassetcreator.Jobs.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellania.fragments.MainFragment;
import com.pellania.views.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import unnamed.ActionBatch;
import unnamed.CanvasViewModel;
import unnamed.Document;
import unnamed.PathItem;
import unnamed.StrokeStyleChange;

/** The styling jobs, started from the editor's toolbar on a shape added through the render view. */
@RunWith(RobolectricTestRunner.class)
public class StyleJobsTest {

    /**
     * Set by addSquare, directly or through pasteTwoSquares, so each test calls one of them before
     * using activity or fragment.
     */
    private MainActivity activity;
    private MainFragment fragment;

    private PathItem addSquare() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        // The primary navigation fragment of the nav host's child manager is the destination shown
        // at start; the cast fails if anything other than the editor is on top.
        fragment = (MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The test stops here if no square could be added, before any tool is opened.
        PathItem square = Jobs.addSquare(fragment);
        assertNotNull(square);
        return square;
    }

    /** Drags a finger sideways across a ruler by dx pixels and lifts it without a fling. */
    private static void drag(int viewId, View root, float dx) {
        View view = root.findViewById(viewId);
        assertEquals(View.VISIBLE, view.getVisibility());
        // All events share down time t and step forward 20 ms each, in ten moves of dx/10; for
        // example, dx -300 moves 30 px per step.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        // A final move at the end point, 400 ms after the previous one, leaves a pause with no
        // motion before ACTION_UP, so the velocity taken from the last events is about zero.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle(100);
    }

    @Test
    public void fillColourTypedInTheHexFieldIsKeptOnOkAndUndone() {
        PathItem square = addSquare();
        int before = square.fillColor;
        int undo = undoSize(activity);
        // The fill colour panel applies the hex field to the square as it changes, so fillColor is
        // checked before OK.
        action(fragment, R.id.action_fill_color);
        EditText hex = fragment.getView().findViewById(R.id.html_color);
        // The field gets focus before its text is set, as it would while a user types.
        hex.requestFocus();
        hex.setText("FF0000");
        // Six hex digits give an opaque colour: FF0000 becomes 0xFFFF0000, with alpha FF added.
        assertEquals(0xFFFF0000, square.fillColor);
        action(fragment, R.id.action_ok);
        // The whole panel session, however many edits it had, adds one undo entry.
        assertEquals(undo + 1, undoSize(activity));
        // A disabled color_picker_container is how the test sees that the panel closed.
        assertFalse(fragment.getView().findViewById(R.id.color_picker_container).isEnabled());
        action(fragment, R.id.action_undo);
        assertEquals(before, square.fillColor);
        action(fragment, R.id.action_redo);
        assertEquals(0xFFFF0000, square.fillColor);
    }

    @Test
    public void strokeWidthFromTheRulerIsUndoneAndCancelRestoresIt() {
        PathItem square = addSquare();
        float before = square.strokeWidth;
        int undo = undoSize(activity);
        action(fragment, R.id.action_stroke_width);
        // A leftward drag of 300 px widens the stroke; the test asserts only the direction, not
        // the amount.
        drag(R.id.ruler, fragment.getView(), -300);
        float after = square.strokeWidth;
        assertTrue(after > before);
        action(fragment, R.id.action_ok);
        assertEquals(undo + 1, undoSize(activity));
        action(fragment, R.id.action_undo);
        assertEquals(before, square.strokeWidth, 1e-6);
        action(fragment, R.id.action_redo);
        assertEquals(after, square.strokeWidth, 1e-6);

        // A second session, dragged and then cancelled, must return to the width the first OK kept
        // and must not touch the undo stack.
        action(fragment, R.id.action_stroke_width);
        drag(R.id.ruler, fragment.getView(), -300);
        assertNotEquals(after, square.strokeWidth, 1e-6);
        action(fragment, R.id.action_cancel);
        assertEquals(after, square.strokeWidth, 1e-6);
        assertEquals(undo + 1, undoSize(activity));
    }

    @Test
    public void strokeColourChangesOnlyTheStrokeAndCancelRevertsIt() {
        PathItem square = addSquare();
        int stroke = square.strokeColor, fill = square.fillColor;
        int undo = undoSize(activity);
        action(fragment, R.id.action_stroke_color);
        EditText hex = fragment.getView().findViewById(R.id.html_color);
        hex.requestFocus();
        hex.setText("0000FF");
        assertEquals(0xFF0000FF, square.strokeColor);
        // The stroke panel must leave the fill untouched.
        assertEquals(fill, square.fillColor);
        action(fragment, R.id.action_cancel);
        assertEquals(stroke, square.strokeColor);
        assertEquals(undo, undoSize(activity));
        assertFalse(fragment.getView().findViewById(R.id.color_picker_container).isEnabled());
    }

    @Test
    public void swapBarsSwitchesBetweenGreyAndColourBars() {
        PathItem square = addSquare();
        // The fill is set directly, outside undo, so cancel must return to this red rather than to
        // the square's first fill.
        square.fillColor = 0xFFFF0000;
        action(fragment, R.id.action_fill_color);
        View swap = fragment.getView().findViewById(R.id.color_picker_swap_bars);
        // The first press leaves the fill at 0xFF808080 and the second at 0xFF00FFFF; neither is
        // the red the panel opened with, yet cancel still restores that red.
        swap.performClick();
        idle(100);
        assertEquals(0xFF808080, square.fillColor);
        swap.performClick();
        idle(100);
        assertEquals(0xFF00FFFF, square.fillColor);
        action(fragment, R.id.action_cancel);
        assertEquals(0xFFFF0000, square.fillColor);
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void whiteStaysWhiteWhenItsOpacityIsSlidOnANarrowGreyPicker() {
        PathItem square = addSquare();
        square.fillColor = 0xFFFFFFFF;
        action(fragment, R.id.action_fill_color);
        ColorPicker picker = fragment.binding.colorPicker;
        // A white fill opens the picker in grey mode, the case under test.
        assertTrue(picker.grayMode);
        long t = SystemClock.uptimeMillis();
        // The touch starts on the alpha handle, at margin plus alphaPosition, at two thirds of the
        // picker's height.
        float x = picker.margin + picker.alphaPosition, y = 2 * picker.getHeight() / 3f;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 10 px each take the finger 50 px to the left, and the lift happens at that
        // spot.
        for (int i = 1; i <= 5; i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - 10 * i, y, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x - 50, y, 0));
        idle(100);
        // fillColor >>> 24 gives the alpha byte unsigned, so a value under 255 means opacity was
        // lowered; the low 24 bits must still be 0xFFFFFF, so the white stays white.
        assertTrue(square.fillColor >>> 24 < 255);
        assertEquals(0xFFFFFF, square.fillColor & 0xFFFFFF);
    }

    @Test
    public void fillGradientTurnsOnShowsAgainWhenTheColourPanelReopensAndTurnsOff() {
        PathItem square = addSquare();
        int undo = undoSize(activity);
        action(fragment, R.id.action_fill_color);
        // The gradient switch creates fillGradient on the square at once.
        fragment.getView().findViewById(R.id.color_picker_gradient).performClick();
        idle(100);
        assertNotNull(square.fillGradient);
        action(fragment, R.id.action_ok);
        assertEquals(undo + 1, undoSize(activity));
        action(fragment, R.id.action_fill_color);
        // Reopening the panel on a shape that has a gradient shows gradient_cont again.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.gradient_cont).getVisibility());
        fragment.getView().findViewById(R.id.color_picker_gradient).performClick();
        idle(100);
        assertNull(square.fillGradient);
        action(fragment, R.id.action_ok);
        // Undo reverts only the second OK, which removed the gradient, so the gradient comes back.
        action(fragment, R.id.action_undo);
        assertNotNull(square.fillGradient);
    }

    @Test
    public void gradientTypeAndStopColourGoToTheShapesGradient() {
        PathItem square = addSquare();
        action(fragment, R.id.action_fill_color);
        fragment.getView().findViewById(R.id.color_picker_gradient).performClick();
        idle(100);
        ((RadioButton) fragment.getView().findViewById(R.id.radio_radial)).performClick();
        idle(100);
        assertEquals(2, square.fillGradient.type);
        EditText hex = fragment.getView().findViewById(R.id.html_color);
        hex.requestFocus();
        hex.setText("00FF00");
        // With a gradient on, the hex field writes the first stop, colors[0], instead of
        // fillColor.
        assertEquals(0xFF00FF00, square.fillGradient.colors[0]);
    }

    @Test
    public void opacityFromTheRulerIsUndoneAndCancelRestoresIt() {
        PathItem square = addSquare();
        int before = square.alpha;
        int undo = undoSize(activity);
        action(fragment, R.id.action_opacity);
        // A rightward drag, the opposite direction to the width test, lowers alpha.
        drag(R.id.ruler, fragment.getView(), 300);
        int after = square.alpha;
        assertTrue(after < before);
        action(fragment, R.id.action_ok);
        assertEquals(undo + 1, undoSize(activity));
        action(fragment, R.id.action_undo);
        assertEquals(before, square.alpha);

        action(fragment, R.id.action_opacity);
        drag(R.id.ruler, fragment.getView(), 300);
        action(fragment, R.id.action_cancel);
        assertEquals(before, square.alpha);
        // The earlier OK was undone, so the undo stack is back at its starting size, and the
        // cancel has added nothing.
        assertEquals(undo, undoSize(activity));
    }

    @Test
    public void hueShiftFromTheRulerIsUndoneAndCancelRestoresIt() {
        PathItem square = addSquare();
        // Pure red is set first so the hue shift has a saturated colour to move.
        square.fillColor = 0xFFFF0000;
        int undo = undoSize(activity);
        action(fragment, R.id.action_hue);
        drag(R.id.ruler, fragment.getView(), -300);
        int shifted = square.fillColor;
        assertNotEquals(0xFFFF0000, shifted);
        action(fragment, R.id.action_ok);
        assertEquals(undo + 1, undoSize(activity));
        action(fragment, R.id.action_undo);
        assertEquals(0xFFFF0000, square.fillColor);
        action(fragment, R.id.action_redo);
        assertEquals(shifted, square.fillColor);

        action(fragment, R.id.action_hue);
        drag(R.id.ruler, fragment.getView(), -300);
        // A second shift starts from the colour redo restored; cancel must return to that colour,
        // not to the red.
        assertNotEquals(shifted, square.fillColor);
        action(fragment, R.id.action_cancel);
        assertEquals(shifted, square.fillColor);
    }

    @Test
    public void glowWidthAndColourAreKeptOnOkUndoneAndCancelled() {
        PathItem square = addSquare();
        float radius = square.shadowRadius;
        int colour = square.shadowColor;
        int undo = undoSize(activity);
        // The glow panel's width slider drives shadowRadius.
        action(fragment, R.id.action_glow);
        drag(R.id.glow_width_slider, fragment.getView(), -300);
        float wider = square.shadowRadius;
        assertTrue(wider > radius);
        // While the glow panel is open, the fill colour action edits shadowColor, and fillColor is
        // left alone.
        action(fragment, R.id.action_fill_color);
        EditText hex = fragment.getView().findViewById(R.id.html_color);
        hex.requestFocus();
        hex.setText("00FF00");
        assertEquals(0xFF00FF00, square.shadowColor);
        // The first OK only closes the colour panel and returns to the glow panel: glow_panel is
        // enabled again and nothing is recorded yet.
        action(fragment, R.id.action_ok);
        assertTrue(fragment.getView().findViewById(R.id.glow_panel).isEnabled());
        assertEquals(undo, undoSize(activity));
        // The second OK ends the glow session and records radius and colour as one entry, so one
        // undo restores both.
        action(fragment, R.id.action_ok);
        assertEquals(undo + 1, undoSize(activity));
        action(fragment, R.id.action_undo);
        assertEquals(radius, square.shadowRadius, 1e-6);
        assertEquals(colour, square.shadowColor);
        action(fragment, R.id.action_redo);
        assertEquals(wider, square.shadowRadius, 1e-6);

        action(fragment, R.id.action_glow);
        // A rightward drag of 200 px moves the radius away from the width kept earlier, and cancel
        // must restore that width.
        drag(R.id.glow_width_slider, fragment.getView(), 200);
        assertNotEquals(wider, square.shadowRadius, 1e-6);
        action(fragment, R.id.action_cancel);
        assertEquals(wider, square.shadowRadius, 1e-6);
    }

    /** Two squares pasted from the clipboard, which stay selected together. */
    private ArrayList<PathItem> pasteTwoSquares() {
        addSquare();
        // OK closes the first square's session before the square tool is set for a second square.
        action(fragment, R.id.action_ok);
        fragment.getRenderView().setToolMode(R.id.square, true);
        idle(100);
        action(fragment, R.id.action_ok);
        action(fragment, R.id.action_copy);
        // Copy and paste must leave two selected items for the assert below to pass.
        action(fragment, R.id.action_paste);
        // The selection is copied into a new list, so later selection changes do not alter what
        // the test holds.
        ArrayList<PathItem> pasted = new ArrayList<>(((Document) fragment.getPresenter()).selectedItems);
        assertEquals(2, pasted.size());
        return pasted;
    }

    @Test
    public void aSelectionOfSeveralShapesIsStyledAndUndoneTogether() {
        ArrayList<PathItem> pasted = pasteTwoSquares();
        Paint.Join join = pasted.get(0).strokeJoin;
        int alpha = pasted.get(1).alpha;
        int undo = undoSize(activity);
        action(fragment, R.id.action_joint);
        // Option 1 of the joint dialog is BEVEL, as the asserts show.
        choose(activity, "JointDialog", 1);
        assertEquals(Paint.Join.BEVEL, pasted.get(0).strokeJoin);
        assertEquals(Paint.Join.BEVEL, pasted.get(1).strokeJoin);
        // One choice applied to two shapes pushes one entry, an ActionBatch, at index undo.
        assertEquals(undo + 1, undoSize(activity));
        assertTrue(activity.getVm().undoStack.get(undo) instanceof ActionBatch);

        action(fragment, R.id.action_opacity);
        drag(R.id.ruler, fragment.getView(), 300);
        assertTrue(pasted.get(0).alpha < alpha);
        // Both shapes take the same alpha from one drag.
        assertEquals(pasted.get(0).alpha, pasted.get(1).alpha);
        action(fragment, R.id.action_cancel);
        assertEquals(alpha, pasted.get(0).alpha);
        assertEquals(alpha, pasted.get(1).alpha);

        // The cancelled opacity left no entry, so this undo reverts the joint batch and puts both
        // joins back.
        action(fragment, R.id.action_undo);
        assertEquals(join, pasted.get(0).strokeJoin);
        assertEquals(join, pasted.get(1).strokeJoin);
    }

    @Test
    public void okWithoutMovingTheRulerRecordsNothing() {
        // Opening and confirming each ruler tool without moving it must add no entry.
        addSquare();
        int undo = undoSize(activity);
        action(fragment, R.id.action_stroke_width);
        action(fragment, R.id.action_ok);
        action(fragment, R.id.action_opacity);
        action(fragment, R.id.action_ok);
        action(fragment, R.id.action_hue);
        action(fragment, R.id.action_ok);
        assertEquals(undo, undoSize(activity));
    }

    @Test
    public void cancelOfTheGlowColourGoesBackToTheGlowSliders() {
        PathItem square = addSquare();
        int colour = square.shadowColor;
        action(fragment, R.id.action_glow);
        action(fragment, R.id.action_fill_color);
        EditText hex = fragment.getView().findViewById(R.id.html_color);
        hex.requestFocus();
        hex.setText("123456");
        assertEquals(0xFF123456, square.shadowColor);
        action(fragment, R.id.action_cancel);
        assertEquals(colour, square.shadowColor);
        assertTrue(fragment.getView().findViewById(R.id.glow_panel).isEnabled());
        assertEquals(9, ((Document) fragment.getPresenter()).mode);
    }

    @Test
    public void jointAndCapFromTheirDialogsWithUndo() {
        PathItem square = addSquare();
        Paint.Join join = square.strokeJoin;
        int undo = undoSize(activity);
        action(fragment, R.id.action_joint);
        // Option 2 of the joint dialog gives ROUND; option 1 of the cap dialog gives BUTT.
        choose(activity, "JointDialog", 2);
        assertEquals(Paint.Join.ROUND, square.strokeJoin);
        action(fragment, R.id.action_cap);
        choose(activity, "CapDialog", 1);
        assertEquals(Paint.Cap.BUTT, square.strokeCap);
        // Each dialog choice is its own entry; the first is a StrokeStyleChange, so two undos are
        // needed to reach the old join.
        assertEquals(undo + 2, undoSize(activity));
        assertTrue(activity.getVm().undoStack.get(undo) instanceof StrokeStyleChange);
        action(fragment, R.id.action_undo);
        action(fragment, R.id.action_undo);
        assertEquals(join, square.strokeJoin);
    }

    @Test
    public void fillAndStrokeColourPanelsOfferOkAndCancel() {
        addSquare();
        fragment.dismissTutorial();
        action(fragment, R.id.action_fill_color);
        // toolbarItems holds each toolbar action's state, and visible shows whether cancel is
        // offered.
        assertTrue(activity.toolbarItems.get(R.id.action_cancel).visible);
        action(fragment, R.id.action_cancel);
        action(fragment, R.id.action_stroke_color);
        assertTrue(activity.toolbarItems.get(R.id.action_cancel).visible);
    }

    @Test
    public void aGradientStopDraggedOnTheCanvasMovesTheGradientsStart() {
        PathItem square = addSquare();
        action(fragment, R.id.action_fill_color);
        fragment.getView().findViewById(R.id.color_picker_gradient).performClick();
        idle(100);
        // A copy of the start point is kept, so the comparison below uses the old coordinates even
        // if startPoint is changed in place.
        PointF start = new PointF(square.fillGradient.startPoint.x, square.fillGradient.startPoint.y);
        // The first two values are used as the first stop's x and y on the render view, where the
        // drag begins.
        float[] stops = square.fillGradient.computeStops(CanvasViewModel.viewport, square.getPathRect(), square.boundsRect, square.getAngle());
        View view = fragment.getRenderView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stops[0], stops[1], 0));
        // Ten moves of 4 px on each axis take the stop 40 px down and to the right.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, stops[0] + 4 * i, stops[1] + 4 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, stops[0] + 40, stops[1] + 40, 0));
        idle(100);
        assertNotEquals(start, square.fillGradient.startPoint);
    }

    @Test
    public void aGradientTurnedOffAndOnAgainTakesTheColourOnItsFirstStop() {
        PathItem square = addSquare();
        action(fragment, R.id.action_fill_color);
        View gradient = fragment.getView().findViewById(R.id.color_picker_gradient);
        gradient.performClick();
        idle(100);
        RecyclerView stops = fragment.getView().findViewById(R.id.recycler_view_gradient_points);
        // Row 1 of the stops list selects the second stop before the gradient is switched off and
        // on again.
        stops.getChildAt(1).performClick();
        gradient.performClick();
        idle(100);
        gradient.performClick();
        idle(100);
        // The picker callback is called directly with red; after the toggle it must colour the
        // first stop, not the stop chosen before.
        fragment.binding.colorPicker.onColorChanged.invoke(0xFFFF0000, true);
        assertEquals(0xFFFF0000, square.fillGradient.colors[0]);
    }

    @Test
    public void theGlowOfASelectedChildGoesOnItsShapeWhereCancelAndUndoPutItBack() {
        PathItem host = addSquare();
        action(fragment, R.id.action_child);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PathsPoolDialog")).requireView().findViewById(R.id.circle).performClick();
        idle(100);
        assertSame(host, ((Document) fragment.getPresenter()).selected.parent);
        float radius = host.shadowRadius;
        action(fragment, R.id.action_glow);
        // The glow is dragged while the child is selected, yet the host's shadowRadius is the one
        // that changes.
        drag(R.id.glow_width_slider, fragment.getView(), -300);
        assertTrue(host.shadowRadius > radius);
        action(fragment, R.id.action_cancel);
        assertEquals(radius, host.shadowRadius, 1e-6);
        action(fragment, R.id.action_glow);
        drag(R.id.glow_width_slider, fragment.getView(), -300);
        action(fragment, R.id.action_ok);
        action(fragment, R.id.action_undo);
        assertEquals(radius, host.shadowRadius, 1e-6);
    }

    @Test
    public void redoOfAHueShiftOfAGradientGivesItsOwnColoursBackAfterALaterShift() {
        PathItem square = addSquare();
        action(fragment, R.id.action_fill_color);
        fragment.getView().findViewById(R.id.color_picker_gradient).performClick();
        idle(100);
        EditText hex = fragment.getView().findViewById(R.id.html_color);
        hex.requestFocus();
        // The first stop is made red and confirmed, so each hue shift below acts on a known
        // colour.
        hex.setText("FF0000");
        action(fragment, R.id.action_ok);
        action(fragment, R.id.action_hue);
        drag(R.id.ruler, fragment.getView(), -300);
        action(fragment, R.id.action_ok);
        // The first stop's colour after the first shift is kept to compare against after redo.
        int shifted = square.fillGradient.colors[0];
        action(fragment, R.id.action_hue);
        drag(R.id.ruler, fragment.getView(), -300);
        action(fragment, R.id.action_ok);
        assertNotEquals(shifted, square.fillGradient.colors[0]);
        // Two undos and one redo must reapply the first shift's own colours, not the colours the
        // later shift produced.
        action(fragment, R.id.action_undo);
        action(fragment, R.id.action_undo);
        action(fragment, R.id.action_redo);
        assertEquals(shifted, square.fillGradient.colors[0]);
    }

    @Test
    public void theEditorComesBackFromHelpAfterARadialGradientWithNothingSelected() {
        addSquare();
        action(fragment, R.id.action_fill_color);
        fragment.getView().findViewById(R.id.color_picker_gradient).performClick();
        fragment.getView().findViewById(R.id.radio_radial).performClick();
        action(fragment, R.id.action_ok);
        // Delete leaves nothing selected before the editor is left for help.
        action(fragment, R.id.action_delete);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_help, 0);
        idle();
        activity.onBackPressed();
        idle();
        // Coming back must not have moved the radial gradient onto the background box.
        assertNull(activity.vm.getBgBox().fillGradient);
    }
}
