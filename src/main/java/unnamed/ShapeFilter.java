package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applied to each path whose hue tool was cancelled (kind 24): the colours and gradients go back
 * to the ones kept in backup when the tool opened.
 */
public final class ShapeFilter implements Function1<PathItem, Unit> {
    public final int kind;

    public ShapeFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(PathItem path) {
        PathItem from = path.backup;
        if (from != null) {
            path.fillColor = from.fillColor;
            path.strokeColor = from.strokeColor;
            path.fillGradient = from.fillGradient == null ? null : from.fillGradient.copy();
            path.strokeGradient = from.strokeGradient == null ? null : from.strokeGradient.copy();
            path.updateFillPath();
        }
        return Unit.INSTANCE;
    }
}
