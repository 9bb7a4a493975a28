package com.pellania.vectorassetcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.pellania.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;
import unnamed.ArcShape;
import unnamed.CanvasViewModel;
import unnamed.CreateAction;
import unnamed.Document;
import unnamed.EllipseShape;
import unnamed.PathItem;
import unnamed.PathsPoolDialog;

/** Drawing jobs of the editor: add shapes and children, close paths, edit and add points, join, navigate. */
@RunWith(RobolectricTestRunner.class)
public class ShapeJobsTest {

    private MainActivity activity;
    private MainFragment fragment;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        fragment = (MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        fragment.dismissTutorial();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Document doc() {
        return (Document) fragment.getPresenter();
    }

    /** Toolbar "add shape", then a tap on the shape's row of the pool dialog. */
    private void addShape(int shapeId) {
        fragment.onCountChanged(R.id.action_add_stroke);
        shadowOf(Looper.getMainLooper()).idle();
        PathsPoolDialog dialog = (PathsPoolDialog) activity.getSupportFragmentManager().findFragmentByTag("PathsPoolDialog");
        assertNotNull(dialog);
        dialog.requireView().findViewById(shapeId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addShapeFromThePoolPutsItOnTheLayerWithAnUndoEntry() {
        start();
        CanvasViewModel vm = activity.getVm();
        int before = vm.layerList.size();
        addShape(R.id.circle);
        assertEquals(before + 1, vm.layerList.size());
        PathItem shape = vm.layerList.get(vm.layerList.size() - 1);
        assertTrue(shape instanceof EllipseShape);
        assertSame(shape, doc().selectedItem);
        assertTrue(vm.undoStack.get(vm.undoStack.size() - 1) instanceof CreateAction);
    }

    @Test
    public void childShapeGoesIntoTheSelectedShapeAndHoleTogglesItsFillTypeWithUndo() {
        start();
        CanvasViewModel vm = activity.getVm();
        addShape(R.id.circle);
        PathItem host = doc().selectedItem;
        int topLevel = vm.layerList.size();
        fragment.onCountChanged(R.id.action_child);
        shadowOf(Looper.getMainLooper()).idle();
        PathsPoolDialog dialog = (PathsPoolDialog) activity.getSupportFragmentManager().findFragmentByTag("PathsPoolDialog");
        dialog.requireView().findViewById(R.id.square).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PathItem child = doc().selectedItem;
        assertEquals(topLevel, vm.layerList.size());
        assertTrue(host.children.contains(child));
        assertSame(host, child.parent);
        assertEquals(!host.curved, child.curved);

        boolean inverted = child.curved;
        fragment.onCountChanged(R.id.action_hole);
        assertEquals(!inverted, child.curved);
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(inverted, child.curved);
        fragment.onCountChanged(R.id.action_redo);
        assertEquals(!inverted, child.curved);
    }

    @Test
    public void holeLeavesATopLevelShapeAlone() {
        start();
        addShape(R.id.square);
        PathItem shape = doc().selectedItem;
        boolean curved = shape.curved;
        int undo = activity.getVm().undoStack.size();
        fragment.onCountChanged(R.id.action_hole);
        assertEquals(curved, shape.curved);
        assertEquals(undo, activity.getVm().undoStack.size());
    }

    @Test
    public void closeAndOpenAPath() {
        start();
        addShape(R.id.line);
        PathItem line = doc().selectedItem;
        assertFalse(line.closed);
        fragment.onCountChanged(R.id.action_close_path);
        assertTrue(line.closed);
        assertTrue(activity.toolbarItems.get(R.id.action_open_path).visible);
        fragment.onCountChanged(R.id.action_open_path);
        assertFalse(line.closed);
    }

    @Test
    public void arcSwitchesBetweenLargeAndShortRemembersItAndUndoes() {
        start();
        addShape(R.id.arc);
        ArcShape arc = (ArcShape) doc().selectedItem;
        boolean large = arc.largeArcFlag;
        fragment.onCountChanged(large ? R.id.action_large_arc : R.id.action_short_arc);
        assertEquals(!large, arc.largeArcFlag);
        assertEquals(!large, AppUtils.getBoolean(activity, "key_lar", large));
        fragment.onCountChanged(R.id.action_undo);
        assertEquals(large, arc.largeArcFlag);
        fragment.onCountChanged(R.id.action_redo);
        assertEquals(!large, arc.largeArcFlag);
        // The next arc starts with the remembered setting.
        addShape(R.id.arc);
        assertEquals(!large, ((ArcShape) doc().selectedItem).largeArcFlag);
    }
}
