package unnamed;

import android.content.Context;

public class PathShape extends PathItem {
    public PathShape(Context context, int type) {
        super(context, type);
    }
}
