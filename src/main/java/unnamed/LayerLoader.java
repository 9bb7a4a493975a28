package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** Compares the layers shown with a new list of layers, so that the layers panel redraws only the rows that changed. */
public final class LayerLoader extends DiffUtil.Callback {
    public final LayersAdapter adapter;
    public final List newItems;

    public LayerLoader(LayersAdapter adapter, List newItems) {
        this.adapter = adapter;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return adapter.items.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((LayerSettings) adapter.items.get(oldItemPosition)).id == ((LayerSettings) newItems.get(newItemPosition)).id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // The record form holds every field of the layer.
        return adapter.items.get(oldItemPosition).toString().equals(newItems.get(newItemPosition).toString());
    }
}
