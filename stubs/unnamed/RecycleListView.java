// Stand-in for AppCompat's AlertController.RecycleListView (the list view of an AlertDialog's choice items), which
// AppCompat keeps package-private, so the AlertDialog-builder role of DataBuffer cannot name the real one.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class RecycleListView extends ListView {
    public RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
