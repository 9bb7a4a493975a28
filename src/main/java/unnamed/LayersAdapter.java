/*
 * RecyclerView adapter for layer rows, with at most one selected layer, tracked by id rather than
 * by position. The selected row draws the view model's paths for that layer live in a PathsView.
 * Other rows show a saved thumbnail file or a default icon, loaded with Glide. select fires the
 * deselect and selection callbacks and refreshes only the rows of the old and new ids. setLayers
 * replaces the whole list and lets DiffUtil dispatch the row updates. Click listeners are attached
 * once per view holder, when it is created.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;
import com.pellania.views.PathsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayersAdapter extends AdapterBase {
    public final MainFragment host;
    public final ArrayList<LayerSettings> items;
    /**
     * Id of the selected layer, or -1 when none; it is compared with LayerSettings.id, never with
     * a list index.
     */
    public int selectedId;
    /**
     * Set on attach and cleared on detach, so it is null whenever the adapter is not on a
     * RecyclerView.
     */
    public RecyclerView recyclerView;
    public Function1<Object, Object> itemClickCallback;
    /**
     * Given the previous id at the start of select; skipped when that id is -1 or no callback is
     * set.
     */
    public Function1<Object, Object> onDeselected;
    public Function1<Object, Object> optionsClickCallback;
    /**
     * Given the new id at the end of select, after both rows have been refreshed.
     */
    public Function1<Object, Object> onSelectionChanged;
    // Told (from, to) when a dragged row is dropped
    public Function2<Object, Object, Object> moveListener;

    public LayersAdapter(MainFragment host) {
        this.host = host;
        this.selectedId = -1;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        LayerViewHolder layerViewHolder = (LayerViewHolder)holder;
        ImageView view2 = layerViewHolder.hiddenIcon;
        ImageView view3 = layerViewHolder.thumbnail;
        PathsView view4 = layerViewHolder.pathsView;
        LayerSettings layerItem = (LayerSettings)this.items.get(position);
        layerViewHolder.nameText.setText(layerItem.name);
        View view = layerViewHolder.itemView;
        int id = layerItem.id;
        // Only the row whose id matches selectedId gets the highlighted background.
        view.setBackgroundResource(id == selectedId ? R.color.colorPrimaryLight : R.color.dialogBgSuperLight);
        MainFragment mainFragment = host;
        // The selected row hides the thumbnail and shows the PathsView in real colors with all
        // paths, so it reflects current edits instead of a saved image.
        if(id == selectedId) {
            view4.setLayerOpacity(layerItem.opacity);
            view4.setVm(((MainActivity)mainFragment.requireActivity()).getViewModel());
            view3.setVisibility(View.INVISIBLE);
            view4.setVisibility(View.VISIBLE);
            view4.setDrawRealColors(true);
            view4.setDrawAll(true);
            // Paths come from the activity's view model, keyed by layer id; a missing entry leaves
            // the view empty rather than holding paths from a recycled holder.
            List path = (List)((MainActivity)mainFragment.requireActivity()).getViewModel().layerMap.get(id);
            ArrayList paths = view4.paths;
            paths.clear();
            if(path != null) {
                paths.addAll(path);
            }
            view4.invalidate();
        }
        else {
            // Clearing the hidden PathsView keeps a recycled holder from keeping the path list of
            // the layer it last showed as selected.
            view4.paths.clear();
            view4.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            // An empty thumbnail name falls back to the default layers icon.
            if(layerItem.thumbnail.length() > 0) {
                Context context = view.getContext();
                String name = layerItem.thumbnail;
                File file = new File(context.getFilesDir(), "layer_thumbnails");
                // Thumbnails live in a "layer_thumbnails" folder under the app's files directory,
                // which is created here if absent.
                if(!file.exists()) {
                    file.mkdir();
                }
                File model = new File(file, name);
                com.bumptech.glide.Glide.with(mainFragment).as(Drawable.class).load(model).transition(DrawableTransitionOptions.withCrossFade()).into(view3);
            }
            else {
                RequestManager requestManager = com.bumptech.glide.Glide.with(mainFragment);
                Integer resourceId = R.drawable.ic_show_layers_24;
                RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class);
                requestBuilder.load(resourceId).transition(DrawableTransitionOptions.withCrossFade()).into(view3);
            }
        }

        // Hidden layers are dimmed to 25% opacity and show the hidden icon. Both branches set
        // every alpha and the icon's visibility, so a recycled holder never keeps the previous
        // row's state.
        if(!layerItem.visible) {
            view3.setAlpha(0.25f);
            view4.setAlpha(0.25f);
            layerViewHolder.nameText.setAlpha(0.25f);
            view2.setVisibility(View.VISIBLE);
        }
        else {
            view3.setAlpha(1.0f);
            view4.setAlpha(1.0f);
            layerViewHolder.nameText.setAlpha(1.0f);
            view2.setVisibility(View.GONE);
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer, parent, false);
        LayerViewHolder layerViewHolder = new LayerViewHolder(view);
        // Both listeners are the same class, told apart by the third argument: 0 for the row
        // itself, 1 for the options button.
        view.setOnClickListener(new LayerClickListener(layerViewHolder, this, 0));
        LayerClickListener optionsListener = new LayerClickListener(layerViewHolder, this, 1);
        layerViewHolder.optionsButton.setOnClickListener(optionsListener);
        return layerViewHolder;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    // Moves the selection to the layer with the given id and refreshes the old and new rows.
    public final void select(int id) {
        // The old id is saved before it is overwritten, so its row can still be found and redrawn
        // without the highlight.
        int previousId = this.selectedId;
        if(previousId != -1) {
            Function1<Object, Object> deselectCallback = this.onDeselected;
            if(deselectCallback != null) {
                deselectCallback.invoke(previousId);
            }
        }
        this.selectedId = id;
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        int previousIndex = -1;
        // Rows are found by a linear scan on id. An id absent from the list, such as -1, leaves
        // the index at -1, and no change is posted for it.
        for(int index = 0; index < size; index++) {
            if(((LayerSettings)arrayList.get(index)).id == previousId) {
                previousIndex = index;
                break;
            }
        }
        if(previousIndex >= 0) {
            notifyItemChanged(previousIndex);
        }
        int newSize = arrayList.size();
        int newIndex = -1;
        for(int index = 0; index < newSize; index++) {
            if(((LayerSettings)arrayList.get(index)).id == id) {
                newIndex = index;
                break;
            }
        }
        // Example: with ids [3, 5, 7] and 3 selected, select(7) refreshes rows 0 and 2. Selecting
        // the already selected id passes that id to onDeselected and refreshes its row twice.
        if(newIndex >= 0) {
            notifyItemChanged(newIndex);
        }
        Function1<Object, Object> selectionCallback = this.onSelectionChanged;
        if(selectionCallback != null) {
            selectionCallback.invoke(id);
        }
    }

    /** Takes the layer at index out of the list (after the layer itself was deleted). */
    public final void removeLayerAt(int index) {
        // The same index is used for removal and notification, so it must be a current position in
        // items, or remove throws IndexOutOfBoundsException.
        items.remove(index);
        notifyItemRemoved(index);
    }

    public final void setLayers(List list) {
        // The diff is calculated while items still holds the old layers. The updates are
        // dispatched only after items holds the new content, so rebinding reads the new data.
        DiffUtil.DiffResult task = DiffUtil.calculateDiff(new LayerLoader(this, list));
        ArrayList arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(list);
        task.dispatchUpdatesTo(this);
    }
}
