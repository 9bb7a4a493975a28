/*
 * Drives the editor under Robolectric the way a user would, then checks the results. It adds
 * shapes through the pool, sends toolbar commands through onCountChanged, and feeds synthetic
 * touch events to the render view. After each step it checks the layer list, the selected item,
 * the undo stack and the static viewport. Every test calls start first, which clears the shared
 * viewport, builds the activity and dismisses the tutorial. Helpers turn canvas points into screen
 * pixels by scaling with the viewport's shorter side and offsetting by its corner, and they idle
 * the main looper so posted work runs before any assert. Steps that depend on timing use pause,
 * which sleeps real time and then advances the looper clock by the same span.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.doc;
import static com.pellania.vectorassetcreator.Jobs.addShape;
import static com.pellania.vectorassetcreator.Jobs.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.navigation.fragment.NavHostFragment;

import com.pellania.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppUtils;
import unnamed.ArcShape;
import unnamed.CanvasViewModel;
import unnamed.CreateAction;
import unnamed.EllipseShape;
import unnamed.PathItem;
import unnamed.PathsPoolDialog;
import unnamed.PointOptionsDialog;
import unnamed.SelectionOverlay;

/** Drawing jobs of the editor: add shapes and children, close paths, edit and add points, join, navigate. */
@RunWith(RobolectricTestRunner.class)
public class ShapeJobsTest {

    /**
     * Set anew by start in every test; the fragment's render view is what receives all the
     * synthetic touches.
     */
    private MainActivity activity;
    private MainFragment fragment;

