package unnamed;

import kotlin.jvm.functions.Function1;

/** Moves a pasted item back by the shift that brings the paste into view (an infinite shift is none). */
public final class PasteOffsetFunction implements Function1<Object, Object> {

    public final FloatHolder shiftX, shiftY;
    public final int kind;

    public PasteOffsetFunction(FloatHolder shiftX, FloatHolder shiftY, int kind) {
        this.shiftX = shiftX;
        this.shiftY = shiftY;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        float dx = shiftX.value == Float.POSITIVE_INFINITY ? 0.0f : -shiftX.value;
        float dy = shiftY.value == Float.POSITIVE_INFINITY ? 0.0f : -shiftY.value;
        ((PathItem) o).translate(dx, dy, true);
        return kotlin.Unit.INSTANCE;
    }
}
