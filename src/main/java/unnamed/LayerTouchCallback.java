package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pellania.fragments.MainFragment;

import java.util.Collections;

/**
 * Drag of a row in the layers panel: rows move up and down (no swipe). While dragging, the rows
 * are swapped in the adapter; on drop the adapter's moveListener is told where the drag started and
 * where it ended. startPosition is -1 when no drag is under way.
 */
public final class LayerTouchCallback extends ItemTouchHelper.Callback {
    public LayersAdapter adapter;
    public MainFragment fragment;
    public int startPosition;

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == -1 || to == -1) {
            return false;
        }
        if (startPosition == -1) {
            startPosition = from;
        }
        Collections.swap(adapter.items, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        int from = startPosition;
        startPosition = -1;
        int to = viewHolder.getAdapterPosition();
        if (from != -1 && to != -1 && adapter.moveListener != null) {
            adapter.moveListener.invoke(from, to);
        }
    }
}
