package unnamed;

import android.content.Context;

/** The polygon shape (a CornerShape, three points when new), as the canvas editor names it. */
public class TriangleShape extends CornerShape {
    public TriangleShape(Context context, int type) {
        super(context, type);
    }
}
