package com.pellania.vectorassetcreator;

import static org.junit.Assert.assertEquals;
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
}
