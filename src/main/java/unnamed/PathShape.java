package unnamed;

import android.content.Context;

/** The line and free path shape: a CurveShape of type 0, as the canvas editor names it. */
public class PathShape extends CurveShape {
    public PathShape(Context context, int type) {
        super(context, type);
    }
}
