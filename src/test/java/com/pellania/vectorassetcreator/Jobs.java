package com.pellania.vectorassetcreator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellania.fragments.MainFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.Document;
import unnamed.PathItem;
import unnamed.PathsPoolDialog;

/** What the job tests share: running the main looper, waiting for work that other threads hand back to it, steps in the editor and the list screens. */
final class Jobs {
    private Jobs() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock moved on by millis. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until done holds, for 30 s at most; done is asked once a round (it may take what it checks). */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 1500; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** The first text field in view's tree (a dialog's decor view), or null. */
    static android.widget.EditText findEditText(android.view.View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many pixels of the window, drawn into a bitmap, have exactly this colour. */
    static long pixelsOf(android.app.Activity activity, int color) {
        android.view.View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return java.util.Arrays.stream(pixels).filter(p -> p == color).count();
    }

    /** FileProvider keeps each authority's roots in a static map, and every test has its own data folder. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    static Document doc(MainFragment fragment) {
        return (Document) fragment.getPresenter();
    }

    static int undoSize(MainActivity activity) {
        return activity.getVm().undoStack.size();
    }

    /** A toolbar click as the toolbar gives it to the editor. */
    static void action(MainFragment fragment, int id) {
        fragment.onCountChanged(id);
        idle(100);
    }

    /** Adds a square as the render view does for the shapes dialog's choice; it ends selected. */
    static PathItem addSquare(MainFragment fragment) {
        fragment.getRenderView().setToolMode(R.id.square, true);
        idle(100);
        return doc(fragment).selected;
    }

    /** Toolbar "add shape", then a tap on the shape's row of the pool dialog; the shape ends selected. */
    static PathItem addShape(MainFragment fragment, int shapeId) {
        fragment.onCountChanged(R.id.action_add_stroke);
        idle();
        PathsPoolDialog dialog = (PathsPoolDialog) fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("PathsPoolDialog");
        assertNotNull(dialog);
        dialog.requireView().findViewById(shapeId).performClick();
        idle();
        return doc(fragment).selectedItem;
    }

    /** A one-finger drag on the render view from x, y by dx, dy in a few steps. */
    static void drag(MainFragment fragment, float x, float y, float dx, float dy) {
        RenderView view = fragment.getRenderView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(500);
    }

    /** Taps the row at index in the options dialog shown under tag. */
    static void choose(FragmentActivity activity, String tag, int index) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        LinearLayout list = dialog.getView().findViewById(R.id.list);
        list.getChildAt(index).performClick();
        idle(100);
    }

    static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The row at position of a list screen, laid out first. */
    static View row(Fragment fragment, int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the row's menu (its more button) and picks itemId, as the popup menu's item does (it hands the id). */
    static void menu(Fragment fragment, int position, int itemId) {
        MainActivity activity = (MainActivity) fragment.requireActivity();
        row(fragment, position).findViewById(R.id.btn_more).performClick();
        idle();
        assertNotNull(activity.fragmentCallback);
        activity.fragmentCallback.invoke(itemId);
        idle();
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void confirm(FragmentActivity activity, boolean yes) {
        DialogFragment confirm = dialog(activity, "ConfirmationDialog");
        assertNotNull(confirm);
        confirm.getView().findViewById(yes ? R.id.ok : R.id.cancel).performClick();
        idle();
    }

    static void typeAndOk(FragmentActivity activity, String tag, String text) {
        AlertDialog alert = (AlertDialog) dialog(activity, tag).getDialog();
        findEditText(alert.getWindow().getDecorView()).setText(text);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
