package unnamed;

import java.util.ArrayList;

/** One listing of a drawings tab: the section it is for, its drawings and the folder's access. */
public final class LoadResult {
    public final DrawingSection folder;
    public final ArrayList items;
    public final AccessStatus status;

    public LoadResult(DrawingSection folder, ArrayList items, AccessStatus status) {
        this.folder = folder;
        this.items = items;
        this.status = status;
    }
}
