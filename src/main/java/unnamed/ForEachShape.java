package unnamed;

import java.util.ArrayList;

/**
 * A step run for one shape index with one value; kind picks what it does. Kind 0 renumbers a
 * group: every shape (or child) still carrying group index gets value instead and is marked, so
 * a later step does not renumber it again.
 */
public final class ForEachShape {
    public final int kind;
    public final Object first;
    public final Object second;

    public ForEachShape(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final void invoke(int index, int value) {
        ArrayList<ShapeElement> shapes = (ArrayList<ShapeElement>) first;
        for (ShapeElement shape : shapes) {
            renumber(shape, index, value);
            if (shape.children != null) {
                for (ShapeElement child : shape.children) {
                    renumber(child, index, value);
                }
            }
        }
    }

    private static void renumber(ShapeElement shape, int from, int to) {
        if (shape.linkedIndex == from && !shape.invertedColors) {
            shape.linkedIndex = to;
            shape.setFilled(true);
        }
    }
}
