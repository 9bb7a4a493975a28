/*
 * Drives the editor under Robolectric and checks what its selection jobs leave behind. Each test
 * calls start to build the activity and reach its MainFragment, adds shapes through the Jobs
 * helpers, feeds synthetic MotionEvents to the render view (taps, slow bands, long presses, drags)
 * and fires toolbar actions through onCountChanged or Jobs.action. It then reads the selection
 * from doc(fragment), the layer list and undo stack from the activity's view model, and toolbar
 * item visibility. Model points become screen points by scaling with the smaller viewport side and
 * adding the viewport's left and top; the static viewport is shared state that start resets.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.doc;
import static com.pellania.vectorassetcreator.Jobs.addShape;
import static com.pellania.vectorassetcreator.Jobs.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.pellania.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


import unnamed.CanvasViewModel;
import unnamed.PathItem;
import unnamed.ShapeElement;

/** Selection jobs of the editor: select, move/resize/rotate, delete, duplicate. */
@RunWith(RobolectricTestRunner.class)
public class SelectionJobsTest {

    /**
     * Set by start; every test calls start before using either field.
     */
    private MainActivity activity;
    private MainFragment fragment;

    /**
     * Must run first in each test, because all the helpers read fragment, and the static viewport
     * would otherwise keep the size left by an earlier test.
     */
    private void start() {
        // The viewport is static, as in one process; each test starts as a fresh process would.
        CanvasViewModel.viewport.setEmpty();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        // Right after setup the editor is the primary navigation fragment; the cast fails if any
        // other screen is shown.
        fragment = (MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Dismissing the tutorial and then idling the looper leaves no queued UI work when the
        // test begins.
        fragment.dismissTutorial();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A single tap (down, up at once) on the render view at screen point x, y. */
    private void tap(float x, float y) {
        RenderView view = fragment.getRenderView();
        long t = SystemClock.uptimeMillis();
        // Down and up share one point and the up comes 50 ms later by event time, so the view sees
        // no movement between them.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Two taps within 0.25 s by the wall clock make a double tap (zoom), so single taps wait it out.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of letting it go on with a shorter wait
            // than a single tap needs.
            throw new AssertionError(e);
        }
        // Advances Robolectric's main-looper clock by 500 ms, running any tasks that fall due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /**
     * The padded bounds are added to the viewport's left and top unscaled, unlike pointAt
     * coordinates in the tests, which are first multiplied by the smaller viewport side; so they
     * are taken here as pixel offsets inside the viewport. The item must be a ShapeElement or the
     * cast fails.
     */
    private float[] centerOnScreen(PathItem item) {
        RectF r = new RectF();
        ShapeElement.getPaddedBounds((ShapeElement) item, r, 2);
        return new float[] {r.centerX() + CanvasViewModel.viewport.left, r.centerY() + CanvasViewModel.viewport.top};
    }

    /** A slow diagonal drag from x, y by d both ways, as a rectangle selection takes it. */
    private void band(float x, float y, float d) {
        RenderView view = fragment.getRenderView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 20 ms apart by event time, each a tenth of d further along both axes; with d
        // = 100 from 0, 0 they reach 10, 10 and then 100, 100.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + d * i / 10, y + d * i / 10, 0));
        }
        // The up lands on the last move's point, 800 ms after that move by event time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x + d, y + d, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /**
     * A fresh RectF for each call, so later changes to the item don't alter a value a test kept;
     * RectF.equals compares all four edges exactly.
     */
    private static RectF bounds(PathItem item) {
        RectF r = new RectF();
        item.getBounds(r);
        return r;
    }

    @Test
    public void tapSelectsTheShapeUnderTheFingerAndATapOnEmptyCanvasDeselects() {
        start();
        PathItem square = addShape(fragment, R.id.square);
        float[] c = centerOnScreen(square);
        // Point 2, 2 serves in these tests as empty canvas; a tap there must leave nothing
        // selected and bring back the add-stroke item.
        tap(2, 2);
        assertNull(doc(fragment).selectedItem);
        assertTrue(activity.toolbarItems.get(R.id.action_add_stroke).visible);
        tap(c[0], c[1]);
        assertSame(square, doc(fragment).selectedItem);
        assertTrue(activity.toolbarItems.get(R.id.action_delete).visible);
    }

    @Test
    public void selectorNeedsShapesOnAVisibleLayerAndFramesTheSelection() {
        start();
        // With no shapes the selector only raises the nothing_selected toast.
        fragment.onCountChanged(R.id.action_show_selector);
        assertEquals(activity.getString(R.string.nothing_selected), ShadowToast.getTextOfLatestToast());
        PathItem square = addShape(fragment, R.id.square);
        fragment.onCountChanged(R.id.action_show_selector);
        assertTrue(doc(fragment).multiSelection);
        assertEquals(1, doc(fragment).selection.size());
        // The selection box's original rectangle must equal the square's own bounds when the
        // square is the only shape selected.
        assertEquals(bounds(square), fragment.getRenderView().getCa().selectionState().original);
        fragment.onCountChanged(R.id.action_hide_selector);
        assertTrue(doc(fragment).selection.isEmpty());
    }

    @Test
    public void draggingAPointOfTheSelectedShapeResizesItWithUndo() {
        start();
        PathItem square = addShape(fragment, R.id.square);
        RectF before = bounds(square);
        // Screen point = viewport left/top + model point × this value; with a viewport 1000 × 1600
        // at left 0, top 300, the model point 0.2, 0.2 lands at 200, 500.
        float min = Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
        android.graphics.PointF p = square.pointAt(0);
        // Taken before the drag so the check below proves the whole resize adds exactly one undo
        // entry.
        int undo = activity.getVm().undoStack.size();
        drag(fragment, CanvasViewModel.viewport.left + p.x * min, CanvasViewModel.viewport.top + p.y * min, -20, -20);
        RectF after = bounds(square);
        assertTrue(after.width() > before.width());
        assertEquals(undo + 1, activity.getVm().undoStack.size());
        fragment.onCountChanged(R.id.action_undo);
        // Undo must give back the exact bounds, and redo the exact resized ones.
        assertEquals(before, bounds(square));
        fragment.onCountChanged(R.id.action_redo);
        assertEquals(after, bounds(square));
    }

    @Test
    public void withGuidesShownAPointDraggedLessThanTheTouchMarginStaysOnItsLockedAxis() {
        // Committed before start so the activity built there already reads the preference.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("com.pellania.vectorassetcreator_preferences", 0)
                .edit().putBoolean("sg", true).commit();
        start();
        PathItem square = addShape(fragment, R.id.square);
        float min = Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
        // A copy of the point's values, so the comparison at the end is against the point before
        // the drag even if pointAt hands back an object the drag changes.
        android.graphics.PointF p = new android.graphics.PointF(square.pointAt(0).x, square.pointAt(0).y);
        float x = CanvasViewModel.viewport.left + p.x * min, y = CanvasViewModel.viewport.top + p.y * min;
        // With a touch margin of 40, each step is 6 and the six steps after the first move total
        // 36, short of one margin.
        float step = 0.15f * CanvasViewModel.touchMargin;
        RenderView view = fragment.getRenderView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The first step past the touch slop moves nothing; six more travel 0.9 of the touch margin, and each
        // axis stays locked until the finger has travelled one touch margin along it.
        x -= android.view.ViewConfiguration.get(activity).getScaledTouchSlop() + 1;
        // i = 0 sends the point just past the slop; i = 1 to 6 each go one step further left, with
        // y unchanged.
        for (int i = 0; i <= 6; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * (i + 1), MotionEvent.ACTION_MOVE, x - i * step, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 6 * step, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // PointF equality is exact, so any movement of the point along either axis fails here.
        assertEquals(p, square.pointAt(0));
    }

    @Test
    public void snapGuidesLeaveTheScreenWhenTheFingerLifts() throws InterruptedException {
        start();
        PathItem square = addShape(fragment, R.id.square);
        float min = Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
        android.graphics.PointF p = square.pointAt(0);
        drag(fragment, CanvasViewModel.viewport.left + p.x * min, CanvasViewModel.viewport.top + p.y * min, -20, -20);
        // The snap check runs on a timer every 0.5 s by the wall clock; a finger resting there would get guides.
        Thread.sleep(1300);
        // Runs any main-looper work the timer posted during the sleep before both snap flags are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.getRenderView().snapXActive || fragment.getRenderView().snapYActive);
    }

    @Test
    public void deleteRemovesTheSelectedShapeAndUndoPutsItBackInPlace() {
        start();
        PathItem first = addShape(fragment, R.id.square);
        // Clears the selection before adding the line, so the tap on the square below chooses
        // between two unselected shapes.
        tap(2, 2);
        PathItem second = addShape(fragment, R.id.line);
        tap(2, 2);
        // Inside the square, away from the line across its middle.
        float min = Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
        tap(CanvasViewModel.viewport.left + 0.3f * min, CanvasViewModel.viewport.top + 0.3f * min);
        assertSame(first, doc(fragment).selectedItem);
        fragment.onCountChanged(R.id.action_delete);
        assertFalse(activity.getVm().layerList.contains(first));
        assertNull(doc(fragment).selectedItem);
        fragment.onCountChanged(R.id.action_undo);
        // Undo must put the square back at index 0 with the line still after it, not append it to
        // the end of the list.
        assertEquals(0, activity.getVm().layerList.indexOf(first));
        assertSame(second, activity.getVm().layerList.get(1));
        fragment.onCountChanged(R.id.action_redo);
        // Redo removes the square again.
        assertFalse(activity.getVm().layerList.contains(first));
    }

    @Test
    public void duplicateAddsAnOffsetCopyThatUndoRemoves() {
        start();
        PathItem square = addShape(fragment, R.id.square);
        int count = activity.getVm().layerList.size();
        fragment.onCountChanged(R.id.action_duplicate);
        PathItem copy = doc(fragment).selectedItem;
        assertNotSame(square, copy);
        assertEquals(count + 1, activity.getVm().layerList.size());
        // dp50 in pixels divided by the smaller viewport side gives the copy's offset in model
        // units, the units of getBounds; 150 px over a 1000 px side gives 0.15.
        float offset = activity.getResources().getDimensionPixelSize(R.dimen.dp50)
                / Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
        assertEquals(bounds(square).left + offset, bounds(copy).left, 1e-4f);
        assertEquals(bounds(square).top + offset, bounds(copy).top, 1e-4f);
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(count, activity.getVm().layerList.size());
        assertFalse(activity.getVm().layerList.contains(copy));
    }


    @Test
    public void draggingTheRotateHandleTurnsTheShapeWithUndo() {
        start();
        PathItem square = addShape(fragment, R.id.square);
        // Kept so the change below can be tested against the starting angle.
        float rotation = square.rotation;
        android.graphics.PointF pivot = new android.graphics.PointF();
        // Fills pivot with the rotation point in model units; it is scaled to screen points below
        // and dragged 60 px straight down.
        square.computeRotationCenter(pivot);
        float min = Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
        float x = CanvasViewModel.viewport.left + pivot.x * min, y = CanvasViewModel.viewport.top + pivot.y * min;
        int undo = activity.getVm().undoStack.size();
        drag(fragment, x, y, 0, 60);
        assertTrue(square.rotation != rotation);
        assertEquals(undo + 1, activity.getVm().undoStack.size());
        float turned = square.rotation;
        fragment.onCountChanged(R.id.action_undo);
        // Undo and redo restore the angle to within 0.001.
        assertEquals(rotation, square.rotation, 1e-3f);
        fragment.onCountChanged(R.id.action_redo);
        assertEquals(turned, square.rotation, 1e-3f);
    }

    @Test
    public void rectangleSelectionFromTheToolbarSelectsOnlyTheShapesInsideTheBandAndCancelEndsIt() {
        start();
        PathItem first = addShape(fragment, R.id.square);
        // The duplicate becomes the selected item, which the next line takes as the copy.
        fragment.onCountChanged(R.id.action_duplicate);
        PathItem second = doc(fragment).selectedItem;
        tap(2, 2);
        fragment.onCountChanged(R.id.action_dynamic_selector);
        // The dynamic selector switches the document into edit mode and shows the cancel item.
        assertTrue(doc(fragment).editMode);
        assertTrue(activity.toolbarItems.get(R.id.action_cancel_dyn_sel).visible);
        // A band from above-left of the first square to past its lower-right corner, short of the
        // lower-right corner of the copy offset from it.
        RectF a = new RectF(), b = new RectF();
        ShapeElement.getPaddedBounds((ShapeElement) first, a, 2);
        ShapeElement.getPaddedBounds((ShapeElement) second, b, 2);
        // The band ends at a.right + 10 (start a.left − 50, length a.width() + 60), so this check
        // keeps the copy's right edge more than 10 px past the band's end.
        assertTrue(a.right + 20 < b.right);
        float x = CanvasViewModel.viewport.left + a.left - 50, y = CanvasViewModel.viewport.top + a.top - 50;
        float d = a.width() + 60;
        band(x, y, d);
        // List equality: the selection must hold the first square and nothing else.
        assertEquals(java.util.Collections.singletonList(first), doc(fragment).selection);
        fragment.onCountChanged(R.id.action_cancel_dyn_sel);
        assertFalse(doc(fragment).editMode);
        // Cancelling leaves edit mode and empties the selection.
        assertTrue(doc(fragment).selection.isEmpty());
    }

    @Test
    public void overlapOffersThePickerAnEmptyBandDuplicatesNothingAndAGroupKeepsItsToolbarTillATapOutside() {
        start();
        PathItem first = addShape(fragment, R.id.square);
        fragment.onCountChanged(R.id.action_duplicate);
        PathItem second = doc(fragment).selectedItem;
        tap(2, 2);
        RectF a = new RectF(), b = new RectF();
        ShapeElement.getPaddedBounds((ShapeElement) first, a, 2);
        ShapeElement.getPaddedBounds((ShapeElement) second, b, 2);
        // Where the square and its offset copy overlap; then an empty band; then a group of one.
        tap(CanvasViewModel.viewport.left + (a.right + b.left) / 2, CanvasViewModel.viewport.top + (a.bottom + b.top) / 2);
        // A tap over two shapes shows the path picker rather than choosing one.
        assertEquals(android.view.View.VISIBLE, fragment.binding.rvPathsPicker.getVisibility());
        fragment.onCountChanged(R.id.action_dynamic_selector);
        fragment.onCountChanged(R.id.action_duplicate);
        // With the selector on but no band drawn, duplicate must add nothing, leaving the square
        // and its copy.
        assertEquals(2, activity.getVm().layerList.size());
        fragment.onCountChanged(R.id.action_cancel_dyn_sel);
        // Ten px inside the first square's top-left corner, clear of the copy that begins one
        // offset further right and down.
        tap(CanvasViewModel.viewport.left + a.left + 10, CanvasViewModel.viewport.top + a.top + 10);
        fragment.onCountChanged(R.id.action_group);
        // Grouping the single tapped shape still counts as a selected group and offers ungroup.
        assertTrue(doc(fragment).groupSelected);
        assertTrue(activity.toolbarItems.get(R.id.action_ungroup).visible);
        tap(2, 2);
        // A tap on empty canvas ends the group's selection and brings back the default toolbar.
        assertTrue(doc(fragment).selection.isEmpty());
        assertTrue(activity.toolbarItems.get(R.id.action_add_stroke).visible);
    }

    @Test
    public void hideMoveStopsCentreDragsAndTheResizeBoxOfOneShapeResizesItWithUndo() {
        start();
        PathItem square = addShape(fragment, R.id.square);
        RectF before = bounds(square);
        float[] c = centerOnScreen(square);
        // Places the shape's handles, as drawing it on screen does.
        square.computeRotationCenter(new android.graphics.PointF());
        // While move is hidden, the 40, 40 drag from the centre must leave the bounds unchanged.
        fragment.onCountChanged(R.id.action_hide_move);
        drag(fragment, c[0], c[1], 40, 40);
        fragment.onCountChanged(R.id.action_show_move);
        assertEquals(before, bounds(square));
        fragment.onCountChanged(R.id.action_show_selector);
        assertTrue(activity.toolbarItems.get(R.id.action_hide_selector).visible);
        // Entries 2 and 3 serve as the x and y of one handle, passed to drag as screen
        // coordinates.
        float[] h = fragment.getRenderView().getCa().computeHandles();
        // The top-middle handle of the box, where the square has no point of its own.
        drag(fragment, h[2], h[3], 0, -30);
        // Dragging the handle up by 30 px must make the square taller.
        assertTrue(bounds(square).height() > before.height());
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(before, bounds(square));
    }

    @Test
    public void undoOfAResizedSelectionOfSeveralShapesGivesBackTheirStrokeWidth() {
        start();
        addShape(fragment, R.id.square);
        // Each shape is confirmed with ok before the next is added, so the copy below takes both.
        fragment.onCountChanged(R.id.action_ok);
        addShape(fragment, R.id.polygon);
        fragment.onCountChanged(R.id.action_ok);
        fragment.onCountChanged(R.id.action_copy);
        fragment.onCountChanged(R.id.action_paste);
        // After paste, the first of the selected items is one of the two pasted shapes.
        PathItem pasted = doc(fragment).selectedItems.get(0);
        // Recorded before the resize; the drag must widen the stroke and undo must restore it to
        // within 1e-6.
        float width = pasted.strokeWidth;
        float[] h = fragment.getRenderView().getCa().computeHandles();
        // The top-middle handle of the selection's box.
        drag(fragment, h[2], h[3], 0, -30);
        assertTrue(pasted.strokeWidth > width);
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(width, pasted.strokeWidth, 1e-6f);
    }

    @Test
    public void aTapOnAShapeOfTheSelectedGroupSelectsThatShapeAlone() {
        start();
        PathItem first = addShape(fragment, R.id.square);
        fragment.onCountChanged(R.id.action_duplicate);
        tap(2, 2);
        RectF a = new RectF(), b = new RectF();
        ShapeElement.getPaddedBounds((ShapeElement) first, a, 2);
        ShapeElement.getPaddedBounds((ShapeElement) activity.getVm().layerList.get(1), b, 2);
        fragment.onCountChanged(R.id.action_dynamic_selector);
        // The band runs from 50 px above-left of the first square to b.right + 50, so it covers
        // the square and its copy.
        float x = CanvasViewModel.viewport.left + a.left - 50, y = CanvasViewModel.viewport.top + a.top - 50, d = b.right - a.left + 100;
        band(x, y, d);
        fragment.onCountChanged(R.id.action_group);
        fragment.onCountChanged(R.id.action_cancel_dyn_sel);
        x = CanvasViewModel.viewport.left + a.left + 10;
        y = CanvasViewModel.viewport.top + a.top + 10;
        tap(x, y);
        // The first tap inside the square selects its whole group of two.
        assertEquals(2, doc(fragment).selection.size());
        tap(x, y);
        // A second tap on the same point narrows the selection to the tapped square alone.
        assertSame(first, doc(fragment).selectedItem);
    }

    @Test
    public void rectangleSelectionShowsItsTitle() {
        start();
        addShape(fragment, R.id.square);
        fragment.onCountChanged(R.id.action_dynamic_selector);
        // Compares the text of the activity's toolbar title with the select string.
        assertEquals(activity.getString(R.string.select), ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFillColourOfARectangleSelectionShowsOnTheCanvas() {
        start();
        PathItem square = addShape(fragment, R.id.square);
        tap(2, 2);
        fragment.onCountChanged(R.id.action_dynamic_selector);
        RectF a = new RectF();
        ShapeElement.getPaddedBounds((ShapeElement) square, a, 2);
        band(CanvasViewModel.viewport.left + a.left - 50, CanvasViewModel.viewport.top + a.top - 50, a.width() + 60);
        fragment.onCountChanged(R.id.action_fill_color);
        // Set right after the fill-colour action opens; pixelsOf must then find more than 100
        // pixels of exactly that colour.
        square.fillColor = 0xFF12AB34;
        assertTrue(Jobs.pixelsOf(activity, 0xFF12AB34) > 100);
    }

    @Test
    public void aTapSelectsAgainAfterAGradientFillIsKept() {
        start();
        PathItem square = addShape(fragment, R.id.square);
        fragment.onCountChanged(R.id.action_fill_color);
        // Picks the gradient option of the colour picker, and ok keeps it.
        fragment.getView().findViewById(R.id.color_picker_gradient).performClick();
        fragment.onCountChanged(R.id.action_ok);
        float[] c = centerOnScreen(square);
        // Deselect first, so the next tap has to find the gradient-filled square again.
        tap(2, 2);
        tap(c[0], c[1]);
        assertSame(square, doc(fragment).selectedItem);
    }

    @Test
    public void aCopyOfAMovedSelectionPastesOverTheMovedShapes() {
        start();
        addShape(fragment, R.id.square);
        fragment.onCountChanged(R.id.action_ok);
        addShape(fragment, R.id.circle);
        fragment.onCountChanged(R.id.action_ok);
        fragment.onCountChanged(R.id.action_copy);
        fragment.onCountChanged(R.id.action_paste);
        // Of the pasted pair, this one is dragged 40, 30 px from its centre before the second
        // copy.
        PathItem moved = doc(fragment).selectedItems.get(0);
        float[] c = centerOnScreen(moved);
        drag(fragment, c[0], c[1], 40, 30);
        fragment.onCountChanged(R.id.action_copy);
        fragment.onCountChanged(R.id.action_paste);
        // Index 4 is taken as the first shape of the second paste, after the two originals and the
        // two from the first paste.
        PathItem pasted = activity.getVm().layerList.get(4);
        // The new paste must sit on the moved shape's first point, to within 1e-4, not on where
        // the shape was before the move.
        assertEquals(moved.getPoint(0).x, pasted.getPoint(0).x, 1e-4);
        assertEquals(moved.getPoint(0).y, pasted.getPoint(0).y, 1e-4);
    }

    @Test
    public void ungroupOfALongPressedMemberUngroupsItsGroupWithUndo() {
        start();
        PathItem first = addShape(fragment, R.id.square);
        fragment.onCountChanged(R.id.action_duplicate);
        PathItem second = doc(fragment).selectedItem;
        tap(2, 2);
        RectF a = new RectF(), b = new RectF();
        ShapeElement.getPaddedBounds((ShapeElement) first, a, 2);
        ShapeElement.getPaddedBounds((ShapeElement) second, b, 2);
        fragment.onCountChanged(R.id.action_dynamic_selector);
        band(CanvasViewModel.viewport.left + a.left - 50, CanvasViewModel.viewport.top + a.top - 50, b.right - a.left + 100);
        fragment.onCountChanged(R.id.action_group);
        fragment.onCountChanged(R.id.action_cancel_dyn_sel);
        // Clears the group's selection so the long press starts from nothing selected.
        tap(2, 2);
        // A long press: the finger rests past the long-press timeout.
        RenderView view = fragment.getRenderView();
        float x = CanvasViewModel.viewport.left + a.left + 10, y = CanvasViewModel.viewport.top + a.top + 10;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger stays down while the looper clock moves 1000 ms; the up event carries the
        // same t + 1000 so event time and clock agree.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The long press selects only the pressed member, yet the ungroup item is shown for its
        // group.
        assertSame(first, doc(fragment).selectedItem);
        assertTrue(activity.toolbarItems.get(R.id.action_ungroup).visible);
        fragment.onCountChanged(R.id.action_ungroup);
        // Both members end with linkedIndex -1 after ungroup.
        assertEquals(-1, first.linkedIndex);
        assertEquals(-1, second.linkedIndex);
        fragment.onCountChanged(R.id.action_undo);
        // Undo gives both back one shared index other than -1.
        assertTrue(first.linkedIndex != -1 && first.linkedIndex == second.linkedIndex);
    }

    @Test
    public void aPastedGroupOffersUngroup() {
        start();
        addShape(fragment, R.id.square);
        fragment.onCountChanged(R.id.action_ok);
        addShape(fragment, R.id.circle);
        fragment.onCountChanged(R.id.action_ok);
        fragment.onCountChanged(R.id.action_copy);
        fragment.onCountChanged(R.id.action_paste);
        // Groups the pasted pair; the copy and paste that follow must keep them a group with
        // ungroup offered.
        fragment.onCountChanged(R.id.action_group);
        fragment.onCountChanged(R.id.action_copy);
        fragment.onCountChanged(R.id.action_paste);
        assertTrue(doc(fragment).groupSelected);
        assertTrue(activity.toolbarItems.get(R.id.action_ungroup).visible);
    }

    /** The colour the render view draws at screen point x, y. */
    private int pixelAt(float x, float y) {
        RenderView view = fragment.getRenderView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRotateHandleIsNotDrawnOnceAPressNoLongerTurnsTheShape() {
        start();
        PathItem square = addShape(fragment, R.id.square);
        android.graphics.PointF pivot = new android.graphics.PointF();
        square.computeRotationCenter(pivot);
        float min = Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
        float x = CanvasViewModel.viewport.left + pivot.x * min, y = CanvasViewModel.viewport.top + pivot.y * min;
        // The colour drawn at the handle before any turn.
        int handle = pixelAt(x, y);
        drag(fragment, x, y, 0, 60);
        // A second press on the handle would not turn the shape, so the handle is not drawn.
        square.computeRotationCenter(pivot);
        x = CanvasViewModel.viewport.left + pivot.x * min;
        y = CanvasViewModel.viewport.top + pivot.y * min;
        assertTrue(handle != pixelAt(x, y));
    }

    @Test
    public void aTextFlippedInARectangleSelectionIsMirroredAndUndoPutsItBack() {
        start();
        addShape(fragment, R.id.square);
        Jobs.action(fragment, R.id.action_ok);
        Jobs.action(fragment, R.id.action_add_text);
        fragment.binding.topInputText.setText("Hi");
        Jobs.action(fragment, R.id.action_ok);
        // The text is the second layer, after the square at index 0.
        PathItem text = activity.getVm().layerList.get(1);
        tap(2, 2);
        fragment.onCountChanged(R.id.action_dynamic_selector);
        RectF v = CanvasViewModel.viewport;
        // A square band from 2 px inside the viewport's top-left corner, its side the smaller
        // viewport side less 4, so both layers fall inside it.
        band(v.left + 2, v.top + 2, Math.min(v.width(), v.height()) - 4);
        Jobs.action(fragment, R.id.action_show_selector);
        assertEquals(2, doc(fragment).selection.size());
        Jobs.action(fragment, R.id.action_flip);
        // Picks option 0 of the dialog tagged FlipDialog; the text's flipState must become 1, and
        // undo must bring it back to 0.
        Jobs.choose(activity, "FlipDialog", 0);
        assertEquals(1, text.flipState);
        Jobs.action(fragment, R.id.action_undo);
        assertEquals(0, text.flipState);
    }
}
