package unnamed;

import android.content.Intent;
import android.view.View;

import com.pellania.fragments.MainFragment;

/**
 * A tap on a row of the font list. Kind 0, a font: it becomes the selected row and goes to the
 * adapter's selection listener. Kind 1, the last row: a font file (.ttf, .otf) is picked to be
 * imported, with the fragment's pendingFlags at 2 so its result handler imports it.
 */
public final class FontClickListener implements View.OnClickListener {
    public final int kind;
    public final FontListAdapter adapter;
    public final FontViewHolder holder;

    public FontClickListener(int kind, FontListAdapter adapter, FontViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        FontListAdapter adapter = this.adapter;
        if (kind == 0) {
            int position = holder.getAdapterPosition();
            if (position == -1 || position == adapter.selectedPosition) {
                return;
            }
            int previous = adapter.selectedPosition;
            adapter.selectedPosition = position;
            if (previous != -1) {
                adapter.notifyItemChanged(previous);
            }
            adapter.notifyItemChanged(position);
            if (adapter.fontSelectionListener != null) {
                adapter.fontSelectionListener.invoke(position);
            }
            return;
        }
        MainFragment fragment = adapter.fragment;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        fragment.pendingFlags = 2;
        fragment.intentAR.launch(intent, null);
    }
}
