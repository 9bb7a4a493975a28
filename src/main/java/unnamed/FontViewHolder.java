package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A row of the font list (item_font, or item_font_custom for the last row). */
public final class FontViewHolder extends ViewHolderBase {
    public ConstraintLayout root;

    public FontViewHolder(ConstraintLayout root) {
        super(root);
        this.root = root;
    }
}
