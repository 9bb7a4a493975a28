package unnamed;

import android.content.Context;

/**
 * Builds the shapes of one vector-drawable path element from its pathData, in the viewport read
 * so far, with the style and matrix it is given.
 */
public final class PathDataShapeBuilder implements BinaryOperation {
    public final Context context;
    public final String pathData;
    public final FloatHolder viewportWidth;
    public final FloatHolder viewportHeight;

    public PathDataShapeBuilder(Context context, String pathData, FloatHolder viewportWidth, FloatHolder viewportHeight) {
        this.context = context;
        this.pathData = pathData;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    @Override
    public final Object invoke(Object style, Object matrix) {
        return VectorDrawableLoader.parsePathData(this.context, this.pathData, this.viewportWidth.value, this.viewportHeight.value,
                (PathStyle) style, 0.0F, 0.0F, (Matrix2D) matrix);
    }
}
