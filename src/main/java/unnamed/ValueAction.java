package unnamed;

import com.pellania.views.RulerDecimal;
import com.pellania.views.RulerDecimal2;

/**
 * Deferred setCurrentValue of a ruler (kind 0 RulerDecimal, kind 1 RulerDecimal2): run after layout,
 * it scrolls the ruler so that the tick of the value sits under the center indicator.
 */
public final class ValueAction implements SlideStartCallback {
    public final float value;
    public final Object ruler;
    public final int kind;

    public ValueAction(float value, Object ruler, int kind) {
        this.value = value;
        this.ruler = ruler;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            RulerDecimal r = (RulerDecimal) ruler;
            int frame = Math.round(value * r.scale) - r.minValue;
            r.scrollOffset = r.valueToOffset(frame);
            r.lastFrame = RulerDecimal.currentFrame(r);
            r.clampScroll();
        } else {
            RulerDecimal2 r = (RulerDecimal2) ruler;
            int frame = Math.round(value * r.scale) - r.minValue;
            r.scrollOffset = r.valueToOffset(frame);
            r.lastFrame = r.getVisibleValue() - r.minValue;
            r.clampScroll();
        }
        return kotlin.Unit.INSTANCE;
    }
}
