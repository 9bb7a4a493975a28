/*
 * Robolectric tests that drive MainActivity and its MainFragment through real clicks, menus and
 * dialogs. They check the layers panel and layer menu, the background colour and image sources,
 * canvas size, grid, guides, settings locks and the navigation drawer. Each test first calls
 * start() to build the activity. The helpers click views and then call idle() to advance the main
 * looper, so posted work and fragment transactions finish before the assertions. Several
 * CanvasViewModel and PathItem fields are static and outlive a test, so tests that change them
 * restore them in finally blocks, and clearUnsavedFlag resets the unsaved flag and last import
 * after every test.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.findEditText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellania.fragments.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.CanvasViewModel;
import unnamed.MenuItemState;
import unnamed.PathItem;
import unnamed.PurchaseInfo;

/** Layers, canvas and document settings of the editor, and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class CanvasJobsTest {

    /**
     * Set by start() and null until then. Every helper reads it, so start() must run before any of
     * them. A second start() in the same test replaces it with a fresh activity.
     */
    private MainActivity activity;
    /**
     * The activity's currentFragment at start time, cast to MainFragment. A later start() replaces
     * it, so views or view models taken from the earlier fragment still belong to the old
     * activity.
     */
    private MainFragment fragment;

    /**
     * Runs before every test, ahead of start(). A reflective failure inside
     * Jobs.forgetFileProviderRoots is declared rather than caught, so it fails the test outright.
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Jobs.forgetFileProviderRoots();
    }

    /** The unsaved-changes flag is static: leave it as the next test expects it. */
    @After
    public void clearUnsavedFlag() {
        // Tests such as deletingALayerIsAnUnsavedChange assert this static flag is true. A true
        // value left over from an earlier test would let that assertion pass even if the action
        // set nothing.
        CanvasViewModel.saveChanges = false;
        // lastImport is static as well, so it is cleared here in the same way.
        CanvasViewModel.lastImport = null;
    }

    private void start() {
        // setup() drives create, start, resume and visible, so the layout and the first fragment
        // exist when get() returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast assumes the first fragment shown is a MainFragment; any other fragment type
        // throws ClassCastException here.
        fragment = (MainFragment) activity.currentFragment;
    }

    private static void idle() {
        // The Robolectric main looper is paused, so posted and delayed work runs only when the
        // test advances it. Advancing the clock by 500 ms runs every message due in that window,
        // including delayed posts and short animations, before the next step reads the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void layout(View view) {
        // Exact measure specs of 800 by 3000 px give a list enough height to bind every row these
        // tests create (at most four). Without this, some holders would not exist and a position
        // lookup would return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 3000);
    }

    /** The row of a list at an adapter position, laid out if need be. */
    private static View row(RecyclerView list, int position) {
        // Robolectric runs no layout pass for the list's children until it is measured and laid
        // out. Without this call, findViewHolderForAdapterPosition returns null and the itemView
        // access throws NullPointerException.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView layersList() {
        // fragment.rootView holds the open layers panel and is null once the panel hides (see the
        // first test). Call openLayers() first, or this throws NullPointerException.
        return fragment.rootView.findViewById(R.id.rv_layers);
    }

    private void openLayers() {
        // The layers button opens the panel. idle() lets the panel inflate before rootView is
        // read.
        fragment.binding.fabShowLayers.performClick();
        idle();
    }

    private void newLayer() {
        // The new-layer button lives in the panel, so the panel must be open. idle() lets both the
        // added row and any prompt dialog appear.
        fragment.rootView.findViewById(R.id.btn_new_layer).performClick();
        idle();
    }

    private List<Integer> layerIds() {
        // A copy of the keySet taken at call time, so later layer changes don't alter it. Its
        // order is the row order: layerMenu uses a layer's index here as its adapter position, and
        // the drag test compares this order with the rows.
        return new ArrayList<>(activity.getVm().layerSettings.keySet());
    }

    private void popupClick(int id) {
        // The popup menu list belongs to the activity, not the panel, so it is looked up on the
        // activity.
        RecyclerView popup = activity.findViewById(R.id.rv_popup_menu);
        List<?> items = ((MainActivity.ToolbarItemsAdapter) popup.getAdapter()).items;
        // Items are matched by MenuItemState.id, not by position, because the item set depends on
        // the layer. For example, with two layers the bottom layer's menu has no merge-down, so
        // rename sits at index 2 there and at index 3 for layer 1.
        for (int i = 0; i < items.size(); i++) {
            if (((MenuItemState) items.get(i)).id == id) {
                row(popup, i).performClick();
                idle();
                return;
            }
        }
        // Fails with the missing id, so a test that picks an item the menu didn't offer names it.
        throw new AssertionError("no popup item " + id);
    }

    private List<Integer> layerMenu(int layerId) {
        // The layer must be present: its adapter position is taken as its index in layerIds().
        int position = layerIds().indexOf(layerId);
        // Opens the row's more button. The popup stays open afterwards, so a caller can go on to
        // popupClick without reopening it.
        row(layersList(), position).findViewById(R.id.btn_more).performClick();
        idle();
        RecyclerView popup = activity.findViewById(R.id.rv_popup_menu);
        List<Integer> ids = new ArrayList<>();
        // Ids are collected in adapter order, so tests can compare the whole menu as an ordered
        // list.
        for (Object item : ((MainActivity.ToolbarItemsAdapter) popup.getAdapter()).items) {
            ids.add(((MenuItemState) item).id);
        }
        return ids;
    }

    @Test
    public void layersPanelOpensWithTheLayersAndCloses() {
        start();
        openLayers();
        assertNotNull(fragment.rootView);
        // The panel shows one row per entry in layerSettings. A fresh start already has one layer
        // (id 0).
        assertEquals(activity.getVm().layerSettings.size(), layersList().getAdapter().getItemCount());
        fragment.rootView.findViewById(R.id.btn_hide_layers).performClick();
        idle();
        // Hiding the panel clears rootView, the same field the helpers read.
        assertNull(fragment.rootView);
    }

    @Test
    public void addLayerUpToThreeThenTheFeaturePromptAndTheCoinCheck() {
        start();
        openLayers();
        newLayer();
        newLayer();
        // The start layer plus two new ones makes three, the most that can be added without the
        // prompt.
        assertEquals(3, activity.getVm().layerSettings.size());
        assertEquals(3, layersList().getAdapter().getItemCount());
        // The layer with id 2, the third layer, is named from the new_layer_name format with that
        // id as its argument.
        assertEquals(activity.getString(R.string.new_layer_name, 2), activity.getVm().layerSettings.get(2).name);

        // A fourth layer: the feature prompt; going on meets the coin check (no coins here).
        newLayer();
        // dialog() asserts the tagged fragment exists, so a missing prompt fails here with its
        // tag.
        View prompt = dialog("MoreThan3LayersFeatureDialog");
        prompt.findViewById(R.id.ok).performClick();
        idle();
        assertFalse(shown("MoreThan3LayersFeatureDialog"));
        // The confirmation's message is the not-enough-coins text, which shows that going on from
        // the prompt leads to the coin check.
        assertEquals(activity.getString(R.string.not_enough_coins_desc),
                ((TextView) dialog("ConfirmationDialog").findViewById(R.id.message)).getText().toString());
        dialog("ConfirmationDialog").findViewById(R.id.ok).performClick();
        idle();
        // Confirming the coin message with no coins adds nothing, so the count stays at three.
        assertEquals(3, activity.getVm().layerSettings.size());

        // "Don't show again" keeps the prompt away (saved), but not the coin check.
        int saved = CanvasViewModel.gridSpacing;
        // gridSpacing is static and the don't-show-again box writes a bit into it. The finally
        // block puts the old value back so later tests and activities see it unchanged.
        try {
            newLayer();
            prompt = dialog("MoreThan3LayersFeatureDialog");
            ((CheckBox) prompt.findViewById(R.id.dont_show_again)).setChecked(true);
            prompt.findViewById(R.id.cancel).performClick();
            idle();
            // Bit 2 of gridSpacing is set in memory and, on the next line, in the stored key_gef
            // preference, even though the prompt was left with cancel.
            assertTrue((CanvasViewModel.gridSpacing & 2) != 0);
            assertTrue((prefs().getInt("key_gef", 0) & 2) != 0);
            newLayer();
            // With bit 2 set, the next add skips the prompt and goes straight to the coin
            // confirmation, still at three layers.
            assertFalse(shown("MoreThan3LayersFeatureDialog"));
            assertTrue(shown("ConfirmationDialog"));
            assertEquals(3, activity.getVm().layerSettings.size());
            dialog("ConfirmationDialog").findViewById(R.id.ok).performClick();
            idle();

            // A remove-ads subscriber adds a fourth layer with no prompt and no coins.
            CanvasViewModel.gridSpacing = 0;
            // A purchased subscription record is added to the billing client's queriedPurchases
            // list, where the add-layer path finds it in this test.
            activity.rewardedAdHelper.billingClient.queriedPurchases.add(
                    new PurchaseInfo("order", "vac.remove.ads", "subs", "token", PurchaseInfo.PURCHASED));
            newLayer();
            assertFalse(shown("MoreThan3LayersFeatureDialog"));
            // Four layers with neither dialog shown.
            assertEquals(4, activity.getVm().layerSettings.size());
        } finally {
            CanvasViewModel.gridSpacing = saved;
        }
    }

    @Test
    public void layersPanelHasAReadableHeaderGrowsWithANewLayerAndLiesAboveTheLayersButton() {
        start();
        openLayers();
        TextView hide = fragment.rootView.findViewById(R.id.btn_hide_layers);
        // calculateContrast returns a ratio from 1 to 21 between two colours. Above 3 means the
        // hide button's text stands out against the light dialog background.
        assertTrue(ColorUtils.calculateContrast(hide.getCurrentTextColor(), activity.getColor(R.color.dialogBgSuperLight)) > 3);
        // Height before the add. The panel must grow to fit the extra row rather than keep a fixed
        // size.
        int height = fragment.rootView.getHeight();
        newLayer();
        assertTrue(fragment.rootView.getHeight() > height);
        // With two layers the current layer's name shows (once the panel closes) on the canvas's dark grey (RenderView's 0xFF444444).
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(fragment.binding.currLayerLabel.getCurrentTextColor(), 0xFF444444), 0xFF444444) > 3);

        // The panel lies above the layers button, even pressed: the button would take the bottom row's taps.
        com.google.android.material.floatingactionbutton.FloatingActionButton fab = fragment.binding.fabShowLayers;
        // The panel's z must exceed the button's resting elevation plus its pressed translation.
        // Otherwise a pressed button would rise above the panel's bottom row.
        assertTrue(fragment.rootView.getZ() > fab.getCompatElevation() + fab.getCompatPressedTranslationZ());
    }

    @Test
    public void everyLayerRowShowsItsNameReadably() {
        start();
        openLayers();
        newLayer();
        // Both rows are checked: the current row and the other row may use different backgrounds.
        for (int i = 0; i < 2; i++) {
            View row = row(layersList(), i);
            int name = ((TextView) row.findViewById(R.id.layer_name)).getCurrentTextColor();
            // Each row's background must be a ColorDrawable, or the cast throws. Its colour is
            // compared with the name's text colour.
            assertTrue(ColorUtils.calculateContrast(name, ((android.graphics.drawable.ColorDrawable) row.getBackground()).getColor()) > 3);
        }
    }

    @Test
    public void aNewLayerIsNotNamedAsTheFirstLayer() {
        start();
        openLayers();
        newLayer();
        // Compares the names of layers 0 and 1.
        assertFalse(activity.getVm().layerSettings.get(0).name.equals(activity.getVm().layerSettings.get(1).name));
    }

    @Test
    public void selectingALayerCommitsTheOpenTextAndMakesTheLayerCurrent() {
        start();
        openLayers();
        newLayer();
        // onCountChanged with the add-text action opens the text input, as its toolbar action
        // would.
        activity.currentFragment.onCountChanged(R.id.action_add_text);
        fragment.binding.topInputText.setText("Hi");
        // Tapping the other row must first commit the typed text (one undo entry, input disabled)
        // and then make layer 0 current.
        row(layersList(), 0).performClick();
        idle();
        assertEquals(0, activity.getVm().currentLayerId);
        assertEquals(1, activity.getVm().undoStack.size());
        assertFalse(fragment.binding.topInputTextCont.isEnabled());
    }

    @Test
    public void aLayerRowThatIsNotCurrentShowsItsThumbnail() {
        start();
        openLayers();
        newLayer();
        // Making layer 1 current turns layer 0's row into a non-current row, the case that shows a
        // thumbnail.
        row(layersList(), layerIds().indexOf(1)).performClick();
        idle();
        android.widget.ImageView thumb = row(layersList(), layerIds().indexOf(0)).findViewById(R.id.layer_thumbnail);
        // The drawable is checked through Jobs.await with a condition, not a single assertion, so
        // a thumbnail set after this point still passes.
        Jobs.await(() -> thumb.getDrawable() != null);
    }

    @Test
    public void draggingALayerReordersTheLayersAndANewLayerGetsAFreshId() throws Exception {
        start();
        openLayers();
        newLayer();
        newLayer();
        RecyclerView list = layersList();
        // ItemTouchHelper keeps its callback in the private field mCallback. ItemTouchHelper adds
        // itself as an item decoration when attached, so decoration 0 is taken to be it. Calling
        // onMove and clearView directly stands in for a finger drag.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(0));
        // Layout before each lookup: every onMove moves an adapter item, and the holders must be
        // rebound to their new positions.
        layout(list);
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(2);
        // The top layer (2) dragged down over rows 1 and 0, then dropped.
        callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(1));
        layout(list);
        // Order trace: [0,1,2] with position 2 moved to 1 gives [0,2,1], and moved again to 0
        // gives [2,0,1].
        callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(0));
        layout(list);
        // clearView ends the drag, so the order and unsaved-flag checks come after it.
        callback.clearView(list, dragged);
        assertEquals(List.of(2, 0, 1), layerIds());
        assertTrue(CanvasViewModel.saveChanges);

        // Layer 1 is last in the new order, and the next layer must not take the id 2 in use.
        row(layersList(), 1).findViewById(R.id.btn_more).performClick();
        idle();
        popupClick(R.id.action_delete_layer);
        activity.getSupportFragmentManager().findFragmentByTag("ConfirmationDialog").requireView().findViewById(R.id.ok).performClick();
        idle();
        assertEquals(List.of(2, 1), layerIds());
        // After the delete there are two layers, so an id taken from the count would be 2 and
        // clash with the layer already using it. The next id is expected to be 3.
        newLayer();
        assertEquals(3, activity.getVm().layerSettings.size());
        assertEquals(List.of(2, 1, 3), layerIds());
    }

    @Test
    public void layerMenuOffersByRowAndHidesShowsRenamesMergesAndDeletes() {
        start();
        openLayers();
        // With one layer the menu offers only rename.
        assertEquals(List.of(R.id.action_rename_layer), layerMenu(0));
        newLayer();
        // With two layers the bottom row (layer 0) has no merge-down, while layer 1, which has a
        // layer below it, does.
        assertEquals(List.of(R.id.action_hide_layer, R.id.action_opacity_layer, R.id.action_rename_layer,
                R.id.action_delete_layer), layerMenu(0));
        assertEquals(List.of(R.id.action_hide_layer, R.id.action_opacity_layer, R.id.action_merge_layer_down,
                R.id.action_rename_layer, R.id.action_delete_layer), layerMenu(1));

        popupClick(R.id.action_hide_layer);
        assertFalse(activity.getVm().layerSettings.get(1).visible);
        // A hidden layer's menu shrinks to show and delete.
        assertEquals(List.of(R.id.action_show_layer, R.id.action_delete_layer), layerMenu(1));
        popupClick(R.id.action_show_layer);
        assertTrue(activity.getVm().layerSettings.get(1).visible);

        layerMenu(1);
        popupClick(R.id.action_opacity_layer);
        // The ruler's onVisibleValueChanged callback is invoked directly with the ruler and a
        // value of 40, as a drag would report it. The layer's opacity follows as the int 40.
        fragment.binding.ruler.onVisibleValueChanged.invoke(fragment.binding.ruler, 40f);
        assertEquals(40, activity.getVm().layerSettings.get(1).opacity);

        openLayers(); // the opacity ruler closed the panel
        layerMenu(1);
        popupClick(R.id.action_rename_layer);
        // The rename uses the dialog fragment tagged ProjectName, and its dialog is an appcompat
        // AlertDialog, so its positive button can be clicked.
        androidx.appcompat.app.AlertDialog rename = (androidx.appcompat.app.AlertDialog)
                ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ProjectName")).getDialog();
        // Jobs.findEditText searches the dialog window's decor view for the input field.
        EditText name = findEditText(rename.getWindow().getDecorView());
        // The field starts with the layer's current name: layer 1's default name, formatted with
        // its id.
        assertEquals(activity.getString(R.string.new_layer_name, 1), name.getText().toString());
        // Spaces around the typed name are trimmed on save, giving Sky.
        name.setText("  Sky ");
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Sky", activity.getVm().layerSettings.get(1).name);

        // Merge down: the paths of layer 1 go to layer 0, and layer 1 goes.
        row(layersList(), 1).performClick();
        idle();
        activity.currentFragment.onCountChanged(R.id.action_add_text);
        fragment.binding.topInputText.setText("Hi");
        activity.currentFragment.onCountChanged(R.id.action_ok);
        idle();
        PathItem text = activity.getVm().layerList.get(0);
        // The text's zOrder is 1 while it sits on layer 1 and becomes 0 after the merge, the id of
        // the layer it lands on.
        assertEquals(1, text.zOrder);
        layerMenu(1);
        popupClick(R.id.action_merge_layer_down);
        assertEquals(List.of(0), layerIds());
        assertEquals(0, text.zOrder);
        // Layer 1 was current and no longer exists, so layer 0 becomes current.
        assertEquals(0, activity.getVm().currentLayerId);

        // A new layer at row 1 is then deleted through its confirmation, leaving only layer 0
        // again.
        newLayer();
        layerMenu(1);
        popupClick(R.id.action_delete_layer);
        Fragment confirm = activity.getSupportFragmentManager().findFragmentByTag("ConfirmationDialog");
        confirm.requireView().findViewById(R.id.ok).performClick();
        idle();
        assertEquals(List.of(0), layerIds());
        assertEquals(1, layersList().getAdapter().getItemCount());
    }

    @Test
    public void mergeDownKeepsTheMergedShapesAboveTheShapesOfTheLayerBelow() {
        start();
        openLayers();
        // Order of adds: one square on layer 0, one (upper) on layer 1, then a third on layer 0
        // after switching back, so layer 0's last square is newer than upper.
        Jobs.addSquare(fragment);
        newLayer();
        row(layersList(), 1).performClick();
        idle();
        PathItem upper = Jobs.addSquare(fragment);
        row(layersList(), 0).performClick();
        idle();
        Jobs.addSquare(fragment);
        // OK ends the current edit before the layer menu opens.
        Jobs.action(fragment, R.id.action_ok);
        layerMenu(1);
        popupClick(R.id.action_merge_layer_down);
        // Layer 1 was drawn over the whole of layer 0: its square stays on top.
        List<PathItem> merged = activity.getVm().layerMap.get(0);
        assertEquals(3, merged.size());
        // Although the third square was added last, upper ends at the top index, 2, of layer 0's
        // list after the merge.
        assertEquals(upper, merged.get(2));
    }

    @Test
    public void renamingALayerIsNotTitledProjectName() {
        start();
        openLayers();
        layerMenu(0);
        popupClick(R.id.action_rename_layer);
        android.app.Dialog rename = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ProjectName")).getDialog();
        // The title is read from appcompat's alertTitle view and must be the rename string.
        assertEquals(activity.getString(R.string.rename),
                ((TextView) rename.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void deletingALayerIsAnUnsavedChange() {
        start();
        openLayers();
        newLayer();
        layerMenu(1);
        popupClick(R.id.action_delete_layer);
        dialog("ConfirmationDialog").findViewById(R.id.ok).performClick();
        idle();
        // The delete alone sets the flag. clearUnsavedFlag resets it after every test, so nothing
        // earlier could have set it.
        assertTrue(CanvasViewModel.saveChanges);
    }

    @Test
    public void aLayerOpacityChangeIsAnUnsavedChange() {
        start();
        openLayers();
        newLayer();
        layerMenu(1);
        popupClick(R.id.action_opacity_layer);
        fragment.binding.ruler.onVisibleValueChanged.invoke(fragment.binding.ruler, 40f);
        // The ruler value alone marks the document as changed; no OK is needed.
        assertTrue(CanvasViewModel.saveChanges);
    }

    @Test
    public void cancelOfTheLayerOpacityPutsTheOpacityBack() {
        start();
        openLayers();
        newLayer();
        // Opacity of the new layer before the ruler opens, compared again after cancel.
        int before = activity.getVm().layerSettings.get(1).opacity;
        layerMenu(1);
        popupClick(R.id.action_opacity_layer);
        fragment.binding.ruler.onVisibleValueChanged.invoke(fragment.binding.ruler, 40f);
        // Cancel is sent as a toolbar action through onCountChanged.
        activity.currentFragment.onCountChanged(R.id.action_cancel);
        assertEquals(before, activity.getVm().layerSettings.get(1).opacity);
    }

    @Test
    public void theLayerOpacityRulerOpensClearOfTheLayersPanelAndButtonAndADragAtItsMarkerIsKept() {
        start();
        // Closes the first-start tutorial so it does not sit over the ruler.
        activity.findViewById(R.id.tutorial_understood).performClick();
        openLayers();
        newLayer();
        int before = activity.getVm().layerSettings.get(1).opacity;
        layerMenu(1);
        popupClick(R.id.action_opacity_layer);
        View ruler = fragment.binding.ruler;
        android.graphics.Rect fab = new android.graphics.Rect(), bar = new android.graphics.Rect();
        fragment.binding.fabShowLayers.getHitRect(fab);
        ruler.getHitRect(bar);
        // getHitRect gives each view's bounds in its parent. The ruler's bar and the layers button
        // must not overlap, or the button would take touches meant for the ruler.
        assertFalse(android.graphics.Rect.intersects(fab, bar));

        // A finger on the ruler's marker (its middle), through the window: nothing lies above it.
        int[] at = new int[2];
        // Events go to the decor view at window coordinates, not to the ruler itself. Any view
        // lying above the ruler at that point would take them, so the drag also checks that
        // nothing covers the ruler.
        ruler.getLocationInWindow(at);
        float x = at[0] + ruler.getWidth() / 2f, y = at[1] + ruler.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // All events share one downTime t. Ten moves of 20 px every 20 ms bring the finger 200 px
        // right by t+200.
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x + 20 * i, y, 0));
        }
        // The last point is repeated at t+600 before the up at the same place, so the finger rests
        // 400 ms before lifting.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_MOVE, x + 200, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, x + 200, y, 0));
        idle();
        int dragged = activity.getVm().layerSettings.get(1).opacity;
        // A drag to the right lowers the opacity below its starting value.
        assertTrue(dragged < before);
        activity.currentFragment.onCountChanged(R.id.action_ok);
        idle();
        // OK keeps the dragged value rather than restoring the starting value.
        assertEquals(dragged, activity.getVm().layerSettings.get(1).opacity);
    }

    @Test
    public void drawerIsLockedDuringAnEditAndOpensFromTheMenuButton() {
        start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View menuButton = activity.findViewById(R.id.btn_nav);
        // The first start shows the tutorial, with the drawer locked; the user closes it.
        assertEquals(View.INVISIBLE, menuButton.getVisibility());
        activity.findViewById(R.id.tutorial_understood).performClick();
        idle();
        assertEquals(View.VISIBLE, menuButton.getVisibility());
        // After the tutorial closes, the drawer is unlocked and its menu button shows.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        // While a text is typed the drawer is locked and its button hidden; OK gives it back.
        activity.currentFragment.onCountChanged(R.id.action_add_text);
        // The drawer lock and button visibility change as soon as the text action starts, with no
        // idle needed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals(View.INVISIBLE, menuButton.getVisibility());
        fragment.binding.topInputText.setText("Hi");
        activity.currentFragment.onCountChanged(R.id.action_ok);
        idle();
        assertEquals(View.VISIBLE, menuButton.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        menuButton.performClick();
        // The drawer slides open frame by frame, as its draws would move it.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll advances the drawer's settle animation one step, as each draw would.
            // Forty 16 ms frames give about 640 ms for it to open fully.
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    private void nav(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private View dialog(String tag) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag is the failure message, so a missing dialog is named.
        assertNotNull(tag, dialog);
        // requireView throws IllegalStateException if the dialog fragment has no view yet.
        return dialog.requireView();
    }

    private boolean shown(String tag) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment can still be found by tag while it is being removed, so only an added
        // fragment counts as shown.
        return dialog != null && dialog.isAdded();
    }

    /** Taps the option of a list dialog that shows this title. */
    private void option(String tag, int title) {
        // Every child of the list is assumed to be a TextView. Options are matched by resource
        // string, so the match follows the current locale.
        LinearLayout list = dialog(tag).findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(activity.getString(title))) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // Fails with the option text when no row matches.
        throw new AssertionError("no option " + activity.getString(title));
    }

    private List<String> options(String tag) {
        LinearLayout list = dialog(tag).findViewById(R.id.list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Texts in display order, for comparing the whole option list.
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }


    private SharedPreferences prefs() {
        // The default preferences file is named after the package plus _preferences. Mode 0 is
        // MODE_PRIVATE. Two tests below write the same file by its literal name before start().
        return activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
    }

    @Test
    public void backgroundColourClearAndImageSources() throws Exception {
        start();
        // A selected shape is let go first: the colour goes to the background, not to the shape.
        fragment.onCountChanged(R.id.action_add_stroke);
        idle();
        ((unnamed.PathsPoolDialog) activity.getSupportFragmentManager().findFragmentByTag("PathsPoolDialog")).requireView().findViewById(R.id.circle).performClick();
        idle();
        // The presenter is cast to unnamed.Document to read its selected item, the circle just
        // added.
        unnamed.PathItem circle = ((unnamed.Document) fragment.getPresenter()).selectedItem;
        int fill = circle.fillColor;
        nav(R.id.nav_bg_image);
        option("BackgroundDialog", R.string.color);
        assertNull(((unnamed.Document) fragment.getPresenter()).selectedItem);
        assertTrue(((unnamed.Document) fragment.getPresenter()).isMode(8));
        assertEquals(View.VISIBLE, fragment.binding.colorPickerContainer.getVisibility());
        // A colour picked on the picker, as the picker reports it.
        fragment.binding.colorPicker.onColorChanged.invoke(0xFFFF0000, true);
        assertEquals(0xFFFF0000, activity.getVm().getBgBox().fillColor);
        // The circle keeps its fill: the picked colour went to the background box only.
        assertEquals(fill, circle.fillColor);
        activity.currentFragment.onCountChanged(R.id.action_ok);
        idle();
        // OK keeps the red background.
        assertEquals(0xFFFF0000, activity.getVm().getBgBox().fillColor);
        // Cancel puts the colour back.
        nav(R.id.nav_bg_image);
        option("BackgroundDialog", R.string.color);
        fragment.binding.colorPicker.onColorChanged.invoke(0xFF0000FF, true);
        assertEquals(0xFF0000FF, activity.getVm().getBgBox().fillColor);
        activity.currentFragment.onCountChanged(R.id.action_cancel);
        idle();
        // Cancel restores the red from before the blue pick, and the picker container ends up
        // disabled.
        assertEquals(0xFFFF0000, activity.getVm().getBgBox().fillColor);
        assertFalse(fragment.binding.colorPickerContainer.isEnabled());

        nav(R.id.nav_bg_image);
        option("BackgroundDialog", R.string.clear);
        // Clear sets the background fill to 0 and marks the document unsaved.
        assertEquals(0, activity.getVm().getBgBox().fillColor);
        assertTrue(CanvasViewModel.saveChanges);

        nav(R.id.nav_bg_image);
        option("BackgroundDialog", R.string.image);
        // The image picker offers exactly these three options, in this order.
        assertEquals(List.of(activity.getString(R.string.gallery), activity.getString(R.string.camera),
                activity.getString(R.string.other)), options("ImagePickerDialog"));
        option("ImagePickerDialog", R.string.gallery);
        // getNextStartedActivityForResult returns the launched intent and removes it from the
        // queue, so later calls see only newer launches.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        // The picked image is copied to tempImages and decoded for the canvas (state 6).
        File png = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a 40 by 30 PNG to the cache directory to stand as the gallery pick.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the result to whoever launched this intent, with the file Uri as
        // the picked data.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Polls every 20 ms for up to 20 s, idling the main looper each round so results posted
        // back to it are delivered. On timeout it falls through, and the assertion below fails
        // with the actual state.
        long end = System.currentTimeMillis() + 20000;
        while (!Integer.valueOf(6).equals(activity.getVm().getProcessingState().getValue()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Integer.valueOf(6), activity.getVm().getProcessingState().getValue());
        // The pick is copied under files/tempImages with its original file name.
        assertTrue(new File(new File(activity.getFilesDir(), "tempImages"), "photo.png").exists());
        // The decoded background keeps the 40 px width of the written PNG.
        assertEquals(40, activity.getVm().getCurrentBackground().bitmap.getWidth());
    }

    @Test
    public void aCameraPhotoBecomesTheBackground() throws Exception {
        start();
        nav(R.id.nav_bg_image);
        option("BackgroundDialog", R.string.image);
        option("ImagePickerDialog", R.string.camera);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The capture intent carries the output Uri in EXTRA_OUTPUT. The test maps its last path
        // segment to a file under files/camera and writes the photo there, as the camera would.
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera writes the photo to the file behind the given Uri.
        File photo = new File(new File(activity.getFilesDir(), "camera"), output.getLastPathSegment());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result intent is empty because the photo is read from the output file, not from the
        // result data.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Jobs.await(() -> Integer.valueOf(6).equals(activity.getVm().getProcessingState().getValue()));
        assertEquals(40, activity.getVm().getCurrentBackground().bitmap.getWidth());
    }

    @Test
    public void canvasSizeAndUnitAreAppliedAndSavedAndAZeroSizeIsRefused() {
        start();
        nav(R.id.nav_canvas_size);
        View view = dialog("CanvasSizeDialog");
        ((EditText) view.findViewById(R.id.width)).setText("0");
        view.findViewById(R.id.ok).performClick();
        idle();
        assertNotNull(((EditText) view.findViewById(R.id.width)).getError());
        assertTrue(shown("CanvasSizeDialog"));

        ((EditText) view.findViewById(R.id.width)).setText("48");
        ((EditText) view.findViewById(R.id.height)).setText("32");
        ((Spinner) view.findViewById(R.id.measurement_unit)).setSelection(1);
        view.findViewById(R.id.ok).performClick();
        idle();
        assertFalse(shown("CanvasSizeDialog"));
        // The size is applied to static PathItem fields, then stored under vpw, vph and vpu.
        assertEquals(48f, PathItem.referenceWidth, 0f);
        assertEquals(32f, PathItem.referenceHeight, 0f);
        assertEquals(1, PathItem.unitsIndex);
        assertEquals(48, prefs().getInt("vpw", 0));
        assertEquals(32, prefs().getInt("vph", 0));
        assertEquals(1, prefs().getInt("vpu", 0));
        // The view model's gridX and gridY take the canvas size too, 48 by 32.
        assertEquals(48, activity.getVm().gridX);
        assertEquals(32, activity.getVm().gridY);
    }

    @Test
    public void canvasSizeLabelsTellWidthFromHeight() {
        start();
        nav(R.id.nav_canvas_size);
        View view = dialog("CanvasSizeDialog");
        // The expected labels are literal English strings, so this test relies on the default
        // locale.
        assertEquals("Width (dp)", ((TextView) view.findViewById(R.id.width_unit)).getText().toString());
        assertEquals("Height (dp)", ((TextView) view.findViewById(R.id.height_unit)).getText().toString());
    }

    @Test
    public void theCanvasUnitIsKeptForTheNextStart() {
        // unitsIndex is static and set to 0 first, so a 1 after start() can only come from the
        // stored preference.
        PathItem.unitsIndex = 0;
        // The application's preferences are written before the activity is built. commit() writes
        // at once, so start() reads the values.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("com.pellania.vectorassetcreator_preferences", 0)
                .edit().putInt("vpw", 48).putInt("vph", 32).putInt("vpu", 1).commit();
        start();
        assertEquals(1, PathItem.unitsIndex);
    }

    @Test
    public void gridSettingsAreAppliedAndKeptForTheNextStart() {
        start();
        nav(R.id.nav_show_grid);
        View view = dialog("GridDialog");
        CheckBox show = view.findViewById(R.id.show_grid);
        // Each box is clicked only if unchecked, so both end up checked whatever state was saved
        // before.
        if (!show.isChecked()) {
            show.performClick();
        }
        CheckBox fixed = view.findViewById(R.id.fixed_size);
        if (!fixed.isChecked()) {
            fixed.performClick();
        }
        ((EditText) view.findViewById(R.id.width)).setText("8");
        ((EditText) view.findViewById(R.id.height)).setText("6");
        view.findViewById(R.id.lines_color_red).performClick();
        view.findViewById(R.id.ok).performClick();
        idle();
        assertFalse(shown("GridDialog"));
        CanvasViewModel vm = activity.getVm();
        // Applying sets hasFlagOne and bits 4 and 16 of bgBoxIndex, and the grid size 8 by 6.
        assertTrue(vm.hasFlagOne());
        assertTrue((vm.bgBoxIndex & 4) != 0);
        assertTrue((vm.bgBoxIndex & 16) != 0);
        assertEquals(8, vm.gridX);
        assertEquals(6, vm.gridY);
        assertEquals(872349696, vm.gridColor);

        // Cancel leaves the grid as it was.
        int flags = vm.bgBoxIndex;
        nav(R.id.nav_show_grid);
        view = dialog("GridDialog");
        ((CheckBox) view.findViewById(R.id.show_grid)).performClick();
        view.findViewById(R.id.cancel).performClick();
        idle();
        assertEquals(flags, vm.bgBoxIndex);
        assertEquals(flags, prefs().getInt("key_gf", 0));

        // A new activity reads the stored grid flags and size. The local vm still refers to the
        // old activity's view model.
        start();
        assertEquals(flags, activity.getVm().bgBoxIndex);
        assertEquals(8, activity.getVm().gridX);
        assertEquals(6, activity.getVm().gridY);
    }

    @Test
    public void settingsCanvasSizeGridAndExportDialogsOpenAtAUsableWidth() {
        start();
        // Drawer items and their dialog tags, paired by index.
        int[] items = {R.id.nav_settings, R.id.nav_canvas_size, R.id.nav_show_grid, R.id.nav_export};
        String[] tags = {"SettingsDialog", "CanvasSizeDialog", "GridDialog", "ExportDialog"};
        for (int i = 0; i < items.length; i++) {
            nav(items[i]);
            // 280 dp is converted to pixels with the display density. The tag is the failure
            // message.
            assertTrue(tags[i], dialog(tags[i]).getWidth() >= 280 * activity.getResources().getDisplayMetrics().density);
            // Index 2 is the grid dialog, whose colour labels are also checked.
            if (i == 2) {
                // The grid's line colours each show whole, on one line.
                for (int id : new int[]{R.id.lines_color_black, R.id.lines_color_red, R.id.lines_color_white}) {
                    assertEquals(1, ((TextView) dialog(tags[i]).findViewById(id)).getLineCount());
                }
            }
            ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tags[i])).dismiss();
            idle();
        }
    }

    @Test
    @Config(qualifiers = "w731dp-h411dp-land-xhdpi")
    public void inLandscapeTheSettingsDialogsOkAndCancelLieInItsWindow() {
        start();
        nav(R.id.nav_settings);
        View view = dialog("SettingsDialog");
        int[] at = new int[2];
        for (int id : new int[]{R.id.ok, R.id.cancel}) {
            view.findViewById(id).getLocationInWindow(at);
            // Each button's bottom edge, in window coordinates, must be within the root view's
            // height.
            assertTrue(at[1] + view.findViewById(id).getHeight() <= view.getRootView().getHeight());
        }
    }

    @Test
    public void guidesAreWrittenOnOkAndABadNumberIsRefused() {
        start();
        nav(R.id.nav_show_guides);
        View view = dialog("GuidesDialog");
        ((EditText) view.findViewById(R.id.horizontal_guides)).setText("2, 4.5");
        ((EditText) view.findViewById(R.id.vertical_guides)).setText("x");
        view.findViewById(R.id.ok).performClick();
        idle();
        assertNotNull(((EditText) view.findViewById(R.id.vertical_guides)).getError());
        // One bad field refuses the whole OK: the vertical field shows an error and the valid
        // horizontal list is not written either.
        assertTrue(activity.getVm().horizontalGuides.isEmpty());

        ((EditText) view.findViewById(R.id.vertical_guides)).setText("12");
        view.findViewById(R.id.ok).performClick();
        idle();
        // Comma-separated values are parsed into floats: "2, 4.5" gives 2 and 4.5.
        assertEquals(List.of(2f, 4.5f), activity.getVm().horizontalGuides);
        assertEquals(List.of(12f), activity.getVm().verticalGuides);
        assertFalse(shown("GuidesDialog"));
        // They are drawn over the canvas and lock the drag axes, also after a new start.
        assertTrue(activity.getVm().showGuides);
        android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.render_view).draw(canvas);
        // getLinePaintHistoryCount counts the lines drawn on the canvas. Three matches two
        // horizontal guides plus one vertical.
        assertEquals(3, shadowOf(canvas).getLinePaintHistoryCount());
        // A new start reads the guides and their shown state back.
        start();
        assertTrue(activity.getVm().showGuides);
        assertEquals(List.of(2f, 4.5f), activity.getVm().horizontalGuides);
        assertEquals(List.of(12f), activity.getVm().verticalGuides);
    }

    @Test
    public void settingsAreSavedOnOkAndResetGoesBackToTheDefault() {
        start();
        // sizeFactor is static and the dialog changes it, so the finally block restores it.
        int saved = CanvasViewModel.sizeFactor;
        try {
            nav(R.id.nav_settings);
            View view = dialog("SettingsDialog");
            ((CheckBox) view.findViewById(R.id.use_gallery_as_default)).setChecked(true);
            ((CheckBox) view.findViewById(R.id.show_gear_on_tap)).setChecked(true);
            view.findViewById(R.id.ok).performClick();
            idle();
            // The two ticked boxes OR bits 32 and 8 onto the previous value, and the result is
            // stored under key_sf.
            assertEquals(saved | 32 | 8, CanvasViewModel.sizeFactor);
            assertEquals(CanvasViewModel.sizeFactor, prefs().getInt("key_sf", 0));

            // With "gallery as default" the background image goes straight to the gallery.
            nav(R.id.nav_bg_image);
            option("BackgroundDialog", R.string.image);
            // With that setting the image option skips the picker dialog and launches the gallery
            // intent directly.
            assertFalse(shown("ImagePickerDialog"));
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

            // Reset puts the boxes back to the default (legend only); OK saves them.
            nav(R.id.nav_settings);
            view = dialog("SettingsDialog");
            view.findViewById(R.id.reset).performClick();
            idle();
            assertTrue(((CheckBox) view.findViewById(R.id.show_legend)).isChecked());
            assertFalse(((CheckBox) view.findViewById(R.id.use_gallery_as_default)).isChecked());
            view.findViewById(R.id.ok).performClick();
            idle();
            // After reset and OK the value is 1, whatever it was before, and the same 1 is stored.
            assertEquals(1, CanvasViewModel.sizeFactor);
            assertEquals(1, prefs().getInt("key_sf", 0));
        } finally {
            CanvasViewModel.sizeFactor = saved;
        }
    }

    @Test
    public void savedRotationAndSideSwipeLocksHoldAtTheNextStart() {
        int saved = CanvasViewModel.sizeFactor;
        try {
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("com.pellania.vectorassetcreator_preferences", 0)
                    .edit().putBoolean("key_st", false).putInt("key_sf", 1 | 4 | 16).commit();
            start();
            // With these stored bits, the new activity locks rotation and keeps the drawer locked
            // closed.
            assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));
        } finally {
            CanvasViewModel.sizeFactor = saved;
        }
    }

    @Test
    public void settingsLockBoxesActAtOnceCancelPutsBackAndOkKeepsTheLock() {
        start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        nav(R.id.nav_settings);
        View view = dialog("SettingsDialog");
        // The lock boxes act as soon as they are clicked, before OK.
        view.findViewById(R.id.lock_screen_rotation).performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        view.findViewById(R.id.lock_side_swipe).performClick();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        view.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(shown("SettingsDialog"));
        // Cancel undoes both locks and leaves sizeFactor at 1.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals(1, CanvasViewModel.sizeFactor);
        // Back closes it as cancel does.
        nav(R.id.nav_settings);
        dialog("SettingsDialog").findViewById(R.id.lock_screen_rotation).performClick();
        ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SettingsDialog")).requireDialog().cancel();
        idle();
        assertFalse(shown("SettingsDialog"));
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        // Saved with OK, the side-swipe lock holds after an edit too.
        int saved = CanvasViewModel.sizeFactor;
        try {
            nav(R.id.nav_settings);
            dialog("SettingsDialog").findViewById(R.id.lock_side_swipe).performClick();
            dialog("SettingsDialog").findViewById(R.id.ok).performClick();
            idle();
            // After OK the side-swipe bit is kept: 1|16, which is 17.
            assertEquals(1 | 16, CanvasViewModel.sizeFactor);
            // Closing the tutorial unlocks the drawer in the drawer test. With the saved
            // side-swipe lock, the drawer stays locked closed.
            activity.findViewById(R.id.tutorial_understood).performClick();
            idle();
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        } finally {
            CanvasViewModel.sizeFactor = saved;
        }
    }
}
