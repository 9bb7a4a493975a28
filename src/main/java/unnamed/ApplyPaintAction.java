package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Gives a path its own copy of a gradient paint (null takes the gradient away), stroke or fill. */
public final class ApplyPaintAction implements Function1<PathItem, Unit> {
    public final GradientPaint paint;
    public final boolean stroke;

    public ApplyPaintAction(GradientPaint paint, boolean stroke) {
        this.paint = paint;
        this.stroke = stroke;
    }

    @Override
    public final Unit invoke(PathItem path) {
        GradientPaint copy = paint == null ? null : paint.copy();
        if (stroke) {
            path.strokeGradient = (Gradient) copy;
        } else {
            path.fillGradient = (Gradient) copy;
        }
        path.updateFillPath();
        return Unit.INSTANCE;
    }
}
