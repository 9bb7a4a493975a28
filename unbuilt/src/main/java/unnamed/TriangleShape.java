package unnamed;

import android.content.Context;

public class TriangleShape extends PathItem {
    public TriangleShape(Context context, int type) {
        super(context, type);
    }
}
