package unnamed;

import kotlin.jvm.functions.Function1;

/** Finishes a loaded item once its links are set: its path, bounds and gradient area are built. */
public final class ItemCallback implements Function1<Object, Object> {

    public final int kind;

    public ItemCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        PathItem item = (PathItem) o;
        item.updatePath(item.path, true, item.curved);
        item.commitEdit();
        return kotlin.Unit.INSTANCE;
    }
}
