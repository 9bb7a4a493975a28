package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Resolves the links of one loaded item against the loaded list: its parent (layerIndex) takes it
 * as a child, and a joined path gets its start (tagId) and end (groupTag) segments back.
 */
public final class ItemListCallback implements Function1<Object, Object> {

    public final List list;
    public final int kind;

    public ItemListCallback(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    private ShapeElement at(int position) {
        return position >= 0 && position < list.size() ? (ShapeElement) list.get(position) : null;
    }

    @Override
    public Object invoke(Object o) {
        ShapeElement item = (ShapeElement) o;
        ShapeElement parent = at(item.layerIndex);
        if (parent != null && parent != item && item.parent == null) {
            parent.addChild(item);
        }
        if (item instanceof JoinedShape) {
            ShapeElement start = at(item.tagId);
            ShapeElement end = at(item.groupTag);
            if (start != null && end != null) {
                item.startShape = start;
                item.endShape = end;
                start.mirror = item;
                end.mirror = item;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
