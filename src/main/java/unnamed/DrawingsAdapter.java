/*
 * Binds IconDescriptor rows to the item_project layout and turns taps into calls on the handler
 * fields the fragment sets. In normal mode a row shows its more button and a tap goes to
 * clickHandler. In multi-select mode the check box shows instead, a tap goes to optionsHandler,
 * the row is rebound and selectionHandler runs. The list and selectionMode are shared state:
 * setItems, setSelectable and setAllSelected change them and rebind every row, and binding reads
 * them.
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

import com.pellania.fragments.MyDrawingsFragment;
import com.pellania.vectorassetcreator.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the My drawings list, with a preview of the images. A tap opens a drawing, or marks
 * it in multi-select mode; a long tap or the more button opens the row's menu.
 */
public final class DrawingsAdapter extends RecyclerView.Adapter {
    public final MyDrawingsFragment fragment;
    /**
     * Holds IconDescriptor objects only; every loop and bind casts to it, so any other element
     * throws ClassCastException.
     */
    public List items = new ArrayList();
    public DocumentFileAccess access;
    public boolean selectionMode;
    /** Run when the list enters or leaves multi-select. */
    public LogSink selectionListener;
    /** Gets the position of a drawing to open. */
    public DrawingsFragmentCallback clickHandler;
    /** Gets the view and the position of a row whose menu is asked for. */
    public Function2 longClickHandler;
    /**
     * Run after a tap toggles a mark and after setAllSelected, so its owner learns the marks
     * changed.
     */
    public LogSink selectionHandler;
    public LogSink openHandler;
    /** Gets the position of a row whose mark is toggled. */
    public DrawingsFragmentCallback optionsHandler;

    public DrawingsAdapter(MyDrawingsFragment fragment) {
        this.fragment = fragment;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List list) {
        // A null list becomes an empty one, so getItemCount and binding never see null.
        items = list != null ? list : new ArrayList();
        notifyDataSetChanged();
    }

    public void refreshRange(int start, int count) {
        notifyItemRangeChanged(start, count);
    }

    public void setSelectable(boolean selectable) {
        selectionMode = selectable;
        // Leaving multi-select clears every mark, so entering it again starts with none marked.
        if (!selectable) {
            for (Object item : items) {
                ((IconDescriptor) item).selected = false;
            }
        }
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean selected) {
        for (Object item : items) {
            ((IconDescriptor) item).selected = selected;
        }
        notifyDataSetChanged();
        if (selectionHandler != null) {
            selectionHandler.invoke();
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
        IconDescriptor item = (IconDescriptor) items.get(position);
        View view = holder.itemView;
        CheckBox check = view.findViewById(R.id.check);
        ImageView thumbnail = view.findViewById(R.id.thumbnail);
        TextView title = view.findViewById(R.id.title);
        ImageButton more = view.findViewById(R.id.btn_more);
        title.setText(item.name);
        check.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        check.setChecked(item.selected);
        more.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        // Only types 2 and above are decoded from their document; the others, and any image that
        // cannot be read, show the new-file icon.
        Bitmap preview = item.type >= 2 ? preview(item) : null;
        if (preview != null) {
            thumbnail.setImageBitmap(preview);
        } else {
            thumbnail.setImageResource(R.drawable.ic_new_file_24);
        }
        view.setOnClickListener(v -> {
            // The position is read at tap time, not taken from the bind, because rows can move
            // after binding; NO_POSITION means the row is being removed or not yet laid out, and
            // the tap is dropped.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            if (selectionMode) {
                if (optionsHandler != null) {
                    optionsHandler.invoke(at);
                }
                // Rebinds this row so its check box shows the mark the handler just changed.
                notifyItemChanged(at);
                if (selectionHandler != null) {
                    selectionHandler.invoke();
                }
            } else if (clickHandler != null) {
                clickHandler.invoke(at);
            }
        });
        View.OnLongClickListener menu = v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION && longClickHandler != null) {
                longClickHandler.invoke(v, at);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        };
        view.setOnLongClickListener(menu);
        // The more button reuses the same listener, so longClickHandler gets the button as its
        // view instead of the row.
        more.setOnClickListener(v -> menu.onLongClick(v));
    }

    /** A small copy of an image drawing, or null when it cannot be read. */
    private Bitmap preview(IconDescriptor item) {
        if (access == null) {
            return null;
        }
        try (InputStream in = access.openInputStream2(item.originalDocument)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 8 keeps every eighth pixel each way, so a 1024×768 image decodes to
            // 128×96, one sixty-fourth of the pixels.
            options.inSampleSize = 8;
            return in != null ? BitmapFactory.decodeStream(in, null, options) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
