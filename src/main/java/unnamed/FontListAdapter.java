/*
 * Shows a list of FontEntry items as rows whose previews are images loaded with Glide from a
 * "typefaces" folder in the app's files directory. setFonts supplies the list, getItemViewType
 * makes the last row a custom-font row, onCreateViewHolder inflates each row type and attaches
 * click handlers, and onBindViewHolder fills standard rows. selectedPosition decides which row is
 * highlighted and hides that row's delete control.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FontListAdapter extends AdapterBase {
    public final LayoutInflater inflater;
    public final MainFragment fragment;
    public final File fontsDir;
    public ActionLambda fontSelectionListener;
    public CoroutineScope2 fontActionListener;
    public ForEachShape fontDownloadListener;
    public List fonts = java.util.Collections.emptyList();
    /**
     * -1 matches no adapter position, so no row is highlighted until a position is set.
     */
    public int selectedPosition = -1;
    public int lastPosition;

    public FontListAdapter(final MainFragment fragment) {
        this.fragment = fragment;

        final MainActivity host = (MainActivity) fragment.getHostActivity();
        final LayoutInflater layoutInflater1;
        layoutInflater1 = ((MainActivity) host).getLayoutInflater();
        this.inflater = layoutInflater1;
        // Preview files are looked up in this folder, which is created when absent; the result of
        // mkdir is not checked.
        final File file = new File(((MainActivity) host).getFilesDir(), "typefaces");
        if (!file.exists()) {
            file.mkdir();
        }
        this.fontsDir = file;
        this.lastPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return this.fonts.size();
    }

    @Override
    public final int getItemViewType(final int n) {
        // Only the last index is type 1: with three entries, position 2 gets the custom layout and
        // positions 0 and 1 the standard one.
        return (n == this.fonts.size() - 1) ? 1 : 0;
    }

    public final void setFonts(final ArrayList list) {
        ArrayList list2 = list;
        // The custom-font entry is appended only when no list is held yet, and into a copy, so the
        // caller's list is untouched; on later calls the list is stored as passed and its own last
        // element takes the custom layout.
        if (this.fonts.isEmpty()) {
            list2 = new ArrayList(list);
            // trailing entry shown with the custom-font layout
            list2.add(new FontEntry("", true));
        }
        this.fonts = (List) list2;
    }

    @Override
    public final void onBindViewHolder(final ViewHolderBase viewHolderBase, final int n) {
        // Custom rows carry no preview or delete state, so binding stops here.
        if (viewHolderBase.getItemViewType() != 0) {
            return;
        }

        String s = ((FontEntry) this.fonts.get(viewHolderBase.getPosition())).fileName;
        s.getClass();
        // The name is cut at the dot index the helper returns, and -1 (no dot) keeps the whole
        // name; when the dot is found, "roboto.ttf" maps to the preview file "roboto".
        final int k0 = StringSplitter.lastIndexOf(6, s, ".");
        final int n2 = k0 == -1 ? s.length() : k0;
        s = s.substring(0, n2).concat("");
        final File file = new File(this.fontsDir, s);
        final MainFragment fragment = this.fragment;

        // The signature adds FileCacheKey to Glide's cache key, so the cached image is tied to
        // that key rather than to the path alone.
        final RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(fragment).as(Drawable.class).load(file)
                .signature(new FileCacheKey(file)).transition(DrawableTransitionOptions.withCrossFade());
        final FontViewHolder holder = (FontViewHolder) viewHolderBase;
        final View view = holder.root;
        request.into((ImageView) view.findViewById(R.id.font_id));

        // Position comes from the holder, not the n argument; non-selected rows are set
        // transparent so a recycled view loses an old highlight.
        if (holder.getPosition() == this.selectedPosition) {
            view.findViewById(R.id.v_bg_selected)
                    .setBackgroundColor(fragment.requireContext().getColor(R.color.dialogBgSuperLight));
        } else {
            view.findViewById(R.id.v_bg_selected)
                    .setBackgroundColor(fragment.requireContext().getColor(R.color.transparent));
        }

        final ImageView imageView = (ImageView) view.findViewById(R.id.delete_font);
        final View viewById = view.findViewById(R.id.delete_bg);
        // Delete icon and its background show together, only for deletable entries that are not
        // selected, so the current font cannot be deleted from its own row.
        final boolean b = ((FontEntry) this.fonts.get(holder.getPosition())).deletable
                && holder.getPosition() != this.selectedPosition;
        imageView.getClass();
        AppUtils.setViewVisible(imageView, b);
        viewById.getClass();
        AppUtils.setViewVisible(viewById, b);
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final LayoutInflater inflater = this.inflater;
        final ConstraintLayout layout;
        if (n == 0) {
            final View itemView = inflater.inflate(R.layout.item_font, viewGroup, false);
            layout = (ConstraintLayout) itemView;
        }
        else {
            final View itemView = inflater.inflate(R.layout.item_font_custom, viewGroup, false);
            layout = (ConstraintLayout) itemView;
        }
        final FontViewHolder holder = new FontViewHolder(layout);
        holder.root = layout;
        // Every row gets a click listener that knows its view type, but only standard rows get the
        // delete listener below.
        final FontClickListener listener = new FontClickListener(n, this, holder);
        layout.setOnClickListener(listener);

        if (n == 0) {
            final ImageView imageView = (ImageView) layout.findViewById(R.id.delete_font);
            final FontDeleteClickListener listener2 = new FontDeleteClickListener(0, this, holder);
            imageView.setOnClickListener(listener2);
        }
        return holder;
    }
}
