package unnamed;

import android.content.Context;

/** A Bézier CurveShape (type 1 cubic, type 2 quadratic), as the vector editor names it. */
public class CubicShape extends CurveShape {
    public CubicShape(Context context, int type, int quadratic) {
        super(context, type, quadratic);
    }
}
