/*
 * A RecyclerView adapter whose rows are square TextViews numbered 1 to count. Callers set count
 * and selectedIndex directly. Binding shows the selected row at full opacity and dims every other
 * row to half. A tap changes selectedIndex, redraws the rows, then passes the tapped index to
 * onSelect.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * The colour panel's list of gradient stops: one numbered row per stop colour, the stop being
 * edited highlighted. A tap makes that stop the edited one and tells onSelect its index.
 */
public final class ItemAdapter extends AdapterBase {
    public final RecyclerView recyclerView;
    public int count;
    public int selectedIndex;
    public Function1<Object, Object> onSelect;

    public ItemAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final int getItemCount() {
        return count;
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int size = AppUtils.dpToPx(parent.getContext(), 40);
        row.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.BLACK);
        final ViewHolderBase holder = new ViewHolderBase(row) {
        };
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is -1 while the row is being removed or the list is changing, so
                // such a tap is ignored.
                int position = holder.getAdapterPosition();
                if (position == -1) {
                    return;
                }
                selectedIndex = position;
                // Every row is rebound because both the old and the new selected rows change their
                // look.
                notifyDataSetChanged();
                if (onSelect != null) {
                    onSelect.invoke(position);
                }
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        TextView row = (TextView) holder.itemView;
        // Positions start at 0 but labels start at 1, so position 2 shows "3".
        row.setText(String.valueOf(position + 1));
        row.setSelected(position == selectedIndex);
        row.setAlpha(position == selectedIndex ? 1f : 0.5f);
    }
}
