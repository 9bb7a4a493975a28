package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reading and writing the items of a saved drawing. The saved text holds one record per item, each
 * item followed by its children, separated by '$'; a record is ShapeElement.toString, whose first
 * field is the item type. Links between records (parent, start and end of a joined path) are
 * record positions, which prepareItems writes into shapeId before saving.
 */
public final class ImportUtil {

    private ImportUtil() {
    }

    /** A new empty item of a saved type. */
    public static ShapeElement create(Context context, int type) {
        switch (type) {
            case 1:
                return new CurveShape(context, 1, 0);
            case 2:
                return new CurveShape(context, 2, 1);
            case 3:
                return new PolygonShape(context);
            case 4:
                return new EllipseShape(context);
            case 5:
                return new ArcShape(context);
            case 6:
                return new ShapeDrawingItem(context);
            case 7:
                return new TriangleShape(context, 7);
            case 8:
                return new JoinedShape(context);
            case 9:
                return new SvgText(context);
            case 10:
                return new RoundedRectTool(context);
            default:
                return new PathShape(context, 0);
        }
    }

    /** Parses the records of data into out, in saved order; the links are resolved later (ItemListCallback). */
    public static void loadLayers(Context context, String data, ArrayList<PathItem> out) {
        int position = 0;
        for (String record : data.split("\\$")) {
            if (record.isEmpty()) {
                continue;
            }
            List<String> fields = Arrays.asList(record.split("\n", -1));
            ShapeElement item = create(context, Integer.parseInt(fields.get(0).trim()));
            item.parseFrom(fields);
            // The bounds and path are made from the points read; a joined path's come from its
            // segments once linked.
            if (!(item instanceof JoinedShape)) {
                item.updateCopy();
                item.rebuildPath();
            }
            item.shapeId = position++;
            out.add(item);
        }
    }

    /** Numbers the items and their children in the order they are saved, so records can name each other. */
    public static void prepareItems(ArrayList<PathItem> items) {
        int position = 0;
        for (PathItem item : items) {
            position = number(item, position);
            if (item.children != null) {
                for (ShapeElement child : item.children) {
                    position = number(child, position);
                }
            }
        }
    }

    /** A joined path's start and end records follow it, depth first, as FlowUtils.appendName writes them. */
    private static int number(PathItem item, int position) {
        item.shapeId = position++;
        if (item instanceof JoinedShape) {
            position = number(((JoinedShape) item).startShape, position);
            position = number(((JoinedShape) item).endShape, position);
        }
        return position;
    }
}
