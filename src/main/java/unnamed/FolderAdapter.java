/*
 * Binds a list of FolderInfo nodes to plain TextViews built in code rather than inflated. A bound
 * row shows an open or closed marker, indentation from the node's level, and bold when its
 * position equals selectedIndex. A tap looks up the row's current adapter position and passes it
 * to itemCallback. Changing selectedIndex or a node's fields shows on screen only after the
 * affected rows are rebound, for example through refreshItem.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The rows of the folder tree picker: each folder indented by its level, a marker for folders that
 * can open, the selected one in bold. A tap hands the row's position to itemCallback.
 */
public final class FolderAdapter extends RecyclerView.Adapter {
    public final RecyclerView recyclerView;
    public final List nodes;
    /**
     * A value of -1 leaves every row in normal weight, because no position is negative.
     */
    public int selectedIndex = -1;
    public Function1 itemCallback;

    public FolderAdapter(RecyclerView recyclerView, List nodes) {
        this.recyclerView = recyclerView;
        this.nodes = nodes;
    }

    /**
     * After changing selectedIndex, a caller refreshes both the old and the new position so the
     * bold moves.
     */
    public void refreshItem(int index) {
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding is 12 dp in pixels: at density 2 it is 24 px on every side.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderInfo node = (FolderInfo) nodes.get(position);
        TextView row = (TextView) holder.itemView;
        // Each level adds 24 dp, and negative levels count as 0; level 2 at density 2 gives 48 × 2
        // = 96 px.
        int indent = (int) (24 * row.getResources().getDisplayMetrics().density) * Math.max(node.level, 0);
        // The left padding is rebuilt from the right padding, which keeps the base 12 dp, so a
        // recycled row does not pile indent on indent: 96 + 24 = 120 px.
        row.setPadding(indent + row.getPaddingRight(), row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        String marker = node.hasChildren ? (node.shrunken ? "+ " : "- ") : "  ";
        row.setText(marker + node.title);
        row.setTypeface(null, position == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        row.setOnClickListener(v -> {
            // The position is read when the tap happens, because the bound position can be stale
            // after inserts or moves; NO_POSITION during a removal is ignored.
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION && itemCallback != null) {
                itemCallback.invoke(at);
            }
        });
    }
}
