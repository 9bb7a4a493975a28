package unnamed;

import com.pellania.fragments.MainFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A drop in the layers panel's list, told (from, to) by LayerTouchCallback. Kind 6 (the only one
 * used): when the row really moved, the adapter's rows, already in their new order, go to its
 * itemClickCallback (MainMenuActionHandler type 8), which rebuilds the layer map in that order.
 */
public final class AdapterActionHandler implements Function2<Object, Object, Object> {
    public final MainFragment fragment;
    public final LayersAdapter adapter;
    public final byte kind;

    public AdapterActionHandler(MainFragment fragment, LayersAdapter adapter, byte kind) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object from, Object to) {
        if ((Integer) from != (int) (Integer) to && adapter.itemClickCallback != null) {
            adapter.itemClickCallback.invoke(new ArrayList<>(adapter.items));
            CanvasViewModel.saveChanges = true;
        }
        return Unit.INSTANCE;
    }
}
