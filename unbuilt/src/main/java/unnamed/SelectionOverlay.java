package unnamed;

import android.content.Context;

public class SelectionOverlay {
    public SelectionOverlay(Context context) {
    }
}
