package unnamed;

import android.view.View;

/** The delete button of an imported font's row: hands the font and its position to the adapter's action listener. */
public final class FontDeleteClickListener implements View.OnClickListener {
    public final int kind;
    public final FontListAdapter adapter;
    public final FontViewHolder holder;

    public FontDeleteClickListener(int kind, FontListAdapter adapter, FontViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position == -1 || adapter.fontActionListener == null) {
            return;
        }
        adapter.fontActionListener.invoke(adapter.fonts.get(position), position);
    }
}
