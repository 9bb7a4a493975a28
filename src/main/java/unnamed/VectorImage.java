package unnamed;

import java.util.ArrayList;

/**
 * The shapes read from an SVG or vector drawable, with the width and height of its view box.
 */
public final class VectorImage {
    public final ArrayList shapes;
    public final float width;
    public final float height;

    public VectorImage(ArrayList shapes, float width, float height) {
        this.shapes = shapes;
        this.width = width;
        this.height = height;
    }
}
