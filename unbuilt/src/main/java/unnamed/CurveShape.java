package unnamed;

import android.content.Context;

public class CurveShape extends PathItem {
    public CurveShape(Context context, int type, int quadratic) {
        super(context, type);
    }
}
