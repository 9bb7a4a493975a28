package unnamed;

import java.util.List;

/** Where a deleted item stood: its list and its index there. */
public final class SerializedRef {

    public final PathItem item;
    public final List list;
    public final int index;

    public SerializedRef(PathItem item, List list, int index) {
        this.item = item;
        this.list = list;
        this.index = index;
    }
}
