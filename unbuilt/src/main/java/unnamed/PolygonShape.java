package unnamed;

import android.content.Context;

public class PolygonShape extends PathItem {
    public PolygonShape(Context context) {
        super(context, 3);
    }
}
