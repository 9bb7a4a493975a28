package unnamed;

import java.util.ArrayList;

/** One entry of the paths picker: the paths of a group (isGroup) or a single path. */
public final class PathGroup {
    public final ArrayList<PathItem> paths;
    public final boolean isGroup;

    public PathGroup(ArrayList<PathItem> paths, boolean isGroup) {
        this.paths = paths;
        this.isGroup = isGroup;
    }
}