    /**
     * Tests that write preferences do so before calling this, so the activity is built after those
     * values are committed.
     */
    private void start() {
        // The viewport is static, as in one process; each test starts as a fresh process would.
        CanvasViewModel.viewport.setEmpty();
        // Robolectric's setup runs the activity through create, start, resume and visible, so the
        // views are attached before any touch or viewport read.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainFragment sits inside the navigation container, so it is reached through the nav
        // host's child fragment manager rather than the activity's own.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        fragment = (MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Dismissed before any input, so the tests start on the plain editor.
        fragment.dismissTutorial();
        // Idling runs the work posted during setup and dismissal; the double-tap test relies on
        // the viewport being non-empty after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addShapeFromThePoolPutsItOnTheLayerWithAnUndoEntry() {
        start();
        CanvasViewModel vm = activity.getVm();
        // The count is taken first, so the check is about growth by exactly one whatever the
        // document starts with.
        int before = vm.layerList.size();
        addShape(fragment, R.id.circle);
        assertEquals(before + 1, vm.layerList.size());
        // The new shape is expected at the end of the top-level list.
        PathItem shape = vm.layerList.get(vm.layerList.size() - 1);
        assertTrue(shape instanceof EllipseShape);
        assertSame(shape, doc(fragment).selectedItem);
        assertTrue(vm.undoStack.get(vm.undoStack.size() - 1) instanceof CreateAction);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAddedShapeShowsInTheWindow() {
        start();
        addShape(fragment, R.id.circle);
        // The colour is set after adding; with native graphics, pixelsOf counts real rendered
        // pixels, so more than 100 means the circle covers a visible area.
        doc(fragment).selectedItem.fillColor = 0xFF12AB34;
        assertTrue(Jobs.pixelsOf(activity, 0xFF12AB34) > 100);
    }

    @Test
    public void childShapeGoesIntoTheSelectedShapeAndHoleTogglesItsFillTypeWithUndo() {
        start();
        CanvasViewModel vm = activity.getVm();
        PathItem host = addShape(fragment, R.id.circle);
        int topLevel = vm.layerList.size();
        // action_child opens the pool dialog instead of adding at once; the idle lets the dialog
        // commit so it can be found by its tag.
        fragment.onCountChanged(R.id.action_child);
        shadowOf(Looper.getMainLooper()).idle();
        PathsPoolDialog dialog = (PathsPoolDialog) activity.getSupportFragmentManager().findFragmentByTag("PathsPoolDialog");
        dialog.requireView().findViewById(R.id.square).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PathItem child = doc(fragment).selectedItem;
        // An unchanged top-level count shows the square went under the host rather than beside it.
        assertEquals(topLevel, vm.layerList.size());
        assertTrue(host.children.contains(child));
        assertSame(host, child.parent);
        // Here curved is the flag that hole toggles, and a new child starts with its host's value
        // inverted.
        assertEquals(!host.curved, child.curved);

        // Toggle, undo and redo are each compared with the recorded start value, so the test holds
        // whichever way the child began.
        boolean inverted = child.curved;
        fragment.onCountChanged(R.id.action_hole);
        assertEquals(!inverted, child.curved);
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(inverted, child.curved);
        fragment.onCountChanged(R.id.action_redo);
        assertEquals(!inverted, child.curved);

        // With a child selected, the next child goes to the same parent, beside it.
        fragment.onCountChanged(R.id.action_child);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(R.id.circle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PathItem sibling = doc(fragment).selectedItem;
        assertSame(host, sibling.parent);
        // Two children under the host, the square and the circle, while the square's own list
        // stays empty or null, so nothing was nested under the selected child.
        assertEquals(2, host.children.size());
        assertTrue(child.children == null || child.children.isEmpty());
    }

    @Test
    public void holeLeavesATopLevelShapeAlone() {
        start();
        PathItem shape = addShape(fragment, R.id.square);
        boolean curved = shape.curved;
        int undo = activity.getVm().undoStack.size();
        fragment.onCountChanged(R.id.action_hole);
        assertEquals(curved, shape.curved);
        // An unchanged undo stack shows that hole records nothing when it changes nothing.
        assertEquals(undo, activity.getVm().undoStack.size());
    }

    @Test
    public void closeAndOpenAPath() {
        start();
        PathItem line = addShape(fragment, R.id.line);
        assertFalse(line.closed);
        fragment.onCountChanged(R.id.action_close_path);
        assertTrue(line.closed);
        // Once the path is closed, the toolbar's open-path item is made visible, which is the
        // route the next step takes back.
        assertTrue(activity.toolbarItems.get(R.id.action_open_path).visible);
        fragment.onCountChanged(R.id.action_open_path);
        assertFalse(line.closed);
    }

    @Test
    public void arcSwitchesBetweenLargeAndShortRemembersItAndUndoes() {
        start();
        addShape(fragment, R.id.arc);
        ArcShape arc = (ArcShape) doc(fragment).selectedItem;
        boolean large = arc.largeArcFlag;
        // The action is chosen from the current flag: with largeArcFlag true, action_large_arc is
        // sent, and either way the flag must end up inverted.
        fragment.onCountChanged(large ? R.id.action_large_arc : R.id.action_short_arc);
        assertEquals(!large, arc.largeArcFlag);
        // The preference is read with the old value as its default, so a missing entry would fail
        // this check instead of passing by accident.
        assertEquals(!large, AppUtils.getBoolean(activity, "key_lar", large));
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(large, arc.largeArcFlag);
        fragment.onCountChanged(R.id.action_redo);
        assertEquals(!large, arc.largeArcFlag);
        // The next arc starts with the remembered setting.
        addShape(fragment, R.id.arc);
        assertEquals(!large, ((ArcShape) doc(fragment).selectedItem).largeArcFlag);
    }

    @Test
    public void strokeWidthShowsItsTitle() {
        start();
        addShape(fragment, R.id.circle);
        fragment.onCountChanged(R.id.action_stroke_width);
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle, the toolbar title must read the stroke width string.
        assertEquals(activity.getString(R.string.stroke_width), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /**
     * Sends one single-pointer event straight to the render view; down is the gesture's start time
     * and at is the event time, with meta state 0.
     */
    private void touch(int action, long down, long at, float x, float y) {
        fragment.getRenderView().dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    /** Drags a point from one screen spot onto another; the swallowed first of the five steps is made up. */
    private void dragOnto(PointF from, PointF to) {
        // Scaling by 5/4 makes up for the swallowed step: a 40 px gap becomes a 50 px drag, and
        // with a fifth lost the point moves the remaining 40 px onto the target.
        drag(fragment, from.x, from.y, (to.x - from.x) * 5 / 4, (to.y - from.y) * 5 / 4);
    }

    private void tap(float x, float y) {
        // Down and up 30 ms apart at one spot make a tap, and Jobs.idle(60) follows so the tap's
        // handling runs before the caller goes on.
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, t, x, y);
        touch(MotionEvent.ACTION_UP, t, t + 30, x, y);
        Jobs.idle(60);
    }

    private void pause(long millis) {
        try {
            // A real sleep, since taps are counted by the wall clock; the looper is then advanced
            // by the same span so delayed messages due in it also run.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interruption fails the test instead of quietly shortening the wait.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws frames until the zoom animation has run its course. */
    private void runZoomAnimation() {
        // An offscreen bitmap the size of the render view, only there to give draw a canvas; its
        // pixels are never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(fragment.getRenderView().getWidth(), fragment.getRenderView().getHeight(), Bitmap.Config.ARGB_8888));
        // The animation steps by the time between frames, so frames are drawn until it has ended.
        for (int i = 0; i < 200 && fragment.getRenderView().zooming; i++) {
            fragment.getRenderView().draw(canvas);
            pause(20);
        }
        assertFalse(fragment.getRenderView().zooming);
    }

    private static PointF onScreen(PointF p) {
        // Canvas units are fractions of the viewport's shorter side. For example, with left 40,
        // top 100 and a 1000 by 1200 viewport, the point (0.5, 0.25) maps to (540, 350).
        float min = Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
        return new PointF(CanvasViewModel.viewport.left + p.x * min, CanvasViewModel.viewport.top + p.y * min);
    }

    @Test
    public void doubleTapZoomsInAndASecondDoubleTapFitsTheCanvasAgain() {
        start();
        // A copy is kept because the static viewport rectangle itself changes as the zoom runs.
        RectF fitted = new RectF(CanvasViewModel.viewport);
        assertFalse(fitted.isEmpty());
        tap(fitted.centerX(), fitted.centerY());
        tap(fitted.centerX(), fitted.centerY());
        runZoomAnimation();
        // After the first double tap the viewport is twice the view's width, within half a pixel.
        assertEquals(fragment.getRenderView().getWidth() * 2, CanvasViewModel.viewport.width(), 0.5f);
        // Taps count as double by the wall clock, so the next pair starts well apart from this one.
        pause(400);
        tap(fitted.centerX(), fitted.centerY());
        tap(fitted.centerX(), fitted.centerY());
        runZoomAnimation();
        // The second double tap must restore exactly the fitted rectangle, compared by RectF
        // equality.
        assertEquals(fitted, CanvasViewModel.viewport);
    }

    @Test
    public void aShapeAddedWithTheCanvasBottomNearTheViewCentreSitsOnThatEdge() {
        start();
        RenderView view = fragment.getRenderView();
        // Pans the canvas up until its bottom lies about at the view's centre.
        drag(fragment, 10, view.getHeight() - 10, 0, view.getHeight() / 2f - 20 - CanvasViewModel.viewport.bottom);
        PathItem square = addShape(fragment, R.id.square);
        RectF r = new RectF();
        square.getBounds(r);
        float min = Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
        // The canvas bottom in canvas units is the viewport height over its shorter side; for
        // example, 1200 over 1000 gives 1.2, where the square's bottom must sit.
        assertEquals(CanvasViewModel.viewport.height() / min, r.bottom, 1e-3f);
    }

    @Test
    public void dragOnTheCanvasPansItButKeepsAnEdgeOnScreen() {
        start();
        RectF fitted = new RectF(CanvasViewModel.viewport);
        drag(fragment, 10, 10, 30, 20);
        // This is where the viewport would be if the pan followed the finger all the way.
        RectF panned = new RectF(fitted);
        panned.offset(30, 20);
        // The first step of a drag is swallowed, so the pan falls short of the finger by that step.
        assertEquals(fitted.width(), CanvasViewModel.viewport.width(), 0f);
        // The left edge must be strictly past the fitted edge but not past the full pan, which
        // matches a pan shortened by the swallowed step.
        assertTrue(CanvasViewModel.viewport.left > fitted.left && CanvasViewModel.viewport.left <= panned.left);
        assertTrue(CanvasViewModel.viewport.top > fitted.top && CanvasViewModel.viewport.top <= panned.top);
        // A far drag stops with the edge margin of the canvas still on screen.
        drag(fragment, 10, 10, 2000, 0);
        // The margin is 20 dp in pixels; with density 2 and a width of 1080, the left edge stops
        // at 1080 − 40 = 1040.
        float margin = 20 * activity.getResources().getDisplayMetrics().density;
        assertEquals(fragment.getRenderView().getWidth() - (int) margin, CanvasViewModel.viewport.left, 0.5f);
    }

    @Test
    public void draggingAnEndPointOntoAnotherPathsEndJoinsThemWithUndo() {
        start();
        CanvasViewModel vm = activity.getVm();
        PathItem first = addShape(fragment, R.id.line);
        // A tap at (2, 2), near the view's corner, and a wait come before the second line; the
        // count of two after it shows the new line went to the top level as a separate path.
        tap(2, 2);
        Jobs.idle(500);
        PathItem second = addShape(fragment, R.id.line);
        assertEquals(2, vm.layerList.size());
        // The new line lies on the first; its start is dragged onto the first line's end.
        PointF from = onScreen(second.pointAt(0));
        // The last index, pointCount minus one, is the end point that the join attaches to.
        PointF to = onScreen(first.pointAt(first.pointCount() - 1));
        int undo = vm.undoStack.size();
        dragOnto(from, to);
        // A single top-level path remains after the join.
        assertEquals(1, vm.layerList.size());
        // Only growth of the undo stack is checked, not how many entries the join adds.
        assertTrue(vm.undoStack.size() > undo);
        fragment.onCountChanged(R.id.action_undo);
        // One undo brings back both paths.
        assertEquals(2, vm.layerList.size());
    }

    @Test
    public void aLinesEndClosesItOnlyOnItsStartAndAStartDraggedOntoAnotherLinesEndJoinsThem() {
        start();
        CanvasViewModel vm = activity.getVm();
        PathItem first = addShape(fragment, R.id.line);
        // An end dragged to empty canvas only moves.
        PointF end = onScreen(first.pointAt(1));
        drag(fragment, end.x, end.y, 60, 40);
        assertFalse(first.closed);
        // Copied by value, so the later compare holds the end's position after this first drag.
        PointF moved = new PointF(first.pointAt(1).x, first.pointAt(1).y);
        // Dragged onto the start it closes the line; undo puts the end back where the drag began.
        PointF from = onScreen(moved), to = onScreen(first.pointAt(0));
        dragOnto(from, to);
        assertTrue(first.closed);
        fragment.onCountChanged(R.id.action_undo);
        assertFalse(first.closed);
        // PointF equality compares exact floats, so undo must restore the very same coordinates.
        assertEquals(moved, first.pointAt(1));
        tap(2, 2);
        Jobs.idle(500);
        // The new line's end lies away from the first's; its start dragged onto that end joins them.
        addShape(fragment, R.id.line);
        from = onScreen(doc(fragment).selectedItem.pointAt(0));
        to = onScreen(first.pointAt(1));
        dragOnto(from, to);
        assertEquals(1, vm.layerList.size());
    }

    /**
     * Takes a value copy of a point, used to record positions before the path is edited.
     */
    private static PointF copy(PointF p) {
        return new PointF(p.x, p.y);
    }

    @Test
    public void draggingACurvesEndPointOntoALinesEndJoinsThemKeepingTheCurvesFarEndWithUndo() {
        start();
        CanvasViewModel vm = activity.getVm();
        addShape(fragment, R.id.line);
        // The start and end of line A are saved before any curve is joined to it.
        PointF a0 = copy(doc(fragment).selectedItem.pointAt(0)), a1 = copy(doc(fragment).selectedItem.pointAt(1));
        // A quadratic curve B, moved down by its centre handle, has its start dragged onto line A's end;
        // then a new B, moved up clear of the first, its end onto A's start.
        for (boolean startOntoEnd : new boolean[]{true, false}) {
            tap(2, 2);
            Jobs.idle(500);
            PathItem b = addShape(fragment, R.id.quadratic_line);
            PointF centre = onScreen(new PointF(b.boundsRect.centerX(), b.boundsRect.centerY()));
            // B is moved by its centre handle, 80 px down on the first pass and 40 up on the
            // second, so its end points leave A's.
            drag(fragment, centre.x, centre.y, 0, startOntoEnd ? 80 : -40);
            // The wait keeps the next drag apart in time from this one, since taps are counted by
            // the wall clock.
            pause(400);
            PointF b0 = copy(b.pointAt(0)), b1 = copy(b.pointAt(1)), b2 = copy(b.pointAt(2));
            int paths = vm.layerList.size();
            // On the first pass B's start goes onto A's end; on the second, B's end goes onto A's
            // start.
            dragOnto(onScreen(startOntoEnd ? b0 : b2), onScreen(startOntoEnd ? a1 : a0));
            assertEquals(paths - 1, vm.layerList.size());
            // A's points, then B's (or B's, then A's): B's far end is kept.
            PathItem joined = vm.layerList.get(0);
            // Four points: A's two and B's three, with the shared point counted once.
            assertEquals(4, joined.pointCount());
            // The first pass expects [a0, b0=a1, b1, b2]; the second expects [b0, b1, b2=a0, a1],
            // so b1 sits at index 2 and then at index 1.
            assertEquals(startOntoEnd ? a0 : b0, joined.pointAt(0));
            assertEquals(b1, joined.pointAt(startOntoEnd ? 2 : 1));
            assertEquals(startOntoEnd ? b2 : a1, joined.pointAt(3));
            fragment.onCountChanged(R.id.action_undo);
            // Undo restores the count before the join, so the second pass starts with A standing
            // alone again.
            assertEquals(paths, vm.layerList.size());
        }
    }

    @Test
    public void movingACurveWholeOntoALinesEndJoinsThemWithUndo() {
        start();
        CanvasViewModel vm = activity.getVm();
        PathItem a = addShape(fragment, R.id.line);
        tap(2, 2);
        Jobs.idle(500);
        PathItem b = addShape(fragment, R.id.quadratic_line);
        // B moved by its centre handle so that its start lands on A's end.
        PointF move = new PointF(a.pointAt(1).x - b.pointAt(0).x, a.pointAt(1).y - b.pointAt(0).y);
        // B's middle point after the move; in the joined path it follows A's two points at index
        // 2, with the shared point counted once.
        PointF b1 = new PointF(b.pointAt(1).x + move.x, b.pointAt(1).y + move.y);
        PointF centre = new PointF(b.boundsRect.centerX(), b.boundsRect.centerY());
        // onScreen scales differences evenly, so dragging the centre by the mapped offset moves B
        // by the canvas offset.
        dragOnto(onScreen(centre), onScreen(new PointF(centre.x + move.x, centre.y + move.y)));
        assertEquals(1, vm.layerList.size());
        PathItem joined = vm.layerList.get(0);
        assertEquals(4, joined.pointCount());
        // The tolerance absorbs the rounding from converting between screen pixels and canvas
        // units.
        assertEquals(b1.x, joined.pointAt(2).x, 1e-3f);
        assertEquals(b1.y, joined.pointAt(2).y, 1e-3f);
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(2, vm.layerList.size());
    }

    @Test
    public void gearOnATappedPointOpensPointOptionsThatMoveThePointWithUndo() {
        // Setting bit 8: show the gear on a tapped point.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences",
                Context.MODE_PRIVATE).edit().putInt("key_sf", 1 | 8).commit();
        start();
        PathItem line = addShape(fragment, R.id.line);
        // A value copy of the start point, kept for the compares after the move and after undo.
        PointF start = new PointF(line.pointAt(0).x, line.pointAt(0).y);
        PointF at = onScreen(start);
        tap(at.x, at.y);
        View gear = fragment.binding.gear;
        assertEquals(View.VISIBLE, gear.getVisibility());
        gear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PointOptionsDialog dialog = (PointOptionsDialog) activity.getSupportFragmentManager().findFragmentByTag("PointOptionsDialog");
        assertNotNull(dialog);
        // An end point of an open path offers neither splitting nor removing.
        assertEquals(View.GONE, dialog.binding.splitPath.getVisibility());
        assertEquals(View.GONE, dialog.binding.removePoint.getVisibility());
        // The position fields stay hidden until positionPoint is clicked, as the next test checks.
        dialog.binding.positionPoint.performClick();
        float unit = Math.min(PathItem.referenceWidth, PathItem.referenceHeight);
        // The typed x is in reference units, canvas x times the shorter reference side; for
        // example, with unit 24 and x 0.25, the field gets 8.0, and the point moves to 0.25 +
        // 2/24.
        dialog.binding.xPosition.setText(String.valueOf(start.x * unit + 2));
        dialog.binding.ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start.x + 2 / unit, line.pointAt(0).x, 1e-4f);
        // Only the x field was changed, so y must stay put.
        assertEquals(start.y, line.pointAt(0).y, 1e-4f);
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(start.x, line.pointAt(0).x, 1e-4f);
    }

    @Test
    public void pointOptionsOpenAtAUsableWidthWithTheFieldsOfTheTypedModesHidden() {
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences",
                Context.MODE_PRIVATE).edit().putInt("key_sf", 1 | 8).commit();
        start();
        addShape(fragment, R.id.line);
        unnamed.PointOptionsBinding b = pointOptions(doc(fragment).selectedItem, 0).binding;
        // Every field of the typed modes starts gone, until a mode is picked.
        for (View field : new View[]{b.degreesLabel, b.degrees, b.resetRotation, b.xLabel, b.xPosition, b.yLabel, b.yPosition, b.ok, b.cancel}) {
            assertEquals(View.GONE, field.getVisibility());
        }
        // The dialog must be at least 280 dp wide, converted to pixels through the display
        // density.
        assertTrue(b.root.getWidth() >= 280 * activity.getResources().getDisplayMetrics().density);
    }

    /** Taps point index of the active path, then its gear: the point options dialog. */
    private PointOptionsDialog pointOptions(PathItem path, int index) {
        PointF at = onScreen(path.pointAt(index));
        tap(at.x, at.y);
        fragment.binding.gear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by tag after the idle commits the dialog.
        return (PointOptionsDialog) activity.getSupportFragmentManager().findFragmentByTag("PointOptionsDialog");
    }

    @Test
    public void pointOptionsSplitAJoinedPathAtASegmentsPointWithUndoButOfferAPlainPathsInnerPointRemoval() {
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences",
                Context.MODE_PRIVATE).edit().putInt("key_sf", 1 | 8).commit();
        start();
        CanvasViewModel vm = activity.getVm();
        PathItem first = addShape(fragment, R.id.cubic_line);
        tap(2, 2);
        Jobs.idle(500);
        // The second curve lies on the first; its start dragged onto the first one's end joins them.
        addShape(fragment, R.id.cubic_line);
        PointF from = onScreen(doc(fragment).selectedItem.pointAt(0));
        PointF to = onScreen(first.pointAt(first.pointCount() - 1));
        dragOnto(from, to);
        // Read after the join, so its point count is the joined path's.
        PathItem joined = vm.layerList.get(0);
        assertEquals(1, vm.layerList.size());
        pause(400);
        // A point of the joined path's first segment splits it after that segment.
        PointOptionsDialog dialog = pointOptions(joined, 1);
        assertEquals(View.VISIBLE, dialog.binding.splitPath.getVisibility());
        dialog.binding.splitPath.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, vm.layerList.size());
        // Both pieces hold the split point, so their counts add up to one more than the joined
        // path's.
        assertEquals(joined.pointCount() + 1, vm.layerList.get(0).pointCount() + vm.layerList.get(1).pointCount());
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(1, vm.layerList.size());
        // Undo puts back the same joined object rather than a new one.
        assertSame(joined, vm.layerList.get(0));

        // A plain polygon's inner point cannot be split: it is offered removal.
        PathItem polygon = addShape(fragment, R.id.polygon);
        int points = polygon.pointCount();
        // The wait keeps the following taps apart in time from earlier ones.
        pause(400);
        dialog = pointOptions(polygon, 1);
        assertEquals(View.GONE, dialog.binding.splitPath.getVisibility());
        assertEquals(View.VISIBLE, dialog.binding.removePoint.getVisibility());
        dialog.binding.removePoint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the point leaves exactly one fewer point.
        assertEquals(points - 1, polygon.pointCount());

        // A closed path's end point is offered split, which opens the path there.
        fragment.onCountChanged(R.id.action_close_path);
        pause(400);
        dialog = pointOptions(polygon, 0);
        assertEquals(View.VISIBLE, dialog.binding.splitPath.getVisibility());
        dialog.binding.splitPath.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On a closed path, split leaves the polygon open rather than checking for a second path.
        assertFalse(polygon.closed);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pointOptionsRemoveAPointTurnByDegreesAndOpenAClosedPolygonWithUndo() {
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences",
                Context.MODE_PRIVATE).edit().putInt("key_sf", 1 | 8).commit();
        start();
        PathItem polygon = addShape(fragment, R.id.polygon);
        int points = polygon.pointCount();
        // A value copy of point 1, so undo can be checked to put the same coordinates back at the
        // same index.
        PointF removed = new PointF(polygon.pointAt(1).x, polygon.pointAt(1).y);
        pause(400);
        pointOptions(polygon, 1).binding.removePoint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(points - 1, polygon.pointCount());
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(points, polygon.pointCount());
        assertEquals(removed, polygon.pointAt(1));
        fragment.onCountChanged(R.id.action_redo);
        assertEquals(points - 1, polygon.pointCount());
        // This last undo restores the full point count before the rotation step.
        fragment.onCountChanged(R.id.action_undo);

        // Degrees typed for the rotate handle turn the polygon, and undo turns it back.
        PointF first = new PointF(polygon.pointAt(0).x, polygon.pointAt(0).y);
        pause(400);
        PointOptionsDialog dialog = pointOptions(polygon, -3);
        dialog.binding.positionPoint.performClick();
        // Thirty degrees are typed; the test checks only that point 0's x moved by more than 1e-3,
        // not the exact angle.
        dialog.binding.degrees.setText("30");
        dialog.binding.ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Math.abs(first.x - polygon.pointAt(0).x) > 1e-3f);
        fragment.onCountChanged(R.id.action_undo);
        // Undo must bring point 0 back to within 1e-4 on both axes.
        assertEquals(first.x, polygon.pointAt(0).x, 1e-4f);
        assertEquals(first.y, polygon.pointAt(0).y, 1e-4f);

        // Split at an end point opens the drawn outline too.
        pause(400);
        pointOptions(polygon, 0).binding.splitPath.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(polygon.closed);
        // With forceClosed false, PathMeasure reports whether the built Path itself is closed, so
        // this checks the drawn outline and not just the flag.
        assertFalse(new PathMeasure(polygon.path, false).isClosed());
        fragment.onCountChanged(R.id.action_undo);
        assertTrue(polygon.closed);
        // Undo must close both the flag and the drawn outline again.
        assertTrue(new PathMeasure(polygon.path, false).isClosed());
    }

