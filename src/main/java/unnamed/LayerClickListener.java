package unnamed;

import android.view.View;

/** A tap on a row of the layers panel: kind 0 the row (that layer becomes the current one), kind 1 its options button. */
public final class LayerClickListener implements View.OnClickListener {
    public final LayerViewHolder holder;
    public final LayersAdapter adapter;
    public final int kind;

    public LayerClickListener(LayerViewHolder holder, LayersAdapter adapter, int kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position == -1) {
            return;
        }
        LayersAdapter adapter = this.adapter;
        int id = ((LayerSettings) adapter.items.get(position)).id;
        if (kind == 0) {
            adapter.select(id);
        } else if (adapter.optionsClickCallback != null) {
            adapter.optionsClickCallback.invoke(id);
        }
    }
}
