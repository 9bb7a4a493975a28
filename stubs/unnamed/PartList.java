// Stand-in for an immutable-list builder (a library internal) that only DispatchAction kind 12 uses.
package unnamed;

import java.util.ArrayList;

public class PartList {
    public final ArrayList items = new ArrayList();

    public PartList add(Object item) {
        items.add(item);
        return this;
    }
}