    @Test
    public void tapOnThePolygonsEndButtonAddsAPointWithUndo() {
        start();
        PathItem polygon = addShape(fragment, R.id.polygon);
        // The overlay of the newly selected polygon, which must be visible for its end button to
        // be used.
        SelectionOverlay overlay = fragment.getRenderView().getCa().selectionOverlay;
        assertTrue(overlay.visible);
        int points = polygon.pointCount();
        int undo = activity.getVm().undoStack.size();
        // The end button sits at (0.7, 0.8) of the overlay's base size from its corner; it is dragged
        // to where the new point goes, then tapped.
        drag(fragment, overlay.rect.left + 0.7f * overlay.baseX, overlay.rect.top + 0.8f * overlay.baseY, 30, 40);
        assertEquals(points, polygon.pointCount());
        // The wait keeps the tap apart in time from the drag.
        pause(300);
        tap(overlay.rect.left + 0.7f * overlay.baseX, overlay.rect.top + 0.8f * overlay.baseY);
        assertEquals(points + 1, polygon.pointCount());
        float min = Math.min(CanvasViewModel.viewport.width(), CanvasViewModel.viewport.height());
        // The new point's x is the overlay's left edge in canvas units, the screen offset from the
        // viewport's left divided by the shorter side, which is the inverse of onScreen.
        assertEquals((overlay.rect.left - CanvasViewModel.viewport.left) / min, polygon.pointAt(points).x, 1e-4f);
        // Adding the point records exactly one undo entry.
        assertEquals(undo + 1, activity.getVm().undoStack.size());
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(points, polygon.pointCount());
        fragment.onCountChanged(R.id.action_redo);
        assertEquals(points + 1, polygon.pointCount());
    }

