/*
 * Binds FileEntry items to item_project rows and routes taps either to selection marks or to the
 * fragment and listeners. The items list and selectionMode are the shared state. submit,
 * setSelectionMode and setAllSelected change them, redraw the whole list, then run
 * selectionListener. A tap in selection mode toggles one mark and runs clickListener instead.
 * Entries with ranking above zero are treated as folders, and other entries as projects.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellania.fragments.MyProjectsFragment;
import com.pellania.vectorassetcreator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The rows of the My projects list: folders first, then projects with their thumbnails. A tap opens
 * a folder or a project; in multi-select mode it marks the row instead. A long tap starts
 * multi-select, the more button opens the row's menu.
 */
public final class ProjectsAdapter extends RecyclerView.Adapter {
    public final MyProjectsFragment fragment;
    /**
     * Holds FileEntry objects; every method here casts its elements to FileEntry.
     */
    public List items = new ArrayList();
    public boolean selectionMode;
    /** Run after the list or the selection changed. */
    public LogSink selectionListener;
    /** Gets the position of a long-tapped row. */
    public Function1 longClickListener;
    /** Gets the more button and the row's position. */
    public Function2 menuListener;
    /** Run after a row's mark was toggled. */
    public LogSink clickListener;
    /** Gets the position of a project to open. */
    public Function1 openListener;

    public ProjectsAdapter(MyProjectsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the list the adapter itself reads, so any changes to it appear after the next
     * notify.
     */
    public List getItems() {
        return items;
    }

    public void submit(List list) {
        // A null list becomes an empty one, so getItemCount and the loops never see null.
        items = list != null ? list : new ArrayList();
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.invoke();
        }
    }

    public void setSelectionMode(boolean on) {
        // An unchanged mode returns early, with no redraw and no listener call.
        if (selectionMode == on) {
            return;
        }
        selectionMode = on;
        // Leaving selection mode clears every mark, so old marks never reappear in the next
        // selection.
        if (!on) {
            for (Object item : items) {
                ((FileEntry) item).selected = false;
            }
        }
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.invoke();
        }
    }

    public void setAllSelected(boolean selected) {
        // Marks or unmarks every item whether or not selection mode is on.
        for (Object item : items) {
            ((FileEntry) item).selected = selected;
        }
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.invoke();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileEntry entry = (FileEntry) items.get(position);
        View view = holder.itemView;
        CheckBox check = view.findViewById(R.id.check);
        ImageView thumbnail = view.findViewById(R.id.thumbnail);
        TextView title = view.findViewById(R.id.title);
        ImageButton more = view.findViewById(R.id.btn_more);
        // A null name shows as empty text.
        title.setText(entry.name != null ? entry.name : "");
        // The checkbox shows only in selection mode, and the more button only outside it.
        check.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        check.setChecked(entry.selected);
        more.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        Bitmap bitmap = null;
        // A thumbnail is read only for a project (ranking 0) whose thumbName is non-empty and
        // whose file exists. A folder, or any failed step, falls through to an icon: ranking 2
        // gives ic_folder_24, while ranking 0 with a missing file gives ic_new_file_24.
        if (entry.ranking == 0 && entry.thumbName != null && entry.thumbName.length() > 0) {
            File file = new File(ImageUtils.getThumbnailPath(view.getContext(), entry.thumbName));
            if (file.exists()) {
                // decodeFile returns null for an unreadable file, which also leads to the icon
                // fallback.
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }
        }
        if (bitmap != null) {
            thumbnail.setImageBitmap(bitmap);
        } else {
            thumbnail.setImageResource(entry.ranking > 0 ? R.drawable.ic_folder_24 : R.drawable.ic_new_file_24);
        }
        // The position is read when the tap happens, not when the row is bound, so it follows rows
        // that have moved since; NO_POSITION is dropped in onRowClicked.
        view.setOnClickListener(v -> onRowClicked(holder.getAdapterPosition()));
        view.setOnLongClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION && longClickListener != null) {
                longClickListener.invoke(at);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        more.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION && menuListener != null) {
                menuListener.invoke(v, at);
            }
        });
    }

    private void onRowClicked(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        FileEntry entry = (FileEntry) items.get(position);
        if (selectionMode) {
            entry.selected = !entry.selected;
            // Only this row is redrawn, not the whole list.
            notifyItemChanged(position);
            if (clickListener != null) {
                clickListener.invoke();
            }
            return;
        }
        // A folder tap makes it the fragment's current folder; a project tap hands its position to
        // openListener.
        if (entry.ranking > 0) {
            fragment.setCurrentFolder(entry);
        } else if (openListener != null) {
            openListener.invoke(position);
        }
    }
}
