package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** Reads the saved items of a drawing into a list (see ImportUtil.loadLayers). */
public final class ShapeParser {

    private ShapeParser() {
    }

    public static void parseInto(Context context, String data, ArrayList list) {
        if (data != null && !data.isEmpty()) {
            ImportUtil.loadLayers(context, data, list);
        }
    }
}