    private static MotionEvent twoFingers(long down, long at, int action, float cx, float cy, float half) {
        // Two finger pointers with ids 0 and 1 sit half to the left and right of (cx, cy) on one
        // horizontal line, so their span is twice half.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx + (i == 0 ? -half : half);
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Precision 1 on both axes leaves the coordinates unscaled; meta state, buttons, device,
        // edge flags, source and flags are all zero.
        return MotionEvent.obtain(down, at, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsAboutTheFingers() {
        start();
        RectF fitted = new RectF(CanvasViewModel.viewport);
        float cx = fitted.centerX(), cy = fitted.centerY();
        RenderView view = fragment.getRenderView();
        long t = SystemClock.uptimeMillis();
        // Fingers spread from 180 to 300 px apart (a pinch starts only past the minimum span).
        touch(MotionEvent.ACTION_DOWN, t, t, cx - 90, cy);
        // Pointer index 1 comes down; its index is shifted into the action bits.
        view.dispatchTouchEvent(twoFingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 90));
        // Six moves widen half by 10 each, from 100 to 150, so the span grows from 200 to 300 px,
        // 20 ms apart.
        for (int i = 1; i <= 6; i++) {
            view.dispatchTouchEvent(twoFingers(t, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, cx, cy, 90 + 10 * i));
        }
        // Pointer 1 lifts at a span of 300.
        view.dispatchTouchEvent(twoFingers(t, t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 150));
        // The remaining finger lifts at the left pointer's last position, cx − 150.
        touch(MotionEvent.ACTION_UP, t, t + 210, cx - 150, cy);
        shadowOf(Looper.getMainLooper()).idle();
        // The canvas grew with the span, still centred on the fingers.
        assertTrue(CanvasViewModel.viewport.width() > fitted.width() * 1.3f);
        // The centre staying within 1 px shows the zoom pivoted on the fingers' midpoint.
        assertEquals(cx, CanvasViewModel.viewport.centerX(), 1f);
        assertEquals(cy, CanvasViewModel.viewport.centerY(), 1f);
    }
}
