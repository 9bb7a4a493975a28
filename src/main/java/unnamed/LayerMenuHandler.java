package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The popup menu of one row of the layers panel (MainMenuActionHandler type 9): gets the id of the
 * chosen item. position is the layer's row, in the key order of the layer map.
 */
public final class LayerMenuHandler implements Function1 {
    public final MainFragment fragment;
    public final int layerId;
    public final LayerSettings layer;
    public final int position;

    public LayerMenuHandler(MainFragment fragment, int layerId, LayerSettings layer, int position) {
        this.fragment = fragment;
        this.layerId = layerId;
        this.layer = layer;
        this.position = position;
    }

    @Override
    public Object invoke(Object value) {
        MainActivity activity = (MainActivity) fragment.getHostActivity();
        CanvasViewModel vm = activity.getVm();
        LayersAdapter adapter = fragment.layerAdapter;
        switch ((Integer) value) {
            case R.id.action_hide_layer:
            case R.id.action_show_layer:
                layer.visible = (Integer) value == R.id.action_show_layer;
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
                CanvasViewModel.saveChanges = true;
                fragment.getRenderView().invalidate();
                break;
            case R.id.action_opacity_layer: {
                // The ruler shows the layer's opacity (0..100); BiConsumerAdapter kind 1 applies it.
                // The layers panel closes first: it lies above the ruler and would take its drags.
                fragment.setupCanvasView();
                Document document = (Document) fragment.getPresenter();
                document.sliderValue = layer.opacity;
                document.mode = 12;
                fragment.setRulerRange(0f, 100f, 1f, document.sliderValue, new BiConsumerAdapter(layer, fragment, (byte) 1));
                break;
            }
            case R.id.action_merge_layer_down: {
                // The paths of this layer go to the layer of the row below, and this layer goes
                ArrayList<Integer> keys = new ArrayList<>(vm.layerSettings.keySet());
                if (position < 1 || position >= keys.size()) {
                    break;
                }
                int belowId = keys.get(position - 1);
                ArrayList<PathItem> merged = new ArrayList<>();
                for (PathItem item : vm.layerList) {
                    if (item.zOrder == layerId) {
                        item.setZOrder(belowId);
                        merged.add(item);
                    }
                }
                // They were drawn over every path of the layer below, so they go after them.
                vm.layerList.removeAll(merged);
                vm.layerList.addAll(merged);
                vm.layerSettings.remove(layerId);
                vm.rebuildLayerMap();
                if (adapter != null) {
                    adapter.setLayers(new ArrayList<>(vm.layerSettings.values()));
                    if (adapter.selectedId == layerId) {
                        adapter.select(belowId);
                    }
                } else if (vm.currentLayerId == layerId) {
                    vm.currentLayerId = belowId;
                }
                CanvasViewModel.saveChanges = true;
                fragment.getRenderView().invalidate();
                break;
            }
            case R.id.action_rename_layer: {
                ProjectNameDialog dialog = new ProjectNameDialog();
                dialog.isCreating = false;
                dialog.initialName = layer.name;
                dialog.onNameChosen = name -> {
                    layer.name = (String) name;
                    LayersAdapter layersAdapter = fragment.layerAdapter;
                    if (layersAdapter != null) {
                        layersAdapter.notifyItemChanged(layersAdapter.items.indexOf(layer));
                    }
                    CanvasViewModel.saveChanges = true;
                    return Unit.INSTANCE;
                };
                dialog.showDialog(activity.getSupportFragmentManager(), "ProjectName");
                break;
            }
            case R.id.action_delete_layer:
                BaseFragment.showSimpleDialog(fragment, null, fragment.formatStringRes(new Object[]{"\"" + layer.name + "\""}, R.string.delete_wildcard), new LayerFontActionTask(fragment, layerId, 0), 25);
                break;
        }
        return Unit.INSTANCE;
    }
}
