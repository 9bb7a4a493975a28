package unnamed;

import android.graphics.RectF;

import kotlin.jvm.functions.Function1;

/** Maps a shape from source into target (both turned by rotation radians); see BoundsTransform. */
public final class RectScaler implements Function1<Object, Object> {

    private final BoundsTransform transform;

    public RectScaler(float rotation, RectF target, RectF source) {
        this.transform = new BoundsTransform(rotation, target, source);
    }

    @Override
    public Object invoke(Object shape) {
        return transform.invoke(shape);
    }
}
