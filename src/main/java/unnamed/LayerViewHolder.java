/*
 * Holds the views of one layers-panel row, found once when the row is made, so that binding a
 * layer only sets their contents.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellania.vectorassetcreator.R;
import com.pellania.views.PathsView;

/** A row of the layers panel (item_layer): thumbnail, live preview, name, hidden mark and options button. */
public final class LayerViewHolder extends ViewHolderBase {
    public final ImageView thumbnail;
    public final PathsView pathsView;
    public final TextView nameText;
    public final ImageView hiddenIcon;
    public final ImageButton optionsButton;

    /**
     * Each field is looked up by id inside view, so view must be a row holding these ids; an id
     * not found leaves its field null.
     */
    public LayerViewHolder(View view) {
        super(view);
        this.thumbnail = view.findViewById(R.id.layer_thumbnail);
        this.pathsView = view.findViewById(R.id.path_view);
        this.nameText = view.findViewById(R.id.layer_name);
        this.hiddenIcon = view.findViewById(R.id.layer_hidden);
        this.optionsButton = view.findViewById(R.id.btn_more);
    }
}
