package unnamed;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Gives the groups of pasted or reordered items fresh ids: the first item seen of each old group
 * gets nextGroup (which then counts up), the later items of that group the same new id.
 * Ungrouped (-1) and excluded items keep their id.
 */
public final class ShapeVisitor implements Function1<Object, Object> {

    public final List items;
    public final MutableInt nextGroup;
    public final int kind;
    private final HashMap<Integer, Integer> mapping = new HashMap<>();

    public ShapeVisitor(List items, MutableInt nextGroup, int kind) {
        this.items = items;
        this.nextGroup = nextGroup;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        PathItem item = (PathItem) o;
        if (item.linkedIndex != -1 && !item.excluded) {
            Integer id = mapping.get(item.linkedIndex);
            if (id == null) {
                id = nextGroup.value++;
                mapping.put(item.linkedIndex, id);
            }
            item.linkedIndex = id;
            item.excluded = true;
        }
        return kotlin.Unit.INSTANCE;
    }
}
