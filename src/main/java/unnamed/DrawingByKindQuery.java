package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A test on the drawing's paths. Kind 3 (the only one used): whether a path lies on the layer with
 * the given id (its zOrder).
 */
public final class DrawingByKindQuery implements Function1<Object, Object> {
    public final int id;
    public final int kind;

    public DrawingByKindQuery(int id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return ((PathItem) item).zOrder == id;
    }
}
