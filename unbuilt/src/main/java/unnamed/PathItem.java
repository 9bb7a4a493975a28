package unnamed;

import android.content.Context;

public abstract class PathItem {
    public final Context context;
    public final int type;

    public PathItem(Context context, int type) {
        this.context = context;
        this.type = type;
    }
}
