package unnamed;

import android.content.Context;

public class LarShape extends PathItem {
    public LarShape(Context context) {
        super(context, 5);
    }
}
