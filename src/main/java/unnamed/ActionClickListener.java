/*
 * Handles taps for the main editing screen, with the byte mode fixed at construction choosing the
 * behaviour. Mode 0 builds and shows the layers panel once. Mode 1 serves the tutorial buttons.
 * Mode 2 resets the canvas view and title. Mode 3 adds a layer or shows a limit dialog. Any other
 * mode inserts a line break in the top text field. All state it reads or writes lives on the
 * shared MainFragment and the activity's view model. Mode 0 itself creates the mode 2 and mode 3
 * listeners for the panel's two buttons.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.util.Collection;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and never changes, so one instance is created for each button
     * role.
     */
    public final byte mode;
    public final MainFragment fragment;

    public ActionClickListener(MainFragment fragment, byte action) {
        this.mode = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0:
                // The panel is built only while rootView is still null, so taps after the first do
                // nothing here until rootView is null again.
                if (fragment.rootView == null) {
                    FragmentBindings b = fragment.binding;
                    // The layers FAB is expanded and the top panel hidden before the layers panel
                    // is inflated.
                    b.fabShowLayers.setExpanded(true);
                    FragmentBindings b2 = fragment.binding;
                    AppUtils.hideView(b2.topPanel);
                    //Lazily inflate layers panel
                    fragment.rootView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.panel_layers, fragment.binding.root, false);
                    final View rootView = fragment.rootView;
                    int itemHeight = AppUtils.dpToPx((MainActivity) fragment.requireHostActivity(), 52);
                    int headerHeight = AppUtils.dpToPx((MainActivity) fragment.requireHostActivity(), 48);
                    // Caps the list area at 4.25 rows. At density 2, itemHeight is 104 px and
                    // maxHeight is (int)(4.25 * 104) = 442 px.
                    int maxHeight = (int) (4.25f * itemHeight);
                    // Panel height is the header plus one row per layer, clamped to maxHeight.
                    // With headerHeight 96 px, 3 layers give 96 + min(312, 442) = 408 px and 10
                    // layers give 96 + 442 = 538 px.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(fragment.getResources().getDimensionPixelSize(R.dimen.layers_panel_width), headerHeight + Math.min(((MainActivity) fragment.requireHostActivity()).getVm().layerSettings.size() * itemHeight, maxHeight));
                    // A value of 0 is ConstraintLayout's parent id, so the panel pins to the
                    // parent's end and bottom edges, inset by layers_panel_margin.
                    params.endToEnd = 0;
                    params.bottomToBottom = 0;
                    params.setMarginEnd(fragment.getResources().getDimensionPixelSize(R.dimen.layers_panel_margin));
                    params.bottomMargin = fragment.getResources().getDimensionPixelSize(R.dimen.layers_panel_margin);
                    rootView.setLayoutParams(params);
                    fragment.binding.root.addView(rootView);
                    // Raised above views added earlier so the panel draws over them.
                    rootView.bringToFront();
                    // SelectionController is handed the same row, cap and header sizes used for
                    // the panel height above.
                    fragment.actionListener = new SelectionController(itemHeight, maxHeight, headerHeight, rootView);
                    RecyclerView rvLayers = rootView.findViewById(R.id.rv_layers);
                    LayersAdapter adapter = new LayersAdapter(fragment);
                    fragment.layerAdapter = adapter;
                    fragment.requireContext();
                    // reverseLayout is true, so adapter position 0 sits at the bottom of the list
                    // and later layers stack above it.
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, true);
                    rvLayers.setLayoutManager(layoutManager);
                    rvLayers.setAdapter(adapter);
                    Collection layers = ((MainActivity) fragment.requireHostActivity()).getVm().layerSettings.values();
                    // Rows follow the iteration order of the view model's layerSettings values,
                    // and the current layer id marks the selected row.
                    adapter.setLayers(ListUtils.toList(layers));
                    adapter.selectedId = ((MainActivity) fragment.requireHostActivity()).getVm().currentLayerId;
                    // The touch callback gets the adapter and fragment it works through, with
                    // startPosition set to -1 before the helper is attached.
                    LayerTouchCallback callback = new LayerTouchCallback();
                    callback.adapter = adapter;
                    callback.fragment = fragment;
                    callback.startPosition = -1;
                    // Attach the drag helper to the layers list
                    new ItemTouchHelper(callback).attachToRecyclerView(rvLayers);
                    // Row clicks, row option clicks and selection changes go to
                    // MainMenuActionHandler modes 8, 9 and 10, and moves go to
                    // AdapterActionHandler mode 6.
                    adapter.itemClickCallback = new MainMenuActionHandler(fragment, (byte) 8);
                    adapter.optionsClickCallback = new MainMenuActionHandler(fragment, (byte) 9);
                    adapter.onSelectionChanged = new MainMenuActionHandler(fragment, (byte) 10);
                    adapter.moveListener = new AdapterActionHandler(fragment, adapter, (byte) 6);
                    ((Button) rootView.findViewById(R.id.btn_hide_layers)).setOnClickListener(new ActionClickListener(fragment, (byte) 2));
                    ((Button) rootView.findViewById(R.id.btn_new_layer)).setOnClickListener(new ActionClickListener(fragment, (byte) 3));
                    // Gets the same target height as the layout params, computed again from the
                    // current layer count.
                    AppUtils.expandViewTo(rootView, headerHeight + Math.min(((MainActivity) fragment.requireHostActivity()).getVm().layerSettings.size() * itemHeight, maxHeight));
                    // Redraws the canvas now that the panel state has changed.
                    fragment.getRenderView().invalidate();
                }
                break;
            case 1:
                switch (v.getId()) {
                    case R.id.close_tutorial:
                    case R.id.tutorial_understood:
                        fragment.dismissTutorial();
                        break;
                    case R.id.tutorial_play:
                        // Starts an ACTION_VIEW intent for the parsed Uri from the host activity's
                        // context.
                        Context context = (MainActivity) fragment.requireHostActivity();
                        Uri uri = Uri.parse("");
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        context.startActivity(intent);
                        break;
                }
                break;
            case 2:
                // Reached from the layers panel's hide button, which mode 0 wires to mode 2.
                fragment.setupCanvasView();
                fragment.updateTitleLabel();
                break;
            case 3:
                // The limit dialog appears only when all three hold: bit 2 of
                // CanvasViewModel.gridSpacing is clear, at least 3 layers exist, and no rewarded
                // ad is available. Otherwise the layer is added at once, so with 2 layers a new
                // layer is always added.
                if (!AppUtils.hasFlag(CanvasViewModel.gridSpacing, 2)
                        && ((MainActivity) fragment.requireHostActivity()).getVm().layerSettings.size() >= 3
                        && !((MainActivity) fragment.requireHostActivity()).rewardedAdHelper.isAvailable()) {
                    // Reuses a dialog already registered under the tag and refreshes its texts and
                    // callbacks. showDialog is called only for a newly created dialog, so repeated
                    // taps do not stack dialogs.
                    DialogBase fragmentByTag = fragment.findFragmentByTag("MoreThan3LayersFeatureDialog");
                    ExportMultipleDialog existing = fragmentByTag instanceof ExportMultipleDialog ? (ExportMultipleDialog) fragmentByTag : null;
                    ExportMultipleDialog dialog = existing == null ? new ExportMultipleDialog() : existing;
                    dialog.title = fragment.getString(R.string.more_than_3_layers);
                    dialog.message = fragment.getString(R.string.more_than_3_layers_description);
                    // Confirm and cancel go to MainCallback 19 and 20, and the neutral button goes
                    // to MainMenuActionHandler mode 16.
                    dialog.onConfirm = new MainCallback(fragment, 19);
                    dialog.onCancel = new MainCallback(fragment, 20);
                    dialog.onNeutral = new MainMenuActionHandler(fragment, (byte) 16);
                    if (existing == null) {
                        dialog.showDialog(((MainActivity) fragment.requireHostActivity()).fragmentManager(), "MoreThan3LayersFeatureDialog");
                    }
                    break;
                } else {
                    fragment.addLayer();
                    break;
                }
            default:
                // Only the top_input_enter view acts here; any other view reaching this default
                // branch is ignored.
                if (v.getId() == R.id.top_input_enter) {
                    String s = fragment.binding.topInputText.getText().toString();
                    int end = fragment.binding.topInputText.getSelectionEnd();
                    // Splits at the selection end and inserts a newline there. Text "ab" with the
                    // cursor at 1 becomes "a\nb", and the cursor moves to 2, just after the line
                    // break.
                    s = StringConcat.concat(s.substring(0, end), "\n", s.substring(end));
                    fragment.binding.topInputText.setText(s);
                    fragment.binding.topInputText.setSelection(end + 1);
                }
                break;
        }
    }
}
