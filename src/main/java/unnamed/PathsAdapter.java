/*
 * Shows one thumbnail row per PathGroup in items; submit replaces the whole list and rebinds every
 * row. Each bind sizes the row, copies the group's paths into its PathsView and marks it selected
 * when it holds the item in edition. A click selects the group's first path through the canvas
 * state of the MainFragment that owns the attached RecyclerView, then calls deferredAction and
 * valueChangeListener with the group and its position. onAttachedToRecyclerView must have run
 * before any click or bind, since fragment() finds the fragment through list.
 */
package unnamed;

import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.R;
import com.pellania.views.PathsView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The paths picker shown when a tap hits several paths: one thumbnail per path or group, drawn
 * over viewport, thumbLength long and thumbSize across. A tap selects that entry (a group as a
 * whole, a single path on its own), then deferredAction and valueChangeListener are told.
 */
public final class PathsAdapter extends AdapterBase {
    public List<PathGroup> items = new ArrayList<>();
    public final RectF viewport = new RectF();
    public int thumbSize;
    public int thumbLength;
    public boolean highlightSelected;
    public Function2<Object, Object, Unit> deferredAction;
    public Function2<Object, Object, Unit> valueChangeListener;
    private RecyclerView list;

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // fragment() looks up the owning MainFragment from this view, so it depends on this being
        // set.
        list = recyclerView;
    }

    private MainFragment fragment() {
        return (MainFragment) androidx.fragment.app.FragmentManager.findFragment(list);
    }

    public final void submit(List<PathGroup> list) {
        // The given list is kept as is, and notifyDataSetChanged rebinds every row because no
        // difference is computed.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path, parent, false);
        final ViewHolderBase holder = new ViewHolderBase(row) {
        };
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RecyclerView reports -1 when the row is no longer bound to an item, and such a
                // click is ignored.
                int position = holder.getAdapterPosition();
                if (position == -1) {
                    return;
                }
                PathGroup group = items.get(position);
                // Each group needs at least one path, or get(0) throws; the flag is true for a
                // single path and false for a group.
                fragment().getCanvasState().selectItem(group.paths.get(0), !group.isGroup);
                if (deferredAction != null) {
                    deferredAction.invoke(group, position);
                }
                if (valueChangeListener != null) {
                    valueChangeListener.invoke(group, position);
                }
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        PathGroup group = items.get(position);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Rows are recycled, so the width and height are set again on every bind.
        params.width = thumbLength;
        params.height = thumbSize;
        holder.itemView.setLayoutParams(params);
        PathsView view = holder.itemView.findViewById(R.id.path_view);
        // Clearing first stops a recycled view from still drawing the previous group's paths.
        view.paths.clear();
        view.paths.addAll(group.paths);
        view.setVisibleArea(viewport);
        view.setDrawRealColors(true);
        // With highlightSelected, the entry holding the item in edition is shown selected.
        holder.itemView.setSelected(highlightSelected
                && group.paths.contains(((Document) fragment().getPresenter()).itemInEdition));
        view.invalidate();
    }
}
