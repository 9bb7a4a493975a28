package unnamed;

import android.graphics.PointF;

/**
 * The viewBox (or viewport) an imported element is drawn in. Points leave it normalized: mapped
 * through the element's matrix, moved by the viewBox origin and divided by the smaller side, the
 * same units parsePathData gives.
 */
public final class ViewBox {
    public final float minX;
    public final float minY;
    public final float width;
    public final float height;
    // the origin under the names parsePathData's callers pass it as
    public final float offsetX;
    public final float offsetY;

    public ViewBox(float minX, float minY, float width, float height) {
        this.minX = minX;
        this.minY = minY;
        this.width = width;
        this.height = height;
        this.offsetX = minX;
        this.offsetY = minY;
    }

    /** The smaller side, by which every coordinate is divided. */
    public float size() {
        return Math.min(width, height);
    }

    public PointF applyTo(Matrix2D matrix, float x, float y) {
        return VectorDrawableLoader.toShapePoint(matrix, minX, size(), minY, x, y);
    }

    public PointF transformPoint(Matrix2D matrix, float x, float y) {
        return applyTo(matrix, x, y);
    }
}
