package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.jvm.functions.Function0;

/**
 * Builds scratch objects on first use: kinds 3 and 11 a RectF, 2 and 12 a PointF, 4 a Path (the
 * shapes' boundsHolder and transformedHolder, RenderView's temporary rect and point).
 */
public final class LazyInitializer implements Function0<Object> {

    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 4) {
            return new Path();
        }
        return kind == 3 || kind == 11 ? new RectF() : new PointF();
    }
}
