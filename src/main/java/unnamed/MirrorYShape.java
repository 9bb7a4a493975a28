package unnamed;

import android.content.Context;

/** The rectangle shape (a PolygonShape), as the vector editor and its view model name it. */
public class MirrorYShape extends PolygonShape {
    public MirrorYShape(Context context) {
        super(context);
    }
}
