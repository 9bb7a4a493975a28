// Stand-in for the image kind of drawing item that FragmentAction checks the edited item against. No class of the
// app builds such an item, so this abstract type only lets the check compile (it is never true).
package unnamed;

import android.content.Context;

public abstract class ImageItem extends PathItem {
    public ImageItem(Context context, int type) {
        super(context, type);
    }
}
